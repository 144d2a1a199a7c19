/*
 * Data model pairing a date string with an AdvertSplash in launchScreen; FutureAdvertSplashPage
 * holds a list of these.
 */
package com.solvilix.biz.app.sdk.startup.model;

import com.solvilix.lib.anr.mt.MethodTrace;

public class FutureAdvertSplash {
    public String date;
    public AdvertSplash launchScreen;

    public FutureAdvertSplash() {
        MethodTrace.enter(16633);
        MethodTrace.exit(16633);
    }
}
