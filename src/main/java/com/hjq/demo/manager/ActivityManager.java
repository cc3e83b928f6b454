/*
 * Process-wide tracker of live activities. Once init registers it with the application, each
 * created activity is added and each destroyed one removed, so the list holds them in creation
 * order. The finish methods walk a snapshot of that list and finish the activities chosen by exact
 * class.
 */
package com.hjq.demo.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Activity 管理类：记录存活的 Activity
 */
public final class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityManager sInstance = new ActivityManager();

    /**
     * Filled only through the lifecycle callbacks below, so it stays empty until init has run.
     */
    private final List<Activity> mActivities = new ArrayList<>();
    private Application mApplication;

    private ActivityManager() {}

    public static ActivityManager getInstance() {
        return sInstance;
    }

    public void init(Application application) {
        mApplication = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public Application getApplication() {
        return mApplication;
    }

    /** 结束全部 Activity */
    public void finishAllActivities() {
        // An empty keep list matches nothing, so every tracked activity is finished.
        finishAllActivities(new Class[0]);
    }

    /** 结束全部 Activity，除了这些类的 */
    @SafeVarargs
    public final void finishAllActivities(Class<? extends Activity>... keep) {
        List<Class<? extends Activity>> kept = Arrays.asList(keep);
        // Iterates a copy so the live list can change while activities are finishing. The class
        // match is exact: a subclass of a kept class is still finished.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!kept.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }

    /** 结束这些类的 Activity */
    @SafeVarargs
    public final void finishThisActivities(Class<? extends Activity>... clazz) {
        List<Class<? extends Activity>> classes = Arrays.asList(clazz);
        for (Activity activity : new ArrayList<>(mActivities)) {
            // Exact class match, so subclasses of a listed class are left running.
            if (classes.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // finish only requests the close; the entry leaves the list here, when the activity is
        // actually destroyed.
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {}

    @Override
    public void onActivityResumed(@NonNull Activity activity) {}

    @Override
    public void onActivityPaused(@NonNull Activity activity) {}

    @Override
    public void onActivityStopped(@NonNull Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}
}
