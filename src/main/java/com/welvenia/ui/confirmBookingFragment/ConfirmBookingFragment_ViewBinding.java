/*
 * Copies the confirm screen's finish text and ticket button into the fragment's fields, and nulls
 * them again on unbind; ButterKnife.bind finds this class by its name.
 */
package com.welvenia.ui.confirmBookingFragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class ConfirmBookingFragment_ViewBinding implements Unbinder {
    private ConfirmBookingFragment target;

    public ConfirmBookingFragment_ViewBinding(ConfirmBookingFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks the id or the view has another type, and names the field in
        // the message.
        target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", TextView.class);
        target.viewTicket = Utils.findRequiredViewAsType(source, R.id.view_ticket, "field 'viewTicket'", Button.class);
    }

    @Override
    public void unbind() {
        ConfirmBookingFragment target = this.target;
        // A second unbind call fails here rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.finish = null;
        target.viewTicket = null;
    }
}
