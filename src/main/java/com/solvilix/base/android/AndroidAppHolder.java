/*
 * Keeps the process's Application in a static volatile field so code without a Context can reach
 * it. init stores it, and all six getters return that same object. Every getter returns null until
 * init has run, and a later init replaces the value.
 */
package com.solvilix.base.android;

import android.app.Application;
import android.content.Context;

/**
 * Holds the process's Application, set once by AppInitializer at start.
 */
public final class AndroidAppHolder {

    private static volatile Application sApp;

    private AndroidAppHolder() {
    }

    public static void init(Application app) {
        sApp = app;
    }

    public static Application get() {
        return sApp;
    }

    public static Application getApp() {
        return sApp;
    }

    public static Application getApplication() {
        return sApp;
    }

    public static Context getAppContext() {
        return sApp;
    }

    public static Context getContext() {
        return sApp;
    }

    public static Context context() {
        return sApp;
    }
}
