/*
 * Walks the BOOK NOW tab, index 0, from a located launch through the trip search, the seat map,
 * the seat hold and the payment screens. The private helpers build on one another: openTrips, then
 * openSeatMap, then openPayment, and each returns only after the server's answer is on screen.
 * Tests check prices and dialogs, the pager tab the app switches to, the app-event lines that
 * ShadowLog captures, and the server's own state, which they read or change by calling its HTTP
 * endpoints directly.
 */
package com.welvenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welvenia.data.local.SharedPreferenceHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Seats, the hold, payment and confirmation, from a trip in the one-way results.
 */
public class BookingJobTest extends AppTestBase {

    /** From the launch to the day's Alexandria to Hurghada trips. */
    private RecyclerView openTrips() {
        // The device gets its location fix before launch, so the fix is already there when the
        // activity starts.
        locateAt(31.19, 29.91);
        launch();
        return searchTrips();
    }

    /** From the launch to the seat map of the day's first Alexandria to Hurghada trip. */
    private LinearLayout openSeatMap() {
        // Row 0 is the first trip in the list.
        clickRow(openTrips(), 0);
        LinearLayout map = top(0, R.id.seats_linear_layout);
        // The map has more than one child only after the seats from the server are in it.
        waitFor(() -> map.getChildCount() > 1);
        return map;
    }

    /** Holds seats 1 and 2 as the signed-in user and opens the payment screen. */
    private void openPayment() {
        signIn();
        LinearLayout map = openSeatMap();
        // Clicks on a seat go straight to the seat view rather than through click, which would
        // look the id up in the tab.
        seat(map, 1).performClick();
        seat(map, 2).performClick();
        // The first Book leaves the seat map for a screen that has its own Book and back buttons.
        // The second Book, the one on top, asks the server to hold the seats.
        click(0, R.id.book);
        click(0, R.id.book);
        waitFor(() -> top(0, R.id.fawry) != null);
    }

    /**
     * The index of the tab shown, for example 2 after a redirect to ACCOUNT and 1 for TICKETS.
     */
    private int pagerItem() {
        return ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem();
    }

    @Test
    public void seatsAreSelectedUpToEight() {
        LinearLayout map = openSeatMap();
        // The Book button stays hidden until a seat is picked.
        assertNull(top(0, R.id.book));
        for (int no = 1; no <= 8; no++) {
            assertTrue(seat(map, no).performClick());
        }
        // Eight seats cost 2800.0, which is 350.0 each. After seat 8 is dropped below, 7 × 350
        // gives 2450.0.
        assertEquals("8 seats selected (2800.0)", text(0, R.id.seats));
        assertEquals(View.VISIBLE, top(0, R.id.book).getVisibility());
        // A ninth seat is refused with a dialog. The idle is needed because performClick here does
        // not run the looper.
        seat(map, 9).performClick();
        idle(100);
        assertEquals("You can book up to 8 seats", latestDialogMessage());
        // Clicking a picked seat a second time drops it.
        seat(map, 8).performClick();
        assertEquals("7 seats selected (2450.0)", text(0, R.id.seats));
        click(0, R.id.book);
        // The Book click must have produced an app-event line under the AppEvents tag.
        assertTrue(ShadowLog.getLogsForTag("AppEvents").stream().anyMatch(l -> l.msg.startsWith("Add To Cart Event")));
    }

    @Test
    public void picksOutliveAPauseAndTheMapOpenedAgainStartsAtNothing() {
        LinearLayout map = openSeatMap();
        seat(map, 1).performClick();
        seat(map, 2).performClick();
        // The picks survive a pause and resume: seats 1 and 2 were picked, seat 2 is dropped, and
        // one seat at 350.0 is left.
        controller.pause().resume();
        idle(100);
        seat(map, 2).performClick();
        assertEquals("1 seats selected (350.0)", text(0, R.id.seats));
        click(0, R.id.book);
        // Back from the next screen reopens the seat map. Picking seat 3 there gives one seat, not
        // two, so the earlier pick did not carry over.
        click(0, R.id.back_btn);
        LinearLayout again = top(0, R.id.seats_linear_layout);
        waitFor(() -> again.getChildCount() > 1);
        seat(again, 3).performClick();
        assertEquals("1 seats selected (350.0)", text(0, R.id.seats));
    }

    @Test
    public void aSeatMapWithoutTheServerSaysSo() {
        RecyclerView trips = openTrips();
        // The trips are already loaded, so only the seat map request fails.
        server.stop();
        clickRow(trips, 0);
        awaitDialogMessage();
        assertFalse(progressShowing());
    }

    @Test
    public void paymentStepsWithoutTheServerSaySo() {
        openPayment();
        server.stop();
        click(0, R.id.cancel);
        awaitDialogMessage();
        assertFalse(progressShowing());
        // The dialog is closed first, because latestDialogMessage reads only the latest dialog.
        // Otherwise the next wait would return at once on the old message.
        ShadowDialog.getLatestDialog().dismiss();
        click(0, R.id.fawry);
        awaitDialogMessage();
        assertFalse(progressShowing());
    }

    @Test
    public void bookWithoutUserGoesToAccountThenTheHoldOpensPayment() {
        LinearLayout map = openSeatMap();
        seat(map, 3).performClick();
        click(0, R.id.book);
        click(0, R.id.book);
        // Without a stored user the hold step sends the pager to the ACCOUNT tab.
        assertEquals(2, pagerItem());
        signIn();
        selectTab(0);
        // Back on tab 0, the screen with the second Book button is still on top, so one click asks
        // for the hold.
        click(0, R.id.book);
        waitFor(() -> top(0, R.id.fawry) != null);
        // One seat costs 350.0.
        assertEquals("350.0", text(0, R.id.price));
    }

    @Test
    public void aRefusedHoldShowsTheServersMessage() throws Exception {
        signIn();
        LinearLayout map = openSeatMap();
        seat(map, 4).performClick();
        click(0, R.id.book);
        // Someone else holds seat 4 in the meantime.
        new URL("http://localhost:" + server.port() + "/api/ApiApp/HoldSeats?userID=1&userToken=token-mona-1&goSeats=4&goTripSubData_Id=" + tripId()).openStream().close();
        // The server already holds seat 4 for the request sent above, so this hold is refused. Its
        // message is shown and no payment screen opens.
        click(0, R.id.book);
        assertEquals("Seat 4 is not available", awaitDialogMessage());
        assertNull(top(0, R.id.fawry));
    }

    /**
     * The ID of the trip the app stored when the row was opened, which the direct server calls
     * need.
     */
    private int tripId() {
        return SharedPreferenceHelper.getInstance().getTrip().getTripID();
    }

    @Test
    public void cancellingPaymentReleasesTheHold() throws Exception {
        openPayment();
        click(0, R.id.cancel);
        // After the cancel, both the payment screen and the trips list are gone.
        waitFor(() -> top(0, R.id.fawry) == null && top(0, R.id.trips) == null);
        String seats;
        try (InputStream in = new URL("http://localhost:" + server.port() + "/api/ApiApp/GetSeats?tripSubData_Id=" + tripId()).openStream()) {
            seats = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The raw JSON from the server must list seats 1 and 2 with Status 0 after the cancel.
        assertTrue(seats.contains("\"SeatNo\":1,\"PosX\":100,\"PosY\":60,\"Status\":0"));
        assertTrue(seats.contains("\"SeatNo\":2,\"PosX\":160,\"PosY\":60,\"Status\":0"));
    }

    @Test
    public void aCouponLowersThePrice() {
        openPayment();
        // Two seats at 350.0 each make 700.0.
        assertEquals("700.0", text(0, R.id.price));
        click(0, R.id.coupon);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.coupon);
        // Confirming with an empty code leaves the coupon dialog open.
        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(dialog.isShowing());
        code.setText("NOPE");
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("This coupon is not valid", awaitDialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        click(0, R.id.coupon);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.coupon)).setText("SAVE10");
        dialog.findViewById(R.id.confirm).performClick();
        // 630.0 is 700.0 less 10 percent.
        waitFor(() -> text(0, R.id.price).equals("630.0"));
        // The discounted price reaches the card payment screen and the outlet one.
        click(0, R.id.credit);
        assertEquals("630.0", text(0, R.id.price));
        click(0, R.id.back);
        click(0, R.id.fawry);
        waitFor(() -> text(0, R.id.fawry_number).length() > 1);
        assertEquals("630.0", text(0, R.id.price));
    }

    @Test
    public void cardPaymentAsksTheCardStatus() {
        openPayment();
        click(0, R.id.credit);
        WebView page = top(0, R.id.card_web_view);
        // The card page loads a URL that carries the order ID the server gave out last.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("orderId=" + server.lastCardId()));
        // Leaving before the status check is due drops the check.
        reachResultPage(page, 0);
        click(0, R.id.back);
        idle(10000);
        assertEquals(0, server.served("GetCardStatus"));
        click(0, R.id.credit);
        page = top(0, R.id.card_web_view);
        reachResultPage(page);
        assertEquals("The payment did not go through", awaitDialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        server.markPaid(server.lastCardId());
        reachResultPage(page);
        waitFor(() -> pagerItem() == 1);
    }

    private void reachResultPage(WebView page) {
        reachResultPage(page, 10000);
    }

    /**
     * Hands the web view's client a request for the result page, as the payment page would load
     * it, then runs the main looper's clock forward by thenIdle ms. The default of 10000 lets the
     * status check fall due: it fails first, and after markPaid it succeeds and moves the pager to
     * TICKETS.
     */
    private void reachResultPage(WebView page, long thenIdle) {
        shadowOf(page).getWebViewClient().shouldInterceptRequest(page, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://payments.example/retrieve-pa-result?id=1"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
        idle(thenIdle);
    }

    @Test
    public void payingAtAnOutletShowsTheReference() {
        openPayment();
        click(0, R.id.fawry);
        // The outlet reference comes from the server.
        waitFor(() -> text(0, R.id.fawry_number).equals("700001"));
        click(0, R.id.confirm);
        assertTrue(ShadowLog.getLogsForTag("AppEvents").stream().anyMatch(l -> l.msg.startsWith("Purchase Event")));
        // View ticket moves the pager to TICKETS and removes the payment screen.
        click(0, R.id.view_ticket);
        assertEquals(1, pagerItem());
        assertNull(top(0, R.id.fawry));
    }
}
