// Stand-in for the Facebook SDK's CallbackManager: only the members the app calls.
package com.facebook;

import android.content.Intent;

/**
 * Holds the callback LoginManager registers with it. No activity result belongs to this stand-in,
 * so onActivityResult reports that it handled nothing.
 */
public class CallbackManager {

    FacebookCallback<?> callback;

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
