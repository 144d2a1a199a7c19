/*
 * Keeps a weak reference to one Activity set through setCurrent, so that finishAndClear can later
 * finish it, if it is still alive and not already finishing, and then drop it.
 */
package com.solvilix.bay.biz.words.v2.book.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityHolder {

    private static WeakReference<Activity> activityRef;

    public static void finishAndClear() {
        if (activityRef == null) {
            return;
        }
        Activity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        activityRef = null;
    }

    public static void setCurrent(Activity activity) {
        activityRef = activity == null ? null : new WeakReference<>(activity);
    }
}
