// Stand-in for the Facebook SDK's app-events logger: each event and its parameters go to the
// Android log under the tag "AppEvents" instead of Facebook's servers.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {

    public static final String TAG = "AppEvents";

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        StringBuilder text = new StringBuilder(eventName);
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                text.append(' ').append(key).append('=').append(parameters.get(key));
            }
        }
        Log.i(TAG, text.toString());
    }
}
