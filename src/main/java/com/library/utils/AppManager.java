package com.library.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities (added on create, removed on destroy) so that a whole run of screens
 * can be closed at once.
 */
public class AppManager {
    private static AppManager instance;
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static synchronized AppManager get() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity except those of class target.
     */
    public synchronized void finishActivitiesWithoutTarget(Class<?> target) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != target) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }
}
