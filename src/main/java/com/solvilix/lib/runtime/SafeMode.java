package com.solvilix.lib.runtime;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Start-crash protection. Each start counts as an attempt until it has run for {@link #STABLE_AFTER_MS}; when
 * {@link #MAX_FAILED_STARTS} starts in a row failed to get that far, the next start is in safe mode (only the
 * minimal core loads). Entering safe mode clears the count, so the start after it is a normal one again.
 */
public final class SafeMode {

    static final int MAX_FAILED_STARTS = 3;
    static final long STABLE_AFTER_MS = 10_000L;

    private static final String PREFS = "runtime_safe_mode";
    private static final String KEY_FAILED_STARTS = "failed_starts";

    private static volatile boolean sOn;
    private static SharedPreferences sPrefs;

    private SafeMode() {
    }

    public static synchronized void init(Application app) {
        sPrefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int failedStarts = sPrefs.getInt(KEY_FAILED_STARTS, 0);
        sOn = failedStarts >= MAX_FAILED_STARTS;
        sPrefs.edit().putInt(KEY_FAILED_STARTS, failedStarts + 1).commit();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                markStable();
            }
        }, STABLE_AFTER_MS);
    }

    public static boolean isOn() {
        return sOn;
    }

    public static synchronized void onEnter(Application app) {
        if (sPrefs == null) {
            sPrefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
        sPrefs.edit().putInt(KEY_FAILED_STARTS, 0).commit();
    }

    static synchronized void markStable() {
        if (sPrefs != null) {
            sPrefs.edit().putInt(KEY_FAILED_STARTS, 0).apply();
        }
    }
}
