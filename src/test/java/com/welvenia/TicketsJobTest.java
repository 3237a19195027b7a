/*
 * Drives the TICKETS tab (index 1) for a signed-in user: listing and expanding tickets, sharing a
 * ticket's picture, cancelling all or some of its seats, and the history list. openTickets signs
 * in, launches, opens the tab and waits for the list. ticketMenu expands one ticket, opens its
 * share-and-cancel popup and clicks a menu entry by title. Seat state is read straight from the
 * server over HTTP, so a cancellation is checked where the seats are kept and not only on screen.
 * Request counts from the server check that opening a tab fetches just once.
 */
package com.welvenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvenia.util.CommonUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

/**
 * The TICKETS tab for the data file's registered user: the list, cancelling, and the history.
 */
public class TicketsJobTest extends AppTestBase {

    private RecyclerView openTickets() {
        // Signs in the data file's default user. The cancelling tests pass another name, one with
        // embedded double quotes.
        return openTickets("Mona Adel");
    }

    private RecyclerView openTickets(String name) {
        signIn(name);
        launch();
        selectTab(1);
        // The list appears only after the tickets request returns, so the test polls for it.
        waitFor(() -> top(1, R.id.tickets_details) != null);
        return top(1, R.id.tickets_details);
    }

    /** Expands the first ticket and picks the menu item with this title. */
    private void ticketMenu(RecyclerView tickets, String title) {
        ticketMenu(tickets, 0, title);
    }

    private void ticketMenu(RecyclerView tickets, int position, String title) {
        // Expanding a row rebuilds the list. Measuring it and laying it out at 1080 by 5000 gives
        // the row a view holder whose button can be clicked.
        clickRow(tickets, position);
        RecyclerView expanded = top(1, R.id.tickets_details);
        expanded.measure(0, 0);
        expanded.layout(0, 0, 1080, 5000);
        View row = expanded.findViewHolderForAdapterPosition(position).itemView;
        assertTrue(row.findViewById(R.id.share_and_cancel_going).performClick());
        // The menu is a PopupWindow; Robolectric's application shadow keeps the last one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        // Lays the menu list out so that getChildAt(i) returns the view for adapter position i,
        // which performItemClick needs.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 1000);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Entries match on their toString text, such as "Cancel" or "Share". A title that
            // matches no entry fails the test.
            if (items.getAdapter().getItem(i).toString().equals(title)) {
                items.performItemClick(items.getChildAt(i), i, items.getAdapter().getItemId(i));
                idle(100);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /**
     * Depth-first search of a view tree for the first ListView; returns null when there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Asks the server directly, bypassing the app, for the seat map of trip 1033 (1000 + 3 + 30)
     * and returns the raw JSON text. Callers search it for one seat's exact SeatNo, PosX, PosY and
     * Status fields.
     */
    private String seatsOfTheTicketsTrip() throws Exception {
        int tripId = 1000 + 3 + 30;
        // try-with-resources closes the stream even when reading throws.
        try (InputStream in = new URL("http://localhost:" + server.port() + "/api/ApiApp/GetSeats?tripSubData_Id=" + tripId).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void signedInUserSeesTheirTickets() {
        RecyclerView tickets = openTickets();
        assertEquals(2, tickets.getAdapter().getItemCount());
        assertEquals("Round trip", rowText(tickets, 1, R.id.trip_type));
        assertEquals("Moharam Bek", rowText(tickets, 0, R.id.from_city));
        assertEquals("Sakkala", rowText(tickets, 0, R.id.to_city));
        assertEquals("One way", rowText(tickets, 0, R.id.trip_type));
        // Two seats at 350.0 each give the 700.0 price, matching "2 Seats x 350.0" on the expanded
        // row.
        assertEquals("2", rowText(tickets, 0, R.id.trip_seats));
        assertEquals("700.0", rowText(tickets, 0, R.id.trip_price));
        clickRow(tickets, 0);
        RecyclerView expanded = top(1, R.id.tickets_details);
        assertEquals("Aero", rowText(expanded, 0, R.id.trip_outlet_going));
        assertEquals("2 Seats x 350.0", rowText(expanded, 0, R.id.seat_going));
        // Tapping the open ticket closes it, and no other opens.
        clickRow(expanded, 0);
        RecyclerView closed = top(1, R.id.tickets_details);
        assertEquals("One way", rowText(closed, 0, R.id.trip_type));
        assertEquals("Round trip", rowText(closed, 1, R.id.trip_type));
    }

    @Test
    public void aRoundTripsCancellingShowsTheReturnLegsOwnTime() {
        // The return leg's time: today plus six days at 22:30, as an ISO date-time string.
        // formatTimeToAmPm turns it into the texts the page should show.
        String returnLeg = LocalDate.now().plusDays(6) + "T22:30:00";
        ticketMenu(openTickets(), 1, "Cancel");
        assertEquals(CommonUtils.formatTimeToAmPm(returnLeg, 5), text(1, R.id.trip_time_return));
        assertEquals(CommonUtils.formatTimeToAmPm(returnLeg, 6), text(1, R.id.departure_return));
        // The first press of cancel-seats shows the seat chips. After a chip is selected, the
        // second press opens the confirmation, which must also show the return leg's time.
        click(1, R.id.cancel_seats);
        LinearLayout chips = top(1, R.id.seats_linear_going);
        assertTrue(((TextView) chips.getChildAt(0)).performClick());
        click(1, R.id.cancel_seats);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(CommonUtils.formatTimeToAmPm(returnLeg, 5),
                ((TextView) confirm.findViewById(R.id.trip_time_return)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w1080dp-h4000dp")
    public void sharingSendsTheTicketsPictureThroughTheFileProvider() {
        // Both storage permissions are granted before the share starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ticketMenu(openTickets(), "Share");
        // Share starts a chooser wrapping a send intent with a text and a content URI from the
        // app's provider authority. The picture file must also exist in FilShare under the
        // external Pictures folder.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Your ticket", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.welvenia.provider", picture.getAuthority());
        assertTrue(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "FilShare").list().length > 0);
    }

    @Test
    public void cancellingTheWholeTicketFreesItsSeats() throws Exception {
        RecyclerView tickets = openTickets("Mona \"Mimi\" Adel");
        // Before cancelling, seat 5 is taken (Status 1). After the whole ticket is cancelled,
        // seats 5 and 6 both have Status 0.
        assertTrue(seatsOfTheTicketsTrip().contains("\"SeatNo\":5,\"PosX\":100,\"PosY\":120,\"Status\":1"));
        ticketMenu(tickets, "Cancel");
        assertEquals("Moharam Bek To Sakkala", text(1, R.id.from_to));
        click(1, R.id.cancel_trip);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Yes sends the cancellation; awaitDialogMessage waits for the result message.
        confirm.findViewById(R.id.yes).performClick();
        assertEquals("Your cancellation is done", awaitDialogMessage());
        // After a successful cancellation the cancel page is gone.
        assertNull(top(1, R.id.cancel_trip));
        assertTrue(seatsOfTheTicketsTrip().contains("\"SeatNo\":5,\"PosX\":100,\"PosY\":120,\"Status\":0"));
        assertTrue(seatsOfTheTicketsTrip().contains("\"SeatNo\":6,\"PosX\":160,\"PosY\":120,\"Status\":0"));
    }

    @Test
    public void cancellingChosenSeatsFreesOnlyThose() throws Exception {
        RecyclerView tickets = openTickets("Mona \"Mimi\" Adel");
        ticketMenu(tickets, "Cancel");
        click(1, R.id.cancel_seats);
        // The first press shows the chips; the second, with no seat chosen, asks for a choice in a
        // message dialog.
        click(1, R.id.cancel_seats);
        assertEquals("Please choose the seats to cancel", latestDialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        LinearLayout chips = top(1, R.id.seats_linear_going);
        // Only the second chip, seat 6, is chosen. After cancelling, seat 5 keeps Status 1 and
        // seat 6 has Status 0.
        assertTrue(((TextView) chips.getChildAt(1)).performClick());
        click(1, R.id.cancel_seats);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation lists just the one chosen seat.
        assertEquals("6", ((TextView) ((ViewGroup) confirm.findViewById(R.id.seats_linear)).getChildAt(0)).getText().toString());
        confirm.findViewById(R.id.yes).performClick();
        assertEquals("Your cancellation is done", awaitDialogMessage());
        assertTrue(seatsOfTheTicketsTrip().contains("\"SeatNo\":5,\"PosX\":100,\"PosY\":120,\"Status\":1"));
        assertTrue(seatsOfTheTicketsTrip().contains("\"SeatNo\":6,\"PosX\":160,\"PosY\":120,\"Status\":0"));
    }

    @Test
    public void historyListsPastTrips() {
        openTickets();
        click(1, R.id.history_trips);
        waitFor(() -> top(1, R.id.history_tickets) != null);
        RecyclerView history = top(1, R.id.history_tickets);
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals("Sakkala", rowText(history, 0, R.id.from_city));
        clickRow(history, 0);
        RecyclerView expanded = top(1, R.id.history_tickets);
        expanded.measure(0, 0);
        // Lays the expanded history list out so the row's view holder exists. The row shows its
        // details, but its share-and-cancel button is GONE.
        expanded.layout(0, 0, 1080, 5000);
        assertNotNull(expanded.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ticket_details_layout));
        assertEquals(View.GONE, expanded.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.share_and_cancel_going).getVisibility());
        // Coming back to the app, which opens BOOK NOW, then to this tab reloads the history once.
        controller.pause().resume();
        // Counts MyHistory requests before reopening the tab, so the check below shows that
        // exactly one more is made.
        int asked = server.served("MyHistory");
        selectTab(1);
        waitFor(() -> requestsInFlight() == 0);
        assertEquals(asked + 1, server.served("MyHistory"));
        RecyclerView reloaded = top(1, R.id.history_tickets);
        assertEquals(1, reloaded.getAdapter().getItemCount());
        assertEquals("Sakkala", rowText(reloaded, 0, R.id.from_city));
    }

    @Test
    public void ticketsAreAskedForOnceWhenTheTabOpens() {
        launch();
        // Pausing and resuming happens before sign-in. Opening the tab afterwards must still lead
        // to just one MyTickets request in total.
        controller.pause().resume();
        signIn();
        selectTab(1);
        waitFor(() -> top(1, R.id.tickets_details) != null && requestsInFlight() == 0);
        assertEquals(1, server.served("MyTickets"));
    }

    @Test
    public void historyWithoutTheServerFreesTheScreen() {
        openTickets();
        // With the server stopped the history request fails. Once it settles, the progress
        // indicator must be hidden.
        server.stop();
        click(1, R.id.history_trips);
        idle(500);
        waitFor(() -> requestsInFlight() == 0);
        assertFalse(progressShowing());
    }
}
