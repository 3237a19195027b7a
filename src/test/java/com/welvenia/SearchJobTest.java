package com.welvenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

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
        click(0, R.id.choose_buses);
        RecyclerView trips = top(0, R.id.trips);
        waitFor(() -> trips.getAdapter() != null);
        assertEquals(2, trips.getAdapter().getItemCount());
        trips.measure(0, 0);
        trips.layout(0, 0, 1080, 5000);
        View row = trips.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("08:30", ((TextView) row.findViewById(R.id.trip_time)).getText().toString());
        assertEquals("AM", ((TextView) row.findViewById(R.id.trip_time_day)).getText().toString());
        assertEquals("350.0 EGP", ((TextView) row.findViewById(R.id.trip_price)).getText().toString());
        assertEquals("Aero", ((TextView) row.findViewById(R.id.trip_outlet)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.seats)).getText().toString().startsWith("40 "));
    }
}
