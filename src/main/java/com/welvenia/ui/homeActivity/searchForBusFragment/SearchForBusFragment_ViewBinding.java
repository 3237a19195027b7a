/*
 * Wires the SearchForBusFragment layout views into its fields and releases them again. The
 * constructor resolves every id under the source view and writes it into the matching field of the
 * fragment. unbind checks that it has not already run, then clears the same fields. The fields
 * cover the trip-type buttons, the outbound and return from/to sections, the time rows and the
 * choose-buses buttons.
 */
package com.welvenia.ui.homeActivity.searchForBusFragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class SearchForBusFragment_ViewBinding implements Unbinder {
  private SearchForBusFragment target;

  public SearchForBusFragment_ViewBinding(SearchForBusFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is not found under source or the view is not of the
    // requested class. The quoted text names the field in that message.
    target.oneWayBtn = Utils.findRequiredViewAsType(source, R.id.one_way, "field 'oneWayBtn'", Button.class);
    target.roundTripBtn = Utils.findRequiredViewAsType(source, R.id.round_trip, "field 'roundTripBtn'", Button.class);
    // These two use findRequiredView, so the fields receive a plain View whose only check is that
    // it is present.
    target.oneWayTripItem = Utils.findRequiredView(source, R.id.one_way_trip_item, "field 'oneWayTripItem'");
    target.roundTripItem = Utils.findRequiredView(source, R.id.round_trip_item, "field 'roundTripItem'");
    // Outbound section: the from label, city, station and icon, followed by the departure
    // container. Field names match their ids in this group.
    target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", TextView.class);
    target.fromCity = Utils.findRequiredViewAsType(source, R.id.from_city, "field 'fromCity'", TextView.class);
    target.fromStation = Utils.findRequiredViewAsType(source, R.id.from_station, "field 'fromStation'", TextView.class);
    target.fromIcon = Utils.findRequiredViewAsType(source, R.id.from_icon, "field 'fromIcon'", ImageView.class);
    target.departureFrom = Utils.findRequiredViewAsType(source, R.id.departure_from, "field 'departureFrom'", RelativeLayout.class);
    // Field names and ids differ here: arrivalForm is bound to arrival_to.
    target.arrivalForm = Utils.findRequiredViewAsType(source, R.id.arrival_to, "field 'arrivalForm'", RelativeLayout.class);
    target.to = Utils.findRequiredViewAsType(source, R.id.to, "field 'to'", TextView.class);
    target.toCity = Utils.findRequiredViewAsType(source, R.id.to_city, "field 'toCity'", TextView.class);
    target.toStation = Utils.findRequiredViewAsType(source, R.id.to_station, "field 'toStation'", TextView.class);
    target.toIcon = Utils.findRequiredViewAsType(source, R.id.to_icon, "field 'toIcon'", ImageView.class);
    // Several fields here differ from their ids: oneTrip is bound to trip and returnTime to
    // return_linear. Search the layout by the id, not the field name.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", LinearLayout.class);
    target.oneTrip = Utils.findRequiredViewAsType(source, R.id.trip, "field 'oneTrip'", LinearLayout.class);
    target.tripTimeTxt = Utils.findRequiredViewAsType(source, R.id.trip_time_txt, "field 'tripTimeTxt'", TextView.class);
    target.returnTime = Utils.findRequiredViewAsType(source, R.id.return_linear, "field 'returnTime'", LinearLayout.class);
    target.chooseBuses = Utils.findRequiredViewAsType(source, R.id.choose_buses, "field 'chooseBuses'", Button.class);
    target.returnTripTimeTxt = Utils.findRequiredViewAsType(source, R.id.return_trip_time_txt, "field 'returnTripTimeTxt'", TextView.class);
    target.rootFrame = Utils.findRequiredViewAsType(source, R.id.root_frame, "field 'rootFrame'", FrameLayout.class);
    target.departLabel = Utils.findRequiredViewAsType(source, R.id.depart_label, "field 'departLabel'", TextView.class);
    // Return section: fields ending in Return are bound to ids starting with return_, for example
    // fromCityReturn to return_from_city.
    target.fromReturn = Utils.findRequiredViewAsType(source, R.id.return_from, "field 'fromReturn'", TextView.class);
    target.fromCityReturn = Utils.findRequiredViewAsType(source, R.id.return_from_city, "field 'fromCityReturn'", TextView.class);
    target.fromStationReturn = Utils.findRequiredViewAsType(source, R.id.return_from_station, "field 'fromStationReturn'", TextView.class);
    target.fromIconReturn = Utils.findRequiredViewAsType(source, R.id.return_from_icon, "field 'fromIconReturn'", ImageView.class);
    target.departureFromReturn = Utils.findRequiredViewAsType(source, R.id.return_departure_from, "field 'departureFromReturn'", RelativeLayout.class);
    // The return counterpart of arrivalForm has the same field-to-id mismatch as the outbound one.
    target.arrivalFormReturn = Utils.findRequiredViewAsType(source, R.id.return_arrival_to, "field 'arrivalFormReturn'", RelativeLayout.class);
    target.toReturn = Utils.findRequiredViewAsType(source, R.id.return_to, "field 'toReturn'", TextView.class);
    target.toCityReturn = Utils.findRequiredViewAsType(source, R.id.return_to_city, "field 'toCityReturn'", TextView.class);
    target.toStationReturn = Utils.findRequiredViewAsType(source, R.id.return_to_station, "field 'toStationReturn'", TextView.class);
    target.toIconReturn = Utils.findRequiredViewAsType(source, R.id.return_to_icon, "field 'toIconReturn'", ImageView.class);
    // goingTripTimeTxt sits among the return-section bindings but uses its own id,
    // going_trip_time_txt, with no return_ prefix.
    target.goingTripTimeTxt = Utils.findRequiredViewAsType(source, R.id.going_trip_time_txt, "field 'goingTripTimeTxt'", TextView.class);
    target.chooseBusesReturn = Utils.findRequiredViewAsType(source, R.id.return_choose_buses, "field 'chooseBusesReturn'", Button.class);
  }

  @Override
  public void unbind() {
    SearchForBusFragment target = this.target;
    // A second unbind fails here, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared, so the fragment holds no references to
    // views from the released layout.
    target.oneWayBtn = null;
    target.roundTripBtn = null;
    target.oneWayTripItem = null;
    target.roundTripItem = null;
    target.from = null;
    target.fromCity = null;
    target.fromStation = null;
    target.fromIcon = null;
    target.departureFrom = null;
    target.arrivalForm = null;
    target.to = null;
    target.toCity = null;
    target.toStation = null;
    target.toIcon = null;
    target.time = null;
    target.oneTrip = null;
    target.tripTimeTxt = null;
    target.returnTime = null;
    target.chooseBuses = null;
    target.returnTripTimeTxt = null;
    target.rootFrame = null;
    target.departLabel = null;
    target.fromReturn = null;
    target.fromCityReturn = null;
    target.fromStationReturn = null;
    target.fromIconReturn = null;
    target.departureFromReturn = null;
    target.arrivalFormReturn = null;
    target.toReturn = null;
    target.toCityReturn = null;
    target.toStationReturn = null;
    target.toIconReturn = null;
    target.goingTripTimeTxt = null;
    target.chooseBusesReturn = null;
  }
}
