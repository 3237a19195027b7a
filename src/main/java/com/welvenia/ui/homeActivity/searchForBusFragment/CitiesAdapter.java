/*
 * Lists regions as expandable rows in a RecyclerView and reports the station a user picks through
 * OnItemClicked. Binding shows each region's name in English or Arabic, chosen by the device
 * language. A region with several stations expands on click into a nested StationsAdapter, whose
 * selection comes back through onItemClicked and is forwarded to the same listener. A region with
 * one station is picked directly: its data is copied into the from or to fields of the trip,
 * chosen by departure, and its id is reported.
 */
package com.welvenia.ui.homeActivity.searchForBusFragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenia.R;
import com.welvenia.data.local.SharedPreferenceHelper;
import com.welvenia.pojo.Station;
import com.welvenia.pojo.Trip;
import com.welvenia.pojo.responses.RegionsWithStationsResponse;

import java.util.ArrayList;
import java.util.Locale;

public class CitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StationsAdapter.OnItemClicked {

    private Context context;
    private ArrayList<RegionsWithStationsResponse> list;
    /**
     * A value of 1 selects the from side of the trip; any other value selects the to side.
     */
    private int departure;
    /**
     * Taken from SharedPreferenceHelper when the adapter is built; clicks on single-station
     * regions write into this object.
     */
    private Trip trip;
    private CitiesAdapter.OnItemClicked onItemClicked;

    public CitiesAdapter(Context context, ArrayList<RegionsWithStationsResponse> list, int departure, CitiesAdapter.OnItemClicked onItemClicked) {
        this.trip = SharedPreferenceHelper.getInstance().getTrip();
        this.context = context;
        this.list = list;
        this.departure = departure;
        this.onItemClicked = onItemClicked;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CitiesViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RegionsWithStationsResponse current = list.get(position);
        CitiesViewHolder citiesViewHolder = (CitiesViewHolder) holder;
        // Any locale whose language code is "en" (en_US, for example) shows English names; every
        // other language shows Arabic.
        if (Locale.getDefault().getLanguage().equals("en")) {
            citiesViewHolder.cityName.setText(list.get(position).getTripRegionNameEn());
        } else
            citiesViewHolder.cityName.setText(list.get(position).getTripRegionNameAr());

        // Rows with more than one station show the arrow and the nested list area. The nested list
        // gets its adapter only on the row's first expanding click.
        if (list.get(position).getStations().size() > 1) {
            citiesViewHolder.arrowEnd.setVisibility(View.VISIBLE);
            citiesViewHolder.stationRecycler.setVisibility(View.VISIBLE);

        } else {
            citiesViewHolder.arrowEnd.setVisibility(View.GONE);
            citiesViewHolder.stationRecycler.setVisibility(View.GONE);
        }
        // The holder is kept out of reuse, so the nested list and listener set up for this row are
        // not carried over to another position.
        holder.setIsRecyclable(false);
        // current is captured here, so the click acts on the region bound at this moment rather
        // than re-reading the list by position.
        citiesViewHolder.itemView.setOnClickListener(view -> {
            if (current.getStations().size() > 1) {
                // The expanded state is stored on the region object itself, not on the view
                // holder.
                if (!current.isClicked()) {
                    current.setClicked(true);
                    if (current.getStations().size() > 1) {
                        citiesViewHolder.stationRecycler.setVisibility(View.VISIBLE);
                        citiesViewHolder.stationRecycler.setLayoutManager(new LinearLayoutManager(context));
                        // The adapter passes itself as the listener, so a station chosen in the
                        // nested list returns through onItemClicked below.
                        citiesViewHolder.stationRecycler.setAdapter(new StationsAdapter(current.getStations(), context, departure, this));
                    } else {
                        citiesViewHolder.stationRecycler.setVisibility(View.GONE);
                    }
                } else {
                    // Collapses the row: it clears current's flag and hides the nested list, so
                    // the next click expands it again.
                    for (int i = 0; i < list.size(); i++) {
                        if (current.isClicked()) {
                            current.setClicked(false);
                            citiesViewHolder.stationRecycler.setVisibility(View.GONE);
                        }
                    }
                }

            } else {
                // Reached when the region has at most one station, which is chosen at once.
                // Station 0 goes to the from fields when departure is 1 and to the to fields
                // otherwise.
                if (departure == 1) {
                    trip.setFromStationID(current.getStations().get(0).getStationID());
                    trip.setFromCityAr(current.getStations().get(0).getCityNameArShort());
                    trip.setFromCityEn(current.getStations().get(0).getCityNameEnShort());
                    trip.setFromStationAr(current.getStations().get(0).getStationNameAr());
                    trip.setFromStationEn(current.getStations().get(0).getStationNameEn());
                } else {
                    trip.setToStationID(current.getStations().get(0).getStationID());
                    trip.setToCityAr(current.getStations().get(0).getCityNameArShort());
                    trip.setToCityEn(current.getStations().get(0).getCityNameEnShort());
                    trip.setToStationAr(current.getStations().get(0).getStationNameAr());
                    trip.setToStationEn(current.getStations().get(0).getStationNameEn());
                }

                // The id is reported only after the trip fields are set.
                onItemClicked.OnItemClicked(current.getStations().get(0).getStationID());

            }


        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onItemClicked(int stationId) {
        onItemClicked.OnItemClicked(stationId);

    }

    /**
     * Holds a region row's views. ButterKnife fills the annotated fields from the row layout in
     * the constructor.
     */
    public class CitiesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.city_name)
        TextView cityName;
        @BindView(R.id.arrow_end)
        ImageView arrowEnd;
        @BindView(R.id.city_container)
        RelativeLayout cityContainer;
        @BindView(R.id.station_recycler)
        RecyclerView stationRecycler;

        public CitiesViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the host of the list to receive the chosen station id, whether it came from a
     * single-station region or a nested list.
     */
    interface OnItemClicked {
        void OnItemClicked(int stationId);
    }
}
