package com.solvilix.biz.ralrevio.host;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * The application's logic, created by {@link RalreVioApplication} by class name and given its
 * callbacks. The shell's start values (its version, first run, start times and patch result)
 * are handed in; this shell loads no patch, so nothing here reads them.
 */
public class RalreVioApplicationDelegate {

    private final Application mApplication;

    public RalreVioApplicationDelegate(Application application, int skeletonVersion, boolean isFirstRun,
                                       long appStartElapsedRealtime, long appStartUptimeMillis,
                                       Intent resultIntent) {
        mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }

    public void onBaseContextAttached(Context base) {
    }

    public void onCreate() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
