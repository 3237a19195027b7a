/*
 * Connects BookingFragment's annotated view fields to an inflated layout and clears them again.
 * The constructor looks up each id in the source view and assigns the result to the matching
 * field, with a type check when the field is narrower than View. unbind drops the fragment
 * reference and sets each of those fields to null. BookingFragment creates this binding through
 * ButterKnife.bind in onCreateView and calls unbind in onDestroyView, so the fields hold views
 * only between those two calls.
 */
package com.welvenia.ui.bookingFragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

/**
 * Holds the fragment only from construction until unbind, and a null target marks the binding as
 * already cleared.
 */
public class BookingFragment_ViewBinding implements Unbinder {
  private BookingFragment target;

  /**
   * Each lookup fails with an exception when the id is absent from source or the view has an
   * incompatible class, and the quoted text names the field in that message.
   */
  public BookingFragment_ViewBinding(BookingFragment target, View source) {
    this.target = target;

    // back is bound here, and BookingFragment sets its click listener right after binding in
    // onCreateView.
    target.back = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back'", ImageView.class);
    // ticket and ticketDouble are plain View fields, so they are found without a cast check and
    // only have their visibility switched.
    target.ticket = Utils.findRequiredView(source, R.id.ticket, "field 'ticket'");
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTv'", TextView.class);
    target.tripTimeTv = Utils.findRequiredViewAsType(source, R.id.trip_time, "field 'tripTimeTv'", TextView.class);
    target.tripIdTv = Utils.findRequiredViewAsType(source, R.id.trip_id, "field 'tripIdTv'", TextView.class);
    target.tripOutletTv = Utils.findRequiredViewAsType(source, R.id.trip_outlet, "field 'tripOutletTv'", TextView.class);
    target.fromCityTv = Utils.findRequiredViewAsType(source, R.id.from_city, "field 'fromCityTv'", TextView.class);
    target.toCityTv = Utils.findRequiredViewAsType(source, R.id.to_city, "field 'toCityTv'", TextView.class);
    target.seatTv = Utils.findRequiredViewAsType(source, R.id.seat, "field 'seatTv'", TextView.class);
    target.tripPriceTv = Utils.findRequiredViewAsType(source, R.id.trip_price, "field 'tripPriceTv'", TextView.class);
    // Must be a Button, because setUp attaches the click listener that starts the hold-seats
    // request to it.
    target.bookBtn = Utils.findRequiredViewAsType(source, R.id.book, "field 'bookBtn'", Button.class);
    target.fromStationTv = Utils.findRequiredViewAsType(source, R.id.from_station, "field 'fromStationTv'", TextView.class);
    target.toStationTv = Utils.findRequiredViewAsType(source, R.id.to_station, "field 'toStationTv'", TextView.class);
    // The three seat rows must be LinearLayouts, because setUp adds one badge view per seat to
    // them with addView.
    target.seatsLayout = Utils.findRequiredViewAsType(source, R.id.seats_linear, "field 'seatsLayout'", LinearLayout.class);
    target.ticketDouble = Utils.findRequiredView(source, R.id.ticket_double, "field 'ticketDouble'");
    target.dateGoing = Utils.findRequiredViewAsType(source, R.id.date_going, "field 'dateGoing'", TextView.class);
    target.tripIDGoing = Utils.findRequiredViewAsType(source, R.id.trip_id_going, "field 'tripIDGoing'", TextView.class);
    target.tripOutletGoing = Utils.findRequiredViewAsType(source, R.id.trip_outlet_going, "field 'tripOutletGoing'", TextView.class);
    target.tripTimeGoing = Utils.findRequiredViewAsType(source, R.id.trip_time_going, "field 'tripTimeGoing'", TextView.class);
    target.fromCityGoing = Utils.findRequiredViewAsType(source, R.id.from_city_going, "field 'fromCityGoing'", TextView.class);
    target.toCityGoing = Utils.findRequiredViewAsType(source, R.id.to_city_going, "field 'toCityGoing'", TextView.class);
    target.fromStationGoing = Utils.findRequiredViewAsType(source, R.id.from_station_going, "field 'fromStationGoing'", TextView.class);
    target.toStationGoing = Utils.findRequiredViewAsType(source, R.id.to_station_going, "field 'toStationGoing'", TextView.class);
    target.seatsLinearGoing = Utils.findRequiredViewAsType(source, R.id.seats_linear_going, "field 'seatsLinearGoing'", LinearLayout.class);
    target.seatGoing = Utils.findRequiredViewAsType(source, R.id.seat_going, "field 'seatGoing'", TextView.class);
    target.tripPriceGoing = Utils.findRequiredViewAsType(source, R.id.trip_price_going, "field 'tripPriceGoing'", TextView.class);
    target.dateReturn = Utils.findRequiredViewAsType(source, R.id.date_return, "field 'dateReturn'", TextView.class);
    target.tripIDReturn = Utils.findRequiredViewAsType(source, R.id.trip_id_return, "field 'tripIDReturn'", TextView.class);
    target.tripOutletReturn = Utils.findRequiredViewAsType(source, R.id.trip_outlet_return, "field 'tripOutletReturn'", TextView.class);
    target.tripTimeReturn = Utils.findRequiredViewAsType(source, R.id.trip_time_return, "field 'tripTimeReturn'", TextView.class);
    target.fromCityReturn = Utils.findRequiredViewAsType(source, R.id.from_city_return, "field 'fromCityReturn'", TextView.class);
    target.toCityReturn = Utils.findRequiredViewAsType(source, R.id.to_city_return, "field 'toCityReturn'", TextView.class);
    target.fromStationReturn = Utils.findRequiredViewAsType(source, R.id.from_station_return, "field 'fromStationReturn'", TextView.class);
    target.toStationReturn = Utils.findRequiredViewAsType(source, R.id.to_station_return, "field 'toStationReturn'", TextView.class);
    target.seatsReturnLinear = Utils.findRequiredViewAsType(source, R.id.seats_return_linear, "field 'seatsReturnLinear'", LinearLayout.class);
    target.seatReturn = Utils.findRequiredViewAsType(source, R.id.seat_return, "field 'seatReturn'", TextView.class);
    target.tripPriceReturn = Utils.findRequiredViewAsType(source, R.id.trip_price_return, "field 'tripPriceReturn'", TextView.class);
  }

  @Override
  public void unbind() {
    BookingFragment target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call is caught by the check above.
    this.target = null;

    // Nulls each field set in the constructor, in the same order, so the fragment no longer holds
    // the old views after onDestroyView.
    target.back = null;
    target.ticket = null;
    target.dateTv = null;
    target.tripTimeTv = null;
    target.tripIdTv = null;
    target.tripOutletTv = null;
    target.fromCityTv = null;
    target.toCityTv = null;
    target.seatTv = null;
    target.tripPriceTv = null;
    target.bookBtn = null;
    target.fromStationTv = null;
    target.toStationTv = null;
    target.seatsLayout = null;
    target.ticketDouble = null;
    target.dateGoing = null;
    target.tripIDGoing = null;
    target.tripOutletGoing = null;
    target.tripTimeGoing = null;
    target.fromCityGoing = null;
    target.toCityGoing = null;
    target.fromStationGoing = null;
    target.toStationGoing = null;
    target.seatsLinearGoing = null;
    target.seatGoing = null;
    target.tripPriceGoing = null;
    target.dateReturn = null;
    target.tripIDReturn = null;
    target.tripOutletReturn = null;
    target.tripTimeReturn = null;
    target.fromCityReturn = null;
    target.toCityReturn = null;
    target.fromStationReturn = null;
    target.toStationReturn = null;
    target.seatsReturnLinear = null;
    target.seatReturn = null;
    target.tripPriceReturn = null;
  }
}
