// Stand-in for the Facebook SDK's GraphRequest: a "me" request answered from the test account that
// LoginManager signed in (see LoginManager), without any network.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Answers on the main thread with the account's fields named in the "fields" parameter; a
     * picture comes as picture.data.url. A token that is no longer signed in answers null.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject account = LoginManager.getInstance().accountFor(accessToken);
            JSONObject answer = null;
            if (account != null) {
                answer = new JSONObject();
                try {
                    String fields = parameters.getString("fields", "id,name");
                    for (String field : fields.split(",")) {
                        String name = field.replaceAll("\\..*", "").trim();
                        if (name.equals("picture") && account.has("picture")) {
                            answer.put("picture", new JSONObject().put("data",
                                    new JSONObject().put("url", account.getString("picture"))));
                        } else if (account.has(name)) {
                            answer.put(name, account.get(name));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            callback.onCompleted(answer, new GraphResponse());
        });
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
