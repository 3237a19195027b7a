/*
 * Shows the signed-in user's bus tickets inside a tab of the home view pager, or a sign-up and
 * login panel when no user data is stored. Tickets are requested through apiHelper with request
 * code 12 when the view is created, and again when the tab is selected while the list is still
 * empty; onSuccess parses them and switches the visible panel to the RecyclerView on the UI
 * thread. The Facebook button starts a login whose Graph profile feeds a social login call (code
 * 16). That call either stores the user and jumps to the booking tab, or opens sign-up prefilled
 * with name and email. Ticket rows call back into this fragment to cancel a trip, change the
 * expanded row, or share rendered ticket views as PNG files.
 */
package com.welvenia.ui.homeActivity.myticketsFragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.welvenia.pojo.responses.TicketsResponse;
import com.welvenia.ui.baseActivity.BaseFragment;
import com.welvenia.ui.cancellationFragment.CancellationFragment;
import com.welvenia.ui.historyTripsFragment.HistoryTripsFragment;
import com.welvenia.ui.homeActivity.HomeActivity;
import com.welvenia.ui.loginFragment.LoginFragment;
import com.welvenia.ui.signupFragment.SignUpFragment;
import com.welvenia.util.CommonUtils;
import com.welvenia.util.helpers.ViewApiHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class TicketsFragment extends BaseFragment implements ViewApiHelper, View.OnClickListener, TicketDetailsAdapter.OnViewTripListener {

    @BindView(R.id.choose_buses)
    Button chooseBuses;
    @BindView(R.id.sign_up_view)
    View signUpView;
    @BindView(R.id.no_tickets)
    View noTicketsView;
    @BindView(R.id.history_trips)
    ImageView historyTrips;
    @BindView(R.id.tickets_details)
    RecyclerView ticketDetails;
    @BindView(R.id.sign_up_tv)
    TextView signUpTv;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.facebook_btn)
    Button facebookBtn;

    private Unbinder unbinder;
    private String url;
    /**
     * Read once when the fragment is constructed; null means no stored user and selects the
     * sign-up panel. onPageSelected refreshes it, but onCreateView and setUp use whatever was
     * captured here.
     */
    private CoreUserData coreUserData = SharedPreferenceHelper.getInstance().getCoreUserData();
    /**
     * Replaced whole by each tickets response, never appended to. Empty means either not loaded
     * yet or the user has no tickets, and the no-tickets panel is shown in both cases.
     */
    private ArrayList<TicketsResponse> ticketsResponses = new ArrayList<>();
    private TicketDetailsAdapter ticketDetailsAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Both fields just hold this fragment, so the inner Runnables and callbacks can pass it to the
     * adapter and apiHelper.
     */
    private TicketDetailsAdapter.OnViewTripListener listener = this;
    private ViewApiHelper viewApiHelper = this;
    private CallbackManager mCallbackManager;
    /**
     * Filled from the Graph profile; email and userName are later handed to sign-up when the
     * server knows no account.
     */
    private String id, userName, imgUrl, email;
    private LoginResponse loginResponse;
    /**
     * Kept across shares; shareScreenShot clears it before filling it with content URIs for the
     * new images.
     */
    private ArrayList<Uri> uris = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tickets, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Only a stored user with a nonzero ID triggers the fetch. A stored user with ID 0 sees
        // the no-tickets panel and no request is sent.
        if (coreUserData != null) {
            if (coreUserData.getUserID() != 0) {
                url = "https://tickets.example/api/ApiApp/MyTickets" + "?userID=" + coreUserData.getUserID();
                // request code 12: tickets list
                apiHelper.getData(new HashMap<String, Object>(), url, 12, viewApiHelper);

            }
        }
        // The button handler registers its login callback on this manager, and onActivityResult
        // forwards results to it, so both must share this instance.
        mCallbackManager = CallbackManager.Factory.create();

        return view;
    }

    @Override
    protected void setUp(View view) {
        chooseBuses.setOnClickListener(this);
        historyTrips.setOnClickListener(this);
        signUpTv.setOnClickListener(this);
        loginTv.setOnClickListener(this);
        facebookBtn.setOnClickListener(this);
        // The pager belongs to the host activity, so it is looked up there rather than in this
        // fragment's view; onResume, onPause and several click paths use it.
        viewPager = requireActivity().findViewById(R.id.viewpager);
        // Picks sign-up or no-tickets from the stored user first. The following block then
        // overrides both when tickets are already held from an earlier load, so the list appears
        // without waiting for a new request.
        if (coreUserData == null) {
            signUpView.setVisibility(View.VISIBLE);
            noTicketsView.setVisibility(View.GONE);
            ticketDetails.setVisibility(View.GONE);
        } else {
            signUpView.setVisibility(View.GONE);
            noTicketsView.setVisibility(View.VISIBLE);
            ticketDetails.setVisibility(View.GONE);
        }
        if (!ticketsResponses.isEmpty()) {
            signUpView.setVisibility(View.GONE);
            noTicketsView.setVisibility(View.GONE);
            ticketDetails.setVisibility(View.VISIBLE);
            historyTrips.setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is kept in pageChangeListener so onPause removes this same instance;
        // otherwise every resume would stack another listener on the shared pager.
        viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Re-read on every page change, so a login or logout made on another tab is
                // reflected here.
                coreUserData = SharedPreferenceHelper.getInstance().getCoreUserData();
                if (coreUserData == null) {
                    signUpView.setVisibility(View.VISIBLE);
                    noTicketsView.setVisibility(View.GONE);
                    ticketDetails.setVisibility(View.GONE);
                } else {
                    if (!ticketsResponses.isEmpty()) {
                        signUpView.setVisibility(View.GONE);
                        noTicketsView.setVisibility(View.GONE);
                        ticketDetails.setVisibility(View.VISIBLE);
                        historyTrips.setOnClickListener(TicketsFragment.this);

                    } else {
                        // A user with an empty list sees the no-tickets panel while a fresh
                        // request is sent. If it returns tickets, onSuccess swaps in the list.
                        signUpView.setVisibility(View.GONE);
                        noTicketsView.setVisibility(View.VISIBLE);
                        ticketDetails.setVisibility(View.GONE);

                        // no tickets loaded yet: fetch them for the logged-in user
                        if (coreUserData != null) {
                            if (coreUserData.getUserID() != 0) {
                                url = "https://tickets.example/api/ApiApp/MyTickets" + "?userID=" + coreUserData.getUserID();
                                apiHelper.getData(new HashMap<String, Object>(), url, 12, viewApiHelper);

                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        viewPager.removeOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onClick(View v) {
        // Begun for every click but committed only by the branches that swap fragments; the other
        // branches leave it unused.
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        switch (v.getId()) {
            case R.id.history_trips:

                HistoryTripsFragment historyTripsFragment = new HistoryTripsFragment();
                // Each of these screens replaces the content of tickets_frame and is added to the
                // back stack, so Back returns to the tickets view.
                transaction.replace(R.id.tickets_frame, historyTripsFragment);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // The history screen gets this fragment as target with request code 0, while
                // sign-up and login use code 2.
                historyTripsFragment.setTargetFragment(this, 0);
                transaction.addToBackStack(requireActivity().getSupportFragmentManager().getClass().getName());
                transaction.commit();
                break;
            case R.id.choose_buses:
                // Switches the shared pager to the booking tab instead of pushing a fragment.
                viewPager.setCurrentItem(HomeActivity.BOOKING_TAB);
                break;
            case R.id.sign_up_tv:
                SignUpFragment signUpFragment = new SignUpFragment();
                transaction.replace(R.id.tickets_frame, signUpFragment);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                signUpFragment.setTargetFragment(this, 2);
                transaction.addToBackStack(requireActivity().getSupportFragmentManager().getClass().getName());
                transaction.commit();
                break;
            case R.id.login_tv:
                LoginFragment loginFragment = new LoginFragment();
                transaction.replace(R.id.tickets_frame, loginFragment);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                loginFragment.setTargetFragment(this, 2);
                transaction.addToBackStack(requireActivity().getSupportFragmentManager().getClass().getName());
                transaction.commit();
                break;
            case R.id.facebook_btn:
                // Asks for profile and email read permissions. The result comes back through
                // onActivityResult, then mCallbackManager, to the callback registered just below,
                // so registering after this call still catches it.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));


                LoginManager.getInstance().registerCallback(mCallbackManager,
                        new FacebookCallback<LoginResult>() {
                            @Override
                            public void onSuccess(LoginResult loginResult) {

                                // Builds a Graph "me" request for the new access token. Its
                                // parameters are set below, before executeAsync runs it.
                                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        try {
                                            // Reads picture.data.url, name and id. Any missing
                                            // field throws a JSON exception, which the empty catch
                                            // absorbs, so the login stops with no message.
                                            imgUrl = object.getJSONObject("picture").getJSONObject("data").getString("url");
                                            userName = object.getString("name");
                                            id = object.getString("id");
                                            // Without an email the server login URL cannot be
                                            // built, so the user gets a dialog instead.
                                            if (object.has("email")) {
                                                email = object.getString("email");
                                                FacebookGraphData facebookGraphData = new FacebookGraphData(userName, id, email, loginResult.getAccessToken().getToken(), imgUrl);
                                                // Each query value is URL-encoded as UTF-8, so
                                                // characters such as & or + in the token cannot
                                                // break the query string.
                                                url = "https://tickets.example/api/ApiApp/Login" + "?socialID=" + URLEncoder.encode(facebookGraphData.getId(), "UTF-8") + "&userEmail=" + URLEncoder.encode(facebookGraphData.getEmail(), "UTF-8") + "&facebookAccess_token=" + URLEncoder.encode(facebookGraphData.getToken(), "UTF-8");
                                                getBaseActivity().showProgress(getString(R.string.loading));
                                                // request code 16: social login
                                                apiHelper.getData(new HashMap<String, Object>(), url, 16, viewApiHelper);
                                            } else
                                                showDialog(getString(R.string.no_facebook_email), "");

                                        } catch (Exception e) {
                                        }


                                    }
                                });
                                Bundle parameters = new Bundle();
                                // Requests the large picture; it arrives nested under
                                // picture.data.url, which the callback above reads.
                                parameters.putString("fields", "picture.type(large),name,id,email");
                                request.setParameters(parameters);
                                request.executeAsync();
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onError(FacebookException exception) {
                            }
                        });
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding to the callback manager first lets the Facebook login result reach the
        // FacebookCallback registered in onClick.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        // Code 12 is the tickets list. Every other code is treated as the social login answer, and
        // this class only sends 12 and 16.
        if (requestCode == 12) {
            // Parsing happens in the callback itself; only the view changes are posted to the UI
            // thread.
            ticketsResponses = parseHelper.parseTickets(response);
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty result leaves the current panel unchanged. A non-empty one builds a
                    // new adapter with no expanded row (null).
                    if (!ticketsResponses.isEmpty()) {
                        signUpView.setVisibility(View.GONE);
                        noTicketsView.setVisibility(View.GONE);
                        ticketDetails.setVisibility(View.VISIBLE);
                        mLayoutManager = new LinearLayoutManager(getContext());
                        ticketDetailsAdapter = new TicketDetailsAdapter(getContext(), ticketsResponses, null, listener, false);
                        ticketDetails.setLayoutManager(mLayoutManager);
                        ticketDetails.setAdapter(ticketDetailsAdapter);
                    }
                }
            });
        } else {
            // Hides the progress shown before the code 16 request, whatever the parsed result
            // turns out to be.
            getBaseActivity().hideProgress();
            loginResponse = parseHelper.parseLogin(response);
            // A null user token ends handling here with no message, leaving the login panel in
            // place.
            if (loginResponse.getUserToken() != null) {
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Converts the login answer into stored user data.
                        CoreUserData coreUserData = CommonUtils.formatLoginResponseToCoreUserData(loginResponse);
                        SharedPreferenceHelper.getInstance().saveCoreUserData(coreUserData, getContext(), true);
                        SharedPreferenceHelper.getInstance().getCoreUserData();
                        // A nonzero user ID means an existing account, so the user goes to
                        // booking. An ID of 0 logs out of Facebook and clears stored preferences,
                        // so the user is absent again. It then opens sign-up prefilled with the
                        // Facebook email and name.
                        if (loginResponse.getUserID() != 0)
                            viewPager.setCurrentItem(HomeActivity.BOOKING_TAB);
                        else {
                            // account not registered yet: continue with sign up prefilled from Facebook
                            LoginManager.getInstance().logOut();
                            SharedPreferenceHelper.getInstance().clearSharedPreferences(getLifecycleActivity());
                            Bundle bundle = new Bundle();
                            bundle.putString("email", email);
                            bundle.putString("name", userName);

                            SignUpFragment signUpFragment = new SignUpFragment();
                            FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.tickets_frame, signUpFragment);
                            signUpFragment.setArguments(bundle);
                            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            // The sign-up screen receives this fragment's own target fragment, not
                            // this fragment, unlike the sign-up button path.
                            signUpFragment.setTargetFragment(getTargetFragment(), 2);
                            transaction.addToBackStack(requireActivity().getSupportFragmentManager().getClass().getName());
                            transaction.commit();
                        }
                    }
                });
            }

        }
    }

    @Override
    public void onFailure(String error, int requestCode) {
        // Only code 16 shows a progress indicator, so only its failure hides one. A failed ticket
        // load leaves the panel as it was.
        if (requestCode == 16) {
            getBaseActivity().hideProgress();
        }
    }

    @Override
    public void onExpandItemChange() {
        // Carries the expanded position from the current adapter into a new adapter over the same
        // list. It relies on ticketDetailsAdapter being set, which only happens once tickets have
        // loaded and rows exist to call this.
        mLayoutManager = new LinearLayoutManager(getContext());
        Integer selectedId = ticketDetailsAdapter.getExpandItemPosition();
        ticketDetailsAdapter = new TicketDetailsAdapter(getContext(), ticketsResponses, selectedId, this, false);
        ticketDetails.setLayoutManager(mLayoutManager);
        ticketDetails.setAdapter(ticketDetailsAdapter);
    }

    @Override
    public void cancelTrip(TicketsResponse ticketsResponse) {
        // The ticket travels to the cancellation screen as a Parcelable under "tickets_response";
        // its back stack entry has no name.
        Bundle bundle = new Bundle();
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        CancellationFragment cancellationFragment = new CancellationFragment();
        bundle.putParcelable("tickets_response", ticketsResponse);
        cancellationFragment.setArguments(bundle);
        transaction.replace(R.id.tickets_frame, cancellationFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.commit();

    }

    @Override
    public void shareTrip(ArrayList<View> views) {
        // Proceeds if either the write or the read storage permission is granted. Otherwise
        // nothing happens and no permission is requested.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            ArrayList<File> imagePaths = new ArrayList<>();

            // count is appended to the timestamp so images made within the same second get
            // distinct names; two views at the same second end in ...ss0.png and ...ss1.png.
            int count = 0;
            for (int i = 0; i < views.size(); i++) {
                // hh is a 12-hour field with no AM/PM marker in the pattern.
                CharSequence now = DateFormat.format("MM-dd-yyyy_hh:mm:ss", new Date());
                try {
                    // Files go under the app's own external pictures directory, in a subfolder
                    // that is created on first use.
                    File directory = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    File mainDir = new File(directory, "FilShare");
                    if (!mainDir.exists()) {
                        mainDir.mkdir();
                    }
                    String imagePath = mainDir + "/" + "TrendOceans-" + now + count + ".png";
                    count++;
                    View v1 = views.get(i);
                    // The drawing cache is enabled only while copying; createBitmap makes a
                    // separate bitmap, so turning the cache off afterwards leaves the copy intact.
                    v1.setDrawingCacheEnabled(true);
                    Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
                    v1.setDrawingCacheEnabled(false);
                    File imageFile = new File(imagePath);
                    FileOutputStream outputStream = new FileOutputStream(imageFile);
                    int quality = 90;
                    // PNG is lossless, so the quality value of 90 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    imagePaths.add(imageFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            shareScreenShot(imagePaths);
        }

    }

    private void shareScreenShot(ArrayList<File> imagePaths) {
        Intent intent = new Intent();
        uris.clear();
        for (int i = 0; i < imagePaths.size(); i++) {
            File imageFile = imagePaths.get(i);
            // getUriForFile turns each saved file into a content URI under the
            // "com.welvenia.provider" authority, so the receiving app can read it.
            Uri uri = FileProvider.getUriForFile(
                    getContext(),
                    "com.welvenia.provider",
                    imageFile);
            uris.add(uri);
        }
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.your_ticket));
        // Only the first image is attached as the stream; with no image written there is nothing
        // to share.
        if (uris.isEmpty()) {
            return;
        }
        intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        if (uris.size() > 1) {
            intent.putExtra(Intent.EXTRA_SUBJECT, uris.get(1));
        }
        try {
            // The chooser lets the user pick the receiving app; if none can handle the intent, the
            // exception is caught and nothing is shown.
            startActivity(Intent.createChooser(intent, "Share With"));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

}
