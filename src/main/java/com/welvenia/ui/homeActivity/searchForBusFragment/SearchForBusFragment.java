/*
 * Drives a bus-trip search screen. It loads regions with their stations, lets the user pick
 * departure and arrival stations and going and return dates for one-way or round trips, and then
 * opens the search results. Network replies arrive in onSuccess and are split by the tag passed to
 * apiHelper.getData: 2 for regions, 8 for the station list. The replies fill both the one-way and
 * the return label sets and write the chosen trip into a Trip that is saved through
 * SharedPreferenceHelper. Station choices come back from SelectStationsFragment under request
 * codes 1 to 4, and date picks land in the shared date and dateReturn fields that the two search
 * buttons format into the Trip.
 */
package com.welvenia.ui.homeActivity.searchForBusFragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;
import com.welvenia.R;
import com.welvenia.data.local.SharedPreferenceHelper;
import com.welvenia.pojo.Trip;
import com.welvenia.pojo.responses.GetStationResponse;
import com.welvenia.pojo.responses.RegionsWithStationsResponse;
import com.welvenia.ui.baseActivity.BaseFragment;
import com.welvenia.ui.searchResultFragment.SearchResultFragment;
import com.welvenia.util.CommonUtils;
import com.welvenia.util.helpers.LocationHelper;
import com.welvenia.util.helpers.LogHelper;
import com.welvenia.util.helpers.ViewApiHelper;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Plays three listener roles: View.OnClickListener for every tappable label and button,
 * ViewApiHelper for network callbacks, and OnDateSelectedListener for the alternate calendar
 * widget. Every click goes through one onClick that switches on the view id.
 */
public class SearchForBusFragment extends BaseFragment  implements View.OnClickListener, ViewApiHelper, OnDateSelectedListener {
    /**
     * Mean Earth radius in kilometres, used by calculateDistance; changing it scales every station
     * distance in proportion.
     */
    public static final double AVERAGE_RADIUS_OF_EARTH = 6371.0;
    /**
     * Going and return dates, shared by the picker dialogs and both search buttons; setupUI resets
     * them to now and to now plus one day.
     */
    private Date date, dateReturn;
    /**
     * Regions from the tag-2 reply, each with its stations. The list is passed whole to
     * SelectStationsFragment and searched by region code in the page listener and the tag-8
     * branch. It stays empty until the first reply arrives, so until then those searches match
     * nothing.
     */
    private ArrayList<RegionsWithStationsResponse> regionsWithStationsResponses = new ArrayList<>();
    /**
     * calendar and calendarGoing hold the earliest selectable moment of the one-way and going
     * pickers, and calendarReturn holds that of the return picker. Each is moved when its dialog
     * opens and read again by that dialog's day listener.
     */
    private Calendar calendar, calendarReturn, calendarGoing;
    /**
     * round becomes 0 after the one-way button and 1 after the round-trip button. The two station
     * IDs mirror the Trip's IDs and are written by getExtras, onActivityResult and the tag-2
     * reply.
     */
    private int round = 0, fromStationID, toStationID;
    @BindView(R.id.root_frame)
    FrameLayout rootFrame;
    @BindView(R.id.time)
    LinearLayout time;
    @BindView(R.id.one_way_trip_item)
    View oneWayTripItem;
    @BindView(R.id.round_trip_item)
    View roundTripItem;
    @BindView(R.id.one_way)
    Button oneWayBtn;
    @BindView(R.id.round_trip)
    Button roundTripBtn;
    @BindView(R.id.trip)
    LinearLayout oneTrip;
    @BindView(R.id.arrival_to)
    RelativeLayout arrivalForm;
    @BindView(R.id.return_arrival_to)
    RelativeLayout arrivalFormReturn;
    @BindView(R.id.choose_buses)
    Button chooseBuses;
    @BindView(R.id.return_choose_buses)
    Button chooseBusesReturn;
    @BindView(R.id.departure_from)
    RelativeLayout departureFrom;
    @BindView(R.id.return_departure_from)
    RelativeLayout departureFromReturn;
    @BindView(R.id.depart_label)
    TextView departLabel;
    @BindView(R.id.from)
    TextView from;
    @BindView(R.id.return_from)
    TextView fromReturn;
    @BindView(R.id.from_city)
    TextView fromCity;
    @BindView(R.id.return_from_city)
    TextView fromCityReturn;
    @BindView(R.id.from_station)
    TextView fromStation;
    @BindView(R.id.return_from_station)
    TextView fromStationReturn;
    @BindView(R.id.from_icon)
    ImageView fromIcon;
    @BindView(R.id.return_from_icon)
    ImageView fromIconReturn;
    @BindView(R.id.to)
    TextView to;
    @BindView(R.id.return_to)
    TextView toReturn;
    @BindView(R.id.to_city)
    TextView toCity;
    @BindView(R.id.return_to_city)
    TextView toCityReturn;
    @BindView(R.id.to_station)
    TextView toStation;
    @BindView(R.id.return_to_station)
    TextView toStationReturn;
    @BindView(R.id.to_icon)
    ImageView toIcon;
    @BindView(R.id.return_to_icon)
    ImageView toIconReturn;
    @BindView(R.id.trip_time_txt)
    TextView tripTimeTxt;
    @BindView(R.id.going_trip_time_txt)
    TextView goingTripTimeTxt;
    @BindView(R.id.return_trip_time_txt)
    TextView returnTripTimeTxt;

    /**
     * Calendars of the going and return picker dialogs; the going listener also writes the date
     * and minimum of whatever calendar the return field holds at that moment.
     */
    private CalendarView materialCalendarViewGoing, materialCalendarViewReturn;
    @BindView(R.id.return_linear)
    LinearLayout returnTime;

    /**
     * The Trip being built. setupUI, onActivityResult and the tag-2 reply all replace it with
     * SharedPreferenceHelper's copy, so an in-memory edit that was not saved is lost on the next
     * reload.
     */
    private Trip trip = new Trip();
    /**
     * Formatted date and time handed to the result screen. return_choose_buses reuses tripDate for
     * both of its dates, so it ends up holding the going date.
     */
    private String tripDate, tripTime;
    /**
     * Device location read in sortStations; when it is null, no distances are computed.
     */
    private Location location;
    /**
     * Picker layout inflated most recently; onClick inflates a new one each time, so the field
     * only refers to the last dialog opened.
     */
    private View dialogView;
    Unbinder unbinder;
    /**
     * Station list from the tag-8 reply, sorted and with its first element moved to the end; its
     * new first element supplies the default departure.
     */
    private ArrayList<GetStationResponse> getStationResponses = new ArrayList<>();
    /**
     * Holds this fragment as a ViewApiHelper so the delayed Runnable in onResume can pass it as
     * the callback, since inside the Runnable the keyword this names the Runnable.
     */
    private ViewApiHelper viewApiHelper = this;
    private ViewPager viewPager;
    public SearchForBusFragment() {
        // Required empty public constructor
    }

    /**
     * Starts the regions request with tag 2 and shows a progress dialog that onSuccess or
     * onFailure hides. onResume sends the same request again, so regions are also fetched on every
     * resume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception thrown while issuing the request is only printed, and the progress dialog
        // is still shown afterwards.
        try {
            apiHelper.getData(new HashMap<String, Object>(),
                    "https://busapp.example/api/ApiApp/RegionsWithStations",
                    2, this);
        } catch (Exception e){
            e.printStackTrace();
        }
        getBaseActivity().showProgress(getString(R.string.loading));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_for_buses, container, false);
        // Binds the @BindView fields before getExtras runs and keeps the returned Unbinder in the
        // field.
        unbinder = ButterKnife.bind(this, view);
        getExtras();
        return view;
    }

    /**
     * setupUI must run first: it assigns viewPager, which the listener registration below needs,
     * and it resets trip and the dates.
     */
    @Override
    protected void setUp(View view) {
        setupUI();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // On every page change, refreshes both label sets from trip, then replaces the station
            // names and IDs with the first station of each region whose code matches the trip's
            // from or to city ID. A null trip leaves all labels unchanged.
            @Override
            public void onPageSelected(int position) {
                if (trip != null) {
                    // Any default language other than English takes the Ar variants of the texts.
                    if (Locale.getDefault().getLanguage().equals("en")){
                        fromCity.setText(trip.getFromCityEn());
                        fromStation.setText(trip.getFromStationEn());
                        toCity.setText(trip.getToCityEn());
                        toStation.setText(trip.getToStationEn());

                        fromCityReturn.setText(trip.getFromCityEn());
                        fromStationReturn.setText(trip.getFromStationEn());
                        toCityReturn.setText(trip.getToCityEn());
                        toStationReturn.setText(trip.getToStationEn());
                    }else {
                        fromCity.setText(trip.getFromCityAr());
                        fromStation.setText(trip.getFromStationAr());
                        toCity.setText(trip.getToCityAr());
                        toStation.setText(trip.getToStationAr());

                        fromCityReturn.setText(trip.getFromCityAr());
                        fromStationReturn.setText(trip.getFromStationAr());
                        toCityReturn.setText(trip.getToCityAr());
                        toStationReturn.setText(trip.getToStationAr());
                    }

                    int fID = trip.getFromCityID();
                    int tID = trip.getToCityID();

                    // The from and to checks are separate ifs. When both city IDs name the same
                    // region, for example fID = tID = 5, both sides take that region's first
                    // station. A region whose station list is empty makes get(0) throw
                    // IndexOutOfBoundsException.
                    for (int i = 0; i < regionsWithStationsResponses.size(); i++){
                        if (regionsWithStationsResponses.get(i).getTripRegionCode() == fID){
                            if (Locale.getDefault().getLanguage().equals("en")){
                                fromStation.setText(regionsWithStationsResponses.get(i).getStations().get(0).getStationNameEn());
                                fromStationReturn.setText(regionsWithStationsResponses.get(i).getStations().get(0).getStationNameEn());
                            }else {
                                fromStation.setText(regionsWithStationsResponses.get(i).getStations().get(0).getStationNameAr());
                                fromStationReturn.setText(regionsWithStationsResponses.get(i).getStations().get(0).getStationNameAr());
                            }
                            // Only the station ID is written into trip here; the trip's stored
                            // names keep their earlier values, and trip is not saved.
                            trip.setFromStationID(regionsWithStationsResponses.get(i).getStations().get(0).getStationID());
                        } if (regionsWithStationsResponses.get(i).getTripRegionCode() == tID) {
                            if (Locale.getDefault().getLanguage().equals("en")) {
                                toStation.setText(regionsWithStationsResponses.get(i).getStations().get(0).getStationNameEn());
                                toStationReturn.setText(regionsWithStationsResponses.get(i).getStations().get(0).getStationNameEn());
                            }else {
                                toStation.setText(regionsWithStationsResponses.get(i).getStations().get(0).getStationNameAr());
                                toStationReturn.setText(regionsWithStationsResponses.get(i).getStations().get(0).getStationNameAr());
                            }
                            trip.setToStationID(regionsWithStationsResponses.get(i).getStations().get(0).getStationID());
                        }
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Registers this fragment as the click listener of every tappable view of both legs, reloads
     * trip from storage, and resets date to now and dateReturn to the same time a day later. For
     * example, at 14:00 on the 5th the return label shows 14:00 on the 6th. The round-trip button
     * and each tag-2 reply run this again, so both discard any dates already picked.
     */
    private void setupUI() {
        // This fresh Trip is replaced by the stored one further down.
        trip = new Trip();
        oneWayBtn.setOnClickListener(this);
        roundTripBtn.setOnClickListener(this);

        from.setOnClickListener(this);
        fromCity.setOnClickListener(this);
        fromStation.setOnClickListener(this);
        fromIcon.setOnClickListener(this);
        departureFrom.setOnClickListener(this);

        to.setOnClickListener(this);
        toStation.setOnClickListener(this);
        toCity.setOnClickListener(this);
        toIcon.setOnClickListener(this);
        arrivalForm.setOnClickListener(this);

        time.setOnClickListener(this);
        tripTimeTxt.setOnClickListener(this);
        chooseBuses.setOnClickListener(this);

        returnTime.setOnClickListener(this);
        returnTripTimeTxt.setOnClickListener(this);

        fromReturn.setOnClickListener(this);
        fromCityReturn.setOnClickListener(this);
        fromStationReturn.setOnClickListener(this);
        fromIconReturn.setOnClickListener(this);
        departureFromReturn.setOnClickListener(this);

        toReturn.setOnClickListener(this);
        toCityReturn.setOnClickListener(this);
        toStationReturn.setOnClickListener(this);
        toIconReturn.setOnClickListener(this);
        arrivalFormReturn.setOnClickListener(this);

        goingTripTimeTxt.setOnClickListener(this);
        chooseBusesReturn.setOnClickListener(this);

        // Code that runs after setupUI still checks trip for null before using it.
        trip = SharedPreferenceHelper.getInstance().getTrip();

        calendar = Calendar.getInstance();
        date = calendar.getTime();
        calendarReturn = Calendar.getInstance();
        calendarReturn.add(Calendar.DATE, 1);
        dateReturn = calendarReturn.getTime();
        // Mode 1 of formatTimeToAmPm gives the display text used for all three date labels.
        tripTimeTxt.setText(CommonUtils.formatTimeToAmPm(date.toString(), 1));
        goingTripTimeTxt.setText(CommonUtils.formatTimeToAmPm(date.toString(), 1));
        // If getLifecycleActivity() returns null this line throws; the exception is only printed
        // and viewPager keeps its previous value.
        try {
            viewPager = getLifecycleActivity().findViewById(R.id.viewpager);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // calendarGoing starts at now and is moved to the going picker's minimum each time that
        // dialog opens.
        calendarGoing = Calendar.getInstance();

        returnTripTimeTxt.setText(CommonUtils.formatTimeToAmPm(dateReturn.toString(), 1));
    }

    /**
     * Reads the int extra "from_station" from the hosting activity's Intent. Without extras,
     * fromStationID keeps its default of 0, and a later tag-2 reply overwrites it in any case.
     */
    private void getExtras() {
        if (requireActivity().getIntent().getExtras() != null){
            fromStationID = requireActivity().getIntent().getExtras().getInt("from_station");
        }
    }

    /**
     * Each click first measures the visible window and prepares a dialog builder, a bundle, new
     * SelectStationsFragment and SearchResultFragment instances and a transaction, whether or not
     * the chosen branch uses them. Only the navigation branches commit the transaction.
     */
    @SuppressLint("ResourceType")
    @Override
    public void onClick(View view) {
        Rect rectangle = new Rect();
        Window window = getLifecycleActivity().getWindow();
        // The visible display frame sets the minimum size of the picker layouts, so the dialogs
        // cover the usable screen.
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getLifecycleActivity());

        final Bundle bundle = new Bundle();
        final SelectStationsFragment selectStationsFragment = new SelectStationsFragment();
        final SearchResultFragment searchResultFragment = new SearchResultFragment();
        FragmentTransaction ft = getLifecycleActivity().getSupportFragmentManager().beginTransaction();

        dialogView = inflater.inflate(R.layout.target_time_seekbar, null);
        dialogView.setMinimumWidth(rectangle.width());
        dialogView.setMinimumHeight(rectangle.height());
        // The return-calendar field is set from this throwaway view on every click. The going-date
        // listener later writes to whatever the field holds, while the return case replaces it
        // with its own freshly inflated calendar.
        materialCalendarViewReturn = dialogView.findViewById(R.id.calendarView);
        switch (view.getId()){
            // One-way: shows the single-leg panel and swaps the button backgrounds; dates and trip
            // stay as they are.
            case R.id.one_way:
                round = 0;
                roundTripItem.setVisibility(View.GONE);
                oneWayTripItem.setVisibility(View.VISIBLE);
                oneWayBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.orange_bg));
                roundTripBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dark_blue_bg));
                break;

            case R.id.round_trip:
                // setupUI runs before the panels switch, so choosing round trip resets date to
                // now, resets dateReturn to tomorrow and reloads trip from storage.
                setupUI();
                round = 1;
                oneWayTripItem.setVisibility(View.GONE);
                roundTripItem.setVisibility(View.VISIBLE);
                roundTripBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.orange_bg));
                oneWayBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dark_blue_bg));
                break;

            case R.id.from:
            case R.id.from_city:
            case R.id.from_icon:
            case R.id.from_station:
            case R.id.departure_from:
                // Departure picker with argument departure = 1 and request code 1;
                // onActivityResult then fills the one-way from labels.
                bundle.putParcelableArrayList("cities", regionsWithStationsResponses);
                bundle.putInt("departure", 1);
                selectStationsFragment.setArguments(bundle);
                ft.replace(R.id.root_frame, selectStationsFragment);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                selectStationsFragment.setTargetFragment(this, 1);
                // The back-stack entry is named after the FragmentManager's class, and popping it
                // returns to this screen.
                ft.addToBackStack(getFragmentManager().getClass().getName());
                ft.commit();
                break;

            // Arrival picker with departure = 2 and request code 2; on return it fills the one-way
            // to labels.
            case R.id.to:
            case R.id.to_city:
            case R.id.to_icon:
            case R.id.to_station:
            case R.id.arrival_to:
                bundle.putParcelableArrayList("cities", regionsWithStationsResponses);
                bundle.putInt("departure", 2);
                selectStationsFragment.setArguments(bundle);
                ft.replace(R.id.root_frame, selectStationsFragment);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                selectStationsFragment.setTargetFragment(this, 2);
                ft.addToBackStack(getFragmentManager().getClass().getName());
                ft.commit();
                break;

            case R.id.time:
            case R.id.trip_time_txt:
                // Show date picker dialog
                dialogView = inflater.inflate(R.layout.target_time_seekbar, null);
                dialogView.setMinimumWidth(rectangle.width());
                dialogView.setMinimumHeight(rectangle.height());
                CalendarView mcv = dialogView.findViewById(R.id.calendarView);
                // The minimum becomes one second before now, moved one day back. At 14:00:00 on
                // the 5th it is 13:59:59 on the 4th.
                calendar.setTimeInMillis(System.currentTimeMillis() - 1000);
                calendar.add(Calendar.DATE, -1);
                mcv.setMinimumDate(calendar);
                dialogBuilder.setView(dialogView);

                final AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.setCanceledOnTouchOutside(false);
                // The window is set to MATCH_PARENT after create so the picker fills the screen;
                // only the back view or a day pick closes it, since outside taps are disabled.
                alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                alertDialog.show();
                dialogView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

                mcv.setOnDayClickListener(new OnDayClickListener() {
                    @Override
                    public void onDayClick(EventDay eventDay) {
                        // A clicked day whose calendar time is before the minimum is ignored and
                        // the dialog stays open. If the clicked day carries midnight, the 4th is
                        // refused and the 5th accepted.
                        if (eventDay.getCalendar().getTime().before(calendar.getTime())) {
                            return;
                        }
                        // Only date and the one-way label change here; the Trip itself is written
                        // when choose_buses is pressed.
                        date = eventDay.getCalendar().getTime();
                        tripTimeTxt.setText(CommonUtils.formatTimeToAmPm(date.toString(), 1));
                        alertDialog.dismiss();
                    }
                });
                break;

            // One-way search: formats date with mode 0 into the trip date and with mode 3 into the
            // trip time, clears both seat lists and sets the round-trip field to 3.
            case R.id.choose_buses:
                if (date != null && trip != null){
                    tripDate = CommonUtils.formatTimeToAmPm(date.toString(), 0);
                    tripTime = CommonUtils.formatTimeToAmPm(date.toString(), 3);
                    trip.setTripDate(tripDate);
                    trip.setTripTime(tripTime);
                    trip.setRoundTrip(3);
                    // Calling removeAll with the list itself empties it, dropping seats kept from
                    // an earlier search.
                    trip.getSeats().removeAll(trip.getSeats());
                    trip.getComeSeats().removeAll(trip.getComeSeats());
                }
                if (trip != null){
                    if (trip.getTripDate() != null) {
                        // Navigation needs a trip date and two non-zero station IDs; otherwise the
                        // click does nothing and shows no message.
                        if (trip.getToStationID() != 0 && trip.getFromStationID() != 0){
                            // Facebook Analytics
                            Bundle params = new Bundle();
                            params.putString("From City", fromCity.getText().toString());
                            params.putString("To City", toCity.getText().toString());
                            LogHelper.facebookEvents(getLifecycleActivity(), "Search Event", params);

                            // The result screen receives both city labels as displayed, plus the
                            // formatted date and time.
                            bundle.putString("from_city_name", fromCity.getText().toString());
                            bundle.putString("to_city_name", toCity.getText().toString());
                            bundle.putString("trip_date", tripDate);
                            bundle.putString("trip_time", tripTime);
                            searchResultFragment.setArguments(bundle);
                            ft.replace(R.id.root_frame, searchResultFragment);
                            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                    }
                }
                break;

            // Going-date picker of the round trip; it uses the same minimum rule as the one-way
            // picker, computed on calendarGoing.
            case R.id.going_trip_time_txt:
            case R.id.return_depart_linear:
                dialogView = inflater.inflate(R.layout.target_time_seekbar, null);
                dialogView.setMinimumWidth(rectangle.width());
                dialogView.setMinimumHeight(rectangle.height());
                materialCalendarViewGoing = dialogView.findViewById(R.id.calendarView);
                calendarGoing.setTimeInMillis(System.currentTimeMillis() - 1000);
                calendarGoing.add(Calendar.DATE, -1);
                materialCalendarViewGoing.setMinimumDate(calendarGoing);
                dialogBuilder.setView(dialogView);

                final AlertDialog alertDialogGoing = dialogBuilder.create();
                alertDialogGoing.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialogGoing.setCanceledOnTouchOutside(false);
                alertDialogGoing.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                alertDialogGoing.show();
                dialogView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialogGoing.dismiss();
                    }
                });

                materialCalendarViewGoing.setOnDayClickListener(new OnDayClickListener() {
                    @Override
                    public void onDayClick(EventDay eventDay) {
                        if (eventDay.getCalendar().getTime().before(calendarGoing.getTime())) {
                            return;
                        }
                        // date is captured before the event's calendar is moved forward, so the
                        // two-day shift below does not reach it.
                        date = eventDay.getCalendar().getTime();
                        goingTripTimeTxt.setText(CommonUtils.formatTimeToAmPm(date.toString(), 1));
                        try {
                            materialCalendarViewReturn.setDate(eventDay.getCalendar());
                            // The event's own calendar is advanced two days and becomes the return
                            // calendar's minimum; picking the 10th gives a minimum of the 12th.
                            eventDay.getCalendar().add(Calendar.DATE, 2);
                            materialCalendarViewReturn.setMinimumDate(eventDay.getCalendar());
                            // The return date becomes the going date, not the new minimum.
                            dateReturn = date;
                            returnTripTimeTxt.setText(CommonUtils.formatTimeToAmPm(date.toString(), 1));
                        } catch (OutOfDateRangeException e) {
                            e.printStackTrace();
                        }
                        alertDialogGoing.dismiss();
                    }
                });
                break;

            // Return-date picker; its minimum depends on the current going date, so date must be
            // set. setupUI sets it to now.
            case R.id.return_trip_time_txt:
            case R.id.return_linear:
                dialogView = inflater.inflate(R.layout.target_time_seekbar, null);
                dialogView.setMinimumWidth(rectangle.width());
                dialogView.setMinimumHeight(rectangle.height());
                materialCalendarViewReturn = dialogView.findViewById(R.id.calendarView);
                // The return minimum is one second before the going date.
                calendarReturn.setTimeInMillis(date.getTime() - 1000);
                materialCalendarViewReturn.setMinimumDate(calendarReturn);
                dialogBuilder.setView(dialogView);

                final AlertDialog alertDialogReturn = dialogBuilder.create();
                alertDialogReturn.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialogReturn.setCanceledOnTouchOutside(false);
                alertDialogReturn.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                alertDialogReturn.show();
                dialogView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialogReturn.dismiss();
                    }
                });

                materialCalendarViewReturn.setOnDayClickListener(new OnDayClickListener() {
                    @Override
                    public void onDayClick(EventDay eventDay) {
                        // With date at 00:00 on the 10th, the minimum is 23:59:59 on the 9th. The
                        // 9th is then refused and the 10th itself allowed.
                        if (eventDay.getCalendar().getTime().before(calendarReturn.getTime())) {
                            return;
                        }
                        // Only dateReturn and its label change; return_choose_buses writes it into
                        // the Trip.
                        dateReturn = eventDay.getCalendar().getTime();
                        returnTripTimeTxt.setText(CommonUtils.formatTimeToAmPm(dateReturn.toString(), 1));
                        alertDialogReturn.dismiss();
                    }
                });
                break;

            // Return-leg departure picker; it takes the same arguments as the one-way picker but
            // request code 3, so onActivityResult fills the return from labels.
            case R.id.return_from:
            case R.id.return_from_city:
            case R.id.return_from_icon:
            case R.id.return_from_station:
            case R.id.return_departure_from:
                bundle.putParcelableArrayList("cities", regionsWithStationsResponses);
                bundle.putInt("departure", 1);
                selectStationsFragment.setArguments(bundle);
                ft.replace(R.id.root_frame, selectStationsFragment);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                selectStationsFragment.setTargetFragment(this, 3);
                ft.addToBackStack(getFragmentManager().getClass().getName());
                ft.commit();
                break;

            // Return-leg arrival picker with request code 4, which fills the return to labels.
            case R.id.return_to:
            case R.id.return_to_city:
            case R.id.return_to_icon:
            case R.id.return_to_station:
            case R.id.return_arrival_to:
                bundle.putParcelableArrayList("cities", regionsWithStationsResponses);
                bundle.putInt("departure", 2);
                selectStationsFragment.setArguments(bundle);
                ft.replace(R.id.root_frame, selectStationsFragment);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                selectStationsFragment.setTargetFragment(this, 4);
                ft.addToBackStack(getFragmentManager().getClass().getName());
                ft.commit();
                break;

            // Round-trip search: writes the return date and then the going date, both in mode 0,
            // clears both seat lists and sets the round-trip field to 1. The bundle carries only
            // the one-way city labels, and the results open without any station ID check.
            case R.id.return_choose_buses:
                if (trip != null){
                    if (dateReturn != null){
                        tripDate = CommonUtils.formatTimeToAmPm(dateReturn.toString(), 0);
                        trip.setReturnTripDate(tripDate);
                    }if (date != null){
                        tripDate = CommonUtils.formatTimeToAmPm(date.toString(), 0);
                        trip.setTripDate(tripDate);
                    }
                    trip.getSeats().removeAll(trip.getSeats());
                    trip.getComeSeats().removeAll(trip.getComeSeats());
                    trip.setRoundTrip(1);
                    bundle.putString("from_city_name", fromCity.getText().toString());
                    bundle.putString("to_city_name", toCity.getText().toString());
                    searchResultFragment.setArguments(bundle);
                    ft.replace(R.id.root_frame, searchResultFragment);
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    ft.addToBackStack(null);
                    ft.commit();
                }
                break;

        }
    }

    /**
     * Reloads trip from SharedPreferenceHelper rather than reading the Intent, so the picked
     * station is taken from the stored Trip. Codes 1 and 3 copy the from-station ID and fill the
     * one-way or return from labels, while 2 and 4 do the same for the to side. Any other code, or
     * a null trip, changes no label.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        trip = SharedPreferenceHelper.getInstance().getTrip();
        if (trip != null) {
            if (requestCode == 1){
                fromStationID = trip.getFromStationID();
                if (Locale.getDefault().getLanguage().equals("en")){
                    fromCity.setText(trip.getFromCityEn());
                    fromStation.setText(trip.getFromStationEn());
                }else {
                    fromCity.setText(trip.getFromCityAr());
                    fromStation.setText(trip.getFromStationAr());
                }
            }else if (requestCode == 2){
                toStationID = trip.getToStationID();
                if (Locale.getDefault().getLanguage().equals("en")){
                    toCity.setText(trip.getToCityEn());
                    toStation.setText(trip.getToStationEn());
                }else {
                    toCity.setText(trip.getToCityAr());
                    toStation.setText(trip.getToStationAr());
                }
            }else if (requestCode == 3){
                fromStationID = trip.getFromStationID();
                if (Locale.getDefault().getLanguage().equals("en")){
                    fromCityReturn.setText(trip.getFromCityEn());
                    fromStationReturn.setText(trip.getFromStationEn());
                }else {
                    fromCityReturn.setText(trip.getFromCityAr());
                    fromStationReturn.setText(trip.getFromStationAr());
                }
            }else if (requestCode == 4){
                toStationID = trip.getToStationID();
                if (Locale.getDefault().getLanguage().equals("en")){
                    toCityReturn.setText(trip.getToCityEn());
                    toStationReturn.setText(trip.getToStationEn());
                }else {
                    toCityReturn.setText(trip.getToCityAr());
                    toStationReturn.setText(trip.getToStationAr());
                }
            }
        }
    }

    /**
     * Requests regions (tag 2) at once and the station list (tag 8) 1000 ms later. The tag-8
     * branch matches stations against regionsWithStationsResponses, so if the regions reply has
     * not arrived by then, no departure default is taken from the station list.
     */
    @Override
    public void onResume() {
        super.onResume();
        apiHelper.getData(new HashMap<String, Object>(),
                "https://busapp.example/api/ApiApp/RegionsWithStations",
                2, this);
        // new Handler() binds to the Looper of the thread running onResume, which is the main
        // thread, so the Runnable also runs there.
        Handler handler= new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                apiHelper.getData(new HashMap<String, Object>(),
                        "https://busapp.example/api/ApiApp/GetStations",
                        8,viewApiHelper);
            }
        }, 1000);

    }

    /**
     * Hides the progress dialog and then routes the reply by tag. An exception thrown while
     * parsing or posting is printed and swallowed, and earlier state stays in place.
     */
    @Override
    public void onSuccess(String output, int tag) {
        getBaseActivity().hideProgress();
        try {
            if (tag == 2){
                // The parsed list replaces the field before the UI runnable runs, so the page
                // listener and the tag-8 branch see it right away.
                regionsWithStationsResponses = parseHelper.parseRegionsWithStations(output);
                    getLifecycleActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // setupUI resets the dates and reloads trip once more; the new Trip
                            // below covers the case where no Trip is stored.
                            setupUI();
                        trip = SharedPreferenceHelper.getInstance().getTrip();
                        if (trip == null) {
                            trip = new Trip();
                        }
                        if (regionsWithStationsResponses != null && regionsWithStationsResponses.size() > 0) {
                            // Defaults: departure is the station at index 1 of the region at index
                            // 1, and arrival is the station at index 1 of the region at index 3.
                            toStationID = regionsWithStationsResponses.get(3).getStations().get(1).getStationID();
                            fromStationID = regionsWithStationsResponses.get(1).getStations().get(1).getStationID();
                            trip.setFromStationID(regionsWithStationsResponses.get(1).getStations().get(1).getStationID());
                            trip.setToStationID(regionsWithStationsResponses.get(3).getStations().get(1).getStationID());
                            if (Locale.getDefault().getLanguage().equals("en")) {
                                toCity.setText(regionsWithStationsResponses.get(3).getTripRegionNameEn());
                                fromCity.setText(regionsWithStationsResponses.get(1).getTripRegionNameEn());

                                fromStation.setText(regionsWithStationsResponses.get(1).getStations().get(1).getStationNameEn());
                                toStation.setText(regionsWithStationsResponses.get(3).getStations().get(1).getStationNameEn());

                                toCityReturn.setText(regionsWithStationsResponses.get(3).getTripRegionNameEn());
                                fromCityReturn.setText(regionsWithStationsResponses.get(1).getTripRegionNameEn());

                                fromStationReturn.setText(regionsWithStationsResponses.get(1).getStations().get(1).getStationNameEn());
                                toStationReturn.setText(regionsWithStationsResponses.get(3).getStations().get(1).getStationNameEn());

                                // The English branch stores only En names in the trip, while the
                                // other branch stores both the En and the Ar names.
                                trip.setFromCityEn(regionsWithStationsResponses.get(1).getTripRegionNameEn());
                                trip.setFromStationEn(regionsWithStationsResponses.get(1).getStations().get(1).getStationNameEn());
                                trip.setToCityEn(regionsWithStationsResponses.get(3).getTripRegionNameEn());
                                trip.setToStationEn(regionsWithStationsResponses.get(3).getStations().get(1).getStationNameEn());
                            } else {
                                toCity.setText(regionsWithStationsResponses.get(3).getTripRegionNameAr());
                                fromCity.setText(regionsWithStationsResponses.get(1).getTripRegionNameAr());

                                fromStation.setText(regionsWithStationsResponses.get(1).getStations().get(1).getStationNameAr());
                                toStation.setText(regionsWithStationsResponses.get(3).getStations().get(1).getStationNameAr());

                                toCityReturn.setText(regionsWithStationsResponses.get(3).getTripRegionNameAr());
                                fromCityReturn.setText(regionsWithStationsResponses.get(1).getTripRegionNameAr());

                                fromStationReturn.setText(regionsWithStationsResponses.get(1).getStations().get(1).getStationNameAr());
                                toStationReturn.setText(regionsWithStationsResponses.get(3).getStations().get(1).getStationNameAr());


                                trip.setFromCityEn(regionsWithStationsResponses.get(1).getTripRegionNameEn());
                                trip.setFromStationEn(regionsWithStationsResponses.get(1).getStations().get(1).getStationNameEn());
                                trip.setToCityEn(regionsWithStationsResponses.get(3).getTripRegionNameEn());
                                trip.setToStationEn(regionsWithStationsResponses.get(3).getStations().get(1).getStationNameEn());
                                trip.setFromCityAr(regionsWithStationsResponses.get(1).getTripRegionNameAr());
                                trip.setFromStationAr(regionsWithStationsResponses.get(1).getStations().get(1).getStationNameAr());
                                trip.setToCityAr(regionsWithStationsResponses.get(3).getTripRegionNameAr());
                                trip.setToStationAr(regionsWithStationsResponses.get(3).getStations().get(1).getStationNameAr());
                            }
                            trip.setFromStationID(regionsWithStationsResponses.get(1).getStations().get(1).getStationID());
                            trip.setToStationID(regionsWithStationsResponses.get(3).getStations().get(1).getStationID());
                            // Sets the round-trip field to 3, the same value choose_buses writes,
                            // and saves the trip so later reloads return these defaults.
                            trip.setRoundTrip(3);
                            try {
                                // A failed save is only printed; the labels have already been
                                // updated.
                                SharedPreferenceHelper.getInstance().saveTrip(trip, requireContext(), true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        }
                    });
            }else if (tag == 8) {
                // Tag 8: sortStations fills in distances, the list is sorted by
                // GetStationResponse's own ordering, and the first element is then moved to the
                // end.
                ArrayList<GetStationResponse>mStations= parseHelper.parseGetStations(output);
                getStationResponses = mStations;
                // Collections.sort requires GetStationResponse to be Comparable. sortStations
                // changes and returns the very list it was given.
                Collections.sort(getStationResponses =sortStations(getStationResponses));
                // Move the first station to the end of the list
                getStationResponses.add(getStationResponses.size(),getStationResponses.get(0));
                // remove(Object) drops the first equal element, which is the one at index 0, so
                // [A, B, C] becomes [A, B, C, A] and then [B, C, A]. An empty list makes get(0)
                // throw, and the outer catch handles it.
                getStationResponses.remove(getStationResponses.get(0));
                getLifecycleActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the new first station's city ID equals a region code, that station
                        // becomes the departure of both legs and is saved into trip with
                        // round-trip field 3. The loop does not stop at a match, so duplicate
                        // region codes repeat the same update and save.
                        for (int i = 0; i < regionsWithStationsResponses.size(); i++) {
                            if (getStationResponses.get(0).getCityID() == regionsWithStationsResponses.get(i).getTripRegionCode()) {
                                if (Locale.getDefault().getLanguage().equals("en")) {
                                    fromCity.setText(getStationResponses.get(0).getCityNameEn());
                                    fromStation.setText(getStationResponses.get(0).getOfficeNameEn());

                                    fromCityReturn.setText(getStationResponses.get(0).getCityNameEn());
                                    fromStationReturn.setText(getStationResponses.get(0).getOfficeNameEn());
                                    if (trip != null) {
                                        trip.setFromCityEn(getStationResponses.get(0).getCityNameEn());
                                        trip.setFromStationEn(getStationResponses.get(0).getOfficeNameEn());
                                    }
                                } else {
                                    fromCity.setText(getStationResponses.get(0).getCityNameAr());
                                    fromStation.setText(getStationResponses.get(0).getOfficeNameAr());

                                    fromCityReturn.setText(getStationResponses.get(0).getCityNameAr());
                                    fromStationReturn.setText(getStationResponses.get(0).getOfficeNameAr());
                                    if (trip != null) {
                                        // As in the tag-2 reply, the non-English branch stores
                                        // both name sets.
                                        trip.setFromCityEn(getStationResponses.get(0).getCityNameEn());
                                        trip.setFromStationEn(getStationResponses.get(0).getOfficeNameEn());
                                        trip.setFromCityAr(getStationResponses.get(0).getCityNameAr());
                                        trip.setFromStationAr(getStationResponses.get(0).getOfficeNameAr());
                                    }
                                }
                                if (trip != null) {
                                    trip.setFromStationID(getStationResponses.get(0).getOfficeID());
                                    trip.setRoundTrip(3);
                                }
                                try {
                                    SharedPreferenceHelper.getInstance().saveTrip(trip, getLifecycleActivity().getBaseContext(), true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only hides the progress dialog; labels and lists keep their previous contents.
     */
    @Override
    public void onFailure(String msg, int tag) {
        getBaseActivity().hideProgress();
    }

    /**
     * Fills the one-way date label from the alternate calendar widget's CalendarDay, using mode 0
     * on its toString text.
     */
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        String time = CommonUtils.formatTimeToAmPm(date.toString(), 0);
        tripTimeTxt.setText(time);
    }

    /**
     * Sets each station's distance from the device, but only when fine or coarse location
     * permission is granted; without either permission the list comes back untouched.
     */
    private ArrayList<GetStationResponse> sortStations(ArrayList<GetStationResponse>mlist){

        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.
                ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission
                        .ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // A null location stops the loop at the first station that has a longitude, so no
            // station gets a new distance.
            location = LocationHelper.getInstance().getFirstLocation();
            for (int i = 0; i < mlist.size(); i++) {
                     // A station with an empty longitude keeps whatever distance it already had;
                     // the later ones still get theirs.
                     if (mlist.get(i).getLongitude().equals(""))
                         continue;
                        if (location == null) {
                            break;
                        }
                        // Non-numeric coordinates make parseDouble throw NumberFormatException. It
                        // reaches the catch in onSuccess, and the rest of the tag-8 handling is
                        // skipped.
                        double distance = calculateDistance(location.getLongitude(),
                                location.getLatitude(),
                                Double.parseDouble(mlist.get(i).getLongitude()),
                                Double.parseDouble(mlist.get(i).getLatitude()));

                        mlist.get(i).setDistance(distance);

                }
        }
        return mlist;
    }

    // Haversine distance in kilometres, rounded to one decimal place
    private double calculateDistance(double userLon, double userLat, double venueLon, double venueLat) {

        // Coordinate differences in radians; their sign does not matter, because each is squared
        // through sin.
        double latDistance = Math.toRadians(userLat - venueLat);
        double lonDistance = Math.toRadians(userLon - venueLon);

        // a is the haversine of the central angle. For two points one degree of latitude apart on
        // the same meridian, latDistance is 0.017453 rad and a is about 0.00007615.
        double a = Math.sin(latDistance / 2.0) * Math.sin(latDistance / 2.0) +
                Math.cos(Math.toRadians(userLat)) * Math.cos(Math.toRadians(venueLat)) *
                        Math.sin(lonDistance / 2.0) * Math.sin(lonDistance / 2.0);

        // c is the central angle in radians, and atan2 keeps it stable when a is near 0 or 1. In
        // the example, c is 0.017453.
        double c = 2.0 * Math.atan2(Math.sqrt(a), Math.sqrt(1.0 - a));
        // In the example, 6371 × 0.017453 ≈ 111.19 km; times 10 gives 1111.9, Math.round yields
        // 1112, and dividing by 10.0 returns 111.2.
        return (Math.round(AVERAGE_RADIUS_OF_EARTH * c * 10.0) / 10.0);
    }
}
