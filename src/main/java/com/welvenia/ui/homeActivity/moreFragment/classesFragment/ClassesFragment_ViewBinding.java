/*
 * Connects ClassesFragment's back button and RecyclerView fields to its layout. unbind sets both
 * fields back to null.
 */
package com.welvenia.ui.homeActivity.moreFragment.classesFragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class ClassesFragment_ViewBinding implements Unbinder {
  private ClassesFragment target;

  public ClassesFragment_ViewBinding(ClassesFragment target, View source) {
    this.target = target;

    // Throws if back is missing or is not an ImageView.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // The RecyclerView is found by classes_recycler, an ID that differs from the field name
    // classes.
    target.classes = Utils.findRequiredViewAsType(source, R.id.classes_recycler, "field 'classes'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassesFragment target = this.target;
    // Only the first unbind succeeds; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.classes = null;
  }
}
