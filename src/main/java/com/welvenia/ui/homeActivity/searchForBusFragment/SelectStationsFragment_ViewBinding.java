/*
 * Binds the title, region list, root frame and back icon of SelectStationsFragment to its fields,
 * and nulls those fields on unbind.
 */
package com.welvenia.ui.homeActivity.searchForBusFragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class SelectStationsFragment_ViewBinding implements Unbinder {
  private SelectStationsFragment target;

  public SelectStationsFragment_ViewBinding(SelectStationsFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw; the error names the field
    // from the quoted text.
    target.fromOrTo = Utils.findRequiredViewAsType(source, R.id.from_or_to, "field 'fromOrTo'", TextView.class);
    target.cities = Utils.findRequiredViewAsType(source, R.id.cities, "field 'cities'", RecyclerView.class);
    target.rootFrame = Utils.findRequiredViewAsType(source, R.id.root_frame, "field 'rootFrame'", FrameLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectStationsFragment target = this.target;
    // The target is cleared before the fields, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fromOrTo = null;
    target.cities = null;
    target.rootFrame = null;
    target.back = null;
  }
}
