package com.bribevex.android.jwlandroidlib.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Wi-Fi helpers of the add-lock wizard: the current connection, the names in reach, and joining
 * the lock's own open hotspot (its SSID holds "REDPINE" or "JWL_").
 */
public class WifiUtils {
    private Context context;
    private WifiManager wifiManager;
    private BroadcastReceiver scanReceiver;

    public WifiUtils(Context context) {
        this.context = context.getApplicationContext();
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    public WifiInfo getWifiInfo() {
        return wifiManager.getConnectionInfo();
    }

    /**
     * The distinct network names of the last scan.
     */
    public String[] getWifiNames() {
        List<String> names = new ArrayList<>();
        List<ScanResult> results = wifiManager.getScanResults();
        if (results != null) {
            for (ScanResult result : results) {
                if (!TextUtils.isEmpty(result.SSID) && !names.contains(result.SSID)) {
                    names.add(result.SSID);
                }
            }
        }
        return names.toArray(new String[0]);
    }

    /**
     * Joins the lock's hotspot when a scan finds it; the outcome arrives as a connectivity
     * broadcast (MyBroadcastReceiver).
     */
    public void connectRedpine() {
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        if (connectHotspot()) {
            return;
        }
        scanReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (connectHotspot()) {
                    destroy();
                }
            }
        };
        context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        wifiManager.startScan();
    }

    private boolean connectHotspot() {
        for (String name : getWifiNames()) {
            if (name.contains("REDPINE") || name.contains("JWL_")) {
                WifiConfiguration config = new WifiConfiguration();
                config.SSID = "\"" + name + "\"";
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                int netId = wifiManager.addNetwork(config);
                return netId != -1 && wifiManager.enableNetwork(netId, true) && wifiManager.reconnect();
            }
        }
        return false;
    }

    public void destroy() {
        if (scanReceiver != null) {
            context.unregisterReceiver(scanReceiver);
            scanReceiver = null;
        }
    }
}
