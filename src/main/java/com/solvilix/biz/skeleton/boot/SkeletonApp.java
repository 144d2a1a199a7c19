package com.solvilix.biz.skeleton.boot;

import android.app.Application;
import android.content.Context;

/**
 * The app's start. On create, the subclass adds its modules to a {@link BootLoader}; every module
 * is then initialised in order, the privacy-gated step runs if the user agreed before, and
 * {@link #onCreated} follows.
 */
public abstract class SkeletonApp {

    private final Application mApplication;

    public SkeletonApp(Application application) {
        mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }

    public void onBaseContextAttached(Context base) {
    }

    public void onCreate() {
        Application application = getApplication();
        BootLoader bootLoader = new BootLoader();
        SkeletonBoot skeletonBoot = SkeletonBoot.getInstance();
        skeletonBoot.attach(bootLoader);

        onConfigureBootLoader(application, bootLoader);
        bootLoader.init(application);
        if (skeletonBoot.isPrivacyAccepted(application)) {
            skeletonBoot.initApp(application);
        }
        onCreated(application);
    }

    protected abstract void onConfigureBootLoader(Application application, BootLoader bootLoader);

    protected void onCreated(Application application) {
    }
}
