package com.solvilix.lib.shield;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;

import logging.Logger;

/**
 * Hands a third-party SDK ("push", "tbs") a context of its own, tagged with the SDK's name. The
 * SDK's system-service lookups go through the wrapper and are logged under that tag, and its
 * getApplicationContext() returns the wrapper, so later lookups stay attributed to it.
 */
public final class Shield {

    private static final String TAG = "Shield";

    private static volatile Application sApplication;

    private Shield() {
    }

    public static void init(@NonNull Application application) {
        sApplication = application;
    }

    /**
     * Wraps the application context of the given one (or, when it has none, the one given to
     * init).
     */
    @NonNull
    public static Context wrap(@NonNull Context context, @NonNull String tag) {
        Context base = context.getApplicationContext();
        if (base == null) {
            base = sApplication != null ? sApplication : context;
        }
        return new ShieldContext(base, tag);
    }

    static final class ShieldContext extends ContextWrapper {
        final String tag;

        ShieldContext(Context base, String tag) {
            super(base);
            this.tag = tag;
        }

        @Override
        public Context getApplicationContext() {
            return this;
        }

        @Override
        public Object getSystemService(String name) {
            Logger.debug(TAG, tag + " -> " + name);
            return super.getSystemService(name);
        }
    }
}
