/*
 * Returns the telephony device id when it can be read, otherwise a random id. A missing service,
 * or an exception from the call such as a permission failure, falls through to the fallback.
 */
package com.renvaren.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

public class PhoneStateUtils {

    @SuppressLint("MissingPermission")
    public static String getIMEI(Context context) {
        String deviceId = null;
        try {
            //实例化TelephonyManager对象
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                //可能出现空值，是因为在AndroidManifest.xml中没有添加权限
                deviceId = telephonyManager.getDeviceId();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        //如果没有IMEI号，那么就取随机UUID
        if (TextUtils.isEmpty(deviceId)) {
            // The fallback is 32 hex characters and is new on each call, so it differs between
            // calls.
            deviceId = UUID.randomUUID().toString().replaceAll("-", "");
        }
        return deviceId;
    }
}
