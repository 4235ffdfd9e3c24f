// A plain stand-in for the DCloud HTML5+ runtime's bridge to the page's JavaScript: a value for a
// synchronous call, and a callback run in the page as plus.bridge.callback([id, status, message, keep]).
package io.dcloud.common.util;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSUtil {
    public static final int OK = 1;
    public static final int ERROR = 9;

    /** The value as a JavaScript literal: quoted when it is a string. */
    public static String wrapJsVar(String value, boolean isString) {
        return isString ? JSONObject.quote(value) : value;
    }

    public static void execCallback(IWebview webview, String callbackId, String message, int status, boolean keepCallback) {
        JSONArray args = new JSONArray().put(callbackId).put(status).put(message).put(keepCallback);
        webview.evalJS("plus.bridge.callback(" + args + ");");
    }
}
