/*
 * Connects the expanded ticket row holder's thirty view fields to the views of its inflated
 * layout, and releases them again. The constructor resolves the outbound-leg fields, whose names
 * end in Going, then the shared containers, then the return-leg fields, each by resource id under
 * the row root. unbind clears the holder reference and then every field. The adapter inflates
 * item_double_ticket_details for this holder, so that layout has to contain every id looked up
 * here, including the return-leg ones.
 */
package com.welvenia.ui.homeActivity.myticketsFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class TicketDetailsAdapter$ExpandItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being populated. It is null after unbind, which marks the bindings as released.
   */
  private TicketDetailsAdapter.ExpandItemViewHolder target;

  /**
   * source is the root of the inflated row that the holder wraps. The annotation marks the
   * constructor for the UI thread, since it reads the view hierarchy.
   */
  @UiThread
  public TicketDetailsAdapter$ExpandItemViewHolder_ViewBinding(
      TicketDetailsAdapter.ExpandItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view is
    // not an instance of the given class. The class argument must match the field's declared type
    // on the holder.
    target.ticketHeaderGoing = Utils.findRequiredViewAsType(source, R.id.ticket_header_going, "field 'ticketHeaderGoing'", RelativeLayout.class);
    target.ticketIDGoing = Utils.findRequiredViewAsType(source, R.id.ticket_id_going, "field 'ticketIDGoing'", TextView.class);
    target.ticketDateGoing = Utils.findRequiredViewAsType(source, R.id.ticket_date_going, "field 'ticketDateGoing'", TextView.class);
    // This image is the menu button. The adapter shows it with a share and cancel popup, or hides
    // it on history lists.
    target.shareAndCancelGoing = Utils.findRequiredViewAsType(source, R.id.share_and_cancel_going, "field 'shareAndCancelGoing'", ImageView.class);
    target.tripIDGoing = Utils.findRequiredViewAsType(source, R.id.trip_id_going, "field 'tripIDGoing'", TextView.class);
    target.tripOutletGoing = Utils.findRequiredViewAsType(source, R.id.trip_outlet_going, "field 'tripOutletGoing'", TextView.class);
    target.tripDateGoing = Utils.findRequiredViewAsType(source, R.id.date_going, "field 'tripDateGoing'", TextView.class);
    target.fromCityGoing = Utils.findRequiredViewAsType(source, R.id.from_city_going, "field 'fromCityGoing'", TextView.class);
    target.toCityGoing = Utils.findRequiredViewAsType(source, R.id.to_city_going, "field 'toCityGoing'", TextView.class);
    target.fromStationGoing = Utils.findRequiredViewAsType(source, R.id.from_station_going, "field 'fromStationGoing'", TextView.class);
    target.toStationGoing = Utils.findRequiredViewAsType(source, R.id.to_station_going, "field 'toStationGoing'", TextView.class);
    target.seatsGoing = Utils.findRequiredViewAsType(source, R.id.seat_going, "field 'seatsGoing'", TextView.class);
    target.priceGoing = Utils.findRequiredViewAsType(source, R.id.trip_price_going, "field 'priceGoing'", TextView.class);
    target.seatsLinearGoing = Utils.findRequiredViewAsType(source, R.id.seats_linear_going, "field 'seatsLinearGoing'", LinearLayout.class);
    // The outbound block. The adapter passes this view to the listener when the user shares a
    // ticket.
    target.ticketDetailsLayout = Utils.findRequiredViewAsType(source, R.id.ticket_details_layout, "field 'ticketDetailsLayout'", ConstraintLayout.class);
    target.tripTimeGoing = Utils.findRequiredViewAsType(source, R.id.trip_time_going, "field 'tripTimeGoing'", TextView.class);
    target.ticketDetails = Utils.findRequiredViewAsType(source, R.id.ticket_details, "field 'ticketDetails'", RelativeLayout.class);
    // The return-leg block. The adapter shows it only for tickets with a second trip entry, and
    // adds it as the second shared view for round trips.
    target.ticketDetailsReturn = Utils.findRequiredViewAsType(source, R.id.ticket_details_return_layout, "field 'ticketDetailsReturn'", ConstraintLayout.class);
    // Return-leg fields are bound even for one-way tickets, because one layout serves both cases.
    // A missing return id therefore breaks every expanded row, not only round trips.
    target.tripDateReturn = Utils.findRequiredViewAsType(source, R.id.date_return, "field 'tripDateReturn'", TextView.class);
    target.fromCityReturn = Utils.findRequiredViewAsType(source, R.id.from_city_return, "field 'fromCityReturn'", TextView.class);
    target.toCityReturn = Utils.findRequiredViewAsType(source, R.id.to_city_return, "field 'toCityReturn'", TextView.class);
    target.fromStationReturn = Utils.findRequiredViewAsType(source, R.id.from_station_return, "field 'fromStationReturn'", TextView.class);
    target.toStationReturn = Utils.findRequiredViewAsType(source, R.id.to_station_return, "field 'toStationReturn'", TextView.class);
    target.tripIDReturn = Utils.findRequiredViewAsType(source, R.id.trip_id_return, "field 'tripIDReturn'", TextView.class);
    target.tripOutletReturn = Utils.findRequiredViewAsType(source, R.id.trip_outlet_return, "field 'tripOutletReturn'", TextView.class);
    target.tripTimeReturn = Utils.findRequiredViewAsType(source, R.id.trip_time_return, "field 'tripTimeReturn'", TextView.class);
    // The id here is seats_return_linear, while the outbound one is seats_linear_going. Renaming
    // an id in the layout must therefore be matched leg by leg rather than by swapping a suffix.
    target.seatsLinearReturn = Utils.findRequiredViewAsType(source, R.id.seats_return_linear, "field 'seatsLinearReturn'", LinearLayout.class);
    target.seatsReturn = Utils.findRequiredViewAsType(source, R.id.seat_return, "field 'seatsReturn'", TextView.class);
    target.priceReturn = Utils.findRequiredViewAsType(source, R.id.trip_price_return, "field 'priceReturn'", TextView.class);
    target.fullTrip = Utils.findRequiredViewAsType(source, R.id.full_trip, "field 'fullTrip'", ConstraintLayout.class);
  }

  /**
   * unbind is a one-shot release. Each successful call leaves the binding unusable.
   */
  @Override
  public void unbind() {
    TicketDetailsAdapter.ExpandItemViewHolder target = this.target;
    // Taking the reference into a local before nulling the field is what makes a second call throw
    // rather than silently repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The clear list mirrors the constructor's order. Any field added to the holder needs a line
    // in both places, or the holder keeps a reference to the old view.
    target.ticketHeaderGoing = null;
    target.ticketIDGoing = null;
    target.ticketDateGoing = null;
    target.shareAndCancelGoing = null;
    target.tripIDGoing = null;
    target.tripOutletGoing = null;
    target.tripDateGoing = null;
    target.fromCityGoing = null;
    target.toCityGoing = null;
    target.fromStationGoing = null;
    target.toStationGoing = null;
    target.seatsGoing = null;
    target.priceGoing = null;
    target.seatsLinearGoing = null;
    target.ticketDetailsLayout = null;
    target.tripTimeGoing = null;
    target.ticketDetails = null;
    target.ticketDetailsReturn = null;
    target.tripDateReturn = null;
    target.fromCityReturn = null;
    target.toCityReturn = null;
    target.fromStationReturn = null;
    target.toStationReturn = null;
    target.tripIDReturn = null;
    target.tripOutletReturn = null;
    target.tripTimeReturn = null;
    target.seatsLinearReturn = null;
    target.seatsReturn = null;
    target.priceReturn = null;
    target.fullTrip = null;
  }
}
