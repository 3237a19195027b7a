/*
 * Shows the routes list: onCreateView sends a request with code 9, and when the reply text arrives
 * onSuccess parses it into RouteResponse objects and, on the UI thread, attaches a new
 * RoutesAdapter to the recycler. A book tap in that adapter calls back OnItemClicked here, which
 * switches the host's ViewPager to the booking tab. That needs setUp to have run first, because
 * only setUp looks up viewPager. The back button pops this fragment off the back stack.
 */
package com.welvenia.ui.homeActivity.moreFragment.routesFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvenia.R;
import com.welvenia.pojo.Trip;
import com.welvenia.pojo.responses.RouteResponse;
import com.welvenia.ui.baseActivity.BaseFragment;
import com.welvenia.ui.homeActivity.HomeActivity;
import com.welvenia.util.helpers.ViewApiHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class RoutesFragment extends BaseFragment implements View.OnClickListener, ViewApiHelper, RoutesAdapter.OnItemClicked {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.routes_recycler)
    RecyclerView routesRecycler;
    private Unbinder unbinder;
    private RecyclerView.LayoutManager layoutManager;
    private RoutesAdapter routesAdapter;
    private ViewPager viewPager;
    private ArrayList<RouteResponse> routeResponses = new ArrayList<>();
    /**
     * Kept as a field because inside the anonymous Runnable below, this refers to the Runnable,
     * not to the fragment.
     */
    private RoutesAdapter.OnItemClicked onItemClicked = this;
    private Trip trip = new Trip();

    public RoutesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_routes, container, false);
        unbinder = ButterKnife.bind(this, root);
        // Neither onSuccess nor onFailure checks the request code, and onFailure does nothing, so
        // a failed request leaves the list empty.
        apiHelper.getData(new HashMap<>(), "https://busapp.example/api/ApiApp/GetTrips_Count", 9, this);
        return root;
    }

    @Override
    protected void setUp(View view) {
        back.setOnClickListener(this);
        // Searched in the activity's views, not in this fragment's layout, since the pager belongs
        // to the host screen.
        viewPager = requireActivity().findViewById(R.id.viewpager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                requireActivity().getSupportFragmentManager().popBackStackImmediate();
                break;
        }
    }

    @Override
    public void onFailure(String error, int requestCode) {

    }

    @Override
    public void onSuccess(String response, int requestCode) {
        // The reply may come after the user has left this screen.
        if (!isAdded()) {
            return;
        }
        routeResponses = parseHelper.parseRoutes(response);
        // RecyclerView changes must happen on the main thread; runOnUiThread runs the block there
        // whichever thread delivered the reply.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutManager = new LinearLayoutManager(getContext());
                routesAdapter = new RoutesAdapter(getContext(), routeResponses, onItemClicked);
                routesRecycler.setLayoutManager(layoutManager);
                routesRecycler.setAdapter(routesAdapter);
            }
        });
    }

    @Override
    public void OnItemClicked() {
        viewPager.setCurrentItem(HomeActivity.BOOKING_TAB);
    }
}
