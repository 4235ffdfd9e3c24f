/*
 * Listens for broadcasts and, when Wi-Fi is connected or connecting, reports through the
 * registered callback whether the current network's SSID contains one of two markers.
 */
package com.bribevex.android.jwlandroidlib.BroacastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;

import com.bribevex.android.jwlandroidlib.wifi.WifiUtils;

public class MyBroadcastReceiver extends BroadcastReceiver {
    private WifiUtils wifiUtils;
    private BroadCastCallBack callBack;
    /**
     * Looked up on the first broadcast, then reused for later ones.
     */
    ConnectivityManager connManager;

    /**
     * Must be set before a broadcast arrives while Wi-Fi is connected or connecting, since
     * onReceive then calls the callback without a null check.
     */
    public void setDataCallBack(BroadCastCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        wifiUtils = new WifiUtils(context);
        WifiInfo wifiInfo = wifiUtils.getWifiInfo();
        if (connManager == null) {
            connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        NetworkInfo.State wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        // No callback fires when there is no Wi-Fi info or when the Wi-Fi state is neither
        // connected nor connecting.
        if (wifiInfo != null) {
            if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
                // Only the device's own hotspot counts as a successful connection
                if (wifiInfo.getBSSID() != null
                        && (wifiInfo.getSSID().contains("REDPINE") || wifiInfo.getSSID().contains("JWL_"))) {
                    callBack.onSuccess(wifiInfo.getSSID());
                } else {
                    callBack.onFail("没有连接到热点");
                }
            }
        }
    }
}
