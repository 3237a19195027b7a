/*
 * Looks up the city and distance text views of one station row and stores them in a
 * GetStationsAdapter.GetStationsViewHolder; unbind sets both fields back to null.
 */
package com.welvenia.ui.homeActivity.moreFragment.stationsFragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class GetStationsAdapter$GetStationsViewHolder_ViewBinding implements Unbinder {
  private GetStationsAdapter.GetStationsViewHolder target;

  public GetStationsAdapter$GetStationsViewHolder_ViewBinding(
      GetStationsAdapter.GetStationsViewHolder target, View source) {
    this.target = target;

    // A missing ID or wrong view type throws at once, naming the field.
    target.cityName = Utils.findRequiredViewAsType(source, R.id.city, "field 'cityName'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
  }

  @Override
  public void unbind() {
    GetStationsAdapter.GetStationsViewHolder target = this.target;
    // A second unbind throws, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityName = null;
    target.distance = null;
  }
}
