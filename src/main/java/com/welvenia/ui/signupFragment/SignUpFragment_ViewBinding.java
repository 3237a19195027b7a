/*
 * Connects SignUpFragment's nine form and navigation views to its fields and disconnects them. The
 * constructor must run on the inflated sign-up layout before the fragment touches these fields,
 * since the fragment's getExtras and setUp use them. unbind nulls the same nine fields and clears
 * target first, so calling it a second time throws IllegalStateException.
 */
package com.welvenia.ui.signupFragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class SignUpFragment_ViewBinding implements Unbinder {
    private SignUpFragment target;

    public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent or the view is not the
        // stated class. loginBtn and backTv are checked only as TextView, so a layout that made
        // them Buttons would still pass, because Button extends TextView.
        target.fullNameEt = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullNameEt'", EditText.class);
        target.emailEt = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailEt'", EditText.class);
        target.mobileNumberEt = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobileNumberEt'", EditText.class);
        target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEt'", EditText.class);
        target.confirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPasswordEt'", EditText.class);
        target.signUpBtn = Utils.findRequiredViewAsType(source, R.id.sign_up, "field 'signUpBtn'", Button.class);
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SignUpFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes the guard above reject any repeated call.
        this.target = null;

        target.fullNameEt = null;
        target.emailEt = null;
        target.mobileNumberEt = null;
        target.passwordEt = null;
        target.confirmPasswordEt = null;
        target.signUpBtn = null;
        target.loginBtn = null;
        target.back = null;
        target.backTv = null;
    }
}
