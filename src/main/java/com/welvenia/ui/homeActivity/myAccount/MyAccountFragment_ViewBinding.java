/*
 * Connects MyAccountFragment's view fields to its inflated layout. The constructor looks up each
 * of the nine views by id and stores it in the fragment, and unbind nulls them all.
 */
package com.welvenia.ui.homeActivity.myAccount;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class MyAccountFragment_ViewBinding implements Unbinder {
    private MyAccountFragment target;

    @UiThread
    public MyAccountFragment_ViewBinding(MyAccountFragment target, View source) {
        this.target = target;

        // Each lookup throws at bind time if the id is missing from the layout or the view has a
        // different type than the field.
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'loginBtn'", TextView.class);
        target.facebookBtn = Utils.findRequiredViewAsType(source, R.id.facebook_btn, "field 'facebookBtn'", Button.class);
        target.signUpTv = Utils.findRequiredViewAsType(source, R.id.sign_up_tv, "field 'signUpTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
        target.emailTv = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailTv'", TextView.class);
        target.mobileNumberTv = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobileNumberTv'", TextView.class);
        target.logoutTv = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logoutTv'", TextView.class);
        // The two container views are looked up without a type check because their fields are
        // plain View.
        target.accountView = Utils.findRequiredView(source, R.id.account_view, "field 'accountView'");
        target.signUpView = Utils.findRequiredView(source, R.id.signup_view, "field 'signUpView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        MyAccountFragment target = this.target;
        // A second unbind throws, so the fragment's Unbinder must be released only once per bind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's view fields are null, so any later click or refresh code that
        // touches them would throw.
        target.loginBtn = null;
        target.facebookBtn = null;
        target.signUpTv = null;
        target.nameTv = null;
        target.emailTv = null;
        target.mobileNumberTv = null;
        target.logoutTv = null;
        target.accountView = null;
        target.signUpView = null;
    }
}
