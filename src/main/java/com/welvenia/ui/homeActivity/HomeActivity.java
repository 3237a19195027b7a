/*
 * Hosts the app's four main pages in a ViewPager linked to a TabLayout, and asks for location
 * permissions at startup. onCreate binds views, builds the pager and tabs, then checks
 * permissions; setupIcons depends on the tabs that setupWithViewPager creates from the adapter.
 * Tab icons and titles are matched to pages by list index, and the tab listener tints the selected
 * icon orange and the unselected ones grey. Permission results lead back into the same location
 * lookup used when the permissions are already granted.
 */
package com.welvenia.ui.homeActivity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenia.R;
import com.welvenia.ui.baseActivity.BaseActivity;
import com.welvenia.ui.homeActivity.moreFragment.MoreFragment;
import com.welvenia.ui.homeActivity.myAccount.MyAccountFragment;
import com.welvenia.ui.homeActivity.myticketsFragment.TicketsFragment;
import com.welvenia.ui.homeActivity.searchForBusFragment.SearchForBusFragment;
import com.welvenia.util.helpers.LocationHelper;
import com.welvenia.view.ViewLocationReceived;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public class HomeActivity extends BaseActivity implements
        TabLayout.BaseOnTabSelectedListener,
        ViewLocationReceived {

    //Instance Variables
    private ArrayList<Integer> tabIcons = new ArrayList<>(Arrays.asList(
            R.drawable.book,
            R.drawable.tickets,
            R.drawable.profile,
            R.drawable.more
    ));

    /**
     * Matched by index with tabIcons and with the adapter's page order, so setupIcons gives tab 0
     * the booking icon and title; reordering one list without the others mismatches them.
     */
    private ArrayList<String> tabTitles = new ArrayList<>(Arrays.asList(
            BOOK_NOW,
            TICKETS,
            ACCOUNT,
            MORE
    ));

    @BindView(R.id.tabs) TabLayout tabLayout;
    @BindView(R.id.viewpager) ViewPager viewpager;

    private ViewPagerAdapter adapter;
    /**
     * With four pages, a limit of 3 keeps every page besides the current one alive, so no page
     * fragment is destroyed while switching tabs.
     */
    private final int PAGE_LIMIT = 3;
    private static final int REQUEST_LOCATION = 1;
    private static final String BOOK_NOW = "BOOK NOW";
    private static final String TICKETS = "TICKETS";
    private static final String ACCOUNT = "ACCOUNT";
    private static final String MORE = "MORE";
    /**
     * Index of the search page in the adapter; other screens use it to jump back to booking.
     */
    public static final int BOOKING_TAB = 0;
    private Location location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must come before setupUI, which uses the bound tabLayout and viewpager.
        ButterKnife.bind(this);
        setupUI();
        checkLocationPermission();
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue));
    }

    private void setupUI() {
        setupViewPager(viewpager);
        // setupWithViewPager creates one tab per adapter page; getPageTitle returns null, so the
        // tab texts are set later in setupIcons.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.addOnTabSelectedListener(this);
        setupIcons();
        // The tab bar is hidden while the soft keyboard is open and shown again when it closes.
        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if(isOpen){
                    tabLayout.setVisibility(View.GONE);
                }else{
                    tabLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void checkLocationPermission() {
        // If either location permission is missing, all four permissions, storage included, are
        // requested under REQUEST_LOCATION.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_LOCATION);
        } else {
            System.out.println("Location permissions available, starting location");
            // Only a non-null first location from LocationHelper is passed to onLocationReceived
            // and stored.
            if (LocationHelper.getInstance().getFirstLocation() != null) {
                onLocationReceived(LocationHelper.getInstance().getFirstLocation());
                location = LocationHelper.getInstance().getFirstLocation();
            }
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        viewPager.setCurrentItem(BOOKING_TAB);
        viewPager.setOffscreenPageLimit(PAGE_LIMIT);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new SearchForBusFragment(), BOOK_NOW);
        adapter.addFragment(new TicketsFragment(), TICKETS);
        adapter.addFragment(new MyAccountFragment(), ACCOUNT);
        adapter.addFragment(new MoreFragment(), MORE);
        viewPager.setAdapter(adapter);
    }

    private void setupIcons() {
        // There are 4 tabs here, matching both lists; more tabs than list entries would throw an
        // IndexOutOfBoundsException.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            Objects.requireNonNull(tabLayout.getTabAt(i)).setIcon(tabIcons.get(i));
            Objects.requireNonNull(tabLayout.getTabAt(i)).setText(tabTitles.get(i));
            Drawable icon = Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(i)).getIcon());
            // Every icon starts grey; the booking tab is then tinted orange, because the pager
            // opens on page 0.
            icon.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            ContextCompat.getColor(this, R.color.unselected_tabbar),
                            BlendModeCompat.SRC_ATOP));
        }
        // Text colors are given as a normal and selected pair, so the selected tab's title turns
        // orange without per-tab code.
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.unselected_tabbar),
                ContextCompat.getColor(this, R.color.orange));
        Drawable icon = Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(BOOKING_TAB)).getIcon());
        icon.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(this, R.color.orange),
                        BlendModeCompat.SRC_ATOP));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Drawable icon = Objects.requireNonNull(tab.getIcon());
        icon.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(this, R.color.orange),
                        BlendModeCompat.SRC_ATOP));
        tab.parent.setTabTextColors(ContextCompat.getColor(this, R.color.unselected_tabbar),
                ContextCompat.getColor(this, R.color.orange));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Drawable icon = Objects.requireNonNull(tab.getIcon());
        // The grey filter here uses SRC_IN through the PorterDuff overload, not the compat blend
        // filter used for selected tabs.
        icon.setColorFilter(ContextCompat.getColor(this, R.color.unselected_tabbar), PorterDuff.Mode.SRC_IN);

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION){
            // Array index errors on grantResults are caught and printed instead of ending the
            // activity.
            try {
                // Only the first result, fine location, is checked. A denial there ends the flow
                // without asking again, while a grant leads to a re-check of both permissions.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if ((ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                            (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                        System.out.println("Location permissions available, starting location");
                        if (LocationHelper.getInstance().getFirstLocation() != null) {
                            onLocationReceived(LocationHelper.getInstance().getFirstLocation());
                            location = LocationHelper.getInstance().getFirstLocation();
                        }
                    } else {
                        // Reached when fine location is granted but coarse is not, and repeats the
                        // same four-permission request.
                        ActivityCompat.requestPermissions(this,
                                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                REQUEST_LOCATION);
                    }
                }
            }catch (IndexOutOfBoundsException oob){
                oob.printStackTrace();
            }
        }
    }


    /**
     * Empty, so a received location is only kept in the location field by the callers.
     */
    @Override
    public void onLocationReceived(Location location) {
    }

    /**
     * Holds page fragments that onCreate creates up front; getItem returns those same instances
     * rather than building new ones.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        /**
         * Filled in step with the fragment list but never read, since getPageTitle does not use
         * it.
         */
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Null titles mean the tabs get their text only from setupIcons.
            return null;
        }
    }
}
