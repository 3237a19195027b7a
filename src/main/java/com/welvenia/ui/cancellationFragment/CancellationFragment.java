/*
 * Shows one booked ticket and lets the user cancel the whole card or move on to cancelling single
 * seats. A ticket is shown either as a single trip or as a going-and-return pair. The ticket comes
 * in as a parcelable argument read in onCreateView, and setUp fills the views from it, so the
 * arguments must be set before the fragment is created. Cancelling the whole card asks for
 * confirmation, then posts a JSON body built from the ticket and the stored user data. The reply
 * comes back through the ViewApiHelper callbacks: onSuccess shows a result message and pops two
 * back-stack entries, while onFailure only hides the progress indicator.
 */
package com.welvenia.ui.cancellationFragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvenia.R;
import com.welvenia.data.local.SharedPreferenceHelper;
import com.welvenia.pojo.CoreUserData;
import com.welvenia.pojo.Email;
import com.welvenia.pojo.UserData;
import com.welvenia.pojo.responses.TicketsResponse;
import com.welvenia.ui.baseActivity.BaseFragment;
import com.welvenia.util.CommonUtils;
import com.welvenia.util.helpers.ApiHelper;
import com.welvenia.util.helpers.ViewApiHelper;
import com.raltaro.ui.cancellationFragment.CancellationSeatsFragment;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CancellationFragment extends BaseFragment implements View.OnClickListener, ViewApiHelper {
    /**
     * Set in onCreateView and released in onDestroyView, so the view fields do not keep pointing
     * at a destroyed view.
     */
    private Unbinder unbinder;
    /**
     * The bound views are package-private, not private, so the generated binder can assign them.
     * Both the single-trip and the round-trip groups are bound, and setUp shows only one of them.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.single_trip)
    View singleTrip;
    @BindView(R.id.round_trip)
    View roundTrip;
    @BindView(R.id.ticket_id_single)
    TextView ticketID;
    @BindView(R.id.from_to)
    TextView fromCityToCity;
    @BindView(R.id.trip_time)
    TextView tripTime;
    @BindView(R.id.departure)
    TextView departure;
    @BindView(R.id.ticket_id_round)
    TextView ticketRoundID;
    @BindView(R.id.from_to_going)
    TextView fromCityToCityGoing;
    @BindView(R.id.trip_time_going)
    TextView tripTimeGoing;
    @BindView(R.id.departure_going)
    TextView departureGoing;
    @BindView(R.id.from_to_return)
    TextView fromCityToCityReturn;
    @BindView(R.id.trip_time_return)
    TextView tripTimeReturn;
    @BindView(R.id.departure_return)
    TextView departureReturn;
    @BindView(R.id.cancel_trip)
    TextView cancelTrip;
    @BindView(R.id.cancel_seats)
    TextView cancelSeats;
    /**
     * Read from the arguments under the key tickets_response. It stays null if no arguments bundle
     * was set, and setUp uses it without a check.
     */
    private TicketsResponse ticketsResponse;
    /**
     * Taken when the fragment instance is constructed, not when the cancel request is sent.
     */
    private CoreUserData coreUserData = SharedPreferenceHelper.getInstance().getCoreUserData();
    /**
     * Reused on each confirmation: the yes handler copies the token, phone, name, email and ID
     * into it before serializing it as the user field.
     */
    private UserData userData = new UserData();
    private String url;
    /**
     * Holds the result of the last reply parsed in onSuccess and is read afterwards on the UI
     * thread.
     */
    private boolean isSuccess;
    private View dialogView;
    private AlertDialog.Builder dialogBuilder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are bound and the ticket is loaded here so that both are ready for setUp,
        // which writes to those views and reads the ticket.
        View view = inflater.inflate(R.layout.fragment_cancellation, container, false);
        unbinder = ButterKnife.bind(this, view);
        getExtras();
        return view;
    }


    @Override
    protected void setUp(View view) {
        back.setOnClickListener(this);
        cancelTrip.setOnClickListener(this);
        cancelSeats.setOnClickListener(this);
        if (ticketsResponse.getTripDetails().size() > 1) {
            singleTrip.setVisibility(View.GONE);
            roundTrip.setVisibility(View.VISIBLE);
            ticketRoundID.setText(String.valueOf(ticketsResponse.getCardID()));
            // The going leg takes its times from the ticket's own trip date, not from trip detail
            // 0, while the return leg below uses detail 1's date-time.
            tripTimeGoing.setText(CommonUtils.formatTimeToAmPm(ticketsResponse.getTripDate(), 5));
            departureGoing.setText(CommonUtils.formatTimeToAmPm(ticketsResponse.getTripDate(), 6));
            // Only the language code en picks the English station names; any other language picks
            // the Arabic ones.
            if (Locale.getDefault().getLanguage().equals("en")) {
                fromCityToCityGoing.setText(ticketsResponse.getTripDetails().get(0).getFromStationNameEn() + " " + getString(R.string.to) + " " + ticketsResponse.getTripDetails().get(0).getToStationNameEn());
            } else {
                fromCityToCityGoing.setText(ticketsResponse.getTripDetails().get(0).getFromStationNameAr() + " " + getString(R.string.to) + " " + ticketsResponse.getTripDetails().get(0).getToStationNameAr());
            }
            tripTimeReturn.setText(CommonUtils.formatTimeToAmPm(ticketsResponse.getTripDetails().get(1).getTripDateTime(), 5));
            departureReturn.setText(CommonUtils.formatTimeToAmPm(ticketsResponse.getTripDetails().get(1).getTripDateTime(), 6));
            if (Locale.getDefault().getLanguage().equals("en")) {
                fromCityToCityReturn.setText(ticketsResponse.getTripDetails().get(1).getFromStationNameEn() + " " + getString(R.string.to) + " " + ticketsResponse.getTripDetails().get(1).getToStationNameEn());
            } else {
                fromCityToCityReturn.setText(ticketsResponse.getTripDetails().get(1).getFromStationNameAr() + " " + getString(R.string.to) + " " + ticketsResponse.getTripDetails().get(1).getToStationNameAr());
            }
        } else {
            roundTrip.setVisibility(View.GONE);
            singleTrip.setVisibility(View.VISIBLE);
            ticketID.setText(String.valueOf(ticketsResponse.getCardID()));
            tripTime.setText(CommonUtils.formatTimeToAmPm(ticketsResponse.getTripDate(), 5));
            departure.setText(CommonUtils.formatTimeToAmPm(ticketsResponse.getTripDate(), 6));
            if (Locale.getDefault().getLanguage().equals("en")) {
                fromCityToCity.setText(ticketsResponse.getTripDetails().get(0).getFromStationNameEn() + " " + getString(R.string.to) + " " + ticketsResponse.getTripDetails().get(0).getToStationNameEn());
            } else {
                fromCityToCity.setText(ticketsResponse.getTripDetails().get(0).getFromStationNameAr() + " " + getString(R.string.to) + " " + ticketsResponse.getTripDetails().get(0).getToStationNameAr());
            }
        }
    }

    private void getExtras() {
        Bundle bundle = getArguments();
        // Without arguments, ticketsResponse keeps its earlier value.
        if (bundle != null) {
            ticketsResponse = bundle.getParcelable("tickets_response");
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Pops synchronously, back to whatever screen added this fragment.
                requireActivity().getSupportFragmentManager().popBackStackImmediate();
                break;
            case R.id.cancel_seats:
                // Hands the same ticket to the seats screen under the same key. Adding the
                // transaction to the back stack lets back return to this screen.
                Bundle bundle = new Bundle();
                FragmentTransaction fragmentTransaction = requireActivity().getSupportFragmentManager()
                        .beginTransaction();
                CancellationSeatsFragment fragment = new CancellationSeatsFragment();
                bundle.putParcelable("tickets_response", ticketsResponse);
                fragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.cancellation_frame,
                        fragment);
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;
            case R.id.cancel_trip:
                // A new confirmation dialog is built on each tap. Its yes and no buttons belong to
                // the dialog layout, so they are found in dialogView and not in the fragment view.
                dialogBuilder = new AlertDialog.Builder(getLifecycleActivity());
                dialogView = getLayoutInflater().inflate(R.layout.dialog_cancel_confirmation, null);
                dialogBuilder.setView(dialogView);
                Button yesButton = dialogView.findViewById(R.id.yes);
                Button noButton = dialogView.findViewById(R.id.no);
                AlertDialog dialog = dialogBuilder.create();
                // show dialog full screen
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog.show();
                //set click listeners
                yesButton.setOnClickListener(view -> {
                    // Shows progress, builds the request body and posts it, then dismisses the
                    // dialog without waiting for the reply.
                    getBaseActivity().showProgress(getString(R.string.loading));
                    url = "https://bus-operator.example/api/ApiApp/CancelCard";
                    // Ticket fields go in under their server keys, and ActionDate reuses the trip
                    // date.
                    Map<String, Object> map = new HashMap<>();
                    map.put("CardID", ticketsResponse.getCardID());
                    map.put("CardStatusID", ticketsResponse.getCardStatusID());
                    map.put("CardTypeID", ticketsResponse.getCardTypeID());
                    map.put("cardCancelID", ticketsResponse.getCardCancelID());
                    map.put("CardTotalPrice", ticketsResponse.getCardTotalPrice());
                    map.put("CardSeatsCount", ticketsResponse.getCardSeatsCount());
                    map.put("ActionDate", ticketsResponse.getTripDate());
                    // Trip details and user go in as JSON trees, so they are written as nested JSON.
                    map.put("myTrips", new Gson().toJsonTree(ticketsResponse.getTripDetails()));
                    map.put("cardToken", ticketsResponse.getCardToken());
                    // The user is sent twice: nested under user, and again as the top-level UserID
                    // and userToken.
                    userData.setUserToken(coreUserData.getUserToken());
                    userData.setUserPhone(coreUserData.getUserPhone());
                    userData.setUserName(coreUserData.getUserName());
                    userData.setUserEmail(coreUserData.getUserEmail());
                    userData.setUserID(coreUserData.getUserID());
                    map.put("user", new Gson().toJsonTree(userData));
                    map.put("UserID", coreUserData.getUserID());
                    map.put("userToken", coreUserData.getUserToken());
                    Email email = new Email();
                    // The email language is always ar, whatever the device locale.
                    email.setEmail_lang("ar");
                    map.put("email", email);
                    // Gson serializes the whole map, including the Email object and the JSON
                    // trees, into one string. ApiHelper.post receives that string, the URL, the
                    // number 20 and this fragment as the listener.
                    String mapAsJsonString = new Gson().toJson(map);
                    ApiHelper.post(mapAsJsonString, url, 20, this);
                    dialog.dismiss();
                });
                noButton.setOnClickListener(view -> dialog.dismiss());
                break;
        }
    }

    @Override
    public void onSuccess(String s, int requestCode) {
        getBaseActivity().hideProgress();
        try {
            JSONObject jsonObject = new JSONObject(s);
            JSONObject data = jsonObject.getJSONObject("data");
            isSuccess = data.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The message and the back-stack changes run on the UI thread.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSuccess) {
                    showDialog(getString(R.string.seats_cancel_msg), "");
                } else {
                    showDialog(getString(R.string.error), "");
                }
                // Two immediate pops remove this screen and the entry below it, whatever the
                // result was.
                requireActivity().getSupportFragmentManager().popBackStackImmediate();
                requireActivity().getSupportFragmentManager().popBackStackImmediate();
            }
        });
    }

    @Override
    public void onFailure(String s, int requestCode) {
        getBaseActivity().hideProgress();
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls all bound view fields; a second call would make the binder throw.
        super.onDestroyView();
        unbinder.unbind();
    }
}
