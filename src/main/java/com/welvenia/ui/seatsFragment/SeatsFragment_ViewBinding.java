/*
 * Connects the seats fragment's trip details, seat container, booking button and header views to
 * its fields, and disconnects them. The constructor looks up each view in the inflated source view
 * by resource id and assigns it directly into the fragment, so it must run on the inflated layout
 * before the fragment uses any of these fields. unbind nulls the same fields and first clears
 * target, so a second unbind throws IllegalStateException. The going and return headers are bound
 * as plain View. Every other view is cast to its widget type during lookup.
 */
package com.welvenia.ui.seatsFragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class SeatsFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor; null after unbind, which marks the binding as spent.
     */
    private SeatsFragment target;

    public SeatsFragment_ViewBinding(SeatsFragment target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup throw with the quoted field
        // name in the message.
        target.fromCityTv = Utils.findRequiredViewAsType(source, R.id.from_city_tv, "field 'fromCityTv'", TextView.class);
        target.toCityTv = Utils.findRequiredViewAsType(source, R.id.to_city_tv, "field 'toCityTv'", TextView.class);
        target.tripDateTv = Utils.findRequiredViewAsType(source, R.id.trip_date_tv, "field 'tripDateTv'", TextView.class);
        // The quoted text names the field, not the id: tripIdTv is found under trip_id, and
        // bookSeat under book.
        target.tripIdTv = Utils.findRequiredViewAsType(source, R.id.trip_id, "field 'tripIdTv'", TextView.class);
        target.tripTimeTv = Utils.findRequiredViewAsType(source, R.id.trip_time_tv, "field 'tripTimeTv'", TextView.class);
        target.seatsLinearLayout = Utils.findRequiredViewAsType(source, R.id.seats_linear_layout, "field 'seatsLinearLayout'", LinearLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.bookSeat = Utils.findRequiredViewAsType(source, R.id.book, "field 'bookSeat'", Button.class);
        target.goingHeaderView = Utils.findRequiredView(source, R.id.going_header, "field 'goingHeaderView'");
        target.returnHeader = Utils.findRequiredView(source, R.id.return_header, "field 'returnHeader'");
        target.oneWay = Utils.findRequiredViewAsType(source, R.id.one_way, "field 'oneWay'", LinearLayout.class);
        // seats is a TextView, separate from seatsLinearLayout, the container bound above.
        target.seats = Utils.findRequiredViewAsType(source, R.id.seats, "field 'seats'", TextView.class);
        target.tripOutlet = Utils.findRequiredViewAsType(source, R.id.trip_outlet, "field 'tripOutlet'", TextView.class);
        target.fromCityGoing = Utils.findRequiredViewAsType(source, R.id.from_city_going, "field 'fromCityGoing'", TextView.class);
        target.toCityGoing = Utils.findRequiredViewAsType(source, R.id.to_city_going, "field 'toCityGoing'", TextView.class);
        target.tripTimeGoing = Utils.findRequiredViewAsType(source, R.id.trip_time_going, "field 'tripTimeGoing'", TextView.class);
        target.fromCityReturn = Utils.findRequiredViewAsType(source, R.id.from_city_return, "field 'fromCityReturn'", TextView.class);
        target.toCityReturn = Utils.findRequiredViewAsType(source, R.id.to_city_return, "field 'toCityReturn'", TextView.class);
        target.tripTimeReturn = Utils.findRequiredViewAsType(source, R.id.trip_time_return, "field 'tripTimeReturn'", TextView.class);
    }

    @Override
    public void unbind() {
        SeatsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes the guard above reject any later call.
        this.target = null;

        target.fromCityTv = null;
        target.toCityTv = null;
        target.tripDateTv = null;
        target.tripIdTv = null;
        target.tripTimeTv = null;
        target.seatsLinearLayout = null;
        target.back = null;
        target.bookSeat = null;
        target.goingHeaderView = null;
        target.returnHeader = null;
        target.oneWay = null;
        target.seats = null;
        target.tripOutlet = null;
        target.fromCityGoing = null;
        target.toCityGoing = null;
        target.tripTimeGoing = null;
        target.fromCityReturn = null;
        target.toCityReturn = null;
        target.tripTimeReturn = null;
    }
}
