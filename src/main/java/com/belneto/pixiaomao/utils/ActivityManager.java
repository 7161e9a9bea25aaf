/*
 * Keeps a process-wide list of Activity instances so that every registered one can be finished at
 * once. The single instance is created lazily on the first getInstance call.
 */
package com.belneto.pixiaomao.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理打开的Activity
 */
public class ActivityManager {

    private static ActivityManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 退出应用
     */
    public void AppExit() {
        // Iterating over a copy keeps the loop valid even if removeActivity is called while the
        // activities are finishing.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
