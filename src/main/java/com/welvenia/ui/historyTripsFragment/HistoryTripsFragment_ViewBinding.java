/*
 * Copies the history screen's button, empty-state view, ticket list and back icon into the
 * fragment's fields, and nulls all four on unbind. ButterKnife.bind finds this class by name and
 * calls the two-argument constructor with the inflated layout.
 */
package com.welvenia.ui.historyTripsFragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class HistoryTripsFragment_ViewBinding implements Unbinder {
    private HistoryTripsFragment target;

    public HistoryTripsFragment_ViewBinding(HistoryTripsFragment target, View source) {
        this.target = target;

        target.chooseBuses = Utils.findRequiredViewAsType(source, R.id.choose_buses, "field 'chooseBuses'", Button.class);
        // The empty-state view is looked up without a type, so any View subclass is accepted.
        target.noTicketsView = Utils.findRequiredView(source, R.id.no_tickets, "field 'noTicketsView'");
        target.ticketDetails = Utils.findRequiredViewAsType(source, R.id.history_tickets, "field 'ticketDetails'", RecyclerView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    }

    @Override
    public void unbind() {
        HistoryTripsFragment target = this.target;
        // Unbinding twice throws here, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chooseBuses = null;
        target.noTicketsView = null;
        target.ticketDetails = null;
        target.back = null;
    }
}
