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

import com.bribevex.android.jwlandroidlib.use.UdpConfig;
import com.bribevex.android.jwlandroidlib.use.UdpManager;
import com.bribevex.android.jwlandroidlib.utils.AesCipherUtils;
import com.bribevex.android.jwlandroidlib.utils.Utils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Wi-Fi helpers of the add-lock wizard: the current connection, the names in reach, and joining
 * the lock's own open hotspot (its SSID holds "REDPINE" or "JWL_"), and giving the lock there a network.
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

    /**
     * Gives the lock whose hotspot the phone is on (the hotspot's gateway, port UdpConfig.MAPPPORT)
     * the network to join, framed and keyed as the call channel's commands; the lock answers with
     * its serial, random key and version, kept in UdpConfig. False when no answer, or a wrong one,
     * came after three tries. It blocks: call it off the main thread.
     */
    public boolean configLock(String ssid, String password) {
        byte[] name = ssid.getBytes(StandardCharsets.UTF_8), pass = password.getBytes(StandardCharsets.UTF_8);
        if (name.length > 32 || pass.length > 64) {
            return false;
        }
        // [0] command, [1..14] time, [15] 1, [16..47] network name, [48..111] password
        byte[] body = new byte[112];
        body[0] = (byte) UdpConfig.ConfigWifi;
        byte[] time = Utils.getCurrentDateString().getBytes();
        System.arraycopy(time, 0, body, 1, time.length);
        body[15] = 1;
        System.arraycopy(name, 0, body, 16, name.length);
        System.arraycopy(pass, 0, body, 48, pass.length);
        byte[] packet = UdpConfig.getNewBts(AesCipherUtils.encryptAesBytes("".getBytes(), body), 1, "");
        int gateway = wifiManager.getDhcpInfo().gateway;
        byte[] buffer = new byte[UdpConfig.DataSize];
        try (DatagramSocket socket = new DatagramSocket()) {
            InetAddress lock = InetAddress.getByAddress(new byte[]{(byte) gateway, (byte) (gateway >> 8), (byte) (gateway >> 16), (byte) (gateway >> 24)});
            socket.setSoTimeout(UdpManager.LONGTIME);
            for (int i = 0; i < 3; i++) {
                socket.send(new DatagramPacket(packet, packet.length, lock, UdpConfig.MAPPPORT));
                DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(reply);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                // [0] command, [1..16] serial, [17..32] random key, [33..48] version
                byte[] out = reply.getLength() <= UdpConfig.HEAD_BT_SIZE ? null : AesCipherUtils.decryptAesBytes(
                        "YOUR_AES_KEY_HEX".getBytes(), Arrays.copyOfRange(buffer, UdpConfig.HEAD_BT_SIZE, reply.getLength()));
                if (out == null || out.length < 49 || (out[0] & 0xFF) != UdpConfig.ConfigWifi || out[1] == 0) {
                    return false;
                }
                UdpConfig.lockId = text(out, 1);
                UdpConfig.ramdomKey = text(out, 17);
                UdpConfig.version = text(out, 33);
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static String text(byte[] data, int offset) {
        return new String(data, offset, 16, StandardCharsets.UTF_8).replace("\0", "").trim();
    }

    public void destroy() {
        if (scanReceiver != null) {
            context.unregisterReceiver(scanReceiver);
            scanReceiver = null;
        }
    }
}
