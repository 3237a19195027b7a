/*
 * Shows one trip's seat map and lets the user pick up to eight free seats, then hands the picks on
 * to booking. onCreateView reads the fragment arguments, chooses which trip id to request from the
 * trip's roundTrip value (3, 4 or 1) and asks apiHelper for the seats with this fragment as the
 * callback. onSuccess parses the reply and builds one horizontal row per posY value, with one
 * numbered TextView per seat, placed by margins chosen per outlet and language. Seat clicks update
 * the count, the price total, busIDs and the seat lists of the shared Trip object, which onResume
 * clears whenever a new seat layout is shown. The book button either opens BookingFragment and
 * waits for request code 1 in onActivityResult, or reports straight back to the target fragment.
 */
package com.welvenia.ui.seatsFragment;

import android.app.Activity;
import android.content.Intent;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvenia.R;
import com.welvenia.data.local.SharedPreferenceHelper;
import com.welvenia.pojo.Trip;
import com.welvenia.pojo.responses.SeatsResponse;
import com.welvenia.ui.baseActivity.BaseFragment;
import com.welvenia.ui.bookingFragment.BookingFragment;
import com.welvenia.ui.searchResultFragment.SearchResultFragment;
import com.welvenia.util.CommonUtils;
import com.welvenia.util.helpers.LogHelper;
import com.welvenia.util.helpers.ViewApiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class SeatsFragment extends BaseFragment implements ViewApiHelper, View.OnClickListener {
    @BindView(R.id.trip_date_tv)
    TextView tripDateTv;

    @BindView(R.id.trip_time_tv)
    TextView tripTimeTv;

    @BindView(R.id.trip_id)
    TextView tripIdTv;

    @BindView(R.id.trip_outlet)
    TextView tripOutlet;

    @BindView(R.id.from_city_tv)
    TextView fromCityTv;

    @BindView(R.id.to_city_tv)
    TextView toCityTv;

    @BindView(R.id.from_city_going)
    TextView fromCityGoing;

    @BindView(R.id.to_city_going)
    TextView toCityGoing;

    @BindView(R.id.from_city_return)
    TextView fromCityReturn;

    @BindView(R.id.to_city_return)
    TextView toCityReturn;

    @BindView(R.id.trip_time_going)
    TextView tripTimeGoing;

    @BindView(R.id.trip_time_return)
    TextView tripTimeReturn;

    @BindView(R.id.seats_linear_layout)
    LinearLayout seatsLinearLayout;

    @BindView(R.id.one_way)
    LinearLayout oneWay;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.seats)
    TextView seats;

    @BindView(R.id.book)
    Button bookSeat;

    @BindView(R.id.going_header)
    View goingHeaderView;

    @BindView(R.id.return_header)
    View returnHeader;

    /**
     * Trip labels read from the fragment arguments by getExtras; setUp copies them into the header
     * views.
     */
    private String fromCityName, toCityName, tripDate, tripTime;

    /**
     * Parsed seats for the current trip; each entry also carries its own clicked flag, which the
     * click handlers flip.
     */
    private ArrayList<SeatsResponse> seatsResponses = new ArrayList<>();

    private RecyclerView.LayoutManager mLayoutManager;

    private String cssColor;

    private ArrayList<LinearLayout> rowLayouts = new ArrayList<>();

    /**
     * posY holds the row of the seat last placed, so a change in it opens a new row; posX is the
     * current seat's horizontal position, used to choose margins.
     */
    private int posX, posY, marginEnd = 0;

    /**
     * Seat number of the most recent pick, copied into busIDs and the trip's seat list.
     */
    private int busID;

    private Unbinder unbinder;

    private String url;

    private int tripSubDataID;

    /**
     * Seat numbers of the current picks, in pick order; setUp pads it with eight nulls so that
     * busIDs.set(numberOfSeats, ...) has a slot for each of the at most eight picks.
     */
    private ArrayList<Integer> busIDs = new ArrayList<>();

    /**
     * Index in rowLayouts of the row currently receiving seats.
     */
    private int counter = 0;

    private int marginDiff = 0;

    /**
     * Count of seats picked on this map; the click handler stops new picks once it reaches 8.
     */
    private int numberOfSeats = 0;

    /**
     * Shared Trip read from the SharedPreferenceHelper singleton when the fragment object is
     * created; its seat lists are written directly, so other screens reading the same Trip see the
     * picks.
     */
    private Trip trip = SharedPreferenceHelper.getInstance().getTrip();

    /**
     * Running sum of the picked seats' prices, shown in parentheses after the count, e.g. picks
     * priced 120 and 150 show (270.0).
     */
    private double seatsPrice = 0;

    /**
     * The seat map that the picks were last reset for.
     */
    private LinearLayout resetFor;

    /**
     * Fills the header from the fields set by getExtras, so it needs getExtras to have run first.
     * The outlet colour is applied only when it parses; an IllegalArgumentException from
     * Color.parseColor is caught and the default background stays. For roundTrip 3 or 1 the going
     * labels show the cities as given; for 4 the return labels show them swapped with the return
     * date.
     */
    @Override
    protected void setUp(View view) {
        back.setOnClickListener(this);
        bookSeat.setOnClickListener(this);
        fromCityTv.setText(fromCityName);
        toCityTv.setText(toCityName);
        tripDateTv.setText(tripDate);
        try {
            if (cssColor.length() > 0 && cssColor != null && !cssColor.isEmpty())
                tripOutlet.setBackgroundColor(Color.parseColor(cssColor));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 8; i++) {
            busIDs.add(null);
        }
        tripTimeTv.setText(tripTime);
        tripIdTv.setText("#" + trip.getTripID());
        tripOutlet.setText(trip.getTripOutlet());

        // Values other than 1, 3 and 4 leave both the going and the return labels untouched.
        if (trip.getRoundTrip() == 3 || trip.getRoundTrip() == 1) {
            fromCityGoing.setText(fromCityName);
            toCityGoing.setText(toCityName);
            tripTimeGoing.setText(tripDate);
        } else if (trip.getRoundTrip() == 4) {
            fromCityReturn.setText(toCityName);
            toCityReturn.setText(fromCityName);
            tripTimeReturn.setText(trip.getReturnTripDate());
        }

    }

    /**
     * Inflates the layout, binds the views, reads the arguments and then picks the seat request
     * from trip.getRoundTrip(): 3 uses getTripID, 4 uses getComeTripID and shows only the return
     * header, and 1 uses getTripID with only the going header and no progress indicator. Each
     * request passes code 4 and this fragment, so the reply arrives in onSuccess or onFailure; for
     * any other roundTrip value no request is sent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seats, container, false);
        unbinder = ButterKnife.bind(this, view);
        getExtras();
        if (trip.getRoundTrip() == 3) {
            getBaseActivity().showProgress(getString(R.string.loading));
            url = "https://bus-tickets.example/api/ApiApp/GetSeats?tripSubData_Id=" + trip.getTripID();
            apiHelper.getData(new HashMap<>(), url, 4, this);
        } else if (trip.getRoundTrip() == 4) {
            oneWay.setVisibility(View.GONE);
            goingHeaderView.setVisibility(View.GONE);
            returnHeader.setVisibility(View.VISIBLE);
            getBaseActivity().showProgress(getString(R.string.loading));
            url = "https://bus-tickets.example/api/ApiApp/GetSeats?tripSubData_Id=" + trip.getComeTripID();
            apiHelper.getData(new HashMap<>(), url, 4, this);
        } else if (trip.getRoundTrip() == 1) {
            oneWay.setVisibility(View.GONE);
            goingHeaderView.setVisibility(View.VISIBLE);
            returnHeader.setVisibility(View.GONE);
            url = "https://bus-tickets.example/api/ApiApp/GetSeats?tripSubData_Id=" + trip.getTripID();
            apiHelper.getData(new HashMap<>(), url, 4, this);
        }
        return view;
    }

    /**
     * Reads the launch arguments when present; with no arguments every label field stays null. The
     * colour string is trimmed and given a leading '#' when it lacks one, so "ff0000" becomes
     * "#ff0000", which Color.parseColor accepts; an empty string stays empty and setUp then skips
     * the colour.
     */
    private void getExtras() {
        Bundle extras = this.getArguments();
        if (extras != null) {
            tripSubDataID = extras.getInt("trip_id");
            fromCityName = extras.getString("from_city_name");
            toCityName = extras.getString("to_city_name");
            tripDate = extras.getString("trip_date");
            tripTime = extras.getString("trip_time");
            cssColor = extras.getString("css_color").trim();

            if (cssColor.length() > 0) {
                if (cssColor.charAt(0) != '#') {
                    cssColor = "#" + cssColor;
                }
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each new seat layout starts with the row index, the counters, the total and the
        // selected-seat lists reset; resuming the same seat map keeps its picks. For round-trip
        // value 4, the going seats are kept and only the return seats are cleared.
        if (resetFor == seatsLinearLayout) {
            return;
        }
        // Storing the current seat layout makes a later onResume for the same view return early,
        // so picks survive a pause and resume.
        resetFor = seatsLinearLayout;
        rowLayouts = new ArrayList<>();
        // removeAll with the list itself empties it in place, so anything holding the same list
        // object sees it cleared.
        if (!trip.getSeats().isEmpty() && trip.getRoundTrip() != 4)
            trip.getSeats().removeAll(trip.getSeats());
        if (!trip.getComeSeats().isEmpty())
            trip.getComeSeats().removeAll(trip.getComeSeats());
        counter = 0;
        marginEnd = 0;
        numberOfSeats = 0;
        seatsPrice = 0;
    }

    /**
     * Builds the seat map from the server reply; responseCode is not checked. posY starts at the
     * first parsed entry's row so that the first seats join the row created before the loop
     * instead of opening a second one.
     */
    @Override
    public void onSuccess(String response, int responseCode) {
        seatsResponses = parseHelper.parseSeats(response);
        posY = seatsResponses.isEmpty() ? 0 : seatsResponses.get(0).getPosY();
        getBaseActivity().hideProgress();
        // Entries with seat number 0 are dropped; i is stepped back after each removal because the
        // next entry shifts into slot i. For seat numbers [0, 0, 5] both zeros go and only seat 5
        // stays.
        for (int i = 0; i < seatsResponses.size(); i++) {
            if (seatsResponses.get(i).getSeatNo() == 0) {
                seatsResponses.remove(i);
                i--;
            }
        }

        // All view building runs through runOnUiThread, so the views are created on the main
        // thread whichever thread delivered the reply.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rowLayouts = new ArrayList<>();
                // First row container; it is stored at index counter and added to
                // seatsLinearLayout before any seat is placed.
                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                // Pad rowLayouts with one null per seat so set(counter, ...) can place each
                // row by index. Every row holds at least one seat, so the row count never exceeds
                // the seat count.
                for (int i = 0; i < seatsResponses.size(); i++) {
                    rowLayouts.add(null);
                }
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                try {
                    // Any exception while building the map is caught below and printed, which
                    // leaves the rows built so far on screen.
                    rowLayouts.set(counter, linearLayout);
                    seatsLinearLayout.addView(rowLayouts.get(counter));
                    for (int i = 0; i < seatsResponses.size(); i++) {
                        TextView textView = new TextView(getContext());
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // Status 0 marks a free seat drawn with seat_to_book; any other status
                        // uses seat_occupied and never gets a click listener.
                        if (seatsResponses.get(i).getStatus() == 0)
                            textView.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.seat_to_book));
                        else
                            textView.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.seat_occupied));

                        // A new posY starts a new row of seats
                        if (posY != seatsResponses.get(i).getPosY()) {
                            if (counter - 1 >= 0) {
                                for (int j = 0; j < 4; j++) {
                                    TextView textView1 = new TextView(getContext());
                                    params.setMargins(150, 20, 0, 0);
                                    textView1.setLayoutParams(params);
                                }
                            }
                            // Example: posY values 10, 10, 70 put the first two seats in row 0,
                            // while the third moves counter to 1 and opens a new row.
                            posY = seatsResponses.get(i).getPosY();
                            counter++;
                            rowLayouts.set(counter, new LinearLayout(getContext()));
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            rowLayouts.get(counter).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            seatsLinearLayout.addView(rowLayouts.get(counter));
                        }
                        // marginEnd gets the current seat's posX converted by CommonUtils.pxToDp.
                        posX = seatsResponses.get(i).getPosX();
                        marginEnd = CommonUtils.pxToDp(seatsResponses.get(i).getPosX(), requireContext());
                        // Seat margins depend on the bus class and on the layout direction of the language
                        params.setMargins(20, 20, 20, 20);
                        // The language branch sets margins from posX alone; setMargins replaces
                        // all four values each time, so the last matching call wins. In the
                        // non-English branch the large value moves to the right margin, e.g. posX
                        // 240 gives (150, 20, 20, 0) in English and (20, 20, 300, 0) otherwise.
                        if (Locale.getDefault().getLanguage().equals("en")) {
                            if (posX == 60)
                                params.setMargins(40, 20, 40, 0);
                            if (posX == 120)
                                params.setMargins(20, 20, 20, 0);
                            if (posX == 240)
                                params.setMargins(150, 20, 20, 0);
                            if (posX == 300)
                                params.setMargins(40, 20, 20, 0);
                            if (seatsResponses.get(i).getSeatNo() == 48) {
                                params.setMargins(0, 20, 0, 10);
                            }
                        } else {
                            if (posX == 60)
                                params.setMargins(40, 20, 60, 0);
                            if (posX == 120)
                                params.setMargins(20, 20, 20, 0);
                            if (posX == 240)
                                params.setMargins(20, 20, 300, 0);
                            if (posX == 300)
                                params.setMargins(20, 20, 40, 0);
                            if (seatsResponses.get(i).getSeatNo() == 47 || seatsResponses.get(i).getSeatNo() == 48)
                                params.setMargins(40, 20, 40, 10);
                        }
                        // The outlet checks below run after the language branch and override its
                        // margins for matching posX or seat numbers; an outlet name that matches
                        // none of them keeps the margins already set.
                        if (trip.getTripOutlet().equals("Elite Plus")) {
                            if (Locale.getDefault().getLanguage().equals("en")) {
                                if (posX == 60)
                                    params.setMargins(40, 20, 40, 0);
                                if (posX == 240)
                                    params.setMargins(200, 20, 20, 0);
                                if (posX == 300)
                                    params.setMargins(40, 20, 20, 0);
                                if (seatsResponses.get(i).getSeatNo() == 2)
                                    params.setMargins(390, 20, 0, 0);
                                if (seatsResponses.get(i).getSeatNo() == 15)
                                    params.setMargins(410, 20, 0, 0);
                            } else {
                                if (posX == 60)
                                    params.setMargins(150, 20, 150, 0);
                                if (posX == 240)
                                    params.setMargins(20, 20, 200, 0);
                                if (posX == 300)
                                    params.setMargins(20, 20, 40, 0);
                                if (seatsResponses.get(i).getSeatNo() == 2)
                                    params.setMargins(0, 20, 390, 0);
                                if (seatsResponses.get(i).getSeatNo() == 15)
                                    params.setMargins(0, 20, 650, 0);
                            }
                        }
                        if (trip.getTripOutlet().equals("Aero")) {
                            if (Locale.getDefault().getLanguage().equals("en")) {
                                if (posX == 100)
                                    params.setMargins(40, 20, 40, 0);
                                if (posX == 220)
                                    params.setMargins(200, 20, 20, 0);
                                if (posX == 280)
                                    params.setMargins(40, 20, 20, 0);
                                if (seatsResponses.get(i).getSeatNo() == 2)
                                    params.setMargins(300, 20, 0, 0);
                                if (seatsResponses.get(i).getSeatNo() == 15)
                                    params.setMargins(200, 20, 0, 0);
                            } else {
                                if (posX == 100)
                                    params.setMargins(150, 20, 150, 0);
                                if (posX == 220)
                                    params.setMargins(20, 20, 200, 0);
                                if (posX == 280)
                                    params.setMargins(20, 20, 40, 0);
                                if (seatsResponses.get(i).getSeatNo() == 2)
                                    params.setMargins(0, 20, 300, 0);
                                if (seatsResponses.get(i).getSeatNo() == 15)
                                    params.setMargins(0, 20, 200, 0);
                            }
                        }
                        if (trip.getTripOutlet().equals("Elite D.D")) {
                            if (Locale.getDefault().getLanguage().equals("en")) {
                                if (posX == 60)
                                    params.setMargins(100, 20, 40, 0);
                                if (posX == 120)
                                    params.setMargins(20, 20, 20, 0);
                                if (posX == 240)
                                    params.setMargins(100, 20, 20, 0);
                                if (posX == 300)
                                    params.setMargins(40, 20, 20, 0);
                                if (seatsResponses.get(i).getSeatNo() == 18)
                                    params.setMargins(270, 20, 0, 0);
                                if (seatsResponses.get(i).getSeatNo() == 19)
                                    params.setMargins(70, 20, 0, 0);
                                // Between 22 and 45 the seat number mod 3 decides the left margin:
                                // 22, 25 … 43 get 100 and 23, 26 … 44 get 270. Seat 44 is then
                                // reset to 100 by the check below, because 44 mod 3 is 2 and that
                                // later call wins.
                                if (seatsResponses.get(i).getSeatNo() >= 22 && seatsResponses.get(i).getSeatNo() < 46 && seatsResponses.get(i).getSeatNo() % 3 == 1) {
                                    params.setMargins(100, 20, 20, 20);
                                }
                                if (seatsResponses.get(i).getSeatNo() >= 23 && seatsResponses.get(i).getSeatNo() < 46 && seatsResponses.get(i).getSeatNo() % 3 == 2) {
                                    params.setMargins(270, 20, 20, 20);
                                }
                                // From seat 46 on, numbers with remainder 1 (46, 49, …) get the
                                // wider 270 margin.
                                if (seatsResponses.get(i).getSeatNo() >= 46 && seatsResponses.get(i).getSeatNo() % 3 == 1) {
                                    params.setMargins(270, 20, 20, 20);
                                }
                                if (seatsResponses.get(i).getSeatNo() == 44)
                                    params.setMargins(100, 20, 0, 0);
                            } else {
                                if (posX == 60)
                                    params.setMargins(40, 20, 100, 0);
                                if (posX == 120)
                                    params.setMargins(20, 20, 20, 0);
                                if (posX == 240)
                                    params.setMargins(20, 20, 300, 0);
                                if (posX == 300)
                                    params.setMargins(20, 20, 40, 0);
                                if (seatsResponses.get(i).getSeatNo() == 18)
                                    params.setMargins(0, 20, 460, 0);
                                if (seatsResponses.get(i).getSeatNo() == 19)
                                    params.setMargins(0, 20, 70, 0);
                                // Mirror of the English rules: the same seat numbers get the large
                                // value on the right instead of the left.
                                if (seatsResponses.get(i).getSeatNo() >= 22 && seatsResponses.get(i).getSeatNo() < 46 && seatsResponses.get(i).getSeatNo() % 3 == 1) {
                                    params.setMargins(20, 20, 100, 20);
                                }
                                if (seatsResponses.get(i).getSeatNo() >= 23 && seatsResponses.get(i).getSeatNo() < 46 && seatsResponses.get(i).getSeatNo() % 3 == 2) {
                                    params.setMargins(20, 20, 460, 20);
                                }
                                if (seatsResponses.get(i).getSeatNo() >= 46 && seatsResponses.get(i).getSeatNo() % 3 == 1) {
                                    params.setMargins(20, 20, 460, 20);
                                }
                                if (seatsResponses.get(i).getSeatNo() == 44)
                                    params.setMargins(0, 20, 100, 0);
                            }
                        }
                        if (trip.getTripOutlet().equals("Elite Plus +")) {
                            if (Locale.getDefault().getLanguage().equals("en")) {
                                if (posX == 65)
                                    params.setMargins(100, 20, 40, 0);
                                if (posX == 240)
                                    params.setMargins(250, 20, 20, 0);
                                if (posX == 300)
                                    params.setMargins(20, 20, 20, 0);

                            } else {
                                if (posX == 65)
                                    params.setMargins(40, 20, 250, 0);
                                if (posX == 240)
                                    params.setMargins(20, 20, 250, 0);
                                if (posX == 300)
                                    params.setMargins(20, 20, 40, 0);
                            }
                        }
                        if (trip.getTripOutlet().equals("GoMini")) {
                            if (Locale.getDefault().getLanguage().equals("en")) {
                                if (posX == 255)
                                    params.setMargins(20, 20, 50, 0);
                                // Ranged checks cover a small spread of posX values, e.g. any posX
                                // from 85 to 90 gets the 150 left margin.
                                if (posX >= 85 && posX <= 90)
                                    params.setMargins(150, 20, 20, 0);
                                if (posX == 160)
                                    params.setMargins(100, 20, 20, 0);
                                if (posX == 230)
                                    params.setMargins(100, 20, 20, 0);
                                if (posX >= 140 && posX <= 145)
                                    params.setMargins(40, 20, 20, 0);
                                if (seatsResponses.get(i).getSeatNo() == 13)
                                    params.setMargins(50, 20, 20, 0);
                                // Seat 1 gets a 700 left margin unless the next seat in the list
                                // sits at posX 200, in which case the next check lowers it to 490.
                                if (seatsResponses.get(i).getSeatNo() == 1)
                                    params.setMargins(700, 20, 20, 0);
                                if (seatsResponses.get(i).getSeatNo() == 1 && seatsResponses.get(i + 1).getPosX() == 200)
                                    params.setMargins(490, 20, 20, 0);
                                if (seatsResponses.get(i).getSeatNo() == 2 && posX == 200)
                                    params.setMargins(80, 20, 20, 0);
                                if (seatsResponses.get(i).getSeatNo() == 10 || seatsResponses.get(i).getSeatNo() == 7)
                                    params.setMargins(210, 20, 20, 0);
                                // Order matters for seat 7: at posX 142 it first matches the
                                // 140–145 range (40), then the seat-7 check (210), and this last
                                // check restores 40.
                                if (seatsResponses.get(i).getSeatNo() == 7 && posX == 142)
                                    params.setMargins(40, 20, 20, 0);


                            } else {
                                if (posX == 255)
                                    params.setMargins(40, 20, 250, 0);
                                if (posX >= 85 && posX <= 90)
                                    params.setMargins(20, 20, 250, 0);
                                if (posX == 160)
                                    params.setMargins(20, 20, 100, 0);
                                if (posX == 230)
                                    params.setMargins(20, 20, 70, 0);
                                if (posX >= 140 && posX <= 145)
                                    params.setMargins(20, 20, 40, 0);
                                if (seatsResponses.get(i).getSeatNo() == 13)
                                    params.setMargins(20, 20, 50, 0);
                                if (seatsResponses.get(i).getSeatNo() == 14)
                                    params.setMargins(20, 20, 50, 0);
                            }
                        }
                        if (trip.getTripOutlet().equals("Super Go")) {
                            if (Locale.getDefault().getLanguage().equals("en")) {
                                if (posX == 60)
                                    params.setMargins(40, 20, 40, 0);
                                if (posX == 120)
                                    params.setMargins(20, 20, 20, 0);
                                if (posX == 240)
                                    params.setMargins(150, 20, 20, 0);
                                if (posX == 300)
                                    params.setMargins(40, 20, 20, 0);
                            } else {
                                if (posX == 60)
                                    params.setMargins(40, 20, 60, 0);
                                if (posX == 120)
                                    params.setMargins(20, 20, 20, 0);
                                if (posX == 240)
                                    params.setMargins(20, 20, 300, 0);
                                if (posX == 300)
                                    params.setMargins(20, 20, 40, 0);
                            }
                        }

                        textView.setLayoutParams(params);

                        if (seatsResponses.get(i).getPosX() >= 255 && rowLayouts.get(counter).getChildCount() == 1)
                            textView.setTranslationX(550);
                        else
                            textView.setTranslationX(CommonUtils.pxToDp(seatsResponses.get(i).getPosX() - 30, requireContext()));
                        // The final horizontal shift is posX minus 30 converted by
                        // CommonUtils.pxToDp, e.g. posX 60 becomes pxToDp(30); the view is then
                        // added to the current row.
                        textView.setTranslationX(CommonUtils.pxToDp(seatsResponses.get(i).getPosX() - 30, requireContext()));
                        rowLayouts.get(counter).addView(textView);
                        textView.setText(String.valueOf(seatsResponses.get(i).getSeatNo()));
                        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                        textView.setGravity(Gravity.CENTER);
                        textView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen._5sdp));
                        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                        // Only free seats get a listener, and only while fewer than eight are
                        // picked when the map is built. The handler checks the count again because
                        // it changes after the map is built.
                        if (seatsResponses.get(i).getStatus() == 0 && numberOfSeats < 8) {
                            int finalI = i;
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // A ninth pick is refused with a dialog; a seat that is
                                        // already picked can still be unpicked, because the check
                                        // needs the seat to be unclicked.
                                        if (numberOfSeats >= 8 && !seatsResponses.get(finalI).isClicked()) {
                                            showDialog(getString(R.string.exceed_number_of_seats), "");
                                        } else if (!seatsResponses.get(finalI).isClicked()) {
                                            seatsResponses.get(finalI).setClicked(true);
                                            textView.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.seat_empty));
                                            busID = seatsResponses.get(finalI).getSeatNo();
                                            bookSeat.setVisibility(View.VISIBLE);
                                            // The pick goes into slot numberOfSeats before the
                                            // count is raised, so the first pick fills slot 0 and
                                            // the eighth fills slot 7.
                                            busIDs.set(numberOfSeats, busID);
                                            numberOfSeats++;
                                            seatsPrice += seatsResponses.get(finalI).getSeatPrice();
                                            seats.setText(numberOfSeats + " " + getString(R.string.seats_selected) + " (" + seatsPrice + ")");
                                            // roundTrip 3 or 1 adds to the going list getSeats,
                                            // and 4 adds to the return list getComeSeats; other
                                            // values record nothing on the trip.
                                            if (trip.getRoundTrip() == 3 || trip.getRoundTrip() == 1)
                                                trip.getSeats().add(busID);
                                            else if (trip.getRoundTrip() == 4) {
                                                trip.getComeSeats().add(busID);
                                            }
                                        } else {
                                            // Unpicking reverses the pick: it lowers the count,
                                            // subtracts the price and hides the book button when
                                            // nothing is left. It clears the busIDs slot at the
                                            // new count, which is the last filled one.
                                            seatsResponses.get(finalI).setClicked(false);
                                            textView.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.seat_to_book));
                                            numberOfSeats--;
                                            busIDs.set(numberOfSeats, null);
                                            seatsPrice -= seatsResponses.get(finalI).getSeatPrice();
                                            seats.setText(numberOfSeats + " " + getString(R.string.seats_selected) + " (" + seatsPrice + ")");
                                            if (numberOfSeats == 0)
                                                bookSeat.setVisibility(View.GONE);
                                            // Integer.valueOf makes List.remove match the seat
                                            // number as a value, not an index, so seat 5 removes
                                            // the entry 5 instead of the sixth element.
                                            if (trip.getRoundTrip() == 3 || trip.getRoundTrip() == 1)
                                                trip.getSeats().remove(Integer.valueOf(seatsResponses.get(finalI).getSeatNo()));
                                            else if (trip.getRoundTrip() == 4)
                                                trip.getComeSeats().remove(Integer.valueOf(seatsResponses.get(finalI).getSeatNo()));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Hides the progress indicator and shows the failure text from the API helper in a dialog.
     */
    @Override
    public void onFailure(String response, int responseCode) {
        getBaseActivity().hideProgress();
        showDialog(response, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one set on BookingFragment in onClick. The result is passed on to
        // this fragment's target as RESULT_OK, and this screen is then popped.
        if (requestCode == 1) {
            Intent intent = new Intent(getContext(), SearchResultFragment.class);
            // Objects.requireNonNull throws a NullPointerException when no target fragment was
            // set, so this path needs the screen to have been opened with setTargetFragment.
            Objects.requireNonNull(getTargetFragment()).onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Back pops this screen at once. Book logs an analytics event with the seat count, then for
     * roundTrip 3 or 4 opens BookingFragment in root_frame with the outlet colour, targeting this
     * fragment with request code 1 and adding it to the back stack so back returns here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                requireActivity().getSupportFragmentManager().popBackStackImmediate();
                break;
            case R.id.book:
                Bundle params = new Bundle();
                params.putString("Number of Seats", String.valueOf(numberOfSeats));
                LogHelper.facebookEvents(getLifecycleActivity(), "Add To Cart Event", params);
                if (trip.getRoundTrip() == 3 || trip.getRoundTrip() == 4) {
                    Bundle bundle = new Bundle();
                    bundle.putString("css_color", cssColor);
                    BookingFragment bookingFragment = new BookingFragment();
                    bookingFragment.setArguments(bundle);
                    FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.root_frame, bookingFragment);
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    bookingFragment.setTargetFragment(this, 1);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                } else if (trip.getRoundTrip() == 1) {
                    trip.setRoundTrip(2);
                    Intent intent = new Intent(getContext(), SearchResultFragment.class);
                    Objects.requireNonNull(getTargetFragment()).onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                    requireActivity().getSupportFragmentManager().popBackStack();
                }
                break;
            default:
                break;
        }
    }
}
