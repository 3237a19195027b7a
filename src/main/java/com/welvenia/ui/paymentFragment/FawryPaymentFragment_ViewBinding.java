/*
 * Binds FawryPaymentFragment's job-number text, confirm button and price text to views found by
 * ID, and nulls all three on unbind. Each lookup is required, so a missing ID or an unexpected
 * view type fails while binding instead of leaving a null field.
 */
package com.welvenia.ui.paymentFragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class FawryPaymentFragment_ViewBinding implements Unbinder {
  private FawryPaymentFragment target;

  public FawryPaymentFragment_ViewBinding(FawryPaymentFragment target, View source) {
    this.target = target;

    target.fawryNumber = Utils.findRequiredViewAsType(source, R.id.fawry_number, "field 'fawryNumber'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  public void unbind() {
    FawryPaymentFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fawryNumber = null;
    target.confirm = null;
    target.price = null;
  }
}
