/*
 * Shows a booked ticket's going trip and, when present, its return trip, and lets the user mark
 * seats for cancellation. getExtras, called from onCreateView, reads the ticket response. setUp
 * then fills the card and adds one tappable label per seat, and each tap toggles the Seat's
 * clicked flag and its place in seatsGoingList or seatsReturnList. The cancel button builds a
 * confirmation dialog from those lists, and its yes button posts a JSON payload through ApiHelper.
 * onSuccess and onFailure hide the progress indicator, and onSuccess also reports the outcome and
 * pops two back-stack entries.
 */
package com.raltaro.ui.cancellationFragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenia.R;
import com.welvenia.data.local.SharedPreferenceHelper;
import com.welvenia.pojo.CoreUserData;
import com.welvenia.pojo.Seat;
import com.welvenia.pojo.TripDetails;
import com.welvenia.pojo.UserData;
import com.welvenia.pojo.responses.TicketsResponse;
import com.welvenia.ui.baseActivity.BaseFragment;
import com.welvenia.util.CommonUtils;
import com.welvenia.util.helpers.ApiHelper;
import com.welvenia.util.helpers.ViewApiHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the cancel and back buttons, and as the ApiHelper callback
 * for the cancel request.
 */
public class CancellationSeatsFragment extends BaseFragment implements View.OnClickListener, ViewApiHelper {
    @BindView(R.id.ticket_details)
    RelativeLayout ticketDetails;
    @BindView(R.id.ticket_header_going)
    RelativeLayout ticketHeaderGoing;
    @BindView(R.id.share_and_cancel_going)
    ImageView shareAndCancelGoing;
    @BindView(R.id.ticket_date_going)
    TextView ticketDateGoing;
    @BindView(R.id.ticket_id_going)
    TextView ticketIDGoing;
    @BindView(R.id.ticket_details_layout)
    ConstraintLayout ticketDetailsLayout;
    @BindView(R.id.from_city_going)
    TextView fromCityGoing;
    @BindView(R.id.to_city_going)
    TextView toCityGoing;
    @BindView(R.id.from_station_going)
    TextView fromStationGoing;
    @BindView(R.id.to_station_going)
    TextView toStationGoing;
    @BindView(R.id.date_going)
    TextView tripDateGoing;
    @BindView(R.id.trip_outlet_going)
    TextView tripOutletGoing;
    @BindView(R.id.trip_id_going)
    TextView tripIDGoing;
    @BindView(R.id.trip_time_going)
    TextView tripTimeGoing;
    @BindView(R.id.seat_going)
    TextView seatsGoing;
    @BindView(R.id.trip_price_going)
    TextView priceGoing;
    @BindView(R.id.full_trip)
    ConstraintLayout fullTrip;
    @BindView(R.id.from_city_return)
    TextView fromCityReturn;
    @BindView(R.id.to_city_return)
    TextView toCityReturn;
    @BindView(R.id.from_station_return)
    TextView fromStationReturn;
    @BindView(R.id.to_station_return)
    TextView toStationReturn;
    @BindView(R.id.date_return)
    TextView tripDateReturn;
    @BindView(R.id.trip_outlet_return)
    TextView tripOutletReturn;
    @BindView(R.id.trip_id_return)
    TextView tripIDReturn;
    @BindView(R.id.trip_time_return)
    TextView tripTimeReturn;
    @BindView(R.id.seat_return)
    TextView seatsReturn;
    @BindView(R.id.trip_price_return)
    TextView priceReturn;
    @BindView(R.id.ticket_details_return_layout)
    ConstraintLayout ticketDetailsReturn;
    @BindView(R.id.round_trip_details)
    View roundTripDetails;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.cancel_seats)
    Button cancelSeats;
    @BindView(R.id.seats_linear_going)
    LinearLayout seatsLinearGoing;
    @BindView(R.id.seats_return_linear)
    LinearLayout seatsLinearReturn;
    /**
     * The dialog view and builder are recreated on every cancel tap, so seat labels added to the
     * dialog never pile up across taps.
     */
    private View dialogView;
    private AlertDialog.Builder dialogBuilder;
    /**
     * Set from the fragment arguments in getExtras; setUp and onClick read it without a null
     * check, so the arguments must carry it under the tickets_response key.
     */
    private TicketsResponse ticketsResponse;
    /**
     * Holds the going trip (index 0) during the first half of setUp and the return trip (index 1)
     * afterwards when one exists; the return seat listeners read this field at tap time.
     */
    private TripDetails tripDetails;
    /**
     * Seats currently marked for cancellation, in tap order; they are created empty in setUp, so
     * onClick needs setUp to have run first.
     */
    private ArrayList<Seat> seatsGoingList, seatsReturnList;
    private String url;
    /**
     * Last parsed success flag from a cancel response; it starts false and is written only in
     * onSuccess.
     */
    private boolean isSuccess;
    /**
     * Read from SharedPreferenceHelper once, when the fragment is constructed; the submitted user
     * fields are copied from this snapshot.
     */
    private CoreUserData coreUserData;
    private UserData userData;

    public CancellationSeatsFragment() {
        coreUserData = SharedPreferenceHelper.getInstance().getCoreUserData();
        // Empty holder that the yes handler fills from coreUserData just before serialising it as
        // the payload's user object.
        userData = new UserData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned root itself.
        View root = inflater.inflate(R.layout.fragment_cancellation_seats, container, false);
        // Binds the annotated view fields to this layout; every later access to them depends on
        // this call.
        ButterKnife.bind(this, root);
        getExtras();
        return root;
    }

    private void getExtras() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Leaves ticketsResponse unchanged when there are no arguments; a missing parcelable
            // under the key yields null.
            ticketsResponse = bundle.getParcelable("tickets_response");
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id; only the cancel and back buttons are registered with this
        // listener in setUp.
        switch (view.getId()) {
            case R.id.cancel_seats:
                // Proceeds only if at least one going or return seat is marked; otherwise the else
                // branch asks the user to pick seats.
                if (!seatsGoingList.isEmpty() || !seatsReturnList.isEmpty()) {
                    dialogBuilder = new AlertDialog.Builder(getLifecycleActivity());
                    // Inflated with no parent because the AlertDialog supplies the container
                    // through setView below.
                    dialogView = getLayoutInflater().inflate(R.layout.dialog_cancel_seats, null);
                    View cancelSingle = dialogView.findViewById(R.id.cancel_single);
                    View cancelRound = dialogView.findViewById(R.id.cancel_round);
                    LinearLayout tripID = dialogView.findViewById(R.id.trip_id);
                    LinearLayout tripIDRound = dialogView.findViewById(R.id.trip_id_round);
                    TextView fromToSingle = dialogView.findViewById(R.id.from_to);
                    TextView tripTimeSingle = dialogView.findViewById(R.id.trip_time);
                    TextView departureSingle = dialogView.findViewById(R.id.departure);
                    TextView fromToGoing = dialogView.findViewById(R.id.from_to_going);
                    TextView tripTimeGoing = dialogView.findViewById(R.id.trip_time_going);
                    TextView departureGoing = dialogView.findViewById(R.id.departure_going);
                    TextView fromToReturn = dialogView.findViewById(R.id.from_to_return);
                    TextView tripTimeReturn = dialogView.findViewById(R.id.trip_time_return);
                    TextView departureReturn = dialogView.findViewById(R.id.departure_return);
                    LinearLayout seatsSingle = dialogView.findViewById(R.id.seats_linear);
                    LinearLayout seatsGoingLinear = dialogView.findViewById(R.id.seats_going);
                    LinearLayout seatsReturnLinear = dialogView.findViewById(R.id.seats_return);
                    Button yes = dialogView.findViewById(R.id.yes);
                    Button no = dialogView.findViewById(R.id.no);
                    // Both trip-id rows in the dialog are hidden in the single and the round
                    // layouts alike.
                    tripID.setVisibility(View.GONE);
                    tripIDRound.setVisibility(View.GONE);
                    // More than one trip detail means a round trip: the dialog shows the
                    // two-section layout and reads indices 0 and 1 only. Otherwise the single
                    // layout uses index 0.
                    if (ticketsResponse.getTripDetails().size() > 1) {
                        cancelSingle.setVisibility(View.GONE);
                        cancelRound.setVisibility(View.VISIBLE);
                        // The going time and departure come from the ticket's trip date, while the
                        // return section below uses the second trip's own date-time; the same
                        // value is formatted with mode 5 for the time field and mode 6 for the
                        // departure field.
                        tripTimeGoing.setText(CommonUtils.formatTimeToAmPm(ticketsResponse.getTripDate(), 5));
                        departureGoing.setText(CommonUtils.formatTimeToAmPm(ticketsResponse.getTripDate(), 6));
                        // Any default language other than English falls back to the Arabic station
                        // names; for example, a French locale shows the Ar names.
                        if (Locale.getDefault().getLanguage().equals("en")) {
                            fromToGoing.setText(ticketsResponse.getTripDetails().get(0).getFromStationNameEn() + " " + getString(R.string.to) + " " + ticketsResponse.getTripDetails().get(0).getToStationNameEn());
                        } else {
                            fromToGoing.setText(ticketsResponse.getTripDetails().get(0).getFromStationNameAr() + " " + getString(R.string.to) + " " + ticketsResponse.getTripDetails().get(0).getToStationNameAr());
                        }
                        tripTimeReturn.setText(CommonUtils.formatTimeToAmPm(ticketsResponse.getTripDetails().get(1).getTripDateTime(), 5));
                        departureReturn.setText(CommonUtils.formatTimeToAmPm(ticketsResponse.getTripDetails().get(1).getTripDateTime(), 6));
                        if (Locale.getDefault().getLanguage().equals("en")) {
                            fromToReturn.setText(ticketsResponse.getTripDetails().get(1).getFromStationNameEn() + " " + getString(R.string.to) + " " + ticketsResponse.getTripDetails().get(1).getToStationNameEn());
                        } else {
                            fromToReturn.setText(ticketsResponse.getTripDetails().get(1).getFromStationNameAr() + " " + getString(R.string.to) + " " + ticketsResponse.getTripDetails().get(1).getToStationNameAr());
                        }
                        // Fill the going seats
                        if (seatsGoingList != null || !seatsGoingList.isEmpty()) {
                            // Adds one white, centred label per marked going seat, showing its
                            // seat number on the cancel background.
                            for (int i = 0; i < seatsGoingList.size(); i++) {
                                TextView textView = new TextView(getContext());
                                textView.setGravity(Gravity.CENTER);
                                textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                textView.setText(String.valueOf(seatsGoingList.get(i).getSeatNo()));
                                textView.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.seat_cancel));
                                seatsGoingLinear.addView(textView);
                            }
                        }
                        // Fill the return seats
                        if (seatsReturnList != null || !seatsReturnList.isEmpty()) {
                            // Builds the same labels for the marked return seats, into the return
                            // section.
                            for (int i = 0; i < seatsReturnList.size(); i++) {
                                TextView textView = new TextView(getContext());
                                textView.setGravity(Gravity.CENTER);
                                textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                textView.setText(String.valueOf(seatsReturnList.get(i).getSeatNo()));
                                textView.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.seat_cancel));
                                seatsReturnLinear.addView(textView);
                            }
                        }
                    } else {
                        // Single trip: only seatsGoingList is listed, because the return card is
                        // hidden and has no seat labels, so seatsReturnList stays empty.
                        cancelSingle.setVisibility(View.VISIBLE);
                        cancelRound.setVisibility(View.GONE);
                        tripTimeSingle.setText(CommonUtils.formatTimeToAmPm(ticketsResponse.getTripDate(), 5));
                        departureSingle.setText(CommonUtils.formatTimeToAmPm(ticketsResponse.getTripDate(), 6));
                        if (Locale.getDefault().getLanguage().equals("en")) {
                            fromToSingle.setText(ticketsResponse.getTripDetails().get(0).getFromStationNameEn() + " " + getString(R.string.to) + " " + ticketsResponse.getTripDetails().get(0).getToStationNameEn());
                        } else {
                            fromToSingle.setText(ticketsResponse.getTripDetails().get(0).getFromStationNameAr() + " " + getString(R.string.to) + " " + ticketsResponse.getTripDetails().get(0).getToStationNameAr());
                        }
                        // Fill the seats
                        for (int i = 0; i < seatsGoingList.size(); i++) {
                            TextView textView = new TextView(getContext());
                            textView.setGravity(Gravity.CENTER);
                            textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            textView.setText(String.valueOf(seatsGoingList.get(i).getSeatNo()));
                            textView.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.seat_cancel));
                            seatsSingle.addView(textView);
                        }
                    }
                    dialogBuilder.setView(dialogView);
                    AlertDialog dialog = dialogBuilder.create();
                    // Requested before show(), since window features must be set before the
                    // dialog's content is built.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Stretches the dialog window to fill the screen in both directions.
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    dialog.show();
                    yes.setOnClickListener(view1 -> {
                        String seatsGoing = "";
                        if (seatsGoingList != null) {
                            for (int i = 0; i < seatsGoingList.size(); i++) {
                                seatsGoing += seatsGoingList.get(i).getResID() + ",";
                            }
                        }
                        if (seatsGoing.length() > 1)
                            seatsGoing.substring(0, seatsGoing.length() - 1);
                        String seatsReturn = "";
                        if (seatsReturnList != null) {
                            for (int i = 0; i < seatsReturnList.size(); i++) {
                                seatsReturn += seatsReturnList.get(i).getResID() + ",";
                            }
                        }
                        if (seatsReturn.length() > 1)
                            seatsReturn.substring(0, seatsReturn.length() - 1);
                        // Copies the going list so that adding return seats does not alter
                        // seatsGoingList; for example, going [A, B] and return [C] give seats [A,
                        // B, C].
                        ArrayList<Seat> seats = new ArrayList<>(seatsGoingList);
                        if (seatsReturnList != null && !seatsReturnList.isEmpty()) {
                            seats.addAll(seatsReturnList);
                        }
                        // Payload keys are CardID, seats, user and cardToken. seats and user go
                        // in as JSON trees, so they are written as nested JSON.
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("CardID", ticketsResponse.getCardID());
                        hashMap.put("seats", new Gson().toJsonTree(seats));
                        // User fields are copied from the snapshot taken in the constructor, so
                        // the payload carries the values stored when this fragment was created.
                        userData.setUserToken(coreUserData.getUserToken());
                        userData.setUserPhone(coreUserData.getUserPhone());
                        userData.setUserName(coreUserData.getUserName());
                        userData.setUserEmail(coreUserData.getUserEmail());
                        userData.setUserID(coreUserData.getUserID());
                        hashMap.put("user", new Gson().toJsonTree(userData));
                        hashMap.put("cardToken", ticketsResponse.getCardToken());
                        // Serialised once and sent as the request body by ApiHelper.post below.
                        String content = new Gson().toJson(hashMap);
                        url = "https://bus-app.example/api/ApiApp/CancelSeats";
                        // Progress is shown before posting and hidden in onSuccess or onFailure.
                        getBaseActivity().showProgress(getLifecycleActivity().getString(R.string.loading));
                        // Request code 19 is passed on to the callbacks, but onSuccess and
                        // onFailure here do not branch on it.
                        ApiHelper.post(content, url, 19, this);
                        // The confirmation dialog closes right after the request is sent, without
                        // waiting for the reply.
                        dialog.dismiss();
                    });
                    // Dismissing with no leaves both seat lists and the seats' clicked flags as
                    // they are.
                    no.setOnClickListener(view1 -> {
                                dialog.dismiss();
                            }
                    );
                } else {
                    // Shown when both lists are empty; nothing is sent.
                    showDialog(getString(R.string.choose_seats_cancel), "");
                }
                break;
            case R.id.back:
                // Back removes this fragment from the back stack synchronously.
                requireActivity().getSupportFragmentManager().popBackStackImmediate();
                break;
        }
    }

    /**
     * Needs ticketsResponse from getExtras and the bound views, so it must run after onCreateView;
     * it also needs at least one trip detail.
     */
    @Override
    protected void setUp(View view) {
        // Created here rather than at declaration; onClick dereferences both lists, so the cancel
        // button works only after setUp.
        seatsGoingList = new ArrayList<>();
        seatsReturnList = new ArrayList<>();
        tripDetails = ticketsResponse.getTripDetails().get(0);
        cancelSeats.setOnClickListener(this);
        back.setOnClickListener(this);
        // The ticket date and the trip date show the same date-time formatted with mode 6; the
        // trip time uses mode 5.
        ticketDateGoing.setText(CommonUtils.formatTimeToAmPm(tripDetails.getTripDateTime(), 6));
        ticketIDGoing.setText(String.valueOf(tripDetails.getCardID()));
        // The city and station labels both show the station names, and the outlet label shows the
        // trip type.
        if (Locale.getDefault().getLanguage().equals("en")) {
            fromCityGoing.setText(tripDetails.getFromStationNameEn());
            toCityGoing.setText(tripDetails.getToStationNameEn());
            fromStationGoing.setText(tripDetails.getFromStationNameEn());
            toStationGoing.setText(tripDetails.getToStationNameEn());
            tripOutletGoing.setText(tripDetails.getTripTypeEn());
        } else {
            fromCityGoing.setText(tripDetails.getFromStationNameAr());
            toCityGoing.setText(tripDetails.getToStationNameAr());
            fromStationGoing.setText(tripDetails.getFromStationNameAr());
            toStationGoing.setText(tripDetails.getToStationNameAr());
            tripOutletGoing.setText(tripDetails.getTripTypeAr());
        }
        tripDateGoing.setText(CommonUtils.formatTimeToAmPm(tripDetails.getTripDateTime(), 6));
        tripIDGoing.setText("#" + tripDetails.getTripID());
        tripTimeGoing.setText(CommonUtils.formatTimeToAmPm(tripDetails.getTripDateTime(), 5));
        // Shows the seat count times the first listed seat price; for example, 3 seats and a first
        // price of 50 give "3 seats x 50". Other entries in getSeatsPrices are not read.
        seatsGoing.setText(tripDetails.getSeats().size() + " " + getContext().getString(R.string.seats) + " x " + String.valueOf(tripDetails.getSeatsPrices().get(0)));
        // The total comes from the trip itself, not from count times price.
        priceGoing.setText(tripDetails.getTripTotalPrice() + " " + getContext().getString(R.string.egp));
        // Keep the going trip for its seat listeners; tripDetails is replaced by the return trip below
        TripDetails goingTrip = tripDetails;
        // tripDetails still holds the going trip here, so these labels map to the index 0 seats.
        for (int i = 0; i < tripDetails.getSeats().size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setText(String.valueOf(tripDetails.getSeats().get(i).getSeatNo()));
            textView.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.seat_empty));
            seatsLinearGoing.addView(textView);
            // pos is copied into a final local so that the lambda can capture the loop index.
            final int pos = i;
            // Toggle: the first tap sets the Seat's clicked flag, switches to the cancel
            // background and adds the seat to seatsGoingList; a second tap reverses all three.
            textView.setOnClickListener(view1 -> {
                // Change the button background
                if (goingTrip.getSeats().get(pos).isSeatClicked()) {
                    goingTrip.getSeats().get(pos).setSeatClicked(false);
                    textView.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.seat_empty));
                    // Remove the seat
                    // Removal uses equals() on the same Seat instance that was added on the
                    // previous click.
                    seatsGoingList.remove(goingTrip.getSeats().get(pos));
                } else {
                    goingTrip.getSeats().get(pos).setSeatClicked(true);
                    textView.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.seat_cancel));
                    // Add the seat
                    seatsGoingList.add(goingTrip.getSeats().get(pos));
                }
            });
        }
        // With a return trip, tripDetails is switched to index 1 and the return card is filled the
        // same way.
        if (ticketsResponse.getTripDetails().size() > 1) {
            tripDetails = ticketsResponse.getTripDetails().get(1);
            if (Locale.getDefault().getLanguage().equals("en")) {
                fromCityReturn.setText(tripDetails.getFromStationNameEn());
                toCityReturn.setText(tripDetails.getToStationNameEn());
                fromStationReturn.setText(tripDetails.getFromStationNameEn());
                toStationReturn.setText(tripDetails.getToStationNameEn());
                tripOutletReturn.setText(tripDetails.getTripTypeEn());
            } else {
                fromCityReturn.setText(tripDetails.getFromStationNameAr());
                toCityReturn.setText(tripDetails.getToStationNameAr());
                fromStationReturn.setText(tripDetails.getFromStationNameAr());
                toStationReturn.setText(tripDetails.getToStationNameAr());
                tripOutletReturn.setText(tripDetails.getTripTypeAr());
            }
            // The return card uses the same formatting modes and price rule as the going card.
            tripDateReturn.setText(CommonUtils.formatTimeToAmPm(tripDetails.getTripDateTime(), 6));
            tripIDReturn.setText("#" + tripDetails.getTripID());
            tripTimeReturn.setText(CommonUtils.formatTimeToAmPm(tripDetails.getTripDateTime(), 5));
            seatsReturn.setText(tripDetails.getSeats().size() + " " + getContext().getString(R.string.seats) + " x " + String.valueOf(tripDetails.getSeatsPrices().get(0)));
            priceReturn.setText(tripDetails.getTripTotalPrice() + " " + getContext().getString(R.string.egp));
            for (int i = 0; i < tripDetails.getSeats().size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setText(String.valueOf(tripDetails.getSeats().get(i).getSeatNo()));
            textView.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.seat_empty));
            seatsLinearReturn.addView(textView);
            final int pos = i;
            // These listeners read the tripDetails field when tapped, which after setUp holds the
            // return trip, so they toggle index 1 seats and seatsReturnList.
            textView.setOnClickListener(view1 -> {
                // Change the button background
                if (tripDetails.getSeats().get(pos).isSeatClicked()) {
                    tripDetails.getSeats().get(pos).setSeatClicked(false);
                    textView.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.seat_empty));
                    // Remove the seat
                    seatsReturnList.remove(tripDetails.getSeats().get(pos));
                } else {
                    tripDetails.getSeats().get(pos).setSeatClicked(true);
                    textView.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.seat_cancel));
                    // Add the seat
                    seatsReturnList.add(tripDetails.getSeats().get(pos));
                }
            });
        }
        } else {
            // Single trip: the return card is hidden and no return seat labels exist, so
            // seatsReturnList stays empty.
            ticketDetailsReturn.setVisibility(View.GONE);
        }
    }

    /**
     * Expects a body with a data object holding a boolean success.
     */
    @Override
    public void onSuccess(String response, int requestCode) {
        getBaseActivity().hideProgress();
        JSONObject jsonObject;
        try {
            // If parsing throws, isSuccess keeps whatever it held before, which is false for a
            // fresh fragment, and the error message is shown.
            jsonObject = new JSONObject(response);
            jsonObject = jsonObject.getJSONObject("data");
            isSuccess = jsonObject.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog and navigation are posted to the main thread, whichever thread delivers this
        // callback.
        getLifecycleActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSuccess) {
                    showDialog(getString(R.string.seats_cancel_msg), "");
                } else {
                    showDialog(getString(R.string.error), "");
                }
                // Pops two entries, this fragment and the one beneath it, whether or not the
                // cancel succeeded.
                requireActivity().getSupportFragmentManager().popBackStackImmediate();
                requireActivity().getSupportFragmentManager().popBackStackImmediate();
            }
        });
    }

    @Override
    public void onFailure(String errorMessage, int failureCode) {
        // Only the progress indicator is cleared; no message is shown, and the seat lists keep
        // their marks.
        getBaseActivity().hideProgress();
    }
}
