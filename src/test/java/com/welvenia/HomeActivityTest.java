package com.welvenia;

import static org.junit.Assert.assertEquals;

import com.google.android.material.tabs.TabLayout;
import com.welvenia.ui.homeActivity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startsWithFourTabs() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("BOOK NOW", tabs.getTabAt(0).getText().toString());
    }
}
