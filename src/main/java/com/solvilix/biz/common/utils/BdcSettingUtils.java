/*
 * Reads and writes the current user's word-card setting as one Gson JSON string, and derives the
 * audio type and the Chinese-definition flag from it. Each setter reads the whole setting, changes
 * one field and writes it all back.
 */
package com.solvilix.biz.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.solvilix.biz.common.UserUtils;
import com.solvilix.biz.common.constant.AudioType;
import com.solvilix.biz.common.model.BdcSetting;

/**
 * Each user's {@link BdcSetting}, kept as JSON in that user's preferences.
 */
public class BdcSettingUtils {

    static final String KEY_SETTING = "bdc_setting";

    private static final Gson GSON = new Gson();

    private BdcSettingUtils() {
    }

    /**
     * One preferences file per user id, so another signed-in user reads a different setting.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("bdc_setting_" + UserUtils.getUserId(context), Context.MODE_PRIVATE);
    }

    /**
     * The stored setting, or the defaults when nothing (or nothing readable) is stored.
     */
    public static BdcSetting getSetting(Context context) {
        // Null, an empty string, a parse error or a null parse result all give a fresh default
        // setting. Fields absent from the JSON keep their defaults, because Gson builds the object
        // through its no-argument constructor.
        String json = prefs(context).getString(KEY_SETTING, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                BdcSetting setting = GSON.fromJson(json, BdcSetting.class);
                if (setting != null) {
                    return setting;
                }
            } catch (JsonParseException ignored) {
                // fall back to the defaults
            }
        }
        return new BdcSetting();
    }

    public static void saveSetting(Context context, BdcSetting setting) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        prefs(context).edit().putString(KEY_SETTING, GSON.toJson(setting)).apply();
    }

    /**
     * British when the setting says "英音", else American.
     */
    public static AudioType getAudioType(Context context) {
        // Any value other than exactly the British accent string, including null, gives US; MUTE
        // is never returned.
        return BdcSetting.ACCENT_UK.equals(getSetting(context).autoPlayMode) ? AudioType.UK : AudioType.US;
    }

    public static boolean isCnDefinitionEnabled(Context context) {
        return getSetting(context).collinsCnEnEnabled;
    }

    public static void setCollinsCnEnEnable(Context context, boolean enabled) {
        BdcSetting setting = getSetting(context);
        setting.collinsCnEnEnabled = enabled;
        saveSetting(context, setting);
    }

    public static void setCollinsEnabled(Context context, boolean enabled) {
        setCollinsCnEnEnable(context, enabled);
    }
}
