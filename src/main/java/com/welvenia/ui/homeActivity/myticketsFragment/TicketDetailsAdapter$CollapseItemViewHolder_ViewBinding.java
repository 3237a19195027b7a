/*
 * Connects each view field of a compact ticket row holder to its view in the inflated row, and
 * later releases them. The constructor looks up every view by resource id under the given root and
 * stores it on the holder. unbind drops the holder reference first and then nulls each field, so a
 * second unbind call fails instead of running twice.
 */
package com.welvenia.ui.homeActivity.myticketsFragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class TicketDetailsAdapter$CollapseItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private TicketDetailsAdapter.CollapseItemViewHolder target;

  @UiThread
  public TicketDetailsAdapter$CollapseItemViewHolder_ViewBinding(
      TicketDetailsAdapter.CollapseItemViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the source tree for the id and casts the view to the given class. A
    // missing view, or a view of another type, fails with an error that names the quoted field, so
    // the layout and the holder must agree.
    target.ticketHeaderLayout = Utils.findRequiredViewAsType(source, R.id.ticket_header, "field 'ticketHeaderLayout'", RelativeLayout.class);
    target.ticketNo = Utils.findRequiredViewAsType(source, R.id.ticket_id, "field 'ticketNo'", TextView.class);
    target.ticketDate = Utils.findRequiredViewAsType(source, R.id.ticket_date, "field 'ticketDate'", TextView.class);
    target.departure = Utils.findRequiredViewAsType(source, R.id.departure, "field 'departure'", TextView.class);
    target.tripTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tripTime'", TextView.class);
    target.fromCity = Utils.findRequiredViewAsType(source, R.id.from_city, "field 'fromCity'", TextView.class);
    target.toCity = Utils.findRequiredViewAsType(source, R.id.to_city, "field 'toCity'", TextView.class);
    target.tripType = Utils.findRequiredViewAsType(source, R.id.trip_type, "field 'tripType'", TextView.class);
    target.tripPrice = Utils.findRequiredViewAsType(source, R.id.trip_price, "field 'tripPrice'", TextView.class);
    target.tripSeats = Utils.findRequiredViewAsType(source, R.id.trip_seats, "field 'tripSeats'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketDetailsAdapter.CollapseItemViewHolder target = this.target;
    // Copying the reference to a local and clearing the field before the view fields means any
    // later call reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the holder from referencing the row's views. This list mirrors the
    // constructor's, so a field added there must also be cleared here.
    target.ticketHeaderLayout = null;
    target.ticketNo = null;
    target.ticketDate = null;
    target.departure = null;
    target.tripTime = null;
    target.fromCity = null;
    target.toCity = null;
    target.tripType = null;
    target.tripPrice = null;
    target.tripSeats = null;
  }
}
