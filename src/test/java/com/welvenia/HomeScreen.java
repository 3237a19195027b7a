package com.welvenia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.welvenia.ui.homeActivity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app in its host: HomeActivity launched from the manifest against the server given by
 * -Dwelvenia.server, then prints the tabs and the texts the first screen shows. Run on its own,
 * as the README says; the test run leaves it out, as its name ends in no "Test".
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreen {

    @Test
    public void show() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        TabLayout tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println((tabs.getSelectedTabPosition() == i ? "[x] " : "[ ] ") + tabs.getTabAt(i).getText());
        }
        print(activity.findViewById(R.id.root_frame), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
