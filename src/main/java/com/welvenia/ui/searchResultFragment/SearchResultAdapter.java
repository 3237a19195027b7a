/*
 * Binds trip search results to rows of a RecyclerView. Each row shows the trip's id, time, AM/PM
 * marker, seats left, price, and a service label tinted with the trip's CSS color. Tapping a row
 * hands the trip's sub-data id and the row's displayed texts to the OnItemClicked callback given
 * to the constructor.
 */
package com.welvenia.ui.searchResultFragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenia.R;
import com.welvenia.data.local.SharedPreferenceHelper;
import com.welvenia.pojo.Trip;
import com.welvenia.pojo.responses.GetTripResponse;
import com.welvenia.util.CommonUtils;

import java.util.ArrayList;
import java.util.Objects;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder> {

    private Context context;
    private ArrayList<GetTripResponse> list;
    private Trip trip = SharedPreferenceHelper.getInstance().getTrip();
    private OnItemClicked onItemClicked;

    /**
     * Stores the list by reference; getItemCount reads its current size, so later changes to the
     * caller's list show only after the adapter is notified.
     */
    public SearchResultAdapter(Context context, ArrayList<GetTripResponse> list, OnItemClicked onItemClicked) {
        this.context = context;
        this.list = list;
        this.onItemClicked = onItemClicked;
    }

    @NonNull
    @Override
    public SearchResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final SearchResultViewHolder holder, final int position) {
        // This local shadows the trip field, so everything below refers to the list entry for this
        // row.
        GetTripResponse trip = list.get(position);
        // A data id of 57 shows as "#57".
        holder.tripId.setText("#" + trip.getTripDataID());
        holder.tripTime.setText(CommonUtils.formatTimeToAmPm(trip.getTripDateTime(), 2));
        // Taken only when the display name of the configured language equals "English"; any other
        // language falls through to the Arabic marker check.
        if (context.getResources().getConfiguration().locale.getDisplayLanguage().equals("English")) {
            // The marker is matched in either lower or upper case; requireNonNull throws if the
            // formatter returns null.
            if (Objects.requireNonNull(CommonUtils.formatTimeToAmPm(trip.getTripDateTime(), 5)).contains(context.getString(R.string.am).toLowerCase())
                    || Objects.requireNonNull(CommonUtils.formatTimeToAmPm(trip.getTripDateTime(), 5)).contains(context.getString(R.string.am).toUpperCase())) {
                holder.tripTimeAmOrPm.setText(context.getString(R.string.am));
            } else {
                holder.tripTimeAmOrPm.setText(context.getString(R.string.pm));
            }
        } else {
            // Arabic locale: the AM marker starts with this letter.
            if (Objects.requireNonNull(CommonUtils.formatTimeToAmPm(trip.getTripDateTime(), 5)).contains("ص")) {
                holder.tripTimeAmOrPm.setText(context.getString(R.string.am));
            } else {
                holder.tripTimeAmOrPm.setText(context.getString(R.string.pm));
            }
        }

        holder.seats.setText(trip.getRemainChairs() + " " + context.getString(R.string.seats_available));
        holder.tripPrice.setText(trip.getTripPrice() + " " + context.getString(R.string.egp));
        holder.tripOutlet.setText(trip.getTripServKindNameE());

        try {
            if (trip.getCssColor() != null && !trip.getCssColor().isEmpty()) {
                // Uppercases before parsing, so "#ff8800" becomes "#FF8800". A value
                // Color.parseColor rejects throws IllegalArgumentException, which is caught, so
                // the label keeps its default background.
                holder.tripOutlet.setBackgroundColor(Color.parseColor(trip.getCssColor().toUpperCase()));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // The listener is replaced on every bind and reads the row's texts at click time. Time and
        // marker are joined without a space, so "08:30" and "AM" give "08:30AM", and a null color
        // is passed as an empty string.
        holder.itemView.setOnClickListener(view -> onItemClicked.onTripSelected(trip.getTripSubDataID(), (holder.tripTime.getText().toString()) + holder.tripTimeAmOrPm.getText().toString(), holder.tripOutlet.getText().toString(), holder.tripPrice.getText().toString(), trip.getCssColor() == null ? "" : trip.getCssColor().toUpperCase()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class SearchResultViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bus_album)
        ImageView busAlbum;
        @BindView(R.id.trip_id)
        TextView tripId;
        @BindView(R.id.trip_time)
        TextView tripTime;
        @BindView(R.id.trip_time_day)
        TextView tripTimeAmOrPm;
        @BindView(R.id.trip_outlet)
        TextView tripOutlet;
        @BindView(R.id.seats)
        TextView seats;
        @BindView(R.id.trip_price)
        TextView tripPrice;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Package-private, so only classes in this package can implement it, as SearchResultFragment
     * does.
     */
    interface OnItemClicked {
        void onTripSelected(int id, String time, String tripOutlet, String tripPrice, String cssColor);
    }
}
