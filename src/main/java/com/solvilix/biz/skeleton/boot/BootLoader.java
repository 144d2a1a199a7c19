/*
 * add returns the loader so modules can be chained. SkeletonApp runs the init step and
 * SkeletonBoot the privacy step, while notifyOaidReady is public for callers outside the package.
 */
package com.solvilix.biz.skeleton.boot;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import initializer.ModuleInitializer;

/**
 * The modules of the app's start, in the order they were added. Each step runs them in that
 * order.
 */
public class BootLoader {

    private final List<ModuleInitializer> mModules = new ArrayList<>();

    public BootLoader add(ModuleInitializer module) {
        mModules.add(module);
        return this;
    }

    void init(Application application) {
        // Each step walks a copy, so a module that calls add during the step doesn't break the
        // loop and is first run at the next step.
        for (ModuleInitializer module : new ArrayList<>(mModules)) {
            module.init(application);
        }
    }

    void notifyPrivacyAccepted(Application application) {
        for (ModuleInitializer module : new ArrayList<>(mModules)) {
            module.initWhenPrivacyAccepted(application);
        }
    }

    public void notifyOaidReady(Application application, String oaid) {
        for (ModuleInitializer module : new ArrayList<>(mModules)) {
            module.initWhenOAIDReady(application, oaid);
        }
    }
}
