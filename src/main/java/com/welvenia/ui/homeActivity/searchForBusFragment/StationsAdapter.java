/*
 * Lists the stations of one region and records the one the user taps as the trip's from or to
 * station. Each row shows the English or Arabic name, chosen by the device language. A click
 * copies the station into the side of the trip chosen by departure and saves the trip through
 * SharedPreferenceHelper. It then reports the id to the listener and refreshes the list.
 */
package com.welvenia.ui.homeActivity.searchForBusFragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenia.R;
import com.welvenia.data.local.SharedPreferenceHelper;
import com.welvenia.pojo.Station;
import com.welvenia.pojo.Trip;

import java.util.ArrayList;
import java.util.Locale;

public class StationsAdapter extends RecyclerView.Adapter<StationsAdapter.StationsViewHolder> {

    private ArrayList<Station> list;
    private Context mContext;
    /**
     * A value of 1 writes the from fields of the trip; other values write the to fields.
     */
    private int departure;
    private Trip trip;
    private OnItemClicked onItemClicked;

    public StationsAdapter(ArrayList<Station> list, Context context, int departure, OnItemClicked onItemClicked) {
        // Read once here; every click updates and saves this same object.
        this.trip = SharedPreferenceHelper.getInstance().getTrip();
        this.list = list;
        mContext = context;
        this.departure = departure;
        this.onItemClicked = onItemClicked;
    }

    @NonNull
    @Override
    public StationsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StationsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_station, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StationsViewHolder holder, int position) {
        // current is captured, so the click uses the station bound to this row at bind time.
        Station current = list.get(position);
        // Any locale whose language code is "en" shows English names; all others show Arabic.
        if (Locale.getDefault().getLanguage().equals("en")) {
            holder.stationName.setText(list.get(position).getStationNameEn());
        } else
            holder.stationName.setText(list.get(position).getStationNameAr());


        holder.itemView.setOnClickListener(view -> {
            if (departure == 1) {
                trip.setFromStationID(current.getStationID());
                trip.setFromCityAr(current.getCityNameArShort());
                trip.setFromCityEn(current.getCityNameEnShort());
                trip.setFromStationAr(current.getStationNameAr());
                trip.setFromStationEn(current.getStationNameEn());
            } else {
                trip.setToStationID(current.getStationID());
                trip.setToCityAr(current.getCityNameArShort());
                trip.setToCityEn(current.getCityNameEnShort());
                trip.setToStationAr(current.getStationNameAr());
                trip.setToStationEn(current.getStationNameEn());
            }

            SharedPreferenceHelper.getInstance().saveTrip(trip, mContext, true);

            onItemClicked.onItemClicked(current.getStationID());
            // Rebinds every row after the choice; the station list itself is unchanged.
            StationsAdapter.this.notifyDataSetChanged();

        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Implemented by CitiesAdapter, which forwards the id to its own listener.
     */
    interface OnItemClicked {
        void onItemClicked(int stationId);
    }

    /**
     * ButterKnife fills stationName and linearLayout from the row layout during construction.
     */
    public class StationsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.station_name)
        TextView stationName;
        @BindView(R.id.linear_layout)
        LinearLayout linearLayout;

        public StationsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
