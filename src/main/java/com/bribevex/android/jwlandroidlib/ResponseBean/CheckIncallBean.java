/*
 * Read-only holder that Gson fills from a reply. Each field keeps its default, 0 or null, when the
 * JSON lacks that key.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

/**
 * A pending call from a lock (v6/call/checkIncall): type 0 is a call to the app.
 */
public class CheckIncallBean {
    /**
     * Stays 0 when the key is missing, which reads the same as a call to the app.
     */
    private int incallType;
    private String incallId;
    private String deviceId;
    private String deviceSerialNumber;
    private String serverIp;
    private String deviceName;

    public int getIncallType() {
        return incallType;
    }

    public String getIncallId() {
        return incallId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceSerialNumber() {
        return deviceSerialNumber;
    }

    public String getServerIp() {
        return serverIp;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
