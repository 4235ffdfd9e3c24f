/*
 * Plain stand-in for the Huawei HMS agent (push service of Huawei phones, which cannot run here):
 * there is no HMS on this device, so connect and getToken answer NO_HMS and no token broadcast
 * is ever sent.
 */
package com.huawei.android.hms.agent;

import android.app.Activity;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public class HMSAgent {
    public static final int NO_HMS = -1;

    public static void connect(Activity activity, ConnectHandler handler) {
        if (handler != null) handler.onConnect(NO_HMS);
    }

    public static class Push {
        public static void getToken(GetTokenHandler handler) {
            if (handler != null) handler.onResult(NO_HMS);
        }
    }
}
