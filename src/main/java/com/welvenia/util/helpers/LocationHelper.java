/*
 * Keeps one process-wide location feed. getInstance lazily builds the helper with the application
 * context and caches a LocationManager. start connects a Google API client, and once it is
 * connected and a location permission is held, GPS and network updates from LocationManager flow
 * through one callback into lastKnownLocation and out to every registered ViewLocationReceived.
 * stop clears the listeners, removes the updates and disconnects, so views must register again
 * after each start.
 */
package com.welvenia.util.helpers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.app.ActivityCompat;

import com.welvenia.application.RaltaRoApplication;
import com.welvenia.view.ViewLocationReceived;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LocationHelper {
    /**
     * These three values feed only locationRequest: intervals in milliseconds and displacement in
     * metres.
     */
    private final int INTERVAL = 5000;
    private final int FAST_INTERVAL = 1000;
    private final int DISPLACEMENT = 3;
    private final int LOCATION_ACCURACY = 100;

    /**
     * Values for LocationManager: at most one update per 5000 ms, and only after a move of 5
     * metres.
     */
    private final int MINIMUM_TIME_FOR_UPDATE_LOCATION = 5000;
    private final int MINIMUM_DISTANCE_FOR_UPDATE_LOCATION = 5;
    private static final int REQUEST_LOCATION = 1;


    //Fields
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    /**
     * Static so getInstance can fill it apart from the constructor, inside the same lock.
     */
    private static LocationManager locationManager;
    private Context context;
    private Location lastKnownLocation;
    /**
     * A HashSet, so adding the same view twice still yields one callback per fix.
     */
    private Set<ViewLocationReceived> onLocationReceivedListeners;
    private LocationListener mLocationCallback;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback locationCallback;
    /**
     * Both onConnected and the runnable posted by start call registerListener, so this flag stops
     * the providers being subscribed twice.
     */
    private boolean listenerAttached = false;


    //Singleton
    private static LocationHelper locationHelper;

    protected String TAG = getClass().getSimpleName();

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the
     * LocationManager is cached on that same path.
     */
    public static LocationHelper getInstance() {
        if (locationHelper == null) {
            synchronized (LocationHelper.class) {
                if (locationHelper == null) {
                    locationHelper = new LocationHelper(RaltaRoApplication.getAppContext());
                }
                if (locationManager == null) {
                    locationManager = (LocationManager) RaltaRoApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
                }
            }
        }
        return locationHelper;
    }

    private LocationHelper(Context context) {
        onLocationReceivedListeners = new HashSet<>();
        this.context = context;
        // The request is used only for the settings check in registerListener; the fixes
        // themselves come from LocationManager.
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(INTERVAL);
        locationRequest.setFastestInterval(FAST_INTERVAL);
        locationRequest.setSmallestDisplacement(DISPLACEMENT);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        mLocationCallback = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location == null) {
                    return;
                }
                LogHelper.error(TAG, "New Location Lat= " + location.getLatitude() + " Long=" + location.getLongitude() + " Acc= " + location.getAccuracy() + " Speed= " + location.getSpeed()+ " Provider = " + location.getProvider());
                // A coordinate of exactly 0.0 counts as no fix, e.g. latitude 0.0 with longitude
                // 30.0 is dropped.
                if (location.getLatitude() == 0.0 || location.getLongitude() == 0.0)
                    return;

                //Ignore low-accuracy locations that moved away from the last known one
                if ((LOCATION_ACCURACY < location.getAccuracy()) && (lastKnownLocation != null) && (location.distanceTo(lastKnownLocation) != 0)) {
                    return;
                }
                //Ignore locations outside the expected area
                if ((21 >= location.getLatitude()) || (35 <= location.getLatitude()))
                    return;
                if ((24 >= location.getLongitude()) || (38 <= location.getLongitude()))
                    return;

                callLocationReceivedListener(location);

            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        };

        // This assignment replaces the listener built above, so the callback registered later
        // checks only for null and for zero coordinates.
        mLocationCallback = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location == null) {
                    return;
                }
                if (location.getLatitude() == 0.0 || location.getLongitude() == 0.0)
                    return;

                callLocationReceivedListener(location);

            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        };

        // Connection success triggers registerListener; the suspended and failed handlers do
        // nothing, so a failed connect leaves no updates running.
        googleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        registerListener();
                    }

                    @Override
                    public void onConnectionSuspended(int i) {

                    }
                }).addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {

                    }
                }).addApi(LocationServices.API)
                .build();
    }

    /**
     * connect is asynchronous. The posted runnable registers at once only if the client is already
     * connected; otherwise onConnected does it. Posting to the main looper gives
     * requestLocationUpdates a looper thread to deliver on.
     */
    public void start() {
        if (!googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
        new Handler(RaltaRoApplication.getAppContext().getMainLooper()).post(() -> registerListener());
    }

    /**
     * unRegisterListener also empties the listener set, so views must call
     * addOnLocationReceivedListener again after the next start.
     */
    public void stop() {
        unRegisterListener();
        if (googleApiClient.isConnected())
            googleApiClient.disconnect();
    }

    /**
     * The fix is stored before notifying, so a listener that calls getLastKnownLocation sees the
     * new value.
     */
    private void callLocationReceivedListener(Location location) {
        lastKnownLocation = location;
        for (ViewLocationReceived view : onLocationReceivedListeners)
            view.onLocationReceived(location);
    }

    @SuppressLint("MissingPermission")
    private void registerListener() {
        // Registration needs a connected client even though the updates come from LocationManager.
        if (googleApiClient.isConnected() && !listenerAttached) {
            Context context = RaltaRoApplication.getAppContext();
            // Returns only when both fine and coarse permission are denied; listenerAttached stays
            // false, so a later call can try again.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            listenerAttached = true;
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);
            LocationServices.getSettingsClient(context).checkLocationSettings(builder.build());

            //to get location from android Location Manager
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MINIMUM_TIME_FOR_UPDATE_LOCATION, MINIMUM_DISTANCE_FOR_UPDATE_LOCATION, mLocationCallback);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MINIMUM_TIME_FOR_UPDATE_LOCATION, MINIMUM_DISTANCE_FOR_UPDATE_LOCATION, mLocationCallback);
        }
    }

    /**
     * Listeners are cleared even when the client is disconnected, but updates are removed and the
     * flag reset only while it is connected.
     */
    private void unRegisterListener() {
        onLocationReceivedListeners.clear();
        if (googleApiClient.isConnected()) {
            listenerAttached = false;
            LogHelper.info(TAG, "Stopped");
            locationManager.removeUpdates(mLocationCallback);
        }
    }

    public Location getLastKnownLocation() {
        return lastKnownLocation;
    }

    /**
     * Tries the passive, then GPS, then network cache in that order, and stores each result in
     * lastKnownLocation. It returns the first non-null fix, or null (which is also stored) when
     * all three are empty.
     */
    public Location getFirstLocation() {
        List<String> matchingProviders = new ArrayList<>();
        matchingProviders.add(LocationManager.PASSIVE_PROVIDER);
        matchingProviders.add(LocationManager.GPS_PROVIDER);
        matchingProviders.add(LocationManager.NETWORK_PROVIDER);


        for (String provider : matchingProviders) {
            lastKnownLocation = locationManager.getLastKnownLocation(provider);
            if (lastKnownLocation != null) {
                return lastKnownLocation;
            }
        }
        return lastKnownLocation;
    }


    /**
     * No single-view removal exists; only stop empties the set.
     */
    public void addOnLocationReceivedListener(ViewLocationReceived view) {
        onLocationReceivedListeners.add(view);
    }

}
