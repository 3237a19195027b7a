/*
 * Binds LoginFragment's four view fields to views looked up by ID in the inflated layout, and
 * nulls them again on unbind. Each lookup is a required one. A layout that lacks one of the IDs,
 * or holds a view of another type under it, fails at bind time instead of leaving a null field.
 */
package com.welvenia.ui.loginFragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEt'", EditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login, "field 'loginBtn'", Button.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.emailEt = null;
    target.passwordEt = null;
    target.loginBtn = null;
  }
}
