/*
 * Hosts a history screen made of a back image and a RecyclerView of tickets. onCreateView inflates
 * the layout and binds both views, and onDestroyView releases them. onClick maps the back ID to
 * the activity's own back handling.
 */
package com.welvenia.ui.myHistoryFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvenia.R;
import com.welvenia.ui.baseActivity.BaseFragment;

public class MyHistoryFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.history_tickets)
    RecyclerView historyTicketsRecycler;
    private Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_history, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Routing through onBackPressed applies whatever back behaviour the activity
                // defines, instead of popping the fragment stack directly.
                requireActivity().onBackPressed();
                break;
        }
    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields are nulled here and must not be used after this point.
        unbinder.unbind();
    }
}
