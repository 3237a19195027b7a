/*
 * Looks up PaymentFragment's five bound views by id in the given root view, assigns them to its
 * fields, and clears them again on unbind. Utils.findRequiredViewAsType fails when an id is absent
 * or the view has another type, and names the field in its message. Only one unbind is allowed:
 * the first call sets target to null, so a second call throws IllegalStateException.
 */
package com.welvenia.ui.paymentFragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class PaymentFragment_ViewBinding implements Unbinder {
  private PaymentFragment target;

  public PaymentFragment_ViewBinding(PaymentFragment target, View source) {
    this.target = target;

    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
    target.couponTv = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'couponTv'", TextView.class);
    target.creditLayout = Utils.findRequiredViewAsType(source, R.id.credit, "field 'creditLayout'", RelativeLayout.class);
    target.fawryTv = Utils.findRequiredViewAsType(source, R.id.fawry, "field 'fawryTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelTv = null;
    target.priceTv = null;
    target.couponTv = null;
    target.creditLayout = null;
    target.fawryTv = null;
  }
}
