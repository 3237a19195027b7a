/*
 * Connects AboutFragment's back button and WebView fields to views in its layout, and unbind sets
 * both fields back to null.
 */
package com.welvenia.ui.homeActivity.moreFragment.aboutFragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  /**
   * If either ID is missing or has the wrong view type, this throws, so the layout must provide an
   * ImageView and a WebView.
   */
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.webView = null;
  }
}
