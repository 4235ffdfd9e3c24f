/*
 * Counts activities that are started and not yet stopped, using one Application-wide lifecycle
 * callbacks object, and reports the app as in the background when that count is zero or below.
 * Counting begins only after init registers the callbacks. init, the start and stop callbacks and
 * isRunInBackground all read or change the count under the same lock object. The class is used
 * through the single eagerly created instance.
 */
package com.elvatra.mvpframework.utils.os;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/**
 * Activity切换到后台监听工具类
 */

public class ActivityLifecycleCallbacksUtils {

    /**
     * Created when the class loads. Instance fields, including lock, are initialized before
     * getInstance can return it, so init can take the lock straight away.
     */
    private static final ActivityLifecycleCallbacksUtils instance = new ActivityLifecycleCallbacksUtils();

    private Application application;

    private ActivityLifecycleCallbacksUtils() {

    }

    public static ActivityLifecycleCallbacksUtils getInstance() {
        return instance;
    }

    /**
     * Safe to call more than once: the callbacks are unregistered before registering again, so
     * each activity start is counted once, and the count is kept. Only the first
     * application passed is stored.
     */
    public void init(Application application) {
        synchronized (lock) {
            if (this.application == null) {
                this.application = application;
                count = 0;
            }
            application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
            application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
    }

    /**
     * Number of activities between onActivityStarted and onActivityStopped, changed only under
     * lock. For example, two starts and one stop leave 1, so isRunInBackground returns false. Zero
     * or a negative value reads as background.
     */
    private int count;
    private Object lock = new Object();

    /**
     * Kept in a field so init can unregister and then re-register the same object. Only the start
     * and stop callbacks change state; the other callbacks just log.
     */
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Log.e("MSDY", "onActivityCreated");
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Log.e("MSDY", "onActivityStarted");
            synchronized (lock) {
                count += 1;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Log.e("MSDY", "onActivityResumed");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Log.e("MSDY", "onActivityPaused");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Log.e("MSDY", "onActivityStopped");
            synchronized (lock) {
                count -= 1;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            Log.e("MSDY", "onActivitySaveInstanceState");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Log.e("MSDY", "onActivityDestroyed");
        }
    };

    /**
     * 是否在后台
     *
     * @return 在后台则返回true，否则返回false
     */
    public boolean isRunInBackground() {
        // Read under the lock; before init it is zero, so this returns true.
        synchronized (lock) {
            return count <= 0;
        }
    }
}
