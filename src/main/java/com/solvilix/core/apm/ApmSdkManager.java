/*
 * Times each activity from onActivityCreated to its next onActivityResumed, using application
 * lifecycle callbacks, and logs a warning when that takes SLOW_SCREEN_MS or more. init() registers
 * the callbacks on the singleton. The callbacks share the createdAt map: an entry is added on
 * creation and removed on resume or destroy.
 */
package com.solvilix.core.apm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.Map;
import java.util.WeakHashMap;

import logging.Logger;

/**
 * The app's performance agent: once initialised it times every screen from creation to its first resume and logs
 * the screens slower than {@link #SLOW_SCREEN_MS}.
 */
public final class ApmSdkManager {

    static final long SLOW_SCREEN_MS = 1000;

    private static final ApmSdkManager INSTANCE = new ApmSdkManager();

    /**
     * Weak keys let a destroyed activity be collected even if its entry was never removed. Because
     * resume removes the entry, only the first resume after a creation is timed, and later resumes
     * find nothing.
     */
    private final Map<Activity, Long> createdAt = new WeakHashMap<>();
    private boolean initialized;

    private ApmSdkManager() {
    }

    public static ApmSdkManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        // A repeated call returns here, so the callbacks are registered at most once. If the
        // application context is not an Application, nothing is registered and initialized stays
        // false, so a later call can try again.
        if (initialized || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        initialized = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        createdAt.put(activity, SystemClock.elapsedRealtime());
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        Long start = createdAt.remove(activity);
                        if (start != null) {
                            // elapsedRealtime is monotonic. For example, created at 5000 and
                            // resumed at 6200 gives 1200 ms, which is at least 1000 and is logged.
                            long ms = SystemClock.elapsedRealtime() - start;
                            if (ms >= SLOW_SCREEN_MS) {
                                Logger.warn("Apm", "slow screen " + activity.getClass().getSimpleName() + ": " + ms + "ms");
                            }
                        }
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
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

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        // Drops the start time of a screen destroyed before it resumed.
                        createdAt.remove(activity);
                    }
                });
    }
}
