// Stand-in for the Facebook SDK (a sign-in and analytics service that cannot be used here): only the
// members the app calls. No network and no key; see the README.
package com.facebook;

/**
 * Holds the application id the app sets; nothing is sent anywhere.
 */
public final class FacebookSdk {

    private static String applicationId;

    private FacebookSdk() {
    }

    public static void setApplicationId(String id) {
        applicationId = id;
    }
}
