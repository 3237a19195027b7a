/*
 * Signs a user in from an email and password form. The login click builds a query from both
 * encoded fields and passes it to apiHelper, which answers through this fragment's ViewApiHelper
 * callbacks. Each reply is parsed by parseHelper into loginResponse. A nonzero user ID saves the
 * user record to shared preferences, reports RESULT_OK to the target fragment and pops this
 * screen; any other reply shows its result text in a dialog. The bound view fields are valid only
 * between onCreateView, which binds them, and onDestroyView, which releases them.
 */
package com.welvenia.ui.loginFragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvenia.R;
import com.welvenia.data.local.SharedPreferenceHelper;
import com.welvenia.pojo.CoreUserData;
import com.welvenia.pojo.responses.LoginResponse;
import com.welvenia.ui.baseActivity.BaseFragment;
import com.welvenia.ui.homeActivity.myAccount.MyAccountFragment;
import com.welvenia.util.CommonUtils;
import com.welvenia.util.helpers.ViewApiHelper;

import java.util.HashMap;

public class LoginFragment extends BaseFragment implements View.OnClickListener, ViewApiHelper {


    /**
     * Rebuilt on every accepted login click from the current contents of both fields.
     */
    String url;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.email)
    EditText emailEt;
    @BindView(R.id.password)
    EditText passwordEt;
    @BindView(R.id.login)
    Button loginBtn;
    private Unbinder unbinder;
    /**
     * Kept in a field so the Runnable posted in onSuccess can read the parsed reply after
     * onSuccess has moved on.
     */
    private LoginResponse loginResponse;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void setUp(View view) {
        loginBtn.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                // Both fields must be non-empty. Otherwise the click does nothing: no progress
                // indicator is shown and no request is sent.
                if (!emailEt.getText().toString().equals("") && !passwordEt.getText().toString().equals("")) {
                    getBaseActivity().showProgress(getString(R.string.loading));
                    url = "https://gobus.me/api/ApiApp/Login?" + "userEmail=" + Uri.encode(emailEt.getText().toString()) + "&userPassword=" + Uri.encode(passwordEt.getText().toString());
                    // Request code 10 comes back to onSuccess and onFailure, which do not branch
                    // on it here.
                    apiHelper.getData(new HashMap<>(), url, 10, this);
                }
                break;
            case R.id.back:
                requireActivity().getSupportFragmentManager().popBackStackImmediate();
                break;

        }
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        // Progress is hidden before parsing, so it also disappears when the reply is a rejection.
        getBaseActivity().hideProgress();
        loginResponse = parseHelper.parseLogin(response);
        // A user ID of 0 is treated as a failed sign-in, and the reply's result text is shown
        // instead.
        if (loginResponse.getUserID() != 0) {
            // The save and the navigation are posted with runOnUiThread, so they run on the main
            // thread whatever thread delivers the callback.
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        CoreUserData coreUserData = CommonUtils.formatLoginResponseToCoreUserData(loginResponse);

                        SharedPreferenceHelper.getInstance().saveCoreUserData(coreUserData, getContext(), true);
                        Intent intent = new Intent(requireContext(), MyAccountFragment.class);
                        // The result goes to the fragment set through setTargetFragment. With no
                        // target, getTargetFragment returns null, the NullPointerException is
                        // caught below, and the pop on the next line is skipped.
                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                        requireActivity().getSupportFragmentManager().popBackStackImmediate();
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } else {
            showDialog(loginResponse.getResult(), "");
        }

    }

    private void tempFill() {
        emailEt.setText("user@mail.example");
        passwordEt.setText("YOUR_PASSWORD");
    }

    @Override
    public void onFailure(String response, int requestCode) {
        getBaseActivity().hideProgress();
        // A failure body is parsed as a login reply too. When it carries no result text, the raw
        // body is shown as is.
        loginResponse = parseHelper.parseLogin(response);
        if (loginResponse.getResult() != null) {
            showDialog(loginResponse.getResult(), "");
        } else {
            showDialog(response, "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so no view may be touched after this call.
        unbinder.unbind();
    }
}
