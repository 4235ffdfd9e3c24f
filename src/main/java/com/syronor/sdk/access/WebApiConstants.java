package com.syronor.sdk.access;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebApiConstants {

    /** System property that, when set, replaces the server given to setHttpServer (e.g. http://127.0.0.1). */
    public static final String HTTP_SERVER_PROPERTY = "intercom.server";

    private static String mHttpServer;

    /** The intercom platform's scheme and host, without port: callers append ":9700/api/...". */
    public static void setHttpServer(String server) {
        mHttpServer = server;
    }

    public static String getHttpServer() {
        return System.getProperty(HTTP_SERVER_PROPERTY, mHttpServer);
    }

    /** Opens a request to the platform's api path, authorized by the access token kept in preferences. */
    static HttpURLConnection openWithToken(Context context, String path, String method) throws IOException {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        URL url = new URL(getHttpServer() + ":9700" + path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setReadTimeout(10000);
        conn.setConnectTimeout(15000);
        conn.setRequestMethod(method);
        conn.setDoInput(true);
        conn.setRequestProperty("Authorization", preferences.getString("pref_access_token_type", "")
                + " " + preferences.getString("pref_access_token_key", ""));
        return conn;
    }
}
