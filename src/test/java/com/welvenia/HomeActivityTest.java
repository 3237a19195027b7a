package com.welvenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.android.material.tabs.TabLayout;
import com.welvenia.fcm.ServiceFirebaseMessaging;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The app's start: HomeActivity from the manifest with its four tabs, and the messaging service.
 */
public class HomeActivityTest extends AppTestBase {

    @Test
    public void startsWithFourTitledTabsTheFirstSelected() {
        launch();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        String[] titles = {"BOOK NOW", "TICKETS", "ACCOUNT", "MORE"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void messagingEventGoesToTheAppsService() {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage("com.welvenia");
        List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentServices(intent, 0);
        assertEquals(1, services.size());
        assertEquals(ServiceFirebaseMessaging.class.getName(), services.get(0).serviceInfo.name);
    }
}
