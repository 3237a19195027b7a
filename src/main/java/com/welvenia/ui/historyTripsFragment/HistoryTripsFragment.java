/*
 * Lists the signed-in user's past trips, fetched from a remote history endpoint and shown in a
 * RecyclerView, or shows an empty-state view when there are none. Loading starts in onCreateView
 * and repeats each time a pager page is selected, through a listener added in onResume and removed
 * in onPause. Results come back through the ViewApiHelper callbacks with request code 18.
 * onSuccess replaces the ticket list and builds the adapter, and onExpandItemChange rebuilds it
 * keeping the expanded row, so that method relies on a successful load having created the adapter
 * first.
 */
package com.welvenia.ui.historyTripsFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvenia.R;
import com.welvenia.data.local.SharedPreferenceHelper;
import com.welvenia.pojo.CoreUserData;
import com.welvenia.pojo.responses.TicketsResponse;
import com.welvenia.ui.baseActivity.BaseFragment;
import com.welvenia.ui.homeActivity.HomeActivity;
import com.welvenia.ui.homeActivity.myticketsFragment.TicketDetailsAdapter;
import com.welvenia.util.helpers.ViewApiHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class HistoryTripsFragment extends BaseFragment implements ViewApiHelper,
        View.OnClickListener,
        TicketDetailsAdapter.OnViewTripListener
{
    private RecyclerView.LayoutManager mLayoutManager;
    private TicketDetailsAdapter ticketDetailsAdapter;
    private CoreUserData coreUserData;
    /**
     * Starts empty so the isEmpty checks work before any response arrives; onSuccess replaces the
     * whole list rather than adding to it.
     */
    private ArrayList<TicketsResponse> ticketsResponses = new ArrayList<>();
    private String url;
    private Unbinder unbinder;

    @BindView(R.id.choose_buses) Button chooseBuses;
    @BindView(R.id.back) ImageView back;
    @BindView(R.id.no_tickets) View noTicketsView;
    @BindView(R.id.history_tickets) RecyclerView ticketDetails;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * These hold the fragment itself so the anonymous listener and Runnable below can pass the
     * fragment on, since this inside them refers to the anonymous object.
     */
    private final TicketDetailsAdapter.OnViewTripListener listener = this;
    private final ViewApiHelper viewApiHelper = this;

    /**
     * Reads the stored user once at construction; onPageSelected reads it again later, so a
     * sign-in made after that is picked up.
     */
    public HistoryTripsFragment() {
        this.coreUserData = SharedPreferenceHelper.getInstance().getCoreUserData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_history, container, false);
        unbinder = ButterKnife.bind(this, v);
        // A missing user or a user ID of 0 skips the request and leaves the empty-state view that
        // setUp shows.
        if(coreUserData != null && coreUserData.getUserID()!=0) {
            url = "https://tickets.example/api/ApiApp/MyHistory?userID=" + coreUserData.getUserID() +"&userToken="+ coreUserData.getUserToken();
            getBaseActivity().showProgress(getString(R.string.loading));
            // The spinner shown here is hidden in onSuccess, or in onFailure for code 18.
            apiHelper.getData(new HashMap<>(), url, 18 , this);
        }
        return v;
    }

    @Override
    protected void setUp(View view) {
        back.setOnClickListener(this);
        chooseBuses.setOnClickListener(this);
        viewPager = requireActivity().findViewById(R.id.viewpager);
        // The empty state is the default; the list is shown only when tickets were already loaded,
        // such as when the view is recreated after a successful fetch.
        noTicketsView.setVisibility(View.VISIBLE);
        ticketDetails.setVisibility(View.GONE);
        if(!ticketsResponses.isEmpty()){
            noTicketsView.setVisibility(View.GONE);
            ticketDetails.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reference is kept so onPause can remove this exact listener; otherwise each resume
        // would add another, and each page change would fire several requests.
        viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                coreUserData = SharedPreferenceHelper.getInstance().getCoreUserData();

                if (coreUserData == null){
                    noTicketsView.setVisibility(View.VISIBLE);
                    ticketDetails.setVisibility(View.GONE);
                }else {
                    // Both branches reset to the empty state. The list comes back below only if
                    // the previous load returned tickets, while this new request, made without a
                    // spinner, refreshes it on success.
                    noTicketsView.setVisibility(View.VISIBLE);
                    ticketDetails.setVisibility(View.GONE);
                    if(coreUserData != null && coreUserData.getUserID()!=0) {
                        url = "https://tickets.example/api/ApiApp/MyHistory?userID=" + coreUserData.getUserID() +"&userToken="+ coreUserData.getUserToken();
                        apiHelper.getData(new HashMap<>(), url, 18 , viewApiHelper);
                    }
                }
                if(!ticketsResponses.isEmpty()){
                    noTicketsView.setVisibility(View.GONE);
                    ticketDetails.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        viewPager.removeOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.choose_buses:
                // Unlike popBackStack, this pops at once, before the pager switches to the booking
                // page.
                requireActivity().getSupportFragmentManager().popBackStackImmediate();
                viewPager.setCurrentItem(HomeActivity.BOOKING_TAB);
                break;
            case R.id.back:
                requireActivity().getSupportFragmentManager().popBackStackImmediate();
                break;
        }
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        getBaseActivity().hideProgress();
        // Hiding the spinner and parsing run on the calling thread; only the view changes go
        // through runOnUiThread, which runs them at once on the main thread or posts them
        // otherwise.
        ticketsResponses = parseHelper.parseTickets(response);
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty result leaves whatever views were showing unchanged.
                if(!ticketsResponses.isEmpty()){
                    noTicketsView.setVisibility(View.GONE);
                    ticketDetails.setVisibility(View.VISIBLE);
                    mLayoutManager = new LinearLayoutManager(getContext());
                    // A null expanded position is passed on the first build.
                    ticketDetailsAdapter = new TicketDetailsAdapter(getContext(), ticketsResponses, null, listener, true);
                    ticketDetails.setLayoutManager(mLayoutManager);
                    ticketDetails.setAdapter(ticketDetailsAdapter);
                }
            }
        });

    }

    @Override
    public void cancelTrip(TicketsResponse ticketsResponse) {

    }

    @Override
    public void shareTrip(ArrayList<View> views) {

    }

    @Override
    public void onExpandItemChange() {
        mLayoutManager = new LinearLayoutManager(getContext());
        // The expanded row is read from the old adapter before it is replaced, so the new adapter
        // opens the same row.
        Integer pos = ticketDetailsAdapter.getExpandItemPosition();
        ticketDetailsAdapter = new TicketDetailsAdapter(getContext(), ticketsResponses,pos, this, true);
        ticketDetails.setLayoutManager(mLayoutManager);
        ticketDetails.setAdapter(ticketDetailsAdapter);
    }


    @Override
    public void onFailure(String message, int requestCode) {
        // Failures with other request codes leave the progress indicator as it is.
        if(requestCode==18) {
            getBaseActivity().hideProgress();
        }
    }
}
