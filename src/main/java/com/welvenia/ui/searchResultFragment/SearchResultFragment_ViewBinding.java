/*
 * Binds the search-result fragment's layout views to its fields and releases them again. The
 * constructor looks up each view in the inflated source view by resource id and writes it straight
 * into the fragment's package-visible fields. It must therefore run after the layout is inflated
 * and before the fragment reads any of those fields. unbind nulls every field the constructor set
 * and clears its own target, so each binding object can be unbound once only.
 */
package com.welvenia.ui.searchResultFragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It becomes null in unbind, which is how a repeated
     * unbind is detected.
     */
    private SearchResultFragment target;

    public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws, naming the quoted field, if the id is absent
        // from the layout or the view is not of the given class. A layout change that drops or
        // retypes one of these ids therefore fails at bind time, not later at first use.
        target.tripsRecyclerView = Utils.findRequiredViewAsType(source, R.id.trips, "field 'tripsRecyclerView'", RecyclerView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        // No class is passed here, so both headers are kept as plain View with no type check.
        target.goingHeaderView = Utils.findRequiredView(source, R.id.going_header, "field 'goingHeaderView'");
        target.returnHeader = Utils.findRequiredView(source, R.id.return_header, "field 'returnHeader'");
        target.oneWay = Utils.findRequiredViewAsType(source, R.id.one_way, "field 'oneWay'", LinearLayout.class);
        target.noTrips = Utils.findRequiredView(source, R.id.no_trips, "field 'noTrips'");
        target.noTripsBtn = Utils.findRequiredViewAsType(source, R.id.no_trip_btn, "field 'noTripsBtn'", Button.class);
        target.tripsResult = Utils.findRequiredViewAsType(source, R.id.trips_result, "field 'tripsResult'", LinearLayout.class);
        target.fromCityTv = Utils.findRequiredViewAsType(source, R.id.from_city_tv, "field 'fromCityTv'", TextView.class);
        target.toCityTv = Utils.findRequiredViewAsType(source, R.id.to_city_tv, "field 'toCityTv'", TextView.class);
        target.tripTimeTv = Utils.findRequiredViewAsType(source, R.id.trip_time_tv, "field 'tripTimeTv'", TextView.class);
        target.fromCityGoing = Utils.findRequiredViewAsType(source, R.id.from_city_going, "field 'fromCityGoing'", TextView.class);
        target.toCityGoing = Utils.findRequiredViewAsType(source, R.id.to_city_going, "field 'toCityGoing'", TextView.class);
        target.tripTimeGoing = Utils.findRequiredViewAsType(source, R.id.trip_time_going, "field 'tripTimeGoing'", TextView.class);
        target.fromCityReturn = Utils.findRequiredViewAsType(source, R.id.from_city_return, "field 'fromCityReturn'", TextView.class);
        target.toCityReturn = Utils.findRequiredViewAsType(source, R.id.to_city_return, "field 'toCityReturn'", TextView.class);
        target.tripTimeReturn = Utils.findRequiredViewAsType(source, R.id.trip_time_return, "field 'tripTimeReturn'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields are nulled, so the guard above rejects any later
        // call even if this one stops part way.
        this.target = null;

        target.tripsRecyclerView = null;
        target.back = null;
        target.goingHeaderView = null;
        target.returnHeader = null;
        target.oneWay = null;
        target.noTrips = null;
        target.noTripsBtn = null;
        target.tripsResult = null;
        target.fromCityTv = null;
        target.toCityTv = null;
        target.tripTimeTv = null;
        target.fromCityGoing = null;
        target.toCityGoing = null;
        target.tripTimeGoing = null;
        target.fromCityReturn = null;
        target.toCityReturn = null;
        target.tripTimeReturn = null;
    }
}
