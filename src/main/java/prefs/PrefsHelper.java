/*
 * Gives every caller the same preferences file through static helpers that build on get(context).
 * Most writers use apply(), whose change is visible in memory at once while the disk write happens
 * later. putBoolean, and setBoolean through it, use commit() instead. The getters return the given
 * default when a key is absent.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's default key-value settings, one shared-preferences file for all callers.
 * Writes are applied asynchronously.
 */
public final class PrefsHelper {
    private static final String FILE_NAME = "solvilix_prefs";

    private PrefsHelper() {
    }

    public static SharedPreferences get(Context context) {
        // Resolves through the application context, so an Activity passed in is not held.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns a fresh editor; nothing is saved until the caller calls apply() or commit() on it.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        return get(context).edit();
    }

    /**
     * Returns a fresh editor, the same as getEditor.
     */
    public static SharedPreferences.Editor edit(Context context) {
        return get(context).edit();
    }

    public static boolean contains(Context context, String key) {
        return get(context).contains(key);
    }

    /**
     * The key disappears from reads right away, even before the asynchronous write finishes.
     */
    public static void remove(Context context, String key) {
        get(context).edit().remove(key).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // Returns defValue when the key is absent.
        return get(context).getBoolean(key, defValue);
    }

    /** Writes at once and tells whether the write reached storage. */
    public static boolean putBoolean(Context context, String key, boolean value) {
        return get(context).edit().putBoolean(key, value).commit();
    }

    public static void setBoolean(Context context, String key, boolean value) {
        // Performs the same blocking write as putBoolean but discards whether it reached storage.
        putBoolean(context, key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return get(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return get(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        get(context).edit().putLong(key, value).apply();
    }

    /**
     * Returns defValue, which may be null, when the key is absent.
     */
    public static String getString(Context context, String key, String defValue) {
        return get(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static void setString(Context context, String key, String value) {
        // Writes asynchronously, the same as putString.
        putString(context, key, value);
    }
}
