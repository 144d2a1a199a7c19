package com.solvilix.base.android;

import android.content.Context;

/**
 * The application context, as AndroidAppHolder holds it.
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static Context getContext() {
        return AndroidAppHolder.getContext();
    }
}
