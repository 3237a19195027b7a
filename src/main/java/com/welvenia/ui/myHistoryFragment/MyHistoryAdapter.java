/*
 * Supplies trip rows to a RecyclerView. onCreateViewHolder inflates item_trip under the parent
 * without attaching it. Each MyHistoryViewHolder then binds its annotated child views with
 * ButterKnife. The Context and the OnItemClicked listener are stored at construction so rows can
 * use them.
 */
package com.welvenia.ui.myHistoryFragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welvenia.R;

public class MyHistoryAdapter extends RecyclerView.Adapter<MyHistoryAdapter.MyHistoryViewHolder> {
    private Context context;
    private OnItemClicked onItemClicked;

    public MyHistoryAdapter(Context context, OnItemClicked onItemClicked) {
        this.context = context;
        this.onItemClicked = onItemClicked;
    }

    @NonNull
    @Override
    public MyHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves the attaching to RecyclerView; attaching here
        // would give the row a parent and make RecyclerView's own add fail.
        return new MyHistoryViewHolder(
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_trip, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull MyHistoryViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class MyHistoryViewHolder extends RecyclerView.ViewHolder {

        public MyHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds any @BindView fields of this holder against the row's own view, not the whole
            // screen.
            ButterKnife.bind(this, itemView);

        }


    }

    interface OnItemClicked {
        /**
         * Listener contract: the row index plus its origin, destination and duration text, all
         * passed as plain values.
         */
        void onTripSelected(int index, String origin, String destination, String duration);
    }
}
