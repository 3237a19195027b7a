/*
 * Connects ClassesDetailsFragment's name label, color strip, image slider and back button to its
 * layout. unbind sets all four fields back to null.
 */
package com.welvenia.ui.homeActivity.moreFragment.classesFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;
import com.smarteist.autoimageslider.SliderView;

public class ClassesDetailsFragment_ViewBinding implements Unbinder {
  private ClassesDetailsFragment target;

  public ClassesDetailsFragment_ViewBinding(ClassesDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws if its ID is missing. The three typed lookups also throw if the view has
    // a different type.
    target.className = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'className'", TextView.class);
    // viewColor is taken as a plain View with no cast, because only its background color is set.
    target.viewColor = Utils.findRequiredView(source, R.id.view_color, "field 'viewColor'");
    // The imageSlider ID must point to a SliderView, because setUp gives it a SliderAdapter.
    target.imageSlider = Utils.findRequiredViewAsType(source, R.id.imageSlider, "field 'imageSlider'", SliderView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClassesDetailsFragment target = this.target;
    // A repeated unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.className = null;
    target.viewColor = null;
    target.imageSlider = null;
    target.back = null;
  }
}
