/*
 * Binds CreditPaymentFragment's price text, payment WebView and back image to views found by ID,
 * and nulls the three fields on unbind. The lookups are required, so a layout missing an ID, or
 * holding another view type under it, fails while binding.
 */
package com.welvenia.ui.paymentFragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class CreditPaymentFragment_ViewBinding implements Unbinder {
  private CreditPaymentFragment target;

  public CreditPaymentFragment_ViewBinding(CreditPaymentFragment target, View source) {
    this.target = target;

    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.cardWebView = Utils.findRequiredViewAsType(source, R.id.card_web_view, "field 'cardWebView'", WebView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    CreditPaymentFragment target = this.target;
    // A repeated unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.cardWebView = null;
    target.back = null;
  }
}
