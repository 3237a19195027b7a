package com.welvenia.application;

import android.content.Context;

import com.welvenia.BuildConfig;
import com.welvenia.data.local.SharedPreferenceHelper;

/**
 * The application named in the manifest. It keeps the application context for the helpers that
 * have no other, and opens the preferences before any screen reads them.
 */
public class RaltaRoApplication extends android.app.Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        SharedPreferenceHelper.init(this);
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Sent with every seat hold as deviceType.
     */
    public static class Device {
        public static class OS {
            public static final String TYPE = "android";
        }
    }

    /**
     * Sent with every seat hold as appVersion.
     */
    public static class Application {
        public static final int VERSION_CODE = BuildConfig.VERSION_CODE;
    }
}
