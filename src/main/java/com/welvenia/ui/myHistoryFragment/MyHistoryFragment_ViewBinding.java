/*
 * Binds MyHistoryFragment's back image and ticket RecyclerView to views found by ID, and nulls
 * both on unbind. The lookups are required, so a missing ID or a wrong view type fails while
 * binding instead of leaving a null field.
 */
package com.welvenia.ui.myHistoryFragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class MyHistoryFragment_ViewBinding implements Unbinder {
  private MyHistoryFragment target;

  public MyHistoryFragment_ViewBinding(MyHistoryFragment target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.historyTicketsRecycler = Utils.findRequiredViewAsType(source, R.id.history_tickets, "field 'historyTicketsRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyHistoryFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.historyTicketsRecycler = null;
  }
}
