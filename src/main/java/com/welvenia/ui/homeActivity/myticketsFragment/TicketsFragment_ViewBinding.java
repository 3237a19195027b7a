/*
 * Binds TicketsFragment's annotated view fields to views looked up by ID in the inflated layout,
 * and nulls them again on unbind, following the ButterKnife binding pattern.
 */
package com.welvenia.ui.homeActivity.myticketsFragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class TicketsFragment_ViewBinding implements Unbinder {
  private TicketsFragment target;

  public TicketsFragment_ViewBinding(TicketsFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the ID is absent or the view has the wrong
    // type, so a layout mismatch fails at bind time.
    target.chooseBuses = Utils.findRequiredViewAsType(source, R.id.choose_buses, "field 'chooseBuses'", Button.class);
    target.signUpView = Utils.findRequiredView(source, R.id.sign_up_view, "field 'signUpView'");
    target.noTicketsView = Utils.findRequiredView(source, R.id.no_tickets, "field 'noTicketsView'");
    target.historyTrips = Utils.findRequiredViewAsType(source, R.id.history_trips, "field 'historyTrips'", ImageView.class);
    target.ticketDetails = Utils.findRequiredViewAsType(source, R.id.tickets_details, "field 'ticketDetails'", RecyclerView.class);
    target.signUpTv = Utils.findRequiredViewAsType(source, R.id.sign_up_tv, "field 'signUpTv'", TextView.class);
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'loginTv'", TextView.class);
    target.facebookBtn = Utils.findRequiredViewAsType(source, R.id.facebook_btn, "field 'facebookBtn'", Button.class);
  }

  @Override
  public void unbind() {
    TicketsFragment target = this.target;
    // Unbinding is one-shot: target is cleared here, so a second call throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseBuses = null;
    target.signUpView = null;
    target.noTicketsView = null;
    target.historyTrips = null;
    target.ticketDetails = null;
    target.signUpTv = null;
    target.loginTv = null;
    target.facebookBtn = null;
  }
}
