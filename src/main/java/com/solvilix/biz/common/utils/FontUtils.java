/*
 * Loads typefaces from the assets' fonts folder and keeps each one loaded successfully in a static
 * map by name, so later calls return the same object; the alias methods all forward to
 * getTypeface.
 */
package com.solvilix.biz.common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces from the app's assets ("fonts/" + name), each loaded once. A font that can't be loaded
 * gives the default typeface.
 */
public class FontUtils {

    private static final String TAG = "FontUtils";
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private FontUtils() {
    }

    /**
     * Synchronized because every caller shares the map. A failed load logs a warning and returns
     * the default typeface without caching it, so the next call with that name tries the asset
     * again.
     */
    public static synchronized Typeface getTypeface(Context context, String name) {
        Typeface typeface = CACHE.get(name);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/" + name);
            } catch (RuntimeException e) {
                Log.w(TAG, "no font " + name, e);
                return Typeface.DEFAULT;
            }
            CACHE.put(name, typeface);
        }
        return typeface;
    }

    public static Typeface loadTypeface(Context context, String name) {
        return getTypeface(context, name);
    }

    public static Typeface getFont(Context context, String name) {
        return getTypeface(context, name);
    }

    public static Typeface fromAsset(Context context, String name) {
        return getTypeface(context, name);
    }

    public static Typeface getLatoTypeface(Context context, String name) {
        return getTypeface(context, name);
    }
}
