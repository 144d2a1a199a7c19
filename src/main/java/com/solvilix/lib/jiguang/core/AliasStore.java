/*
 * Each alias is stored under its own key, "synced_" plus the alias, in a private preferences file,
 * and an alias never written reads as false.
 */
package com.solvilix.lib.jiguang.core;

import android.content.Context;

/**
 * Whether the push alias has reached the push service, per alias.
 */
public final class AliasStore {

    private static final String PREFS = "jpush_alias_store";

    private AliasStore() {
    }

    public static boolean isAliasSynced(Context context, String alias) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key(alias), false);
    }

    public static void setAliasSynced(Context context, String alias, boolean synced) {
        // apply writes to disk asynchronously, but a later read in this process already sees the
        // new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key(alias), synced).apply();
    }

    private static String key(String alias) {
        return "synced_" + alias;
    }
}
