/*
 * Keeps one shared instance that runs Runnables on the Android main thread, either at once or
 * through a Handler bound to the main Looper. getInstance creates the instance on first use, and
 * runOnUiThread chooses between a direct call and a queued post.
 */
package com.renvaren.base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 应用线程工具类
 */
public class AppThreadUtils {
    private static AppThreadUtils ourInstance;

    private Handler handler;

    protected AppThreadUtils() {
        //指定在主线程创建Handler对象
        handler = new Handler(Looper.getMainLooper());
    }

    public static AppThreadUtils getInstance() {
        if (ourInstance == null) {
            // The unlocked null check skips the synchronized method once the instance exists;
            // createInstance checks again under the lock.
            ourInstance = AppThreadUtils.createInstance();
        }
        return ourInstance;
    }

    private synchronized static AppThreadUtils createInstance() {
        if (ourInstance == null) {
            ourInstance = new AppThreadUtils();
        }
        return ourInstance;
    }

    /**
     * 在主线程执行runnable
     *
     * @param runnable
     */
    public void runOnUiThread(Runnable runnable) {
        runOnUiThread(runnable, 0);
    }

    /**
     * 在主线程执行runnable
     *
     * @param runnable
     * @param delayMillis
     */
    public void runOnUiThread(Runnable runnable, long delayMillis) {
        // A zero or negative delay on the main thread runs the task before this method returns.
        // Any other case, such as delay 0 from a worker thread, is queued and runs later.
        if (delayMillis <= 0 && isUiThread()) {
            runnable.run();
        } else {
            handler.postDelayed(runnable, delayMillis);
        }
    }

    /**
     * 是否在主线程
     *
     * @return
     */
    private static boolean isUiThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
