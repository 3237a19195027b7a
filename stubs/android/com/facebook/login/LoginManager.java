// Stand-in for the Facebook SDK's LoginManager. It signs in the test account given by the system
// property facebook.testAccount (JSON with id, name, email and picture, each optional but id), and
// cancels when none is set. No network and no key; see the README.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {

    public static final String TEST_ACCOUNT_PROPERTY = "facebook.testAccount";
    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;
    private AccessToken accessToken;
    private JSONObject account;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * Answers on the main thread once the tap's handler has returned, so a callback registered
     * right after this call receives the result.
     */
    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String configured = System.getProperty(TEST_ACCOUNT_PROPERTY);
            if (callback == null) {
                return;
            }
            if (configured == null || configured.isEmpty()) {
                callback.onCancel();
                return;
            }
            try {
                account = new JSONObject(configured);
                accessToken = new AccessToken(UUID.randomUUID().toString());
                callback.onSuccess(new LoginResult(accessToken));
            } catch (JSONException e) {
                callback.onCancel();
            }
        });
    }

    public void logOut() {
        accessToken = null;
        account = null;
    }

    /**
     * The signed-in account for this token, or null when the token is not the current one.
     */
    public JSONObject accountFor(AccessToken token) {
        return token != null && token == accessToken ? account : null;
    }
}
