/*
 * Shows a list of tickets in a RecyclerView where at most one row is expanded at a time.
 * expandPosition is the shared state: getItemViewType compares each position with it to pick a
 * compact or a detailed row, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it from the ticket's first trip and, for round trips, its second. Tapping any row toggles
 * expandPosition, tells the listener, and redraws every row so each row's type is recomputed. On a
 * detailed row, a popup menu forwards cancel and share choices to the listener unless the adapter
 * was built for history.
 */
package com.welvenia.ui.homeActivity.myticketsFragment;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenia.R;
import com.welvenia.pojo.Seat;
import com.welvenia.pojo.TripDetails;
import com.welvenia.pojo.responses.TicketsResponse;
import com.welvenia.util.CommonUtils;

import java.util.ArrayList;
import java.util.Locale;

public class TicketDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int COLLAPSED_TYPE = 1;
    public static final int EXPAND_TYPE = 2;
    private Context context;
    private ArrayList<TicketsResponse> list;
    /**
     * Index of the expanded row, or null when every row is collapsed. The boxed type is what lets
     * null mean that no row is expanded.
     */
    private Integer expandPosition;
    /**
     * Must be non-null, because every row's click handler calls it.
     */
    private OnViewTripListener listener;
    /**
     * When true, detailed rows hide the share and cancel button.
     */
    private boolean history;

    /**
     * Passing null for expandPosition starts with all rows collapsed. The list is kept by
     * reference and read on every count and bind.
     */
    public TicketDetailsAdapter(Context context, ArrayList<TicketsResponse> list, Integer expandPosition, OnViewTripListener listener, boolean history) {
        this.context = context;
        this.list = list;
        this.expandPosition = expandPosition;
        this.listener = listener;
        this.history = history;
    }

    /**
     * Lets the owner read the current expanded index, for example from onExpandItemChange. null
     * means no row is expanded.
     */
    public Integer getExpandItemPosition() {
        return expandPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only EXPAND_TYPE gets the two-leg layout. Any other code falls to the default branch,
        // which builds the same compact row as COLLAPSED_TYPE.
        switch (viewType) {
            case EXPAND_TYPE: {
                // attachToRoot is false, so the RecyclerView adds the view itself while the parent
                // still supplies layout params.
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_double_ticket_details, parent, false);
                return new ExpandItemViewHolder(view);
            }
            case COLLAPSED_TYPE: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_ticket, parent, false);
                return new CollapseItemViewHolder(view);
            }
            default: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_ticket, parent, false);
                return new CollapseItemViewHolder(view);
            }

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every ticket needs at least one trip entry, since both branches read index 0 of
        // getTripDetails and an empty list throws.
        TicketsResponse response = list.get(position);
        // The branch follows expandPosition rather than the holder's class. Every change to
        // expandPosition is followed by notifyDataSetChanged, so the holder passed in was created
        // for this same type and the casts below hold.
        switch (getItemViewType(position)) {
            case COLLAPSED_TYPE: {
                CollapseItemViewHolder viewHolder = (CollapseItemViewHolder) holder;
                viewHolder.ticketHeaderLayout.setVisibility(View.VISIBLE);
                // The same trip date is formatted twice with different format arguments. The
                // result for 6 goes to the date view, and the result for 5 goes to the time view.
                viewHolder.ticketDate.setText(CommonUtils.formatTimeToAmPm(response.getTripDate(), 6));
                viewHolder.ticketNo.setText(String.valueOf(response.getCardID()));
                viewHolder.tripTime.setText(CommonUtils.formatTimeToAmPm(response.getTripDate(), 5));
                // Only an English default locale picks the En names. Every other language gets the
                // Ar names.
                if (Locale.getDefault().getLanguage().equals("en")) {
                    viewHolder.fromCity.setText(response.getTripDetails().get(0).getFromStationNameEn());
                    viewHolder.toCity.setText(response.getTripDetails().get(0).getToStationNameEn());
                } else {
                    viewHolder.fromCity.setText(response.getTripDetails().get(0).getFromStationNameAr());
                    viewHolder.toCity.setText(response.getTripDetails().get(0).getToStationNameAr());
                }
                // A second trip entry marks a round trip. For example, two entries show round_trip
                // and one entry shows one_way.
                if (response.getTripDetails().size() > 1) {
                    viewHolder.tripType.setText(context.getString(R.string.round_trip));
                } else {
                    viewHolder.tripType.setText(context.getString(R.string.one_way));
                }
                // The seat count and price come from the first trip only, even for a round trip.
                viewHolder.tripSeats.setText(String.valueOf(response.getTripDetails().get(0).getSeats().size()));
                viewHolder.tripPrice.setText(String.valueOf(response.getTripDetails().get(0).getTripTotalPrice()));
                break;
            }
            case EXPAND_TYPE:
                // forward trip
                TripDetails tripDetails = response.getTripDetails().get(0);
                ExpandItemViewHolder expandHolder = (ExpandItemViewHolder) holder;
                expandHolder.ticketHeaderGoing.setVisibility(View.VISIBLE);
                // The header date and card id come from the trip entry here, not from the ticket
                // itself as in the compact row.
                expandHolder.ticketDateGoing.setText(CommonUtils.formatTimeToAmPm(tripDetails.getTripDateTime(), 6));
                expandHolder.ticketIDGoing.setText(String.valueOf(tripDetails.getCardID()));
                // Set dynamic data.
                if (Locale.getDefault().getLanguage().equals("en")) {
                    // The city and station views both receive the station names.
                    expandHolder.fromCityGoing.setText(tripDetails.getFromStationNameEn());
                    expandHolder.toCityGoing.setText(tripDetails.getToStationNameEn());
                    expandHolder.fromStationGoing.setText(tripDetails.getFromStationNameEn());
                    expandHolder.toStationGoing.setText(tripDetails.getToStationNameEn());
                    expandHolder.tripOutletGoing.setText(tripDetails.getTripTypeEn());
                } else {
                    expandHolder.fromCityGoing.setText(tripDetails.getFromStationNameAr());
                    expandHolder.toCityGoing.setText(tripDetails.getToStationNameAr());
                    expandHolder.fromStationGoing.setText(tripDetails.getFromStationNameAr());
                    expandHolder.toStationGoing.setText(tripDetails.getToStationNameAr());
                    expandHolder.tripOutletGoing.setText(tripDetails.getTripTypeAr());
                }
                expandHolder.tripDateGoing.setText(CommonUtils.formatTimeToAmPm(tripDetails.getTripDateTime(), 6));
                // The trip id gets a leading "#", so for example 1234 is shown as #1234.
                expandHolder.tripIDGoing.setText("#" + tripDetails.getTripID());
                expandHolder.tripTimeGoing.setText(CommonUtils.formatTimeToAmPm(tripDetails.getTripDateTime(), 5));
                // Shows the seat count and only the first seat price. For example, 3 seats with a
                // first price of 50 give "3 ", then the seats string, then " x 50". An empty
                // seat-price list throws.
                expandHolder.seatsGoing.setText(tripDetails.getSeats().size() + " " + context.getString(R.string.seats) + " x " + String.valueOf(tripDetails.getSeatsPrices().get(0)));
                // The total is followed by a space and the egp string.
                expandHolder.priceGoing.setText(tripDetails.getTripTotalPrice() + " " + context.getString(R.string.egp));
                // Drop seats added by an earlier bind of this holder.
                expandHolder.seatsLinearGoing.removeAllViews();
                // Adds one label per seat, showing its seat number in white on the seat_empty
                // drawable, built with the adapter's context.
                for (int i = 0; i < tripDetails.getSeats().size(); i++) {
                    TextView tv = new TextView(context);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextColor(ContextCompat.getColor(context, R.color.white));
                    tv.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                    tv.setText(String.valueOf(tripDetails.getSeats().get(i).getSeatNo()));
                    tv.setBackground(ContextCompat.getDrawable(context, R.drawable.seat_empty));
                    expandHolder.seatsLinearGoing.addView(tv);
                }

                // return trip
                if (response.getTripDetails().size() > 1) {
                    // Index 1 is the return leg. Entries after index 1 are not shown.
                    TripDetails tripDetailsReturn = response.getTripDetails().get(1);
                    // Visibility is set on both paths because holders are reused. Without this, a
                    // row that last showed a round trip would keep its return block for a one-way
                    // ticket.
                    expandHolder.ticketDetailsReturn.setVisibility(View.VISIBLE);
                    if (Locale.getDefault().getLanguage().equals("en")) {
                        expandHolder.fromCityReturn.setText(tripDetailsReturn.getFromStationNameEn());
                        expandHolder.toCityReturn.setText(tripDetailsReturn.getToStationNameEn());
                        expandHolder.fromStationReturn.setText(tripDetailsReturn.getFromStationNameEn());
                        expandHolder.toStationReturn.setText(tripDetailsReturn.getToStationNameEn());
                        expandHolder.tripOutletReturn.setText(tripDetailsReturn.getTripTypeEn());
                    } else {
                        expandHolder.fromCityReturn.setText(tripDetailsReturn.getFromStationNameAr());
                        expandHolder.toCityReturn.setText(tripDetailsReturn.getToStationNameAr());
                        expandHolder.fromStationReturn.setText(tripDetailsReturn.getFromStationNameAr());
                        expandHolder.toStationReturn.setText(tripDetailsReturn.getToStationNameAr());
                        expandHolder.tripOutletReturn.setText(tripDetailsReturn.getTripTypeAr());
                    }
                    expandHolder.tripDateReturn.setText(CommonUtils.formatTimeToAmPm(tripDetailsReturn.getTripDateTime(), 6));
                    expandHolder.tripIDReturn.setText("#" + tripDetailsReturn.getTripID());
                    expandHolder.tripTimeReturn.setText(CommonUtils.formatTimeToAmPm(tripDetailsReturn.getTripDateTime(), 5));
                    expandHolder.seatsReturn.setText(tripDetailsReturn.getSeats().size() + " " + context.getString(R.string.seats) + " x " + String.valueOf(tripDetailsReturn.getSeatsPrices().get(0)));
                    expandHolder.priceReturn.setText(tripDetailsReturn.getTripTotalPrice() + " " + context.getString(R.string.egp));
                    // Cleared for the same reuse reason as the outbound seat row, so seat labels
                    // from an earlier bind do not pile up.
                    expandHolder.seatsLinearReturn.removeAllViews();
                    for (int i = 0; i < tripDetailsReturn.getSeats().size(); i++) {
                        TextView tv = new TextView(context);
                        tv.setGravity(Gravity.CENTER);
                        tv.setTextColor(ContextCompat.getColor(context, R.color.white));
                        tv.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                        tv.setText(String.valueOf(tripDetailsReturn.getSeats().get(i).getSeatNo()));
                        tv.setBackground(ContextCompat.getDrawable(context, R.drawable.seat_empty));
                        expandHolder.seatsLinearReturn.addView(tv);
                    }

                } else {
                    expandHolder.ticketDetailsReturn.setVisibility(View.GONE);
                }
                // Live lists rebuild the click listener on each bind, so it captures this row's
                // response and holder.
                if (!history) {
                    expandHolder.shareAndCancelGoing.setVisibility(View.VISIBLE);
                    expandHolder.shareAndCancelGoing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new menu is built on each tap and anchored to the button.
                            PopupMenu popup = new PopupMenu(context, expandHolder.shareAndCancelGoing);
                            popup.getMenuInflater().inflate(R.menu.cancel_and_share_menu, popup.getMenu());
                            MenuItem menuItem = popup.getMenu().findItem(R.id.cancel);
                            // The cancel entry stays visible only for card status 4. Any other
                            // status hides it, which leaves share.
                            if (response.getCardStatusID() != 4) {
                                menuItem.setVisible(false);
                            }
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    switch (item.getItemId()) {
                                        case R.id.cancel:
                                            // The listener receives the whole ticket, not only the
                                            // tapped leg.
                                            listener.cancelTrip(response);
                                            break;
                                        case R.id.share:
                                            // Get share layout of trip from view.
                                            ArrayList<View> layoutsToShare = new ArrayList<>();
                                            // The outbound block is always shared. The return
                                            // block is added only for round trips, so the list
                                            // holds one or two views.
                                            layoutsToShare.add(expandHolder.ticketDetailsLayout);
                                            if (response.getTripDetails().size() > 1)
                                                layoutsToShare.add(expandHolder.ticketDetailsReturn);
                                            listener.shareTrip(layoutsToShare);
                                            break;
                                    }
                                    // Returns true for every item, so the click counts as handled
                                    // even for an id that the switch does not match.
                                    return true;
                                }
                            });
                            popup.show();
                        }
                    });
                } else {
                    // Hidden on history rows. A listener set on an earlier bind may still be
                    // attached, but a gone view cannot be tapped.
                    expandHolder.shareAndCancelGoing.setVisibility(View.GONE);
                }
                break;
        }
        // Set for both row types. The lambda captures this bind's position, which stays current
        // because every toggle triggers a full rebind.
        holder.itemView.setOnClickListener(v -> {
            // A toggle. With expandPosition 3, tapping row 3 sets it to null and collapses all
            // rows, while tapping row 5 moves the expansion to 5. The null check comes first so
            // the Integer is never unboxed while it is null.
            if (expandPosition != null && expandPosition == position) {
                expandPosition = null;
            } else {
                expandPosition = position;
            }
            // The listener is called after expandPosition changes, so getExpandItemPosition
            // already returns the new value.
            listener.onExpandItemChange();
            // A full refresh is used because up to two rows change type at once: the previously
            // expanded row and the newly tapped one.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With no expanded row, every position gets the compact layout. This check has to come
        // before the comparison below, which unboxes the Integer.
        if (expandPosition == null) {
            return COLLAPSED_TYPE;
        }
        // For example, with expandPosition 2, position 2 gets EXPAND_TYPE, and positions 0, 1 and
        // 3 get COLLAPSED_TYPE.
        if (expandPosition == position) {
            return EXPAND_TYPE;
        } else {
            return COLLAPSED_TYPE;
        }
    }

    /**
     * Callbacks for the owning screen, all called from click handlers. onExpandItemChange follows
     * each toggle, cancelTrip gets the ticket, and shareTrip gets one or two layouts.
     */
    public interface OnViewTripListener{
        void onExpandItemChange();
        void cancelTrip(TicketsResponse response);
        void shareTrip(ArrayList<View> list);
    }

    /**
     * Holder for the two-leg layout. The annotated fields are filled by ButterKnife.bind in the
     * constructor, so every id below must exist in item_double_ticket_details.
     */
    public class ExpandItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ticket_details_layout)
        ConstraintLayout ticketDetailsLayout;
        @BindView(R.id.ticket_details_return_layout)
        ConstraintLayout ticketDetailsReturn;
        @BindView(R.id.full_trip)
        ConstraintLayout fullTrip;
        @BindView(R.id.ticket_details)
        RelativeLayout ticketDetails;
        @BindView(R.id.ticket_header_going)
        RelativeLayout ticketHeaderGoing;
        @BindView(R.id.ticket_id_going)
        TextView ticketIDGoing;
        @BindView(R.id.ticket_date_going)
        TextView ticketDateGoing;
        @BindView(R.id.share_and_cancel_going)
        ImageView shareAndCancelGoing;
        @BindView(R.id.trip_id_going)
        TextView tripIDGoing;
        @BindView(R.id.trip_outlet_going)
        TextView tripOutletGoing;
        @BindView(R.id.date_going)
        TextView tripDateGoing;
        @BindView(R.id.from_city_going)
        TextView fromCityGoing;
        @BindView(R.id.to_city_going)
        TextView toCityGoing;
        @BindView(R.id.from_station_going)
        TextView fromStationGoing;
        @BindView(R.id.to_station_going)
        TextView toStationGoing;
        @BindView(R.id.seat_going)
        TextView seatsGoing;
        @BindView(R.id.trip_price_going)
        TextView priceGoing;
        @BindView(R.id.seats_linear_going)
        LinearLayout seatsLinearGoing;
        @BindView(R.id.trip_time_going)
        TextView tripTimeGoing;


        @BindView(R.id.date_return)
        TextView tripDateReturn;
        @BindView(R.id.from_city_return)
        TextView fromCityReturn;
        @BindView(R.id.to_city_return)
        TextView toCityReturn;
        @BindView(R.id.from_station_return)
        TextView fromStationReturn;
        @BindView(R.id.to_station_return)
        TextView toStationReturn;
        @BindView(R.id.trip_id_return)
        TextView tripIDReturn;
        @BindView(R.id.trip_outlet_return)
        TextView tripOutletReturn;
        @BindView(R.id.trip_time_return)
        TextView tripTimeReturn;
        @BindView(R.id.seats_return_linear)
        LinearLayout seatsLinearReturn;
        @BindView(R.id.seat_return)
        TextView seatsReturn;
        @BindView(R.id.trip_price_return)
        TextView priceReturn;


        /**
         * Binding once per holder lets onBindViewHolder use the fields directly each time the
         * holder is reused.
         */
        public ExpandItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the compact item_ticket layout. Its annotated fields are filled the same way, so
     * every id below must exist in that layout.
     */
    public class CollapseItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ticket_header)
        RelativeLayout ticketHeaderLayout;
        @BindView(R.id.ticket_id)
        TextView ticketNo;
        @BindView(R.id.ticket_date)
        TextView ticketDate;
        @BindView(R.id.departure)
        TextView departure;
        @BindView(R.id.time)
        TextView tripTime;
        @BindView(R.id.from_city)
        TextView fromCity;
        @BindView(R.id.to_city)
        TextView toCity;
        @BindView(R.id.trip_type)
        TextView tripType;
        @BindView(R.id.trip_price)
        TextView tripPrice;
        @BindView(R.id.trip_seats)
        TextView tripSeats;

        /**
         * The views are looked up here once, when the holder is created, not on every bind.
         */
        public CollapseItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
