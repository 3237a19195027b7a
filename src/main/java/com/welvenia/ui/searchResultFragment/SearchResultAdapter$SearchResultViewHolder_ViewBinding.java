/*
 * Looks up the seven views of a search-result row holder by id in the row view and assigns them to
 * the holder's fields, then sets them back to null on unbind. Utils.findRequiredViewAsType fails
 * when an id is absent or the view has another type, naming the field in its message. The first
 * unbind sets target to null, so calling unbind twice throws IllegalStateException.
 */
package com.welvenia.ui.searchResultFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class SearchResultAdapter$SearchResultViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.SearchResultViewHolder target;

  public SearchResultAdapter$SearchResultViewHolder_ViewBinding(
      SearchResultAdapter.SearchResultViewHolder target, View source) {
    this.target = target;

    target.busAlbum = Utils.findRequiredViewAsType(source, R.id.bus_album, "field 'busAlbum'", ImageView.class);
    target.tripId = Utils.findRequiredViewAsType(source, R.id.trip_id, "field 'tripId'", TextView.class);
    target.tripOutlet = Utils.findRequiredViewAsType(source, R.id.trip_outlet, "field 'tripOutlet'", TextView.class);
    target.tripTime = Utils.findRequiredViewAsType(source, R.id.trip_time, "field 'tripTime'", TextView.class);
    // The AM/PM label field is bound to the trip_time_day id, whose name differs from the field's.
    target.tripTimeAmOrPm = Utils.findRequiredViewAsType(source, R.id.trip_time_day, "field 'tripTimeAmOrPm'", TextView.class);
    target.seats = Utils.findRequiredViewAsType(source, R.id.seats, "field 'seats'", TextView.class);
    target.tripPrice = Utils.findRequiredViewAsType(source, R.id.trip_price, "field 'tripPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultAdapter.SearchResultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.busAlbum = null;
    target.tripId = null;
    target.tripOutlet = null;
    target.tripTime = null;
    target.tripTimeAmOrPm = null;
    target.seats = null;
    target.tripPrice = null;
  }
}
