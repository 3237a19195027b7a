/*
 * Shows the booking confirmation screen, where two buttons both unwind the activity's fragment
 * back stack and one of them also moves the home pager to another page. ButterKnife binds the
 * views in onCreateView. setUp then sets the click listener, looks up the activity's pager and
 * logs a purchase event, so setUp must run after binding.
 */
package com.welvenia.ui.confirmBookingFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvenia.R;
import com.welvenia.ui.baseActivity.BaseFragment;
import com.welvenia.util.helpers.LogHelper;

public class ConfirmBookingFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.finish)
    TextView finish;
    @BindView(R.id.view_ticket)
    Button viewTicket;

    /**
     * Looked up in the hosting activity rather than in this fragment's layout, so it stays null if
     * the activity has no view with that id.
     */
    private ViewPager viewPager;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_confirm_booking, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void setUp(View view) {
        finish.setOnClickListener(this);
        viewTicket.setOnClickListener(this);
        viewPager = requireActivity().findViewById(R.id.viewpager);
        // Logged each time setUp runs, named "Purchase Event" and with no extra parameters.
        LogHelper.facebookEvents(getLifecycleActivity(), "Purchase Event", null);
    }

    @Override
    public void onClick(View view) {
        FragmentManager manager = requireActivity().getSupportFragmentManager();
        switch (view.getId()){
            case R.id.view_ticket:
                // popBackStack only queues a pop, so the entry count does not change during the
                // loop and one pop is queued per entry present; for example, 3 entries queue 3
                // pops.
                for(int i = 0; i < manager.getBackStackEntryCount(); ++i) {
                    manager.popBackStack();
                }
                // Index 1 is the tickets page, second in the order HomeActivity adds its pages.
                viewPager.setCurrentItem(1);
                break;
            case R.id.finish:
                for(int i = 0; i < manager.getBackStackEntryCount(); ++i) {
                    manager.popBackStack();
                }
                break;
        }
    }
}
