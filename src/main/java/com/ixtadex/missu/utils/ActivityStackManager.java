/*
 * Tracks live activities through lifecycle callbacks. Each created activity is added to a list,
 * and it is removed when it is destroyed or when it is finished through this class. The finish
 * loops walk a copy of the list, because finishActivity removes entries while they iterate.
 */
package com.ixtadex.missu.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities, once registered with
 * Application.registerActivityLifecycleCallbacks, so any of them can be finished from elsewhere.
 */
public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityStackManager instance = new ActivityStackManager();
    /**
     * Holds strong references to activities until onActivityDestroyed or finishActivity removes
     * them.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return instance;
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        activity.finish();
    }

    public void finishActivityOfClass(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Matches the exact class, so an activity whose class is a subclass of cls keeps
            // running.
            if (activity.getClass() == cls) finishActivity(activity);
        }
    }

    /**
     * Finishes every live activity, the given one included.
     */
    public void finishAllActivity(Activity activity) {
        for (Activity a : new ArrayList<>(activities)) finishActivity(a);
        // The given activity is also finished directly, which covers one that is not in the list.
        activity.finish();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
