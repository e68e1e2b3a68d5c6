/*
 * Keeps a process-wide list of activities held by weak references, so one class of screen or every
 * screen can be finished. Activities join through addActivity. Entries stay in the list until
 * finishAllActivity clears it, and entries whose activity has been collected are skipped.
 */
package com.dratenia.android.base.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理。只保存弱引用, 已销毁的界面不会被留住。
 */
public class AppManager {

    private static AppManager instance;
    private List<WeakReference<Activity>> activities = new ArrayList<>();

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy of the list. The class must match exactly, so subclasses of cls
        // keep running.
        for (WeakReference<Activity> ref : new ArrayList<>(activities)) {
            Activity activity = ref.get();
            if (activity != null && activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            if (activity != null) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
