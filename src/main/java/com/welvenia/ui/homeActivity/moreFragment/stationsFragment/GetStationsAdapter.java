/*
 * Lists stations, one row each, with the city and office name in English or Arabic and the
 * distance followed by the localized kilometre word. The row at position 0 is relabelled with the
 * nearest prefix and coloured green. Holders are kept out of recycling so that colour stays on
 * that row.
 */
package com.welvenia.ui.homeActivity.moreFragment.stationsFragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenia.R;
import com.welvenia.pojo.responses.GetStationResponse;

import java.util.ArrayList;
import java.util.Locale;

public class GetStationsAdapter extends RecyclerView.Adapter<GetStationsAdapter.GetStationsViewHolder> {
    private ArrayList<GetStationResponse> list;
    private Context context;

    public GetStationsAdapter(Context context, ArrayList<GetStationResponse> list) {
        this.context = context;
        this.list = list;
    }

    interface OnItemClicked {
        void OnItemClicked(String s, String s1, ArrayList<String> strings);
    }

    public class GetStationsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.city)
        TextView cityName;
        @BindView(R.id.distance)
        TextView distance;

        public GetStationsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


    @Override
    public GetStationsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_get_station, parent, false);
        return new GetStationsViewHolder(root);
    }

    @Override
    public void onBindViewHolder(GetStationsAdapter.GetStationsViewHolder holder, int position) {
        // The green colour set below for position 0 is never reset for other positions, so a
        // recycled holder would carry it to another row.
        holder.setIsRecyclable(false);
        // Any default language other than exactly "en" shows the Arabic names.
        if (Locale.getDefault().getLanguage().equals("en")) {
            holder.cityName.setText(list.get(position).getCityNameEn() + " - " + list.get(position).getOfficeNameEn());
        } else {
            holder.cityName.setText(list.get(position).getCityNameAr() + " - " + list.get(position).getOfficeNameAr());

        }
        holder.distance.setText(list.get(position).getDistance()+" "+context.getString(R.string.km));

        // Overwrites the plain text set just above: a distance of 3.4 shows as the nearest string,
        // a space, 3.4, a space and the kilometre string.
        if (position == 0) {
            holder.distance.setText(context.getString(R.string.nearest)+ " " +String.valueOf(list.get(position).getDistance())+" "+context.getString(R.string.km));
            holder.distance.setTextColor(ContextCompat.getColor(context, R.color.green));
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


}
