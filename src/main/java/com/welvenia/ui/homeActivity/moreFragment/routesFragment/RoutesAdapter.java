/*
 * Fills a RecyclerView with one row per route, showing the two city names in English or Arabic,
 * the trips count and the price. Tapping a row's book button copies that route's city names and
 * IDs into a Trip and then calls the OnItemClicked passed in at construction, so the host reacts
 * only after the trip has been filled.
 */
package com.welvenia.ui.homeActivity.moreFragment.routesFragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenia.R;
import com.welvenia.data.local.SharedPreferenceHelper;
import com.welvenia.pojo.Trip;
import com.welvenia.pojo.responses.RouteResponse;

import java.util.ArrayList;
import java.util.Locale;

public class RoutesAdapter extends RecyclerView.Adapter<RoutesAdapter.RoutesViewHolder> {
    private Context context;
    private ArrayList<RouteResponse> list;
    /**
     * Read once when the adapter is created; every book tap overwrites the city fields of this
     * same Trip, and this class never saves it anywhere itself.
     */
    private Trip trip = SharedPreferenceHelper.getInstance().getTrip();
    private OnItemClicked onItemClicked;

    /**
     * Carries no data: the receiver learns the chosen route only through the Trip fields set just
     * before the call.
     */
    interface OnItemClicked {
        void OnItemClicked();
    }

    public RoutesAdapter(Context context, ArrayList<RouteResponse> list, OnItemClicked onItemClicked) {
        this.context = context;
        this.list = list;
        this.onItemClicked = onItemClicked;
    }

    @Override
    public RoutesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_routes, parent, false);
        return new RoutesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RoutesViewHolder holder, int position) {
        // Only a default language of exactly "en" picks the English names; any other language gets
        // the Arabic ones.
        if (Locale.getDefault().getLanguage().equals("en")) {
            holder.fromCity.setText(list.get(position).getFromCityNameEn());
            holder.toCity.setText(list.get(position).getToCityNameEn());
        } else {
            holder.fromCity.setText(list.get(position).getFromCityNameAr());
            holder.toCity.setText(list.get(position).getToCityNameAr());
        }
        holder.seats.setText(String.valueOf(list.get(position).getTripsCount()));
        holder.tripPrice.setText(String.valueOf(list.get(position).getPrice()));
        // The listener is replaced on every bind, so a reused holder acts on the route at the
        // position given to its latest bind.
        holder.book.setOnClickListener(v -> {
            trip.setFromCityEn(list.get(position).getFromCityNameEn());
            trip.setFromCityAr(list.get(position).getFromCityNameAr());
            trip.setToCityAr(list.get(position).getToCityNameAr());
            trip.setToCityEn(list.get(position).getToCityNameEn());
            trip.setFromCityID(list.get(position).getFromCityID());
            trip.setToCityID(list.get(position).getToCityID());
            onItemClicked.OnItemClicked();
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * These fields are filled by ButterKnife.bind in the constructor, so they are set before
     * onBindViewHolder ever reads them.
     */
    public class RoutesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.from_city)
        TextView fromCity;
        @BindView(R.id.to_city)
        TextView toCity;
        @BindView(R.id.seats)
        TextView seats;
        @BindView(R.id.trip_price)
        TextView tripPrice;
        @BindView(R.id.book)
        Button book;

        public RoutesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
