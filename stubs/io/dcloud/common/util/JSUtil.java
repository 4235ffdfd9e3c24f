/*
 * A plain stand-in for the DCloud runtime's JavaScript helpers (not served): values are turned
 * into JavaScript literals; with no web runtime here, a callback to a page is only logged.
 */
package io.dcloud.common.util;

import android.util.Log;

import io.dcloud.common.DHInterface.IWebview;

public class JSUtil {
    public static final int OK = 1;
    public static final int ERROR = 2;

    /** The value as a JavaScript literal: quoted and escaped when isString, else as it is. */
    public static String wrapJsVar(String value, boolean isString) {
        if (!isString) {
            return value;
        }
        return value == null ? "null" : "'" + value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n") + "'";
    }

    public static void execCallback(IWebview webview, String callbackId, String message, int status, boolean keepCallback) {
        Log.i("JSUtil", "callback " + callbackId + " " + (status == OK ? "OK" : "ERROR") + " " + message);
    }
}
