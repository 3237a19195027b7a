package com.welvenia.util.helpers;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;

/**
 * Log lines under the caller's tag, and analytics events through Facebook's app-events logger.
 */
public class LogHelper {

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void facebookEvents(Activity activity, String event, Bundle params) {
        AppEventsLogger.newLogger(activity).logEvent(event, params);
    }
}
