/*
 * At attachBaseContext the shell reads the start clocks and checks a private preference flag for a
 * first launch. It then builds the delegate by reflection and forwards the attach. onCreate and
 * onConfigurationChanged reach the delegate after the framework's own handling. The delegate is
 * set only in attachBaseContext, which the platform calls before onCreate, so the later forwards
 * rely on that order.
 */
package com.solvilix.biz.ralrevio.host;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.SystemClock;

import java.lang.reflect.Constructor;

/**
 * Host application of the hot-load (patch) shell. The real shell can swap in patched code; this
 * one loads none: it creates the delegate named by its subclass from the app's own class path and
 * hands it the application's callbacks.
 */
public abstract class RalreVioApplication extends Application {

    /** Version of this host shell, passed to the delegate. */
    private static final int SKELETON_VERSION = 1;

    private static final String PREFS_NAME = "ralrevio_host";
    private static final String KEY_LAUNCHED = "launched";

    private final String mDelegateClassName;
    private RalreVioApplicationDelegate mDelegate;

    protected RalreVioApplication(String delegateClassName) {
        mDelegateClassName = delegateClassName;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        long startElapsedRealtime = SystemClock.elapsedRealtime();
        long startUptimeMillis = SystemClock.uptimeMillis();
        SharedPreferences prefs = base.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The flag is missing only until some launch has stored it, so isFirstRun is true once per
        // install of the app data.
        boolean isFirstRun = !prefs.getBoolean(KEY_LAUNCHED, false);
        if (isFirstRun) {
            prefs.edit().putBoolean(KEY_LAUNCHED, true).apply();
        }
        mDelegate = createDelegate(isFirstRun, startElapsedRealtime, startUptimeMillis);
        mDelegate.onBaseContextAttached(base);
    }

    private RalreVioApplicationDelegate createDelegate(boolean isFirstRun, long startElapsedRealtime,
                                                       long startUptimeMillis) {
        try {
            // Passing false loads the class without running its static initialisers; they run at
            // newInstance.
            Class<?> clazz = Class.forName(mDelegateClassName, false, getClassLoader());
            // The delegate must declare a public constructor with exactly these parameter types in
            // this order; the Intent handed over is empty.
            Constructor<?> constructor = clazz.getConstructor(Application.class, int.class,
                    boolean.class, long.class, long.class, Intent.class);
            return (RalreVioApplicationDelegate) constructor.newInstance(this, SKELETON_VERSION,
                    isFirstRun, startElapsedRealtime, startUptimeMillis, new Intent());
        } catch (Exception e) {
            // Any reflection failure stops the application start with this exception.
            throw new IllegalStateException("cannot create delegate " + mDelegateClassName, e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mDelegate.onCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDelegate.onConfigurationChanged(newConfig);
    }
}
