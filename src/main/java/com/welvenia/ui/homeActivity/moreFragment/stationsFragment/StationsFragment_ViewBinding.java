/*
 * Looks up the back button and the stations recycler in a StationsFragment's layout and stores
 * them in its fields; unbind nulls both again.
 */
package com.welvenia.ui.homeActivity.moreFragment.stationsFragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class StationsFragment_ViewBinding implements Unbinder {
  private StationsFragment target;

  public StationsFragment_ViewBinding(StationsFragment target, View source) {
    this.target = target;

    // A missing ID or a view of another type fails at once with an exception naming the field.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.stationsRecycler = Utils.findRequiredViewAsType(source, R.id.stations_recycler, "field 'stationsRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StationsFragment target = this.target;
    // A second unbind throws, because the first call clears target before nulling the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.stationsRecycler = null;
  }
}
