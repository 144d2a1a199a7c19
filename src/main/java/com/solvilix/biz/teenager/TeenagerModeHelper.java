package com.solvilix.biz.teenager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Teenager mode: once a parent turns it on with a four-digit password, paid features stay locked
 * until that password is entered again (TeenagerLockActivity). A feature unlocked that way stays
 * unlocked only while the process lives; turning the mode off needs the password too.
 */
public final class TeenagerModeHelper {
    private static final String PREFS_NAME = "teenager_mode";
    private static final String KEY_PASSWORD = "password";

    private static final Set<String> sUnlockedBizIds = new HashSet<>();

    private TeenagerModeHelper() {
    }

    public static boolean isTeenagerModeEnabled(Context context) {
        return prefs(context).getString(KEY_PASSWORD, null) != null;
    }

    /** Whether the feature bizId was unlocked with the password since the app started. */
    public static boolean isBizUnlocked(Context context, String bizId) {
        synchronized (sUnlockedBizIds) {
            return sUnlockedBizIds.contains(bizId);
        }
    }

    /** Turns the mode on under the given password. */
    static void enable(Context context, String password) {
        prefs(context).edit().putString(KEY_PASSWORD, password).apply();
        synchronized (sUnlockedBizIds) {
            sUnlockedBizIds.clear();
        }
    }

    /** Turns the mode off when the password is right; answers whether it was. */
    static boolean disable(Context context, String password) {
        if (!checkPassword(context, password)) {
            return false;
        }
        prefs(context).edit().remove(KEY_PASSWORD).apply();
        return true;
    }

    /** Unlocks bizId when the password is right; answers whether it was. */
    static boolean unlockBiz(Context context, String bizId, String password) {
        if (!checkPassword(context, password)) {
            return false;
        }
        synchronized (sUnlockedBizIds) {
            sUnlockedBizIds.add(bizId);
        }
        return true;
    }

    static boolean checkPassword(Context context, String password) {
        String stored = prefs(context).getString(KEY_PASSWORD, null);
        return stored != null && password != null && stored.equals(password);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
