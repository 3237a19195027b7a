/*
 * Connects MoreFragment's seven menu fields to the views in its inflated layout and later
 * disconnects them. The constructor looks up each ID in the source view, and unbind sets the
 * fields back to null.
 */
package com.welvenia.ui.homeActivity.moreFragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  /**
   * findRequiredViewAsType throws an exception naming the field if an ID is missing or the view is
   * not a TextView, so the layout must contain all seven views.
   */
  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    target.stations = Utils.findRequiredViewAsType(source, R.id.stations, "field 'stations'", TextView.class);
    target.routes = Utils.findRequiredViewAsType(source, R.id.routes, "field 'routes'", TextView.class);
    target.classes = Utils.findRequiredViewAsType(source, R.id.classes, "field 'classes'", TextView.class);
    target.faq = Utils.findRequiredViewAsType(source, R.id.faq, "field 'faq'", TextView.class);
    target.aboutUs = Utils.findRequiredViewAsType(source, R.id.about_us, "field 'aboutUs'", TextView.class);
    target.terms = Utils.findRequiredViewAsType(source, R.id.terms, "field 'terms'", TextView.class);
    target.privacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy, "field 'privacyPolicy'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreFragment target = this.target;
    // A second unbind on the same instance throws. target is set to null right after this check,
    // so the check catches every call after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stations = null;
    target.routes = null;
    target.classes = null;
    target.faq = null;
    target.aboutUs = null;
    target.terms = null;
    target.privacyPolicy = null;
  }
}
