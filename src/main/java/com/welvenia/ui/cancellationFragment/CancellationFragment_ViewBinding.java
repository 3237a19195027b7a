/*
 * Connects each view field of CancellationFragment to its view by resource ID, and clears those
 * fields again on unbind. The constructor looks up all sixteen views in the inflated layout.
 * unbind nulls every field and drops the fragment reference.
 */
package com.welvenia.ui.cancellationFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class CancellationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; after that, null marks the binding as cleared.
   */
  private CancellationFragment target;

  public CancellationFragment_ViewBinding(CancellationFragment target, View source) {
    this.target = target;

    // A required lookup throws if the ID is not in the layout, and the quoted field name goes into
    // that error. The AsType form also checks the view's class.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // singleTrip and roundTrip are plain View fields, so their lookups need no type check.
    target.singleTrip = Utils.findRequiredView(source, R.id.single_trip, "field 'singleTrip'");
    target.roundTrip = Utils.findRequiredView(source, R.id.round_trip, "field 'roundTrip'");
    target.ticketID = Utils.findRequiredViewAsType(source, R.id.ticket_id_single, "field 'ticketID'", TextView.class);
    target.fromCityToCity = Utils.findRequiredViewAsType(source, R.id.from_to, "field 'fromCityToCity'", TextView.class);
    target.tripTime = Utils.findRequiredViewAsType(source, R.id.trip_time, "field 'tripTime'", TextView.class);
    target.departure = Utils.findRequiredViewAsType(source, R.id.departure, "field 'departure'", TextView.class);
    target.ticketRoundID = Utils.findRequiredViewAsType(source, R.id.ticket_id_round, "field 'ticketRoundID'", TextView.class);
    target.fromCityToCityGoing = Utils.findRequiredViewAsType(source, R.id.from_to_going, "field 'fromCityToCityGoing'", TextView.class);
    target.tripTimeGoing = Utils.findRequiredViewAsType(source, R.id.trip_time_going, "field 'tripTimeGoing'", TextView.class);
    target.departureGoing = Utils.findRequiredViewAsType(source, R.id.departure_going, "field 'departureGoing'", TextView.class);
    target.fromCityToCityReturn = Utils.findRequiredViewAsType(source, R.id.from_to_return, "field 'fromCityToCityReturn'", TextView.class);
    target.tripTimeReturn = Utils.findRequiredViewAsType(source, R.id.trip_time_return, "field 'tripTimeReturn'", TextView.class);
    target.departureReturn = Utils.findRequiredViewAsType(source, R.id.departure_return, "field 'departureReturn'", TextView.class);
    target.cancelTrip = Utils.findRequiredViewAsType(source, R.id.cancel_trip, "field 'cancelTrip'", TextView.class);
    target.cancelSeats = Utils.findRequiredViewAsType(source, R.id.cancel_seats, "field 'cancelSeats'", TextView.class);
  }

  @Override
  public void unbind() {
    CancellationFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binder no longer holds the fragment.
    this.target = null;

    target.back = null;
    target.singleTrip = null;
    target.roundTrip = null;
    target.ticketID = null;
    target.fromCityToCity = null;
    target.tripTime = null;
    target.departure = null;
    target.ticketRoundID = null;
    target.fromCityToCityGoing = null;
    target.tripTimeGoing = null;
    target.departureGoing = null;
    target.fromCityToCityReturn = null;
    target.tripTimeReturn = null;
    target.departureReturn = null;
    target.cancelTrip = null;
    target.cancelSeats = null;
  }
}
