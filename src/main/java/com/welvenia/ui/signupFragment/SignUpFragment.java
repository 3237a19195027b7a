/*
 * Runs the sign-up screen: it validates the typed name, email, phone and passwords, sends them as
 * query parameters of a sign-up request, and routes the answer. The request helper calls back
 * onSuccess or onFailure with the code it was given, 5 for sign-up and 16 for the follow-up login,
 * and onSuccess branches on that code. When the arguments carried an email, a successful sign-up
 * goes on to a Facebook login whose Graph profile feeds the login request. Otherwise a
 * LoginFragment is opened with this fragment as target, and its reply returns through
 * onActivityResult with code 2. setUp must run before these paths, since it creates the callback
 * manager and finds the view pager.
 */
package com.welvenia.ui.signupFragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.welvenia.R;
import com.welvenia.data.local.SharedPreferenceHelper;
import com.welvenia.pojo.CoreUserData;
import com.welvenia.pojo.responses.FacebookGraphData;
import com.welvenia.pojo.responses.LoginResponse;
import com.welvenia.pojo.responses.SignUpResponse;
import com.welvenia.ui.baseActivity.BaseFragment;
import com.welvenia.ui.homeActivity.HomeActivity;
import com.welvenia.ui.homeActivity.myAccount.MyAccountFragment;
import com.welvenia.ui.loginFragment.LoginFragment;
import com.welvenia.util.CommonUtils;
import com.welvenia.util.helpers.ViewApiHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class SignUpFragment extends BaseFragment implements ViewApiHelper, View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView, so getExtras and setUp can only
     * use them after that call.
     */
    @BindView(R.id.full_name)
    EditText fullNameEt;
    @BindView(R.id.email)
    EditText emailEt;
    @BindView(R.id.mobile_number)
    EditText mobileNumberEt;
    @BindView(R.id.password)
    EditText passwordEt;
    @BindView(R.id.confirm_password)
    EditText confirmPasswordEt;
    @BindView(R.id.sign_up)
    Button signUpBtn;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.back_tv)
    TextView backTv;
    private SignUpResponse signUpResponse;
    private LoginResponse loginResponse;
    /**
     * Holds this fragment so the Graph callback, where a plain this would mean the anonymous
     * callback object, can still pass the fragment as listener for the code-16 request.
     */
    private ViewApiHelper viewApiHelper = this;
    private ViewPager viewPager;
    /**
     * url is rebuilt for each request. userName and userEmail come from the arguments; imgUrl, id
     * and email are filled from the Graph response.
     */
    private String url, imgUrl, id, email, userName, userEmail;

    /**
     * Created in setUp and handed to LoginManager.registerCallback after a successful sign-up.
     */
    private CallbackManager mCallbackManager;
    private String userNameFacebook;
    private Unbinder unbinder;

    public SignUpFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must follow the bind, because getExtras writes into the bound EditTexts.
        getExtras();
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");

        return view;
    }

    /**
     * With arguments, the name and email fields are pre-filled from the "name" and "email" keys
     * and locked. Without arguments, both stay editable and userEmail stays null, which later
     * sends a successful sign-up to the LoginFragment path instead of Facebook.
     */
    private void getExtras() {
        Bundle args = getArguments();
        if (args != null) {
            userEmail = args.getString("email");
            userName = args.getString("name");
            // The text is set before the filters are installed because TextView.setText also runs
            // input filters, and these filters would blank it.
            fullNameEt.setText(userName);
            emailEt.setText(userEmail);
            emailEt.setFocusable(false);
            fullNameEt.setFocusable(false);


            fullNameEt.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Blocks every edit. An insertion (non-empty source) is replaced by nothing,
                    // and a deletion (empty source) returns the text being removed, so that text
                    // stays. Example: typing "x" gives source length 1 and yields ""; a backspace
                    // over "a" gives source "" and yields "a".
                    return source.length() < 1 ? dest.subSequence(dstart, dend) : "";
                }
            }});

            emailEt.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    return source.length() < 1 ? dest.subSequence(dstart, dend) : "";
                }
            }});
        }

    }

    @Override
    protected void setUp(View view) {

        // The pager belongs to the host activity, not this fragment's layout, and is used only to
        // jump to the booking tab after the code-16 login.
        viewPager = requireActivity().findViewById(R.id.viewpager);
        mCallbackManager = CallbackManager.Factory.create();
        signUpBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        back.setOnClickListener(this);
        backTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        switch (v.getId()) {
            case R.id.sign_up:
                // isDataValid comes from the base class. The chained checks after it use &&, so
                // they stop at the first failure and only that field gets an error and focus.
                // Example: with a bad email and a short password, only the email shows an error.
                if (isDataValid(fullNameEt, mobileNumberEt, emailEt, passwordEt, confirmPasswordEt)) {
                    if (isEmailValid(emailEt) && isPhoneValid(mobileNumberEt.getText().toString()) && isPasswordLengthValid() && isPasswordMatch()) {
                        // Each user value goes through Uri.encode, so spaces or an & in it cannot
                        // split the query. pic_url and socialID are sent as keys with no value.
                        url = "https://bus-booking.example/api/ApiApp/Signup?userName=" + Uri.encode(fullNameEt.getText().toString()) + "&userEmail=" + Uri.encode(emailEt.getText().toString()) + "&userTelNo=" + Uri.encode(mobileNumberEt.getText().toString()) + "&userPassword=" + Uri.encode(passwordEt.getText().toString()) + "&pic_url&socialID";
                        // Code 5 marks a sign-up; onSuccess parses any code other than 16 as a
                        // sign-up response.
                        apiHelper.getData(new HashMap<>(), url, 5, this);
                    }
                }
                break;
            case R.id.login_btn:
                LoginFragment loginFragment = new LoginFragment();
                transaction.replace(R.id.signup_frame, loginFragment);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // On this path the login screen's target is the activity's primary navigation
                // fragment with code 2, so its reply goes there rather than to this fragment.
                loginFragment.setTargetFragment(requireActivity().getSupportFragmentManager().getPrimaryNavigationFragment(), 2);
                // The back-stack entry is named after the FragmentManager class, the same name
                // used when onSuccess opens the login screen.
                transaction.addToBackStack(requireActivity().getSupportFragmentManager().getClass().getName());
                transaction.commit();
                break;
            case R.id.back_tv:
            case R.id.back:
                // The pop runs at once instead of being queued.
                getFragmentManager().popBackStackImmediate();
                break;
        }
    }

    private void fillTemp() {
        fullNameEt.setText("tester");
        mobileNumberEt.setText("01010101018");
        passwordEt.setText("qwertyui");
        confirmPasswordEt.setText("qwertyui");
        emailEt.setText("tester1@mail.example");
    }

    private boolean isPasswordMatch() {
        // Both sides are trimmed, so "abcdefgh " and "abcdefgh" count as matching.
        if (!confirmPasswordEt.getText().toString().trim().equals(passwordEt.getText().toString().trim())) {
            confirmPasswordEt.setError(getString(R.string.invalid_confirm_password));
            // Focusable-in-touch-mode is turned on first so that requestFocus can move the cursor
            // to the failing field.
            confirmPasswordEt.setFocusableInTouchMode(true);
            confirmPasswordEt.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    private boolean isPasswordLengthValid() {
        // Length is taken untrimmed, so 7 characters fail and 8 pass, spaces included.
        if (passwordEt.getText().length() < 8) {
            passwordEt.setError(getString(R.string.invalid_password_length));
            passwordEt.setFocusableInTouchMode(true);
            passwordEt.requestFocus();
            return false;
        }
        return true;
    }

    private boolean isPhoneValid(String phoneNo) {
        // Accepts exactly 11 digits that start with 01: a 0, a 1, one digit, then eight more. The
        // text checked is the field's trimmed content. Example: "01234567890" matches;
        // "1234567890" fails, having 10 digits and no leading 0.
        Pattern pattern = Pattern.compile("^[0][1][0-9]\\d{8}$", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(mobileNumberEt.getText().toString().trim());
        boolean isMatch = matcher.matches();
        if (!isMatch) {
            mobileNumberEt.setError(getString(R.string.error_invalid_phone));
            mobileNumberEt.setFocusableInTouchMode(true);
            mobileNumberEt.requestFocus();
        }
        return isMatch;
    }

    @Override
    public boolean isEmailValid(EditText email) {
        Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email.getText().toString().trim());
        boolean isMatch = matcher.matches();
        if (!isMatch) {
            email.setError(getString(R.string.error_invalid_email));
            email.setFocusableInTouchMode(true);
            email.requestFocus();
        }
        return isMatch;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the request code LoginFragment was given, so this branch handles its reply.
        if (requestCode == 2) {
            getLifecycleActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reports success upward: RESULT_OK is forwarded to this fragment's own target
                    // with its stored request code, then the back stack is popped. requireNonNull
                    // throws if no target was set.
                    Intent intent = new Intent(getContext(), MyAccountFragment.class);
                    Objects.requireNonNull(getTargetFragment()).onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                    requireActivity().getSupportFragmentManager().popBackStack();
                }
            });
        }
    }

    @Override
    public void onSuccess(String response, int code) {
        // Code 16 is the login request sent from the Graph callback below.
        if (code == 16) {
            loginResponse = parseHelper.parseLogin(response);
            // With a null token nothing is saved and no tab changes.
            if (loginResponse.getUserToken() != null) {
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        CoreUserData coreUserData = CommonUtils.formatLoginResponseToCoreUserData(loginResponse);
                        SharedPreferenceHelper.getInstance().saveCoreUserData(coreUserData, getContext(), true);
                        // The jump to the booking tab happens only for a non-zero user id when a
                        // trip is already stored in preferences.
                        if (loginResponse.getUserID() != 0 && SharedPreferenceHelper.getInstance().getTrip() != null) {
                            viewPager.setCurrentItem(HomeActivity.BOOKING_TAB);
                        }
                    }
                });

            }
        } else {
            signUpResponse = parseHelper.parseSignUp(response);
            // A user id of 0 is read as a rejected sign-up, and the server's result text is shown.
            if (signUpResponse.getUserID() == 0) {
                showDialog(signUpResponse.getResult(), "");
            } else {

                // userEmail is set only when arguments were present, so only sign-ups that began
                // with passed-in details go on to Facebook.
                if (userEmail != null) {
                    // Profile and email read permissions are requested. The result is handled by
                    // the callback registered just below on mCallbackManager, which setUp created.
                    LoginManager.getInstance().logInWithReadPermissions(
                            this,
                            Arrays.asList("public_profile", "email"));

                    LoginManager.getInstance().registerCallback(mCallbackManager,
                            new FacebookCallback<LoginResult>() {
                                // Belongs to the anonymous callback, and receives the requested
                                // Graph fields each time a login succeeds.
                                Bundle parameters = new Bundle();

                                @Override
                                public void onSuccess(LoginResult loginResult) {

                                    GraphRequest request = GraphRequest.newMeRequest(
                                            loginResult.getAccessToken(),
                                            new GraphRequest.GraphJSONObjectCallback() {
                                                @Override
                                                public void onCompleted(JSONObject object, GraphResponse response) {
                                                    try {
                                                        // The picture URL is nested under picture.data.url,
                                                        // the shape returned for the picture.type(large)
                                                        // field requested below.
                                                        imgUrl = object.getJSONObject("picture").getJSONObject("data").getString("url");
                                                        userNameFacebook = object.getString("name");
                                                        id = object.getString("id");
                                                        if (object.has("email")) {
                                                            email = object.getString("email");
                                                            // The name passed is userName from the arguments,
                                                            // not the Facebook name read above.
                                                            FacebookGraphData facebookGraphData = new FacebookGraphData(userName, id, email, loginResult.getAccessToken().getToken(), imgUrl);
                                                            url = "https://bus-booking.example/api/ApiApp/Login?socialID=" + Uri.encode(facebookGraphData.getId()) + "&userEmail=" + Uri.encode(facebookGraphData.getEmail()) + "&facebookAccess_token=" + Uri.encode(facebookGraphData.getToken());
                                                            getBaseActivity().showProgress(getString(R.string.loading));
                                                            // Sent with viewApiHelper, so the reply returns to
                                                            // this fragment's onSuccess as code 16.
                                                            apiHelper.getData(new HashMap<>(), url, 16, viewApiHelper);
                                                        } else {
                                                            // If the profile has no email, no login request is
                                                            // sent.
                                                            showDialog(getString(R.string.no_facebook_email), "");
                                                        }

                                                    } catch (Exception e) {
                                                    }
                                                }
                                            });
                                    // The fields are set after the callback is built but before
                                    // executeAsync, which is what sends the request.
                                    parameters.putString("fields", "picture.type(large),name,id,email");
                                    request.setParameters(parameters);
                                    request.executeAsync();
                                }

                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onError(FacebookException exception) {
                                    showDialog(exception.getMessage(), "");
                                }
                            });
                } else {
                    FragmentManager fm = requireActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    LoginFragment loginFragment = new LoginFragment();
                    transaction.replace(R.id.signup_frame, loginFragment);
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    // This fragment is the target with code 2, so the login reply lands in
                    // onActivityResult here.
                    loginFragment.setTargetFragment(this, 2);
                    transaction.addToBackStack(requireActivity().getSupportFragmentManager().getClass().getName());
                    transaction.commit();
                }
            }
        }
    }

    @Override
    public void onFailure(String response, int code) {
        // Progress is hidden first because the Facebook path shows it before sending its request.
        getBaseActivity().hideProgress();
        signUpResponse = parseHelper.parseSignUp(response);
        // Shows the server's parsed result text when present, otherwise the raw response string.
        if (signUpResponse != null && signUpResponse.getResult() != null) {
            showDialog(signUpResponse.getResult(), "");
        } else {
            showDialog(response, "");
        }
    }

}
