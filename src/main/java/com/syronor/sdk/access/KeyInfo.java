package com.syronor.sdk.access;

/** One key of the user's key list: a door device the user may unlock. */
public class KeyInfo {
    private String mDevId;
    private String mDevName;

    public KeyInfo(String devId, String devName) {
        mDevId = devId;
        mDevName = devName;
    }

    public String getDevId() {
        return mDevId;
    }
}
