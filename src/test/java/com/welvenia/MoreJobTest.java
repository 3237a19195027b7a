/*
 * Drives the MORE tab of the home activity through its stations, routes, classes, FAQ, about and
 * privacy pages, and checks what each page shows from the server's answers. Most tests go through
 * open, which launches the app, switches to the tab, taps a menu item and returns that page's list
 * once it has an adapter. Rows are then read by position and view id. The about test changes the
 * default locale and restores it in a finally block, so later tests keep the device's language.
 */
package com.welvenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.SliderView;
import com.welvenia.data.local.SharedPreferenceHelper;
import com.welvenia.pojo.Trip;

import org.junit.Test;

import java.util.Locale;

/**
 * The MORE tab's pages against the server stand-in.
 */
public class MoreJobTest extends AppTestBase {

    /**
     * Tab index passed to selectTab, click, text and top. The search tests use 0 for BOOK NOW and
     * the tickets tests use 1 for TICKETS.
     */
    private static final int MORE = 3;

    /**
     * Returns a page's list only after waitFor sees both the view and its adapter, so a caller's
     * getAdapter().getItemCount() never runs on a null adapter.
     */
    private RecyclerView open(int item, int list) {
        launch();
        selectTab(MORE);
        click(MORE, item);
        waitFor(() -> top(MORE, list) != null && ((RecyclerView) top(MORE, list)).getAdapter() != null);
        return top(MORE, list);
    }

    @Test
    public void stationsAreListedNearestFirstWithTheirDistances() {
        // A kilometre from Sidi Gaber, in Alexandria.
        locateAt(31.21, 29.95);
        // The nearest station comes first. Its distance text starts with "Nearest" and is coloured
        // green, while the second row shows only its distance.
        RecyclerView stations = open(R.id.stations, R.id.stations_recycler);
        assertEquals(8, stations.getAdapter().getItemCount());
        assertEquals("Alexandria - Sidi Gaber", rowText(stations, 0, R.id.city));
        assertEquals("Nearest 1.3 km", rowText(stations, 0, R.id.distance));
        TextView nearest = stations.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.distance);
        assertEquals(ContextCompat.getColor(activity, R.color.green), nearest.getCurrentTextColor());
        assertEquals("Alexandria - Moharam Bek", rowText(stations, 1, R.id.city));
        assertEquals("4.3 km", rowText(stations, 1, R.id.distance));
        // Back closes the page, so the tab no longer holds its list.
        click(MORE, R.id.back);
        assertNull(top(MORE, R.id.stations_recycler));
    }

    @Test
    public void leavingAPageBeforeItsListArrives() {
        launch();
        selectTab(MORE);
        for (int item : new int[]{R.id.stations, R.id.routes, R.id.classes}) {
            // Both taps happen while this test holds the server's monitor. As the round-trip
            // search test notes, that keeps the server from answering until the page has already
            // closed.
            synchronized (server) {
                click(MORE, item);
                click(MORE, R.id.back);
            }
            // Waits for the late answers to be handled, then checks that none of them reopened a
            // page with a back button.
            waitFor(() -> requestsInFlight() == 0);
            assertNull(top(MORE, R.id.back));
        }
    }

    @Test
    public void stationsShowWithoutALocation() {
        RecyclerView stations = open(R.id.stations, R.id.stations_recycler);
        assertEquals(8, stations.getAdapter().getItemCount());
        // Without a location, distances show as 0.0 km, yet all eight stations are still listed.
        assertEquals("0.0 km", rowText(stations, 1, R.id.distance));
    }

    @Test
    public void bookingARoutePutsItsCitiesOnTheTrip() {
        RecyclerView routes = open(R.id.routes, R.id.routes_recycler);
        assertEquals("Alexandria", rowText(routes, 0, R.id.from_city));
        assertEquals("Hurghada", rowText(routes, 0, R.id.to_city));
        assertEquals("350.0", rowText(routes, 0, R.id.trip_price));
        // Book on a route row switches the pager to BOOK NOW (page 0) and writes the route's
        // cities and stations into the stored trip. idle(200) lets the switch and the form update
        // run before the checks.
        routes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.book).performClick();
        idle(200);
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        Trip trip = SharedPreferenceHelper.getInstance().getTrip();
        assertEquals(2, trip.getFromCityID());
        assertEquals(4, trip.getToCityID());
        assertEquals("Alexandria", text(0, R.id.from_city));
        assertEquals("Hurghada", text(0, R.id.to_city));
        assertEquals(21, trip.getFromStationID());
        assertEquals(41, trip.getToStationID());
    }

    @Test
    public void classesAndAClassesDetails() {
        RecyclerView classes = open(R.id.classes, R.id.classes_recycler);
        assertEquals(2, classes.getAdapter().getItemCount());
        assertEquals("Elite Plus", rowText(classes, 1, R.id.class_name));
        // Tapping a class row opens its detail page, whose name, colour view and picture slider
        // come from that class.
        clickRow(classes, 1);
        assertEquals("Elite Plus", text(MORE, R.id.class_name));
        assertEquals(0xFFC62828, ((ColorDrawable) top(MORE, R.id.view_color).getBackground()).getColor());
        SliderView slider = top(MORE, R.id.imageSlider);
        // The slider holds its ViewPager as its first child; that pager's adapter count is the
        // number of pictures.
        ViewPager pages = (ViewPager) slider.getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
    }

    @Test
    public void faqListsTheServersQuestions() {
        RecyclerView faq = open(R.id.faq, R.id.faq_recycler);
        assertEquals(3, faq.getAdapter().getItemCount());
        assertEquals("How do I book a trip?", rowText(faq, 0, R.id.question));
        assertEquals("Yes, from the tickets page before the trip leaves.", rowText(faq, 1, R.id.answer));
    }

    @Test
    public void aboutLoadsThePageOfTheDevicesLanguage() {
        launch();
        selectTab(MORE);
        click(MORE, R.id.about_us);
        // The URL carries the language as a path segment, taken from Locale.getDefault() when the
        // page opens. Setting the default to Arabic before the second tap therefore changes "en"
        // to "ar".
        assertEquals("https://coachapp.example/en/Html_About", shadowOf((WebView) top(MORE, R.id.webview)).getLastLoadedUrl());
        click(MORE, R.id.back);
        Locale english = Locale.getDefault();
        Locale.setDefault(new Locale("ar"));
        try {
            click(MORE, R.id.about_us);
            assertEquals("https://coachapp.example/ar/Html_About", shadowOf((WebView) top(MORE, R.id.webview)).getLastLoadedUrl());
        } finally {
            Locale.setDefault(english);
        }
        click(MORE, R.id.back);
        click(MORE, R.id.privacy_policy);
        // Only checks that the privacy URL mentions privacy, not which language it loads.
        assertTrue(shadowOf((WebView) top(MORE, R.id.webview)).getLastLoadedUrl().contains("privacy"));
    }
}
