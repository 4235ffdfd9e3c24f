/*
 * A plain stand-in for the DCloud runtime's JPush feature, which hands a native event to the
 * hosted web app. No web app runs here, so the event is only logged.
 */
package io.dcloud.feature.jpush;

import android.util.Log;

public class JPushService {

    public static void transmitNotificationReceive(String event, String data) {
        Log.i("JPushService", event + ": " + data);
    }
}
