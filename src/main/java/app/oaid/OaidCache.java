/*
 * Persists the OAID, VAID and AAID in preferences under separate keys through the application
 * context. getCachedOaid reads back only the OAID, or null if it was never stored; a failed save
 * is logged and swallowed.
 */
package app.oaid;

import android.content.Context;

import androidx.annotation.Nullable;

import logging.Logger;
import prefs.PrefsHelper;

/**
 * OAID 缓存管理器
 */
public class OaidCache {

    private final Context appContext;

    public OaidCache(Context context) {
        // The application context avoids holding on to an Activity.
        this.appContext = context.getApplicationContext();
    }

    @Nullable
    public String getCachedOaid() {
        return PrefsHelper.getString(appContext,"BAY_OAID_CACHE", null);
    }

    public void saveOaids(String oaid, String vaid, String aaid) {
      try{
        PrefsHelper.putString(appContext, "BAY_OAID_CACHE", oaid);
        PrefsHelper.putString(appContext, "BAY_VAID_CACHE", vaid);
        PrefsHelper.putString(appContext, "BAY_AAID_CACHE", aaid);
        Logger.info("OAIDCache", "OAID saved to cache successfully");
      }catch (Exception e){
        Logger.error("OAIDCache", "Failed to save to cache", e);
      }
    }
}
