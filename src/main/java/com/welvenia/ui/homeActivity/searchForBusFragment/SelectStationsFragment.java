/*
 * Shows a region and station picker for either the departure or the arrival end of a trip, and
 * hands the chosen station back to the fragment that opened it. onCreateView binds the views and
 * reads the region list and departure flag from the arguments. setUp titles the screen and
 * attaches a CitiesAdapter over that list. When the adapter reports a station, OnItemClicked sends
 * its id to the target fragment's onActivityResult and pops this fragment off the back stack; the
 * back icon pops it at once.
 */
package com.welvenia.ui.homeActivity.searchForBusFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvenia.R;
import com.welvenia.pojo.responses.RegionsWithStationsResponse;
import com.welvenia.ui.baseActivity.BaseFragment;

import java.util.ArrayList;

public class SelectStationsFragment extends BaseFragment implements CitiesAdapter.OnItemClicked, View.OnClickListener {


    @BindView(R.id.from_or_to)
    TextView fromOrTo;
    @BindView(R.id.cities)
    RecyclerView cities;
    @BindView(R.id.root_frame)
    FrameLayout rootFrame;
    @BindView(R.id.back)
    ImageView back;
    private Unbinder unbinder;
    private RecyclerView.LayoutManager mLayoutManager;
    private CitiesAdapter citiesAdapter;
    /**
     * Starts empty, so the adapter still has a list when no arguments were supplied.
     */
    private ArrayList<RegionsWithStationsResponse> regionsWithStationsResponses = new ArrayList<RegionsWithStationsResponse>();
    /**
     * A value of 1 means the departure end. Any other value, including the 0 left when there are
     * no arguments, means arrival.
     */
    private int departure;
    private int fromStationID;
    private int toStationID;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_stations, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Reads the arguments while the view is created. setUp depends on the departure value and
        // list stored here.
        getExtras();
        return view;
    }

    @Override
    protected void setUp(View view) {
        back.setOnClickListener(this);
        if (departure == 1)
            fromOrTo.setText(getLifecycleActivity().getString(R.string.departure_from));
        else
            fromOrTo.setText(getLifecycleActivity().getString(R.string.arrival_on));
        mLayoutManager = new LinearLayoutManager(getContext());
        // The fragment passes itself as the listener, so picks from the adapter arrive in
        // OnItemClicked.
        citiesAdapter = new CitiesAdapter(getContext(), regionsWithStationsResponses, departure, this);
        cities.setLayoutManager(mLayoutManager);
        cities.setAdapter(citiesAdapter);


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getExtras() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Replaces the empty default with the list stored under "cities".
            regionsWithStationsResponses = bundle.getParcelableArrayList("cities");
            departure = bundle.getInt("departure");
        }

    }

    @Override
    public void OnItemClicked(int stationId) {
        if (departure == 1) {
            fromStationID = stationId;
            // Both branches put the id under the key "from_Station_id" and reply with the target
            // request code and RESULT_OK.
            Intent intent = new Intent(getContext(), SearchForBusFragment.class);
            intent.putExtra("from_Station_id", fromStationID);
            // The result is delivered by calling the target fragment directly rather than through
            // an activity.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        } else {
            toStationID = stationId;
            Intent intent = new Intent(getContext(), SearchForBusFragment.class);
            intent.putExtra("from_Station_id", toStationID);
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }

        // popBackStack is asynchronous, so the fragment is removed after this callback returns.
        // The back handler below uses the immediate variant.
        getFragmentManager().popBackStack();

    }


    @Override
    public void onClick(View view) {
        // Only the back icon is registered with this listener, in setUp.
        switch (view.getId()) {
            case R.id.back:
                getFragmentManager().popBackStackImmediate();
                break;
        }
    }
}
