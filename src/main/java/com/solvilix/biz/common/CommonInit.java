package com.solvilix.biz.common;

import android.app.Application;

/**
 * Start of the common module: keeps the application that the app's start hands it.
 */
public final class CommonInit {

    private static Application sApplication;

    private CommonInit() {
    }

    public static void init(Application application) {
        sApplication = application;
    }
}
