/*
 * Looks up the back button and the routes recycler in a RoutesFragment's layout and stores them in
 * its fields; unbind nulls both again.
 */
package com.welvenia.ui.homeActivity.moreFragment.routesFragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class RoutesFragment_ViewBinding implements Unbinder {
  private RoutesFragment target;

  public RoutesFragment_ViewBinding(RoutesFragment target, View source) {
    this.target = target;

    // A missing ID or a view of another type fails at once with an exception naming the field.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.routesRecycler = Utils.findRequiredViewAsType(source, R.id.routes_recycler, "field 'routesRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoutesFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target before nulling the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.routesRecycler = null;
  }
}
