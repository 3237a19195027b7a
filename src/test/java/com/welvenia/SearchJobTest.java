/*
 * Drives the BOOK NOW tab (index 0): the origin picked from the device location, one-way and
 * round-trip searches, the date picker's rules, the station picker, and what happens when the
 * server is down. Tests read results through the base class helpers. They also check the trip that
 * SharedPreferenceHelper stores, which the form writes as stations, dates and seats are picked.
 * clickDay selects a date by fetching the calendar's day listener through reflection and calling
 * it with an EventDay. Tests that switch the locale restore it in finally.
 */
package com.welvenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;
import com.welvenia.data.local.SharedPreferenceHelper;
import com.welvenia.pojo.Trip;
import com.welvenia.ui.homeActivity.HomeActivity;
import com.welvenia.util.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

/**
 * The BOOK NOW tab: the search form, the station picker and the results, against the server
 * stand-in.
 */
public class SearchJobTest extends AppTestBase {

    @Test
    public void oneWaySearchListsTheDaysTrips() {
        locateAt(31.19, 29.91);
        launch();
        // The nearest office, in Alexandria, is the origin; the destination is the default pair's.
        assertEquals("Alexandria", text(0, R.id.from_city));
        assertEquals("Moharam Bek", text(0, R.id.from_station));
        assertEquals("Hurghada", text(0, R.id.to_city));
        // searchTrips runs the search and returns the trips list. The day has two trips, one
        // ending in AM and one in PM, and the second row shows the seat count and price format.
        RecyclerView trips = searchTrips();
        assertEquals(2, trips.getAdapter().getItemCount());
        assertEquals("08:30", rowText(trips, 0, R.id.trip_time));
        assertEquals("AM", rowText(trips, 0, R.id.trip_time_day));
        assertEquals("PM", rowText(trips, 1, R.id.trip_time_day));
        assertEquals("350.0 EGP", rowText(trips, 0, R.id.trip_price));
        assertEquals("Aero", rowText(trips, 0, R.id.trip_outlet));
        assertEquals("40 seats available", rowText(trips, 0, R.id.seats));
        // The logger writes the event name and then one key=value pair per Bundle entry, in the
        // Bundle's key order. That order is not fixed by the app, so the test accepts both orders
        // of the two cities.
        assertTrue(ShadowLog.getLogsForTag("AppEvents").stream()
                .anyMatch(l -> l.msg.equals("Search Event From City=Alexandria To City=Hurghada")
                        || l.msg.equals("Search Event To City=Hurghada From City=Alexandria")));
    }

    @Test
    public void anArabicDeviceSearchesWithItsOwnDigitsAndNames() {
        Locale english = Locale.getDefault();
        // Setting the default locale before launch makes the form show Arabic names. The stored
        // trip still keeps each name in both languages.
        Locale.setDefault(new Locale("ar"));
        try {
            locateAt(31.19, 29.91);
            launch();
            assertEquals("الإسكندرية", text(0, R.id.from_city));
            assertEquals("محرم بك", text(0, R.id.from_station));
            // The stored trip holds each name in its own language.
            Trip stored = SharedPreferenceHelper.getInstance().getTrip();
            assertEquals("الإسكندرية", stored.getFromCityAr());
            assertEquals("محرم بك", stored.getFromStationAr());
            assertEquals("Moharam Bek", stored.getFromStationEn());
            assertEquals("الغردقة", stored.getToCityAr());
            assertEquals("Sakkala", stored.getToStationEn());
            RecyclerView trips = searchTrips();
            assertEquals(2, trips.getAdapter().getItemCount());
            // Under the Arabic locale the time suffix is still AM or PM.
            assertEquals("AM", rowText(trips, 0, R.id.trip_time_day));
            assertEquals("PM", rowText(trips, 1, R.id.trip_time_day));
        } finally {
            Locale.setDefault(english);
        }
    }

    @Test
    public void aDayWithoutTripsShowsTheNoTripsViewAndAPastDayIsRefused() {
        launch();
        // Without a location the origin is the office the code ranks first: a Cairo one, from
        // which no trip goes to Hurghada.
        click(0, R.id.trip_time_txt);
        // Tapping the date opens the picker as a dialog, so the latest dialog is that picker.
        Dialog calendar = ShadowDialog.getLatestDialog();
        CalendarView picker = calendar.findViewById(R.id.calendarView);
        Calendar lastWeek = Calendar.getInstance();
        lastWeek.add(Calendar.DATE, -7);
        String before = text(0, R.id.trip_time_txt);
        // A day a week in the past is refused: the dialog stays open and the date text keeps its
        // earlier value.
        clickDay(picker, lastWeek);
        assertTrue(calendar.isShowing());
        assertEquals(before, text(0, R.id.trip_time_txt));
        Calendar nextWeek = Calendar.getInstance();
        nextWeek.add(Calendar.DATE, 7);
        clickDay(picker, nextWeek);
        // A future day is accepted. The field then shows it in the form formatTimeToAmPm gives for
        // mode 1, computed from the same Calendar.
        assertEquals(CommonUtils.formatTimeToAmPm(nextWeek.getTime().toString(), 1), text(0, R.id.trip_time_txt));
        click(0, R.id.choose_buses);
        // No trip runs from the first-ranked office to Hurghada, so the no-trips view appears. Its
        // button takes the screen back, and the trips list is gone.
        waitFor(() -> top(0, R.id.no_trips) != null);
        click(0, R.id.no_trip_btn);
        assertEquals(null, top(0, R.id.trips));
    }

    /**
     * Reads the private calendarProperties field, gets its OnDayClickListener and calls it with
     * the chosen day, then idles 100 ms so the dialog and form can react. Any reflection failure
     * is rethrown as AssertionError, so the test fails instead of going on silently.
     */
    private void clickDay(CalendarView picker, Calendar day) {
        try {
            Field f = CalendarView.class.getDeclaredField("calendarProperties");
            f.setAccessible(true);
            Object properties = f.get(picker);
            Object listener = properties.getClass().getMethod("getOnDayClickListener").invoke(properties);
            ((OnDayClickListener) listener)
                    .onDayClick(new EventDay(day));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle(100);
    }

    @Test
    public void aReturnIsNeverBeforeTheGoingDate() {
        launch();
        // Choosing round trip shows the return date. A going date five days ahead also sets the
        // return date to that same day.
        click(0, R.id.round_trip);
        click(0, R.id.going_trip_time_txt);
        Calendar inFiveDays = Calendar.getInstance();
        inFiveDays.add(Calendar.DATE, 5);
        String going = CommonUtils.formatTimeToAmPm(inFiveDays.getTime().toString(), 1);
        String goingDate = CommonUtils.formatTimeToAmPm(inFiveDays.getTime().toString(), 0);
        clickDay(ShadowDialog.getLatestDialog().findViewById(R.id.calendarView), inFiveDays);
        assertEquals(going, text(0, R.id.return_trip_time_txt));
        click(0, R.id.return_trip_time_txt);
        Dialog calendar = ShadowDialog.getLatestDialog();
        Calendar inTwoDays = Calendar.getInstance();
        inTwoDays.add(Calendar.DATE, 2);
        // Two days ahead is before the going date, so the pick is refused: the dialog stays open
        // and the return text is unchanged.
        clickDay(calendar.findViewById(R.id.calendarView), inTwoDays);
        assertTrue(calendar.isShowing());
        assertEquals(going, text(0, R.id.return_trip_time_txt));
        // The refused pick leaves the dialog open, so it is dismissed by hand before searching.
        calendar.dismiss();
        click(0, R.id.return_choose_buses);
        // Searching the return trips stores the going date, in formatTimeToAmPm's mode 0 form, as
        // the return date.
        assertEquals(goingDate, SharedPreferenceHelper.getInstance().getTrip().getReturnTripDate());
    }

    @Test
    public void searchesWithoutTheServerSaySo() {
        launch();
        // The server stops after launch, so the search request fails. The test waits for the error
        // dialog and checks that the progress indicator is hidden again.
        server.stop();
        click(0, R.id.choose_buses);
        awaitDialogMessage();
        assertFalse(progressShowing());
    }

    @Test
    public void theFormIsFreedWhenTheRegionsCannotBeHad() {
        server.stop();
        // The activity is built here, after the server stops, so its start-up requests fail.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        idle(2000);
        // Once every failed request has settled, the progress indicator must not be left on
        // screen.
        waitFor(() -> requestsInFlight() == 0);
        assertFalse(progressShowing());
    }

    @Test
    public void stationPickerWritesTheStoredTrip() {
        launch();
        click(0, R.id.from_station);
        // One picker serves both ends of the trip: its header reads "Departure from" for the
        // origin and "Arrival on" for the destination.
        assertEquals("Departure from", text(0, R.id.from_or_to));
        RecyclerView cities = top(0, R.id.cities);
        // Alexandria has two stations: its row opens their list.
        clickRow(cities, 1);
        // The station list sits inside the city row that the previous tap expanded.
        RecyclerView stations = (RecyclerView) cities.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.station_recycler);
        clickRow(stations, 0);
        idle(200);
        Trip trip = SharedPreferenceHelper.getInstance().getTrip();
        assertEquals(21, trip.getFromStationID());
        assertEquals("Sidi Gaber", text(0, R.id.from_station));
        assertEquals("Alexandria", text(0, R.id.from_city));
        // Luxor has one station: it is picked at once.
        click(0, R.id.to_city);
        assertEquals("Arrival on", text(0, R.id.from_or_to));
        clickRow(top(0, R.id.cities), 2);
        idle(200);
        assertEquals(31, SharedPreferenceHelper.getInstance().getTrip().getToStationID());
        assertEquals("Luxor", text(0, R.id.to_city));
        // Picking a single-station city also closes the picker.
        assertEquals(null, top(0, R.id.cities));
    }

    @Test
    public void roundTripSearchesTheReturnTripsTheOtherWay() {
        locateAt(31.19, 29.91);
        launch();
        click(0, R.id.round_trip);
        assertEquals(View.VISIBLE, top(0, R.id.round_trip_item).getVisibility());
        click(0, R.id.return_choose_buses);
        RecyclerView going = top(0, R.id.trips);
        waitFor(() -> going.getAdapter() != null);
        assertEquals("08:30", rowText(going, 0, R.id.trip_time));
        clickRow(going, 0);
        LinearLayout seats = top(0, R.id.seats_linear_layout);
        waitFor(() -> seats.getChildCount() > 1);
        // Seat 3 is selected; it is later the only seat stored on the trip.
        assertTrue(seat(seats, 3).performClick());
        // Book asks for the return trips and then closes the seat map. A device's network answers
        // after the screen is back; the server on this machine could answer first, so it waits.
        synchronized (server) {
            click(0, R.id.book);
        }
        // The return trips leave Sakkala at 10:00 and 22:30.
        waitFor(() -> rowText(top(0, R.id.trips), 0, R.id.trip_time).equals("10:00"));
        assertNotNull(top(0, R.id.return_header));
        Trip trip = SharedPreferenceHelper.getInstance().getTrip();
        // After the going leg is booked, the stored trip has round-trip value 4 and holds the one
        // seat chosen.
        assertEquals(4, trip.getRoundTrip());
        assertEquals(Collections.singletonList(3), trip.getSeats());
        // Booking a return trip's seats shows both legs.
        clickRow(top(0, R.id.trips), 0);
        LinearLayout returnSeats = top(0, R.id.seats_linear_layout);
        waitFor(() -> returnSeats.getChildCount() > 1);
        assertTrue(seat(returnSeats, 7).performClick());
        click(0, R.id.book);
        // Booking the return leg's seat shows the two-leg ticket, with both trip ids and the
        // return leg's origin station.
        assertEquals(View.VISIBLE, top(0, R.id.ticket_double).getVisibility());
        assertEquals("#" + trip.getTripID(), text(0, R.id.trip_id_going));
        assertEquals("#" + trip.getComeTripID(), text(0, R.id.trip_id_return));
        assertEquals("Sakkala", text(0, R.id.from_station_return));
    }
}
