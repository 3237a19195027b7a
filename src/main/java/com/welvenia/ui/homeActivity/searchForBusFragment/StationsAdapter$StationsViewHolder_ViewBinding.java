/*
 * Attaches the station name text and its container layout to a StationsAdapter row holder. unbind
 * clears both fields and can run only once.
 */
package com.welvenia.ui.homeActivity.searchForBusFragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class StationsAdapter$StationsViewHolder_ViewBinding implements Unbinder {
  private StationsAdapter.StationsViewHolder target;

  public StationsAdapter$StationsViewHolder_ViewBinding(StationsAdapter.StationsViewHolder target,
      View source) {
    this.target = target;

    // Throws when the row lacks the id or the view has another type.
    target.stationName = Utils.findRequiredViewAsType(source, R.id.station_name, "field 'stationName'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StationsAdapter.StationsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stationName = null;
    target.linearLayout = null;
  }
}
