/*
 * Lazily created singleton that runs work on the main thread through a Handler bound to the main
 * Looper. A task with no delay runs inline when the caller is already on the main thread;
 * otherwise it is posted with the given delay in milliseconds.
 */
package com.renvaren.mob.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * @Description: runOnUiThread 的封装
 */
public class AppThreadUtils {

    private static AppThreadUtils ourInstance;
    private Handler handler = new Handler(Looper.getMainLooper());

    protected AppThreadUtils() {
    }

    public static AppThreadUtils getInstance() {
        // The unsynchronized check skips locking once the instance exists; createInstance repeats
        // it under the class lock so racing callers create only one instance.
        if (ourInstance == null) {
            ourInstance = createInstance();
        }
        return ourInstance;
    }

    private static synchronized AppThreadUtils createInstance() {
        if (ourInstance == null) {
            ourInstance = new AppThreadUtils();
        }
        return ourInstance;
    }

    /**
     * 切换主线程
     *
     * @param runnable 子线程
     */
    public void runOnUiThread(Runnable runnable) {
        runOnUiThread(runnable, 0);
    }

    /**
     * 切换主线程
     *
     * @param runnable 子线程
     * @param time     毫秒,推迟时间
     */
    public void runOnUiThread(Runnable runnable, long time) {
        if (time <= 0 && AppThreadUtils.isUiThread()) {
            runnable.run();
        } else {
            handler.postDelayed(runnable, time);
        }
    }

    /**
     * 是否在主线程
     *
     * @return true 主线程/false 子线程
     */
    private static boolean isUiThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

}
