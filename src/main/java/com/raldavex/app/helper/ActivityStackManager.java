package com.raldavex.app.helper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：Activity 栈管理</p>
 * MyActivity reports each screen here when it is created and destroyed, so all open screens can
 * be closed at once (exit, logout).
 */
public final class ActivityStackManager {

    private static volatile ActivityStackManager sInstance;

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityStackManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityStackManager();
                }
            }
        }
        return sInstance;
    }

    public void onCreated(Activity activity) {
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public void onDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every open screen except instances of the classes given; with no class given,
     * finishes them all.
     */
    @SafeVarargs
    public final void finishAllActivities(Class<? extends Activity>... keep) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            boolean kept = false;
            for (Class<? extends Activity> clazz : keep) {
                if (activity.getClass() == clazz) {
                    kept = true;
                    break;
                }
            }
            if (!kept && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
