/*
 * Response of SplashApi's future-splashes call, holding its FutureAdvertSplash entries in the
 * objects list.
 */
package com.solvilix.biz.app.sdk.startup.model;

import com.solvilix.lib.anr.mt.MethodTrace;

import java.util.List;

public class FutureAdvertSplashPage {
    public List<FutureAdvertSplash> objects;

    public FutureAdvertSplashPage() {
        MethodTrace.enter(16634);
        MethodTrace.exit(16634);
    }
}
