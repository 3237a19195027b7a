/*
 * Keeps the signed-in user, the current trip and a few tokens and ids in the app's default
 * SharedPreferences, storing the two objects as Gson JSON under fixed keys. The static
 * init(Context) has to run first, because every getter reads through the preferences it opens and
 * several save methods use the context it stores. getInstance hands out one shared helper whose
 * fields cache the last user and trip saved or read, so later reads skip parsing. logoutAction and
 * clearSharedPreferences drop the cached user and wipe the stored file.
 */
package com.welvenia.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.MimeTypeMap;

import androidx.preference.PreferenceManager;

import com.welvenia.pojo.CoreUserData;
import com.welvenia.pojo.Trip;
import com.google.gson.Gson;

public class SharedPreferenceHelper {

    /**
     * Application context set by init; saveFirebaseToken, saveAccountAuthorization, saveTripId and
     * saveTripType open preferences through it rather than taking a context argument.
     */
    private static Context context;
    private static SharedPreferenceHelper mSharedPreferenceHelper;
    /**
     * Default preferences opened by init and read by every getter; it stays null until init runs,
     * so a getter called earlier throws NullPointerException.
     */
    private static SharedPreferences mSharedPreferences;
    private SharedPreferences sharedPreferences;

    /**
     * In-memory copies filled by the save methods or on first read; once set, the getters return
     * them without touching storage again.
     */
    private CoreUserData coreUserData;
    private Trip trip;

    public static void init(Context context) {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Storing the application context instead of the caller's keeps an Activity from being
        // held for the life of the process.
        SharedPreferenceHelper.context = context.getApplicationContext();
    }

    /**
     * Double-checked lazy creation: the lock is taken only while the instance is still null, so
     * concurrent first calls end up sharing one helper.
     */
    public static SharedPreferenceHelper getInstance() {
        if (mSharedPreferenceHelper == null) {
            synchronized (SharedPreferenceHelper.class) {
                if (mSharedPreferenceHelper == null) {
                    mSharedPreferenceHelper = new SharedPreferenceHelper();
                }
            }
        }
        return mSharedPreferenceHelper;
    }

    /**
     * Looks up the MIME type for the URL's file extension in Android's MimeTypeMap, e.g. a URL
     * ending in .png gives image/png; returns null when no type is known.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * With isAsync the write is queued by apply() and true returns at once; otherwise commit()
     * writes synchronously and the cache is updated only when it reports success. A null user
     * writes nothing and returns false.
     */
    public boolean saveCoreUserData(CoreUserData user, Context context, boolean isAsync) {
        if (user == null) {
            return false;
        }

        Gson gson = new Gson();
        String userString = gson.toJson(user);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_tag", userString);
        if (isAsync) {
            editor.apply();
            coreUserData = user;
            return true;
        } else if (editor.commit()) {
            coreUserData = user;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Parses the stored JSON once and caches it; while no user is stored it returns null and
     * leaves the cache empty, so the next call checks storage again.
     */
    public CoreUserData getCoreUserData() {
        if (coreUserData == null) {
            synchronized (CoreUserData.class) {
                if (coreUserData == null) {
                    String userString = mSharedPreferences.getString("user_tag", null);
                    if (userString == null) {
                        return null;
                    }
                    Gson gson = new Gson();
                    coreUserData = gson.fromJson(userString, CoreUserData.class);
                }
            }
        }
        return coreUserData;
    }

    /**
     * Same flow as saveCoreUserData, but under the key trip and updating the cached trip.
     */
    public boolean saveTrip(Trip trip, Context context, boolean isAsync) {
        if (trip == null) {
            return false;
        }

        Gson gson = new Gson();
        String tripString = gson.toJson(trip);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("trip", tripString);
        if (isAsync) {
            editor.apply();
            this.trip = trip;
            return true;
        } else if (editor.commit()) {
            this.trip = trip;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same lazy caching as getCoreUserData, locked on Trip.class instead.
     */
    public Trip getTrip() {
        if (trip == null) {
            synchronized (Trip.class) {
                if (trip == null) {
                    String tripString = mSharedPreferences.getString("trip", null);
                    if (tripString == null) {
                        return null;
                    }
                    Gson gson = new Gson();
                    trip = gson.fromJson(tripString, Trip.class);
                }
            }
        }
        return trip;
    }

    /**
     * editor.clear() empties the whole default preferences file, so after apply() every key is
     * gone, tokens included, not only the three removed ones. Only the cached user is reset; a
     * cached trip stays in memory and getTrip keeps returning it.
     */
    public void clearSharedPreferences(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("user_tag");
        editor.remove("cards_tag");
        editor.remove("credit_Card_time_stamp");
        coreUserData = null;
        editor.clear();
        editor.apply();
    }

    public void saveFirebaseToken(String token) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("firebase_token", token);
        editor.apply();
    }

    /**
     * Returns an empty string, not null, when no token is stored; getHMSPushToken behaves the
     * same.
     */
    public String getFirebaseToken() {
        return mSharedPreferences.getString("firebase_token", "");
    }

    public void saveHMSPushToken(String token, Context context) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("huawei_token", token);
        editor.apply();
    }

    public String getHMSPushToken() {
        return mSharedPreferences.getString("huawei_token", "");
    }

    public void saveAccountAuthorization(String authorization) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("account_authorization", authorization);
        editor.apply();
    }

    /**
     * Returns null when nothing is stored, as getTripType does.
     */
    public String getAccountAuthorization() {
        return mSharedPreferences.getString("account_authorization", null);
    }

    public void saveTripId(int tripId) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("id_trip", tripId);
        editor.apply();
    }

    /**
     * Returns 0 when no id has been saved.
     */
    public int getTripId() {
        return mSharedPreferences.getInt("id_trip", 0);
    }

    public void saveTripType(String tripType) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("trip_type", tripType);
        editor.apply();
    }

    public String getTripType() {
        return mSharedPreferences.getString("trip_type", null);
    }

    /**
     * As in clearSharedPreferences, clear() wipes every key in the file, not just the four named;
     * the write is asynchronous and the cached trip is kept.
     */
    public void logoutAction() {
        coreUserData = null;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove("user_tag").remove("account_authorization").remove("id_trip").remove("trip_type").clear().apply();
    }
}
