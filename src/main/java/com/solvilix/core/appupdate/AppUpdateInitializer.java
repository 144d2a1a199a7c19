/*
 * Copies the flavor, app name and icon from the constructor into static fields when init() runs,
 * and the static getters read them from there. Until init runs, the getters return null, null and
 * 0.
 */
package com.solvilix.core.appupdate;

import android.content.Context;

import initializer.ModuleInitializer;

/**
 * Keeps the flavor, app name and icon that the update check and its notification use.
 */
public class AppUpdateInitializer implements ModuleInitializer {

    /**
     * Volatile, so values written by init on one thread are seen by getters called on another.
     */
    private static volatile String sFlavor;
    private static volatile String sAppName;
    private static volatile int sIcon;

    private final String mFlavor;
    private final String mAppName;
    private final int mIcon;

    public AppUpdateInitializer(String flavor, String appName, int icon) {
        mFlavor = flavor;
        mAppName = appName;
        mIcon = icon;
    }

    @Override
    public void init(Context context) {
        sFlavor = mFlavor;
        sAppName = mAppName;
        sIcon = mIcon;
    }

    public static String getFlavor() {
        return sFlavor;
    }

    public static String getAppName() {
        return sAppName;
    }

    public static int getIcon() {
        return sIcon;
    }
}
