/*
 * Connects a class row's color swatch and name label to the views inside one row layout. unbind
 * clears both fields and blocks any repeated call.
 */
package com.welvenia.ui.homeActivity.moreFragment.classesFragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class ClassesAdapter$ClassesViewHolder_ViewBinding implements Unbinder {
  private ClassesAdapter.ClassesViewHolder target;

  public ClassesAdapter$ClassesViewHolder_ViewBinding(ClassesAdapter.ClassesViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView does no type cast here, because classColor is declared as a plain View and
    // only its background is ever set.
    target.classColor = Utils.findRequiredView(source, R.id.class_color, "field 'classColor'");
    // The name label must be a TextView; a missing view or a wrong type throws an exception naming
    // the field.
    target.className = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'className'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassesAdapter.ClassesViewHolder target = this.target;
    // The target is cleared after this check, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classColor = null;
    target.className = null;
  }
}
