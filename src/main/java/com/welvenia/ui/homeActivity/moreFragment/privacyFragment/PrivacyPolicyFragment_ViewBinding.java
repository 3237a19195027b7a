/*
 * Sets and clears the two view fields of a PrivacyPolicyFragment. The constructor looks up each id
 * in the inflated view and fails if it is missing or of another type; unbind nulls both fields.
 */
package com.welvenia.ui.homeActivity.moreFragment.privacyFragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class PrivacyPolicyFragment_ViewBinding implements Unbinder {
    private PrivacyPolicyFragment target;

    @UiThread
    public PrivacyPolicyFragment_ViewBinding(PrivacyPolicyFragment target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PrivacyPolicyFragment target = this.target;
        // A second unbind throws, because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.webView = null;
    }
}
