package com.welvenia.util.helpers;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.welvenia.application.RaltaRoApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the app's requests through Volley. The reply body goes to onSuccess and any error to
 * onFailure, both on the main thread; the request code tells the caller's requests apart.
 *
 * When the system property welvenia.server is set (for example http://localhost:8080), it takes
 * the place of the scheme, host and port of every URL, so the app talks to that server; unset,
 * URLs go out as given.
 */
public class ApiHelper {

    public static final String SERVER_PROPERTY = "welvenia.server";
    private static RequestQueue requestQueue;
    private static Context queueContext;

    /**
     * A GET to the URL as given; the callers put their parameters in its query.
     */
    public void getData(HashMap<String, Object> params, String url, int code, ViewApiHelper view) {
        queue().add(new StringRequest(Request.Method.GET, route(url),
                response -> view.onSuccess(response, code),
                error -> view.onFailure(errorText(error), code)));
    }

    /**
     * A POST of the JSON text to the URL.
     */
    public static void post(String jsonBody, String url, int code, ViewApiHelper view) {
        queue().add(new StringRequest(Request.Method.POST, route(url),
                response -> view.onSuccess(response, code),
                error -> view.onFailure(errorText(error), code)) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return jsonBody.getBytes(StandardCharsets.UTF_8);
            }
        });
    }

    /**
     * The URL as it goes out: on the server the setting names, with spaces and non-ASCII
     * characters (such as the Arabic digits of a date) percent-encoded in UTF-8, as Android's
     * HTTP stack sends them.
     */
    static String route(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            url = url.replaceFirst("^[a-zA-Z]+://[^/]*", server.replaceAll("/+$", ""));
        }
        StringBuilder encoded = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            if (b < 0 || b == ' ') {
                encoded.append(String.format("%%%02X", b & 0xff));
            } else {
                encoded.append((char) b);
            }
        }
        return encoded.toString();
    }

    /**
     * The server's own error body where there is one, else what went wrong.
     */
    private static String errorText(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null
                && error.networkResponse.data.length > 0) {
            return new String(error.networkResponse.data, StandardCharsets.UTF_8);
        }
        return error.getMessage() != null ? error.getMessage() : error.toString();
    }

    private static synchronized RequestQueue queue() {
        Context context = RaltaRoApplication.getAppContext();
        // A new application (as each Robolectric test starts) gets a queue of its own.
        if (requestQueue == null || queueContext != context) {
            if (requestQueue != null) {
                requestQueue.stop();
            }
            requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            requestQueue.start();
            queueContext = context;
        }
        return requestQueue;
    }
}
