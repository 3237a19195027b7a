/*
 * Requests and lists the trips for one leg of a booking search, using the Trip stored in
 * preferences as shared state that its round-trip code steers. onCreateView fetches outbound trips
 * for codes 3 and 1. onSuccess promotes code 0 to 1 and code 2 to 4, then fills the list through
 * SearchResultAdapter or shows the no-trips view. Choosing a row, in onTripSelected, records that
 * leg on the Trip and opens SeatsFragment in root_frame with this fragment as target. When
 * onActivityResult arrives with request code 1, the return leg is requested with the stations
 * swapped, and onSuccess handles its response too.
 */
package com.welvenia.ui.searchResultFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvenia.R;
import com.welvenia.data.local.SharedPreferenceHelper;
import com.welvenia.pojo.Trip;
import com.welvenia.pojo.responses.GetTripResponse;
import com.welvenia.ui.baseActivity.BaseFragment;
import com.welvenia.ui.seatsFragment.SeatsFragment;
import com.welvenia.util.helpers.ViewApiHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchResultFragment extends BaseFragment implements ViewApiHelper, SearchResultAdapter.OnItemClicked, View.OnClickListener {

    @BindView(R.id.from_city_tv)
    TextView fromCityTv;
    @BindView(R.id.to_city_tv)
    TextView toCityTv;
    @BindView(R.id.trip_time_tv)
    TextView tripTimeTv;
    @BindView(R.id.from_city_going)
    TextView fromCityGoing;
    @BindView(R.id.to_city_going)
    TextView toCityGoing;
    @BindView(R.id.trip_time_going)
    TextView tripTimeGoing;
    @BindView(R.id.from_city_return)
    TextView fromCityReturn;
    @BindView(R.id.to_city_return)
    TextView toCityReturn;
    @BindView(R.id.trip_time_return)
    TextView tripTimeReturn;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.trips)
    RecyclerView tripsRecyclerView;
    @BindView(R.id.one_way)
    LinearLayout oneWay;
    @BindView(R.id.trips_result)
    LinearLayout tripsResult;
    @BindView(R.id.going_header)
    View goingHeaderView;
    @BindView(R.id.return_header)
    View returnHeader;
    @BindView(R.id.no_trips)
    View noTrips;
    @BindView(R.id.no_trip_btn)
    Button noTripsBtn;

    private RecyclerView.LayoutManager mLayoutManager;
    private int fromStationID;
    private int toStationID;
    private String tripTime;
    private String fromCityName;
    private String toCityName;
    private String tripDate;
    private int roundTrip;
    private String url;
    private ArrayList<GetTripResponse> trips = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * Holds this fragment itself; it is the callback each new adapter receives.
     */
    private SearchResultAdapter.OnItemClicked onItemClicked = this;
    private SearchResultAdapter searchResultAdapter;
    /**
     * Read once when the fragment object is built; onSuccess and onTripSelected change its
     * round-trip code and selection fields through its setters.
     */
    private Trip trip = SharedPreferenceHelper.getInstance().getTrip();
    private int tripSubDataID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_result, container, false);
        ButterKnife.bind(this, view);
        getExtras();
        // Code 3 requests trips with the date from the arguments; code 1 uses the date stored in
        // the trip and switches to the going header. Any other code, or a null trip, sends no
        // request here.
        if (trip != null && trip.getRoundTrip() == 3) {
            getBaseActivity().showProgress(getString(R.string.loading));
            url = "https://booking.example/api/ApiApp/GetTrips?From=" + trip.getFromStationID() + "&To=" + trip.getToStationID() + "&tripDate=" + tripDate;
            // The tag passed here, 3, is ignored by onSuccess, which branches on the round-trip
            // code instead.
            apiHelper.getData(new HashMap<>(), url, 3, this);
        } else if (trip != null && trip.getRoundTrip() == 1) {
            oneWay.setVisibility(View.GONE);
            goingHeaderView.setVisibility(View.VISIBLE);
            returnHeader.setVisibility(View.GONE);
            getBaseActivity().showProgress(getString(R.string.loading));
            url = "https://booking.example/api/ApiApp/GetTrips?From=" + trip.getFromStationID() + "&To=" + trip.getToStationID() + "&tripDate=" + trip.getTripDate();
            apiHelper.getData(new HashMap<>(), url, 3, this);
        }
        return view;
    }

    @Override
    protected void setUp(View view) {
        back.setOnClickListener(this);
        noTripsBtn.setOnClickListener(this);
        //check if one way or round trip..
        if (trip.getRoundTrip() == 3 || trip.getRoundTrip() == 1) {
            // Both header rows show the cities in search order with the outbound date and time.
            fromCityTv.setText(fromCityName);
            toCityTv.setText(toCityName);
            tripTimeTv.setText(tripDate);
            fromCityGoing.setText(fromCityName);
            toCityGoing.setText(toCityName);
            tripTimeGoing.setText(trip.getTripTime());
        } else if (trip.getRoundTrip() == 2) {
            //round trip..
            fromCityTv.setText(toCityName);
            toCityTv.setText(fromCityName);
            tripTimeTv.setText(trip.getReturnTripTime());
            fromCityReturn.setText(toCityName);
            toCityReturn.setText(fromCityName);
            tripTimeReturn.setText(trip.getReturnTripTime());
        }
    }

    private void getExtras() {
        Bundle extras = getArguments();
        // Missing keys leave the ints at 0 and the strings null.
        if (extras != null) {
            fromStationID = extras.getInt("from_Station_id");
            toStationID = extras.getInt("to_Station_id");
            tripTime = extras.getString("trip_time");
            fromCityName = extras.getString("from_city_name");
            toCityName = extras.getString("to_city_name");
            tripDate = extras.getString("trip_date");
            roundTrip = extras.getInt("round_trip");
        }
    }

    @Override
    public void onSuccess(String response, int tag) {
        // The code is promoted before the list is shown: 0 becomes 1 and 2 becomes 4. A return-leg
        // search that arrives with 2 is therefore handled as 4 by the header switch below and by
        // onTripSelected.
        if (trip.getRoundTrip() == 0) {
            trip.setRoundTrip(1);
        }

        if (trip.getRoundTrip() == 2) {
            trip.setRoundTrip(4);
        }
        getBaseActivity().hideProgress();
        // Each response replaces the list and, when non-empty, gets a new layout manager and
        // adapter rather than updating the previous ones.
        trips = parseHelper.parseGetTrips(response);
        requireActivity().runOnUiThread(() -> {
            // An empty result hides the list and both headers and shows the no-trips view with its
            // button.
            if (!trips.isEmpty()) {
                if (trip.getRoundTrip() == 4) {
                    oneWay.setVisibility(View.GONE);
                    goingHeaderView.setVisibility(View.GONE);
                    returnHeader.setVisibility(View.VISIBLE);
                }
                mLayoutManager = new LinearLayoutManager(getContext());
                searchResultAdapter = new SearchResultAdapter(getContext(), trips, onItemClicked);
                tripsRecyclerView.setLayoutManager(mLayoutManager);
                tripsRecyclerView.setAdapter(searchResultAdapter);
            } else {
                tripsResult.setVisibility(View.GONE);
                goingHeaderView.setVisibility(View.GONE);
                returnHeader.setVisibility(View.GONE);
                noTrips.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onFailure(String message, int tag) {
        getBaseActivity().hideProgress();
        showDialog(message, "");
    }

    @Override
    public void onTripSelected(int id, String tripTime, String tripOutlet, String tripPrice, String cssColor) {
        // For codes 3 and 1, the chosen row's id, time, outlet and price are written to the trip,
        // with the date taken from the arguments.
        if (trip.getRoundTrip() == 3 || trip.getRoundTrip() == 1) {
            trip.setTripID(id);
            trip.setTripTime(tripTime);
            trip.setTripOutlet(tripOutlet);
            trip.setTripPrice(tripPrice);
            trip.setTripDate(tripDate);
        }

        // Code 4 records the return leg in separate fields; its time and date are not written
        // here.
        if (trip.getRoundTrip() == 4) {
            trip.setComeTripID(id);
            trip.setReturnTripOutlet(tripOutlet);
            trip.setTripReturnPrice(tripPrice);
        }

        SeatsFragment seatsFragment = new SeatsFragment();
        Bundle bundle = new Bundle();
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager()
                .beginTransaction();

        // tripTime here is the parameter, the row's time plus AM/PM marker, not the field read
        // from the arguments.
        bundle.putString("from_city_name", fromCityName);
        bundle.putString("to_city_name", toCityName);
        bundle.putString("trip_date", tripDate);
        bundle.putString("css_color", cssColor);
        bundle.putString("trip_time", tripTime);
        seatsFragment.setArguments(bundle);
        transaction.replace(R.id.root_frame, seatsFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Request code 1 is the value onActivityResult checks before loading the return leg.
        seatsFragment.setTargetFragment(this, 1);
        // Added to the back stack so Back returns to this list.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Loads the return leg with the stations swapped and the return date, so From=5&To=9
        // becomes From=9&To=5. No progress is shown here, though onSuccess hides it.
        if (requestCode == 1) {
            url = "https://booking.example/api/ApiApp/GetTrips?From=" + trip.getToStationID() + "&To=" + trip.getFromStationID() + "&tripDate=" + trip.getReturnTripDate();
            apiHelper.getData(new HashMap<>(), url, 3, this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the back arrow and the no-trips button pop the top back-stack entry right away.
            case R.id.back:
            case R.id.no_trip_btn:
                requireActivity().getSupportFragmentManager().popBackStackImmediate();
                break;
        }
    }
}
