/*
 * A plain stand-in for the JPush push service (not served, and no push service is reachable
 * here): the device never gets a registration id, so the app runs without push.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }

    /** Empty: this device is not registered with a push service. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }
}
