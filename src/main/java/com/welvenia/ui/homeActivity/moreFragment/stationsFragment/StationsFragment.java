/*
 * Shows bus stations: onCreateView sends a request with code 8, and onSuccess parses the reply,
 * writes a distance from the device's first known location into each station that has a longitude,
 * sorts the list by GetStationResponse's own ordering and moves the first entry to the end. The
 * result goes to a new GetStationsAdapter on the UI thread. Distances are computed only when fine
 * or coarse location permission is granted.
 */
package com.welvenia.ui.homeActivity.moreFragment.stationsFragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvenia.R;
import com.welvenia.pojo.responses.GetStationResponse;
import com.welvenia.ui.baseActivity.BaseFragment;
import com.welvenia.util.helpers.LocationHelper;
import com.welvenia.util.helpers.ViewApiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class StationsFragment extends BaseFragment implements View.OnClickListener, ViewApiHelper {
    /**
     * Mean Earth radius in kilometres, which is why calculateDistance returns kilometres.
     */
    public final static double AVERAGE_RADIUS_OF_EARTH = 6371;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.stations_recycler)
    RecyclerView stationsRecycler;
    private Unbinder unbinder;
    private RecyclerView.LayoutManager layoutManager;
    private GetStationsAdapter getStationsAdapter;
    private ArrayList<GetStationResponse> getStationResponses = new ArrayList<>();
    private Location location;

    public StationsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_stations, container, false);
        unbinder = ButterKnife.bind(this, root);
        // Neither handler looks at the request code, and onFailure does nothing, so a failed
        // request leaves the list empty.
        apiHelper.getData(new HashMap<>(), "https://busapp.example/api/ApiApp/GetStations", 8, this);

        return root;
    }

    @Override
    protected void setUp(View view) {
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                requireActivity().getSupportFragmentManager().popBackStackImmediate();
                break;
        }
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        // The reply may come after the user has left this screen.
        if (!isAdded()) {
            return;
        }
        getStationResponses = parseHelper.parseGetStations(response);
        // The return value is dropped because the stations in this same list are updated in place.
        sortStations(getStationResponses);
        // Sorts by the natural ordering that GetStationResponse defines, after the distances have
        // been set.
        Collections.sort(getStationResponses);
        // Move the first entry to the end of the list
        if (!getStationResponses.isEmpty()) {
            // For [A, B, C] the add gives [A, B, C, A] and remove(Object) then drops the first
            // equal element, at index 0, leaving [B, C, A]; a single-entry list ends up unchanged.
            getStationResponses.add(getStationResponses.size(), getStationResponses.get(0));
            getStationResponses.remove(getStationResponses.get(0));
        }


        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutManager = new LinearLayoutManager(getContext());
                getStationsAdapter = new GetStationsAdapter(getContext(), getStationResponses);
                stationsRecycler.setLayoutManager(layoutManager);
                stationsRecycler.setAdapter(getStationsAdapter);
            }
        });
    }

    @Override
    public void onFailure(String error, int requestCode) {

    }


    private ArrayList<GetStationResponse> sortStations(ArrayList<GetStationResponse> list) {
        // Either permission is enough; with neither, the list comes back untouched and no distance
        // is set.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            location = LocationHelper.getInstance().getFirstLocation();
            for (int i = 0; i < list.size(); i++) {
                // A station with an empty longitude gets no computed distance; the later ones still
                // do.
                if (list.get(i).getLongitude().equals("")) {
                    continue;
                } else if (location == null) {
                    // With no known location the loop stops at the first station that has a
                    // longitude, so no station gets a distance.
                    break;
                } else {
                    // Both strings must parse as numbers, or Double.parseDouble throws
                    // NumberFormatException; only the longitude is tested for emptiness. The
                    // arguments go longitude before latitude to match calculateDistance.
                    double d = calculateDistance(location.getLongitude(), location.getLatitude(), Double.parseDouble(list.get(i).getLongitude()), Double.parseDouble(list.get(i).getLatitude()));
                    list.get(i).setDistance(d);
                }
            }
        return list;
    }
        return list;
    }

    // Haversine distance in kilometres, rounded to one decimal place
    private double calculateDistance(double longitude, double latitude, double stationLongitude, double stationLatitude) {
        double longitudeDiff = Math.toRadians(longitude - stationLongitude);
        double latitudeDiff = Math.toRadians(latitude - stationLatitude);
        double a = Math.sin(latitudeDiff / 2) * Math.sin(latitudeDiff / 2);
        double b = Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(stationLatitude));
        double c = Math.sin(longitudeDiff / 2) * Math.sin(longitudeDiff / 2);
        // d is the haversine of the central angle; for two points one degree of latitude apart on
        // the same meridian it is about 0.0000762.
        double d = (a + b * c);
        // 2 * atan2(sqrt(d), sqrt(1 - d)) turns d into the angle in radians; in the example that
        // is about 0.017453, and times 6371 it gives about 111.19 km.
        double distance = AVERAGE_RADIUS_OF_EARTH * 2 * Math.atan2(Math.sqrt(d), Math.sqrt(1 - d));
        // Keeps one decimal: 111.19 becomes round(1111.9) = 1112, which divided by 10.0 gives
        // 111.2.
        return (Math.round(distance * 10) / 10.0);
    }


}
