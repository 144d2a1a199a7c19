package com.solvilix.biz.skeleton.boot;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Runs the privacy-gated part of the start: once the user has agreed to the privacy policy,
 * every module gets initWhenPrivacyAccepted, once a process. The agreement is remembered, so a
 * later start runs that step at boot.
 */
public final class SkeletonBoot {

    private static final String PREFS_NAME = "skeleton_boot";
    private static final String KEY_PRIVACY_ACCEPTED = "privacy_accepted";

    private static final SkeletonBoot INSTANCE = new SkeletonBoot();

    private BootLoader mBootLoader;
    private boolean mAppInitialized;

    private SkeletonBoot() {
    }

    public static SkeletonBoot getInstance() {
        return INSTANCE;
    }

    synchronized void attach(BootLoader bootLoader) {
        mBootLoader = bootLoader;
        mAppInitialized = false;
    }

    boolean isPrivacyAccepted(Context context) {
        return prefs(context).getBoolean(KEY_PRIVACY_ACCEPTED, false);
    }

    /**
     * Called when the user agrees to the privacy policy.
     */
    public void initApp(Application application) {
        prefs(application).edit().putBoolean(KEY_PRIVACY_ACCEPTED, true).apply();
        BootLoader bootLoader;
        synchronized (this) {
            if (mAppInitialized || mBootLoader == null) {
                return;
            }
            mAppInitialized = true;
            bootLoader = mBootLoader;
        }
        bootLoader.notifyPrivacyAccepted(application);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
