/*
 * Shows either the stored user's account details or the login, sign-up and Facebook options,
 * depending on whether SharedPreferenceHelper returns CoreUserData. The same show/hide and
 * listener wiring is repeated in setUp, the page-change listener, onResume, onActivityResult and
 * onSuccess, so each of them re-reads the stored user. Facebook login runs in a chain: the click
 * starts the SDK login, the SDK result is forwarded through onActivityResult to mCallbackManager,
 * a Graph "me" request fetches the profile, and the app login call with request code 16 ends in
 * onSuccess. onSuccess then either saves and shows the user or opens SignUpFragment prefilled with
 * the Facebook name and email.
 */
package com.welvenia.ui.homeActivity.myAccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.welvenia.R;
import com.welvenia.data.local.SharedPreferenceHelper;
import com.welvenia.pojo.CoreUserData;
import com.welvenia.pojo.responses.FacebookGraphData;
import com.welvenia.pojo.responses.LoginResponse;
import com.welvenia.ui.baseActivity.BaseFragment;
import com.welvenia.ui.homeActivity.HomeActivity;
import com.welvenia.ui.loginFragment.LoginFragment;
import com.welvenia.ui.signupFragment.SignUpFragment;
import com.welvenia.util.CommonUtils;
import com.welvenia.util.helpers.ViewApiHelper;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

public class MyAccountFragment extends BaseFragment implements View.OnClickListener, ViewApiHelper {


    private static final String EMAIL = "email";
    private Unbinder unbinder;
    @BindView(R.id.login_tv)
    TextView loginBtn;
    @BindView(R.id.facebook_btn)
    Button facebookBtn;
    @BindView(R.id.sign_up_tv)
    TextView signUpTv;
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.email)
    TextView emailTv;
    @BindView(R.id.mobile_number)
    TextView mobileNumberTv;
    @BindView(R.id.logout)
    TextView logoutTv;
    @BindView(R.id.account_view)
    View accountView;
    @BindView(R.id.signup_view)
    View signUpView;

    /**
     * Created in onCreateView; onActivityResult must forward to it, or the FacebookCallback
     * registered in onClick never fires.
     */
    private CallbackManager mCallbackManager;
    /**
     * Read once at construction, but every refresh path re-reads it because login and logout
     * elsewhere change the stored value.
     */
    private CoreUserData coreUserData = SharedPreferenceHelper.getInstance()
            .getCoreUserData();

    /**
     * Holds the fragment itself so the anonymous Graph callback can pass it as the API result
     * receiver; inside that callback, this would be the callback object.
     */
    private ViewApiHelper viewApiHelper = this;
    /**
     * Values from the Graph response, kept in fields so onSuccess can reuse email and userName
     * when it opens sign-up.
     */
    private String userName, id, email, imgUrl, url;
    /**
     * Lets the anonymous page-change listener register the fragment as click listener.
     */
    private View.OnClickListener onClickListener = this;
    //Wait for LoginResponse to check on existence of user account
    private LoginResponse loginResponse;
    /**
     * Found in the activity's layout in setUp and used to switch to the booking tab after login.
     */
    private ViewPager viewPager;

    public MyAccountFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_account, container, false);

        unbinder = ButterKnife.bind(this, view);
        // A new manager is created each time the view is created, so it pairs with the callback
        // registered on the next Facebook click.
        mCallbackManager = CallbackManager.Factory.create();

        return view;
    }


    @Override
    protected void setUp(View view) {

        coreUserData = SharedPreferenceHelper.getInstance().getCoreUserData();
        facebookBtn.setOnClickListener(this);

        if (coreUserData != null) {
            accountView.setVisibility(View.VISIBLE);
            signUpView.setVisibility(View.GONE);

            nameTv.setText(coreUserData.getUserName());
            mobileNumberTv.setText(coreUserData.getUserPhone());
            emailTv.setText(coreUserData.getUserEmail());

            logoutTv.setOnClickListener(this);

        } else {
            accountView.setVisibility(View.GONE);
            signUpView.setVisibility(View.VISIBLE);
            facebookBtn.setOnClickListener(this);
            loginBtn.setOnClickListener(this);
            signUpTv.setOnClickListener(this);
        }

        // Looked up in the activity's view hierarchy, not this fragment's; if the activity has no
        // view with this id, the result is null and the next line throws.
        viewPager = requireActivity().findViewById(R.id.viewpager);
        // Each page change re-reads the stored user, so opening this tab after a login or logout
        // elsewhere shows the current state.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                coreUserData = SharedPreferenceHelper.getInstance().getCoreUserData();
                if (coreUserData == null) {
                    signUpView.setVisibility(View.VISIBLE);
                    accountView.setVisibility(View.GONE);

                    facebookBtn.setOnClickListener(onClickListener);
                    loginBtn.setOnClickListener(onClickListener);
                    signUpTv.setOnClickListener(onClickListener);
                } else {
                    accountView.setVisibility(View.VISIBLE);
                    signUpView.setVisibility(View.GONE);
                    logoutTv.setOnClickListener(onClickListener);
                    nameTv.setText(coreUserData.getUserName());
                    emailTv.setText(coreUserData.getUserEmail());
                    mobileNumberTv.setText(coreUserData.getUserPhone());

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        coreUserData = SharedPreferenceHelper.getInstance().getCoreUserData();
        if (coreUserData != null) {
            signUpView.setVisibility(View.GONE);
            accountView.setVisibility(View.VISIBLE);

            nameTv.setText(coreUserData.getUserName());
            mobileNumberTv.setText(coreUserData.getUserPhone());
            emailTv.setText(coreUserData.getUserEmail());

            logoutTv.setOnClickListener(this);


            //Go to the first page when a trip is pending
            if (SharedPreferenceHelper.getInstance().getTrip() != null) {
                viewPager.setCurrentItem(HomeActivity.BOOKING_TAB);
            }

        } else {
            accountView.setVisibility(View.GONE);
            signUpView.setVisibility(View.VISIBLE);
            facebookBtn.setOnClickListener(this);
            loginBtn.setOnClickListener(this);
            signUpTv.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {

        // A transaction is begun on every click, but only the sign-up and login cases add to it
        // and commit it.
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();

        switch (v.getId()) {
            case R.id.sign_up_tv:
                SignUpFragment signUpFragment = new SignUpFragment();
                transaction.replace(R.id.account_frame, signUpFragment);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // Request code 2 is the one onActivityResult handles by re-reading the stored user
                // and refreshing the view.
                signUpFragment.setTargetFragment(this, 2);
                // The back stack entry is named after the FragmentManager's class name.
                transaction.addToBackStack(requireActivity().getSupportFragmentManager().getClass().getName());
                transaction.commit();
                break;

            case R.id.login_tv:
                LoginFragment loginFragment = new LoginFragment();
                transaction.replace(R.id.account_frame, loginFragment);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                loginFragment.setTargetFragment(this, 2);
                transaction.addToBackStack(requireActivity().getSupportFragmentManager().getClass().getName());
                transaction.commit();

                break;

            case R.id.logout:
                // Logs out of the Facebook SDK as well as clearing the stored preferences and the
                // in-memory user, so a later Facebook click starts a fresh login.
                LoginManager.getInstance().logOut();
                SharedPreferenceHelper.getInstance().clearSharedPreferences(getLifecycleActivity());

                coreUserData.emptyCoreUserData();
                signUpView.setVisibility(View.VISIBLE);
                accountView.setVisibility(View.GONE);

                loginBtn.setOnClickListener(this);
                signUpTv.setOnClickListener(this);
                facebookBtn.setOnClickListener(this);

                break;

            case R.id.facebook_btn:

                // Asks for public_profile and email. The result comes back through
                // onActivityResult into mCallbackManager, which then calls the callback registered
                // just after.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
                LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                try {

                                    // The nested picture.data.url shape follows the fields
                                    // requested below. A missing key, or a null object when the
                                    // request failed, throws inside the try, is only printed, and
                                    // shows nothing to the user.
                                    imgUrl = object.getJSONObject("picture")
                                            .getJSONObject("data").getString("url");

                                    userName = object.getString("name");
                                    id = object.getString("id");
                                    // Without an email, no app login call is made and only a
                                    // dialog is shown.
                                    if (object.has("email")) {
                                        email = object.getString("email");
                                        FacebookGraphData data = new FacebookGraphData(userName, id, email, loginResult.getAccessToken().getToken(), imgUrl);
                                        url = "https://app.example/api/ApiApp/Login?socialID=" + data.getId() + "&userEmail="
                                                + data.getEmail() + "&facebookAccess_token=" + data.getToken();
                                        getBaseActivity().showProgress(getString(R.string.loading));
                                        // Request code 16; onSuccess and onFailure handle the
                                        // reply without checking the code.
                                        apiHelper.getData(new HashMap<String, Object>(), url, 16, viewApiHelper);
                                    } else
                                        showDialog(getString(R.string.no_facebook_email), "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        Bundle parameters = new Bundle();
                        // These fields decide the JSON read in onCompleted, with the picture
                        // requested in large size.
                        parameters.putString("fields", "picture.type(large),name,id,email");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {

                        // Errors show the SDK message, while onCancel leaves the screen as it is.
                        showDialog(error.getMessage(), "");

                    }
                });
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Must run first so Facebook login results reach mCallbackManager whatever the request
        // code is.
        mCallbackManager.onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {

            // Code 1 is accepted but does nothing.
            case 1:
                break;

            // Code 2 matches the target request code given to LoginFragment and SignUpFragment.
            case 2:
                coreUserData = SharedPreferenceHelper.getInstance().getCoreUserData();

                if (coreUserData != null) {

                    accountView.setVisibility(View.VISIBLE);
                    signUpView.setVisibility(View.GONE);

                    nameTv.setText(coreUserData.getUserName());
                    mobileNumberTv.setText(coreUserData.getUserPhone());
                    emailTv.setText(coreUserData.getUserEmail());

                    logoutTv.setOnClickListener(this);

                    if (SharedPreferenceHelper.getInstance().getTrip() != null) {
                        viewPager.setCurrentItem(HomeActivity.BOOKING_TAB);
                    }
                } else {
                    accountView.setVisibility(View.GONE);
                    signUpView.setVisibility(View.VISIBLE);
                    facebookBtn.setOnClickListener(this);
                    loginBtn.setOnClickListener(this);
                    signUpTv.setOnClickListener(this);
                }

                break;
        }
    }

    @Override
    public void onSuccess(String response, int requestCode) {

        getBaseActivity().hideProgress();
        // If userToken is null, nothing more happens after the spinner is hidden, and no message
        // is shown.
        loginResponse = parseHelper.parseLogin(response);
        if (loginResponse.getUserToken() != null) {

            // All view changes are posted to the UI thread before they touch the views.
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // This local variable shadows the field, so the field keeps its old value
                    // until the next refresh path re-reads storage.
                    CoreUserData coreUserData = CommonUtils.formatLoginResponseToCoreUserData(loginResponse);
                    SharedPreferenceHelper.getInstance().saveCoreUserData(coreUserData, getContext(), true);

                    // Reads the user back from storage, so the screen shows what was actually
                    // saved.
                    coreUserData = SharedPreferenceHelper.getInstance().getCoreUserData();

                    // A userID of 0 with a token means the app has no account for this Facebook
                    // user: the session is dropped and sign-up opens, prefilled with the Facebook
                    // email and name.
                    if (loginResponse.getUserID() != 0) {
                        signUpView.setVisibility(View.GONE);
                        accountView.setVisibility(View.VISIBLE);

                        nameTv.setText(coreUserData.getUserName());
                        mobileNumberTv.setText(coreUserData.getUserPhone());
                        emailTv.setText(coreUserData.getUserEmail());

                        if (SharedPreferenceHelper.getInstance().getTrip() != null) {
                            viewPager.setCurrentItem(HomeActivity.BOOKING_TAB);
                        }
                    } else {
                        LoginManager.getInstance().logOut();
                        SharedPreferenceHelper.getInstance().clearSharedPreferences(getLifecycleActivity());
                        Bundle bundle = new Bundle();
                        bundle.putString("email", email);
                        bundle.putString("name", userName);

                        SignUpFragment fragment = new SignUpFragment();

                        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.account_frame, fragment);
                        fragment.setArguments(bundle);
                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        // The target is the activity's primary navigation fragment, not this one;
                        // if none is set, the target is null.
                        fragment.setTargetFragment(requireActivity().getSupportFragmentManager().getPrimaryNavigationFragment(), 2);
                        transaction.addToBackStack(requireActivity().getSupportFragmentManager().getClass().getName());
                        transaction.commit();
                    }
                }
            });
        }
    }

    @Override
    public void onFailure(String response, int requestCode) {

        // A failed call only hides the progress indicator and leaves the screen unchanged.
        getBaseActivity().hideProgress();
    }
}
