/*
 * Looks up the five views of one route row by ID, casts them and stores them in a
 * RoutesAdapter.RoutesViewHolder; unbind later nulls the same fields so the holder no longer
 * points at them.
 */
package com.welvenia.ui.homeActivity.moreFragment.routesFragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class RoutesAdapter$RoutesViewHolder_ViewBinding implements Unbinder {
  private RoutesAdapter.RoutesViewHolder target;

  public RoutesAdapter$RoutesViewHolder_ViewBinding(RoutesAdapter.RoutesViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks that ID or the view
    // has another type, so the item layout and these IDs must change together.
    target.fromCity = Utils.findRequiredViewAsType(source, R.id.from_city, "field 'fromCity'", TextView.class);
    target.toCity = Utils.findRequiredViewAsType(source, R.id.to_city, "field 'toCity'", TextView.class);
    target.seats = Utils.findRequiredViewAsType(source, R.id.seats, "field 'seats'", TextView.class);
    target.tripPrice = Utils.findRequiredViewAsType(source, R.id.trip_price, "field 'tripPrice'", TextView.class);
    target.book = Utils.findRequiredViewAsType(source, R.id.book, "field 'book'", Button.class);
  }

  @Override
  public void unbind() {
    RoutesAdapter.RoutesViewHolder target = this.target;
    // A second unbind throws, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fromCity = null;
    target.toCity = null;
    target.seats = null;
    target.tripPrice = null;
    target.book = null;
  }
}
