/*
 * Connects a CancellationSeatsFragment to the views of its inflated layout through ButterKnife's
 * Unbinder contract. The constructor looks up each view in the given source by resource ID and
 * stores it in a field of the fragment: the back button, the outbound ("going") ticket card, the
 * return ticket card, the full-trip container and the cancel button. unbind() later clears those
 * same fields and drops the link to the fragment. The constructor must therefore run first, and
 * unbind() may succeed at most once per instance.
 */
package com.raltaro.ui.cancellationFragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class CancellationSeatsFragment_ViewBinding implements Unbinder {
  /**
   * Set only by the constructor and nulled by unbind(); a null value is how unbind() detects that
   * it has already run.
   */
  private CancellationSeatsFragment target;

  /**
   * source must contain every ID used below. If a required lookup finds no view, ButterKnife
   * throws IllegalStateException, and the quoted field string names the missing field in the
   * message. A successful constructor therefore never leaves any of these fields null.
   */
  public CancellationSeatsFragment_ViewBinding(CancellationSeatsFragment target, View source) {
    this.target = target;

    // The AsType lookups also cast. A view whose class differs from the one passed fails here with
    // an IllegalStateException, rather than with a ClassCastException later inside the fragment.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // Bound as a plain View with no cast, so any view class with this ID satisfies the field.
    target.roundTripDetails = Utils.findRequiredView(source, R.id.round_trip_details, "field 'roundTripDetails'");
    target.ticketHeaderGoing = Utils.findRequiredViewAsType(source, R.id.ticket_header_going, "field 'ticketHeaderGoing'", RelativeLayout.class);
    target.ticketIDGoing = Utils.findRequiredViewAsType(source, R.id.ticket_id_going, "field 'ticketIDGoing'", TextView.class);
    target.ticketDateGoing = Utils.findRequiredViewAsType(source, R.id.ticket_date_going, "field 'ticketDateGoing'", TextView.class);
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
    target.ticketDetailsLayout = Utils.findRequiredViewAsType(source, R.id.ticket_details_layout, "field 'ticketDetailsLayout'", ConstraintLayout.class);
    target.tripTimeGoing = Utils.findRequiredViewAsType(source, R.id.trip_time_going, "field 'tripTimeGoing'", TextView.class);
    target.ticketDetails = Utils.findRequiredViewAsType(source, R.id.ticket_details, "field 'ticketDetails'", RelativeLayout.class);
    // The return-leg views begin here. They are required just like the going ones, so the layout
    // must contain them whatever trip is shown.
    target.ticketDetailsReturn = Utils.findRequiredViewAsType(source, R.id.ticket_details_return_layout, "field 'ticketDetailsReturn'", ConstraintLayout.class);
    target.tripDateReturn = Utils.findRequiredViewAsType(source, R.id.date_return, "field 'tripDateReturn'", TextView.class);
    target.fromCityReturn = Utils.findRequiredViewAsType(source, R.id.from_city_return, "field 'fromCityReturn'", TextView.class);
    target.toCityReturn = Utils.findRequiredViewAsType(source, R.id.to_city_return, "field 'toCityReturn'", TextView.class);
    target.fromStationReturn = Utils.findRequiredViewAsType(source, R.id.from_station_return, "field 'fromStationReturn'", TextView.class);
    target.toStationReturn = Utils.findRequiredViewAsType(source, R.id.to_station_return, "field 'toStationReturn'", TextView.class);
    target.tripIDReturn = Utils.findRequiredViewAsType(source, R.id.trip_id_return, "field 'tripIDReturn'", TextView.class);
    target.tripOutletReturn = Utils.findRequiredViewAsType(source, R.id.trip_outlet_return, "field 'tripOutletReturn'", TextView.class);
    target.tripTimeReturn = Utils.findRequiredViewAsType(source, R.id.trip_time_return, "field 'tripTimeReturn'", TextView.class);
    target.seatsLinearReturn = Utils.findRequiredViewAsType(source, R.id.seats_return_linear, "field 'seatsLinearReturn'", LinearLayout.class);
    target.seatsReturn = Utils.findRequiredViewAsType(source, R.id.seat_return, "field 'seatsReturn'", TextView.class);
    target.priceReturn = Utils.findRequiredViewAsType(source, R.id.trip_price_return, "field 'priceReturn'", TextView.class);
    target.fullTrip = Utils.findRequiredViewAsType(source, R.id.full_trip, "field 'fullTrip'", ConstraintLayout.class);
    target.cancelSeats = Utils.findRequiredViewAsType(source, R.id.cancel_seats, "field 'cancelSeats'", Button.class);
  }

  @Override
  public void unbind() {
    CancellationSeatsFragment target = this.target;
    // A second call to unbind() ends here, because the first call already nulled the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the instance already counts as unbound while they
    // are being cleared.
    this.target = null;

    // Releases every view reference the constructor assigned, in the same order, so the fragment
    // stops holding the old view hierarchy. Fragment code that reads these fields after unbind()
    // gets null.
    target.back = null;
    target.roundTripDetails = null;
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
    target.cancelSeats = null;
  }
}
