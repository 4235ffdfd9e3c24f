/*
 * Initialises X when the process starts and keeps a list of open activities that callers add and
 * remove; the last one added is on top.
 */
package com.elvatra.mvpframework;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * 框架Application: 初始化X, 管理Activity栈
 */
public class XApplication extends Application {
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        X.init(this);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 打开中的Activity, 最后一个是最上层
     */
    public List<Activity> getActivities() {
        return activities;
    }

    /**
     * 退出: 关闭所有Activity
     */
    @Override
    public void onTerminate() {
        // The loop iterates a copy because finishing an activity may remove it from the list
        // during the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
        super.onTerminate();
    }
}
