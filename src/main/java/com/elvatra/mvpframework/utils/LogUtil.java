/*
 * Writes log lines under one fixed tag. Debug lines are dropped unless X.DEBUG is set; error lines
 * are always written.
 */
package com.elvatra.mvpframework.utils;

import android.util.Log;

import com.elvatra.mvpframework.X;

/**
 * 日志: d 只在调试时输出
 */
public class LogUtil {
    private static final String TAG = "XFramework";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text null.
        if (X.DEBUG) Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg, Throwable tr) {
        if (X.DEBUG) Log.d(TAG, String.valueOf(msg), tr);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }
}
