package com.welvenia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import bookingserver.BookingServer;

import com.android.volley.RequestQueue;

import com.welvenia.data.local.SharedPreferenceHelper;
import com.welvenia.pojo.CoreUserData;
import com.welvenia.ui.homeActivity.HomeActivity;
import com.welvenia.util.helpers.ApiHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Starts the booking server stand-in on a free port, points the app at it and opens HomeActivity
 * as the launcher would; the helpers wait for the server's answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BookingServer server;
    protected ActivityController<HomeActivity> controller;
    protected HomeActivity activity;

    @Before
    public void startServer() throws Exception {
        // The app's singletons outlive a test in Robolectric's class loader, unlike a process.
        for (String[] field : new String[][]{
                {"com.welvenia.data.local.SharedPreferenceHelper", "mSharedPreferenceHelper"},
                {"com.welvenia.util.helpers.LocationHelper", "locationHelper"},
                {"com.welvenia.util.helpers.LocationHelper", "locationManager"}}) {
            Field f = Class.forName(field[0]).getDeclaredField(field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        server = new BookingServer(Path.of("stubs/server/data.json"), 0);
        System.setProperty(ApiHelper.SERVER_PROPERTY, "http://localhost:" + server.port());
    }

    @After
    public void stopServer() {
        System.clearProperty(ApiHelper.SERVER_PROPERTY);
        server.stop();
    }

    /** Stores the data file's registered user as signed in, as a returning user has it. */
    protected void signIn() {
        signIn("Mona Adel");
    }

    protected void signIn(String name) {
        CoreUserData user = new CoreUserData();
        user.setUserID(1);
        user.setUserName(name);
        user.setUserEmail("mona@mail.test");
        user.setUserPhone("01012345678");
        user.setUserToken("token-mona-1");
        SharedPreferenceHelper.getInstance().saveCoreUserData(user, RuntimeEnvironment.getApplication(), false);
    }

    protected HomeActivity launch() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        // The regions arrive first, then the offices a second after; the form takes both in.
        waitFor(() -> text(0, R.id.from_city).length() > 0);
        idle(1000);
        waitFor(() -> server.served("GetStations") > 0 && requestsInFlight() == 0);
        return activity;
    }

    /** Requests the app has sent whose answers have not yet been handed to it. */
    protected int requestsInFlight() {
        try {
            Field queue = ApiHelper.class.getDeclaredField("requestQueue");
            queue.setAccessible(true);
            Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            Set<?> requests = (Set<?>) current.get(queue.get(null));
            synchronized (requests) {
                return requests.size();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Grants the location permissions and gives the device a last known fix. */
    protected void locateAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** The view of the tab's fragment: screens opened from the tab lie inside it. */
    protected View page(int tab) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    protected void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, the clock moving on, until the condition holds or 20 s pass. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                if (condition.getAsBoolean()) return;
            } catch (NullPointerException notYetShown) {
                // The screen asked about is not there yet.
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected void selectTab(int index) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(index);
        idle(100);
    }

    protected String text(int tab, int id) {
        return ((TextView) top(tab, id)).getText().toString();
    }

    protected void click(int tab, int id) {
        assertTrue(top(tab, id).performClick());
        idle(100);
    }

    /** The visible view with this id that comes last in the tab, so a screen opened on top wins. */
    protected <T extends View> T top(int tab, int id) {
        List<View> found = new ArrayList<>();
        collect(page(tab), id, found);
        @SuppressWarnings("unchecked") T last = found.isEmpty() ? null : (T) found.get(found.size() - 1);
        return last;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    protected void clickRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        assertTrue(list.findViewHolderForAdapterPosition(position).itemView.performClick());
        idle(100);
    }

    protected String rowText(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The seat with this number on a seat map. */
    protected TextView seat(ViewGroup map, int number) {
        for (int row = 0; row < map.getChildCount(); row++) {
            ViewGroup seats = (ViewGroup) map.getChildAt(row);
            for (int i = 0; i < seats.getChildCount(); i++) {
                TextView seat = (TextView) seats.getChildAt(i);
                if (seat.getText().toString().equals(String.valueOf(number))) return seat;
            }
        }
        throw new AssertionError("no seat " + number);
    }

    protected boolean progressShowing() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    /** Waits for a message dialog and returns its text. */
    protected String awaitDialogMessage() {
        waitFor(() -> latestDialogMessage() != null);
        return latestDialogMessage();
    }

    /** Taps Choose buses on the BOOK NOW tab and returns the trips list once it is filled. */
    protected RecyclerView searchTrips() {
        click(0, R.id.choose_buses);
        RecyclerView trips = top(0, R.id.trips);
        waitFor(() -> trips.getAdapter() != null);
        return trips;
    }

    protected String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing()) {
            return shadowOf((AlertDialog) dialog).getMessage().toString();
        }
        return null;
    }
}
