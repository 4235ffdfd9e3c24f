package com.bribevex.android.jwlandroidlib.ResponseBean;

/**
 * The "device" object of a device list row. It has DeviceList's device fields; the user fields
 * stay unset, as the row carries them beside the device.
 */
public class DeviceBean extends DeviceList {
}
