/*
 * Two start-up checks. The first is the launched activity's tab bar: titles, icons and the tab
 * selected at start. The second is the app's push messaging: the manifest must route the Firebase
 * messaging action to ServiceFirebaseMessaging, and a message handed to that service while the
 * process looks cached must end up as a posted notification.
 */
package com.welvenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Process;

import com.google.android.material.tabs.TabLayout;
import com.welvenia.fcm.ServiceFirebaseMessaging;

import org.junit.Test;
import org.robolectric.Robolectric;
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
        // The title order fixes the tab indices the other tests use: 0 for BOOK NOW and 2 for
        // ACCOUNT.
        String[] titles = {"BOOK NOW", "TICKETS", "ACCOUNT", "MORE"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void pushMessageInTheBackgroundIsShownByTheAppsService() {
        // Resolving the action within the app's package must find exactly one service, the app's
        // own.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage("com.welvenia");
        Application app = RuntimeEnvironment.getApplication();
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(intent, 0);
        assertEquals(1, services.size());
        assertEquals(ServiceFirebaseMessaging.class.getName(), services.get(0).serviceInfo.name);

        // The process is listed as cached, so the message counts as arriving with the app in the
        // background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = Process.myPid();
        process.processName = app.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(process));
        // The title and body go in the notification keys the Firebase messaging library reads from
        // the intent extras.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "m-1").putExtra("gcm.n.e", "1")
                .putExtra("gcm.notification.title", "Trip reminder")
                .putExtra("gcm.notification.body", "Your bus to Luxor leaves at 07:00");
        // handleIntent is called on the set-up service directly; the test does not deliver the
        // intent through the system.
        Robolectric.setupService(ServiceFirebaseMessaging.class).handleIntent(message);

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // Exactly one notification must be posted, and it must carry the message's title and body.
        assertEquals(1, shown.size());
        assertEquals("Trip reminder", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your bus to Luxor leaves at 07:00", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
