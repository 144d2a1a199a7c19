/*
 * Starts a test app with two recording modules and checks the order of their calls across starts.
 * The first start runs only init and then the app's created hook. Two consent calls on the shared
 * boot instance then add each privacy step once. A second start, with consent now remembered, runs
 * init, then privacy, then created.
 */
package com.solvilix.biz.skeleton.boot;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import initializer.ModuleInitializer;

/**
 * The start runs every module in order; the privacy-gated step runs once, when the user agrees,
 * and at every later start.
 */
@RunWith(RobolectricTestRunner.class)
public class SkeletonBootTest {

    private static SkeletonApp start(Application app, List<String> calls) {
        // An anonymous SkeletonApp adds module a before b, and its created hook appends "created",
        // so the calls list shows the boot order.
        SkeletonApp skeleton = new SkeletonApp(app) {
            @Override
            protected void onConfigureBootLoader(Application application, BootLoader bootLoader) {
                bootLoader.add(module("a", calls)).add(module("b", calls));
            }

            @Override
            protected void onCreated(Application application) {
                calls.add("created");
            }
        };
        skeleton.onCreate();
        return skeleton;
    }

    /**
     * Each module only appends its name and step to the shared list, so the expected lists fully
     * describe what ran.
     */
    private static ModuleInitializer module(String name, List<String> calls) {
        return new ModuleInitializer() {
            @Override
            public void init(Context context) {
                calls.add(name + ":init");
            }

            @Override
            public void initWhenPrivacyAccepted(Context context) {
                calls.add(name + ":privacy");
            }
        };
    }

    @Test
    public void privacyStepWaitsForConsentThenRunsAtEachStart() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();

        start(app, calls);
        assertEquals(Arrays.asList("a:init", "b:init", "created"), calls);

        SkeletonBoot.getInstance().initApp(app);
        // The repeated call must not run the privacy steps again: "a:privacy" and "b:privacy" each
        // appear only once.
        SkeletonBoot.getInstance().initApp(app);
        assertEquals(Arrays.asList("a:init", "b:init", "created", "a:privacy", "b:privacy"), calls);

        calls.clear();
        start(app, calls);
        // Here the privacy steps come before "created", unlike on the first start, where they came
        // only after consent.
        assertEquals(Arrays.asList("a:init", "b:init", "a:privacy", "b:privacy", "created"), calls);
    }
}
