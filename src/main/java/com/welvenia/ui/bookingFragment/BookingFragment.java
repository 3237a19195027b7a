/*
 * Shows a booking summary for the trip stored in shared preferences and, when the book button is
 * pressed, asks the server to hold the chosen seats before opening payment. onCreateView binds the
 * views and reads the optional colour argument, which setUp later uses. setUp fills either the
 * single ticket or the going-and-return ticket, depending on the trip's round-trip code, and adds
 * one badge per seat number. onClick builds a hold-seats request from the trip and the stored user
 * data and sends it with request code 11. The reply arrives in onSuccess, which opens
 * PaymentFragment when a non-zero card id comes back and shows a dialog otherwise, or in
 * onFailure, which shows the error text.
 */
package com.welvenia.ui.bookingFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvenia.R;
import com.welvenia.application.RaltaRoApplication;
import com.welvenia.data.local.SharedPreferenceHelper;
import com.welvenia.pojo.CoreUserData;
import com.welvenia.pojo.Trip;
import com.welvenia.pojo.responses.HoldSeatsResponse;
import com.welvenia.ui.baseActivity.BaseFragment;
import com.welvenia.ui.paymentFragment.PaymentFragment;
import com.welvenia.util.helpers.ViewApiHelper;

import java.util.HashMap;
import java.util.Locale;

/**
 * Serves as its own click listener for the book and back buttons, and as the callback that
 * apiHelper calls with the hold-seats reply.
 */
public class BookingFragment extends BaseFragment implements View.OnClickListener , ViewApiHelper {
    /**
     * Comes from the css_color argument, and setUp passes it to Color.parseColor, so any non-empty
     * value must be in a form that method accepts, such as #RRGGBB.
     */
    private String cssColor;
    /**
     * Container for the single-leg ticket, which is shown for round-trip codes 1 and 3 and hidden
     * for code 4.
     */
    @BindView(R.id.ticket)
    View ticket;
    @BindView(R.id.date)
    TextView dateTv;
    @BindView(R.id.trip_time)
    TextView tripTimeTv;
    @BindView(R.id.trip_id)
    TextView tripIdTv;
    @BindView(R.id.trip_outlet)
    TextView tripOutletTv;
    @BindView(R.id.from_city)
    TextView fromCityTv;
    @BindView(R.id.to_city)
    TextView toCityTv;
    @BindView(R.id.seat)
    TextView seatTv;
    @BindView(R.id.trip_price)
    TextView tripPriceTv;
    @BindView(R.id.book)
    Button bookBtn;
    @BindView(R.id.from_station)
    TextView fromStationTv;
    @BindView(R.id.to_station)
    TextView toStationTv;
    @BindView(R.id.seats_linear)
    LinearLayout seatsLayout;
    @BindView(R.id.back_btn)
    ImageView back;
    /**
     * Container for the two-leg ticket, which is made visible only for round-trip code 4.
     */
    @BindView(R.id.ticket_double)
    View ticketDouble;

    /**
     * Going-leg views, which are filled only when the round-trip code is 4.
     */
    @BindView(R.id.date_going)
    TextView dateGoing;
    @BindView(R.id.trip_id_going)
    TextView tripIDGoing;
    @BindView(R.id.trip_outlet_going)
    TextView tripOutletGoing;
    @BindView(R.id.trip_time_going)
    TextView tripTimeGoing;
    @BindView(R.id.from_city_going)
    TextView fromCityGoing;
    @BindView(R.id.to_city_going)
    TextView toCityGoing;
    @BindView(R.id.from_station_going)
    TextView fromStationGoing;
    @BindView(R.id.to_station_going)
    TextView toStationGoing;
    @BindView(R.id.seats_linear_going)
    LinearLayout seatsLinearGoing;
    @BindView(R.id.seat_going)
    TextView seatGoing;
    @BindView(R.id.trip_price_going)
    TextView tripPriceGoing;

    /**
     * Return-leg views, which get the going leg's cities and stations with from and to swapped.
     */
    @BindView(R.id.date_return)
    TextView dateReturn;
    @BindView(R.id.trip_id_return)
    TextView tripIDReturn;
    @BindView(R.id.trip_outlet_return)
    TextView tripOutletReturn;
    @BindView(R.id.trip_time_return)
    TextView tripTimeReturn;
    @BindView(R.id.from_city_return)
    TextView fromCityReturn;
    @BindView(R.id.to_city_return)
    TextView toCityReturn;
    @BindView(R.id.from_station_return)
    TextView fromStationReturn;
    @BindView(R.id.to_station_return)
    TextView toStationReturn;
    @BindView(R.id.seats_return_linear)
    LinearLayout seatsReturnLinear;
    @BindView(R.id.seat_return)
    TextView seatReturn;
    @BindView(R.id.trip_price_return)
    TextView tripPriceReturn;

    /**
     * goSeats and comeSeats hold the comma-joined seat numbers built in onClick, for example seats
     * 5, 6 and 7 become "5,6,7". They are reset at the start of each book click so that repeated
     * clicks do not append to earlier text.
     */
    private String url, goSeats = "", comeSeats = "";
    private Unbinder unbinder;
    /**
     * Read once when the fragment object is constructed, so a trip saved to preferences after that
     * is not seen by this instance.
     */
    private Trip trip = SharedPreferenceHelper.getInstance().getTrip();
    /**
     * Reread whenever a view pager page is selected. A null value means no user data is stored,
     * and then onClick calls loginDialog instead of sending a request.
     */
    private CoreUserData coreUserData = SharedPreferenceHelper.getInstance().getCoreUserData();
    /**
     * seatsCount multiplies the unit price for the total in setUp, and both counts are shown in
     * the seat summary lines.
     */
    private int seatsCount, seatsCountReturn;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booking,container,false);
        // The returned Unbinder is kept so that onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this,view);
        // Runs before setUp, which depends on cssColor.
        getExtras();
        back.setOnClickListener(this);
        return view;
    }

    /**
     * Leaves cssColor null when there is no arguments bundle or the bundle lacks the key.
     */
    private void getExtras() {
        Bundle extras = getArguments();
        if (extras != null) {
            cssColor = extras.getString("css_color");

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.book:
                // Only round-trip codes 3 and 4 send a hold request, and for any other code the
                // book button does nothing.
                if (trip.getRoundTrip() == 3 || trip .getRoundTrip() == 4) {
                    this.goSeats = "";
                    this.comeSeats = "";
                    // The last index gets no separator, so the list [12, 13] becomes "12,13" with
                    // no trailing comma.
                    if (!trip.getSeats().isEmpty()) {
                        for (int i = 0; i < trip.getSeats().size(); i++) {
                            if (i == trip.getSeats().size() -1) {
                                this.goSeats += trip.getSeats().get(i).toString();
                            }else {
                                this.goSeats += trip.getSeats().get(i).toString() + ",";
                            }
                        }
                        if (coreUserData != null) {
                            // Request for the going leg only, with the user id, token, device type
                            // and app version carried in the query string.
                            url = "https://booking.example/api/ApiApp/HoldSeats?userID=" + coreUserData.getUserID()
                                    + "&goSeats=" + goSeats
                                    + "&goTripSubData_Id=" + trip.getTripID()
                                    + "&userToken=" + coreUserData.getUserToken()
                                    + "&deviceType=" + RaltaRoApplication.Device.OS.TYPE
                                    + "&appVersion=" + RaltaRoApplication.Application.VERSION_CODE;
                        }else {
                            loginDialog();
                        }
                    }
                    // When return seats exist, the URL is rebuilt to carry both legs and their
                    // trip ids, replacing the going-only URL built above.
                    if (!trip.getComeSeats().isEmpty()) {
                        for (int i = 0; i < trip.getComeSeats().size(); i++) {
                            if (i == trip.getComeSeats().size() -1) {
                                this.comeSeats += trip.getComeSeats().get(i).toString();
                            }else {
                                this.comeSeats += trip.getComeSeats().get(i).toString() + ",";
                            }
                        }
                        if (coreUserData != null) {
                            url = "https://booking.example/api/ApiApp/HoldSeats?userID=" + coreUserData.getUserID()
                                    + "&goSeats=" + goSeats
                                    + "&goTripSubData_Id=" + trip.getTripID()
                                    + "&comeSeats=" + comeSeats
                                    + "&comeTripSubData_Id=" + trip.getComeTripID()
                                    + "&userToken=" + coreUserData.getUserToken()
                                    + "&deviceType=" + RaltaRoApplication.Device.OS.TYPE
                                    + "&appVersion=" + RaltaRoApplication.Application.VERSION_CODE;
                        }else {
                            loginDialog();
                        }
                    }
                    // Sends whichever URL was assigned last. The progress shown here is hidden
                    // again in onSuccess or onFailure, and request code 11 comes back to them.
                    if (coreUserData != null) {
                        getBaseActivity().showProgress(getString(R.string.loading));
                        apiHelper.getData(new HashMap<>(), url, 11, this);
                    }else {
                        loginDialog();
                    }
                }
                break;
            case R.id.back_btn:
                // Returns to the previous screen by popping the activity's fragment back stack
                // synchronously.
                requireActivity().getSupportFragmentManager().popBackStackImmediate();
                break;
            default:

        }
    }

    /**
     * Shows no dialog itself and only moves the activity's view pager to index 2. viewPager is
     * assigned in setUp, so setUp must have run before this is called.
     */
    private void loginDialog() {
        viewPager.setCurrentItem(2);
    }

    /**
     * Belongs to the host activity's layout, not to this fragment's view.
     */
    private ViewPager viewPager;


    /**
     * Fills the single-ticket fields first, then switches between the single and the two-leg
     * layout by round-trip code, and then computes the counts and total price and adds the seat
     * badges.
     */
    @Override
    protected void setUp(View view) {
        // A null or empty colour leaves the outlet background as the layout defines it.
        if (cssColor != null && !cssColor.isEmpty()) {
            tripOutletTv.setBackgroundColor(Color.parseColor(cssColor));
        }

        // Looked up through the activity, so the fragment must be attached when setUp runs.
        viewPager = requireActivity().findViewById(R.id.viewpager);
        // setOnPageChangeListener replaces any listener set earlier on the same pager.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Picks up user data stored while another page was shown, so the next book click
                // uses it.
                coreUserData = SharedPreferenceHelper.getInstance().getCoreUserData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        bookBtn.setOnClickListener(this);

        tripTimeTv.setText(trip.getTripTime());
        tripIdTv.setText("#" + trip.getTripID());
        tripOutletTv.setText(trip.getTripOutlet());
        // Arabic names are used for every locale other than English.
        if (Locale.getDefault().getLanguage().equals("en")) {
            fromCityTv.setText(trip.getFromCityEn());
            toCityTv.setText(trip.getToCityEn());
            fromStationTv.setText(trip.getFromStationEn());
            toStationTv.setText(trip.getToStationEn());
        } else {
            fromCityTv.setText(trip.getFromCityAr());
            toCityTv.setText(trip.getToCityAr());
            fromStationTv.setText(trip.getFromStationAr());
            toStationTv.setText(trip.getToStationAr());
        }
        dateTv.setText(trip.getTripDate());

        //init round trip
        if (trip.getRoundTrip() == 1 || trip.getRoundTrip() == 3) { //single trip
            // For codes 1 and 3, the city, station and date fields are set again from the English
            // getters, so these codes show English names whatever the locale.
            fromCityTv.setText(trip.getFromCityEn());
            toCityTv.setText(trip.getToCityEn());
            fromStationTv.setText(trip.getFromStationEn());
            toStationTv.setText(trip.getToStationEn());
            dateTv.setText(trip.getTripDate());

            ticketDouble.setVisibility(View.GONE);
            ticket.setVisibility(View.VISIBLE);

        } else if (trip.getRoundTrip() == 4) {
            // Code 4 shows both legs, and the return leg's time, outlet, trip id, price and date
            // come from the separate return getters.
            ticket.setVisibility(View.GONE);
            ticketDouble.setVisibility(View.VISIBLE);

            tripTimeGoing.setText(trip.getTripTime());
            tripIDGoing.setText("#" + trip.getTripID());
            tripOutletGoing.setText(trip.getTripOutlet());
            tripPriceGoing.setText(String.valueOf(trip.getTripPrice()));

            tripTimeReturn.setText(trip.getReturnTripTime());
            tripIDReturn.setText("#" + trip.getComeTripID());
            tripOutletReturn.setText(trip.getReturnTripOutlet());
            tripPriceReturn.setText(trip.getTripReturnPrice());

            fromCityGoing.setText(trip.getFromCityEn());
            toCityGoing.setText(trip.getToCityEn());
            fromStationGoing.setText(trip.getFromStationEn());
            toStationGoing.setText(trip.getToStationEn());
            dateGoing.setText(trip.getTripDate());

            // The return leg runs the opposite way, so the going leg's cities and stations are
            // swapped here.
            fromCityReturn.setText(trip.getToCityEn());
            toCityReturn.setText(trip.getFromCityEn());
            fromStationReturn.setText(trip.getToStationEn());
            toStationReturn.setText(trip.getFromStationEn());
            dateReturn.setText(trip.getReturnTripDate());

        }

        if (trip != null) {
            if (trip.getSeats() != null) {
                // A null seat list leaves the count at 0, which makes the computed total 0.0.
                seatsCount = trip.getSeats().size();
            }

            if (trip.getRoundTrip() == 4) {
                if (trip.getComeSeats() != null) {
                    seatsCountReturn = trip.getComeSeats().size();
                }
            }
        }

        // Removes a space plus the egp string from the price text. For example, if the price text
        // is "150" followed by that suffix and seatsCount is 2, the total shown is 300.0.
        String tripPrice = trip != null && trip.getTripPrice() != null
                ? trip.getTripPrice().replace(" " + getString(R.string.egp), "") : "";

        // Text that is still not a number after stripping, including empty text, is only logged,
        // and tripPriceTv keeps its layout text.
        try {
            Double price = seatsCount * Double.parseDouble(tripPrice);
            tripPriceTv.setText(price.toString());
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }


        // Codes 1 and 3 add one badge per going seat to seatsLayout, while code 4 fills both leg
        // rows only when both seat lists are non-empty.
        if (!trip.getSeats().isEmpty() && (trip.getRoundTrip() == 3 || trip.getRoundTrip() == 1)) {
            // The summary joins the count, the seats text, the x text and the unit price, with
            // single spaces between them.
            seatTv.setText(seatsCount + " " + getString(R.string.seats) + " " + getString(R.string.x) + " " + trip.getTripPrice());
            for (int i = 0; i < trip.getSeats().size(); i++) {
                // Each badge is a centred white TextView with 10-pixel margins on the seat_empty
                // background, and its text is the seat value from the list.
                TextView seat = new TextView(getContext());
                seat.setText(String.valueOf(trip.getSeats().get(i)));
                seat.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                seat.setGravity(Gravity.CENTER);
                seat.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(10, 10, 10, 10);
                seat.setLayoutParams(layoutParams);
                seat.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.seat_empty));
                seatsLayout.addView(seat);
            }
        }else if(!trip.getComeSeats().isEmpty() && trip.getRoundTrip() == 4 && !trip.getSeats().isEmpty()) {
                seatGoing.setText(seatsCount + " " + getString(R.string.seats) + " " + getString(R.string.x) + " " + trip.getTripPrice());
                for (int i = 0; i < trip.getSeats().size(); i++) {
                    TextView seat = new TextView(getContext());
                    seat.setText(String.valueOf(trip.getSeats().get(i)));
                    seat.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    seat.setGravity(Gravity.CENTER);
                    seat.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(10, 10, 10, 10);
                    seat.setLayoutParams(layoutParams);
                    seat.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.seat_empty));
                    seatsLinearGoing.addView(seat);

                }

            // The return summary uses seatsCountReturn and the return price instead of the going
            // values.
            seatReturn.setText(seatsCountReturn + " " + getString(R.string.seats) + " " + getString(R.string.x) + " " + trip.getTripReturnPrice());
            for (int i = 0; i < trip.getComeSeats().size(); i++) {
                TextView seat = new TextView(getContext());
                seat.setText(String.valueOf(trip.getComeSeats().get(i)));
                seat.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                seat.setGravity(Gravity.CENTER);
                seat.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(10, 10, 10, 10);
                seat.setLayoutParams(layoutParams);
                seat.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.seat_empty));
                seatsReturnLinear.addView(seat);
            }
        }
    }


    /**
     * Kept in a field so that the Runnable in onSuccess can read the parsed reply.
     */
    private HoldSeatsResponse holdSeatsResponse;

    @Override
    public void onSuccess(String response, int requestCode) {
        // The reply may come after the user has left this screen.
        if (!isAdded()) {
            return;
        }
        // Hides the progress that onClick showed before the request was sent.
        getBaseActivity().hideProgress();
        // A card id other than 0 leads to payment, and 0 leads to a dialog that shows the result
        // text.
        holdSeatsResponse = parseHelper.parseHoldSeats(response);
        // runOnUiThread runs the block at once when already on the main thread, and otherwise
        // posts it there.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (holdSeatsResponse.getCardID() != 0) {

                    Bundle data = new Bundle();
                    // PaymentFragment receives the total from the server reply, not the total
                    // computed in setUp.
                    data.putDouble("trip_total_price", holdSeatsResponse.getTotalPrice());
                    data.putInt("card_id", holdSeatsResponse.getCardID());

                    PaymentFragment paymentFragment = new PaymentFragment();
                    paymentFragment.setArguments(data);
                    FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                    // Replaces the content of confirm_frame and is added to the back stack, so
                    // popping the stack brings this booking screen back.
                    transaction.replace(R.id.confirm_frame, paymentFragment);
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    // Forwards this fragment's own target fragment, not this fragment, with
                    // request code 1.
                    paymentFragment.setTargetFragment(getTargetFragment(), 1);
                    transaction.addToBackStack(null);
                    transaction.commit();

                } else {
                    showDialog(holdSeatsResponse.getResult(),"");
                }

            }
        });

    }

    @Override
    public void onFailure(String response, int requestCode) {
        // Same attachment guard as in onSuccess, so a late failure reply after leaving the screen
        // is ignored.
        if (!isAdded()) {
            return;
        }
        getBaseActivity().hideProgress();
        // Shows the raw failure text with an empty second argument.
        showDialog(response, "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field back to null, so no view field may be touched after this,
        // and a second unbind call throws.
        unbinder.unbind();
    }
}
