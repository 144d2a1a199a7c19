/*
 * Stores study-screen flags and values in the private preferences file sp_study_settings, with
 * every key passed through prefixKey so each user id gets its own copy. Getters read with a fixed
 * default. Setters write through apply, which updates the in-memory copy at once and writes to
 * disk in the background.
 */
package app.res5;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvilix.biz.common.UserUtils;

public class StudySettings {


    /**
     * The detail argument is only the fallback, returned when this user has no stored value.
     */
    public static String getCurrentDetail(Context context, String detail) {
        SharedPreferences sp = context.getSharedPreferences("sp_study_settings", Context.MODE_PRIVATE);
        return sp.getString(prefixKey(context, "key_current_detail"), detail);
    }

    public static void setCurrentDetail(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("sp_study_settings", Context.MODE_PRIVATE);
        sp.edit().putString(prefixKey(context, "key_current_detail"), key).apply();
    }

    public static int getShelterNew(Context context) {
        SharedPreferences sp = context.getSharedPreferences("sp_study_settings", Context.MODE_PRIVATE);
        return sp.getInt(prefixKey(context, "shelter_new"), 0);
    }

    public static void setShelterNew(Context context, int value) {
        SharedPreferences sp = context.getSharedPreferences("sp_study_settings", Context.MODE_PRIVATE);
        sp.edit().putInt(prefixKey(context, "shelter_new"), value).apply();
    }

    /**
     * Reads the flag written by setManualCloseVip and stays false until that stores true.
     */
    public static boolean isVipClosed(Context context) {
        SharedPreferences sp = context.getSharedPreferences("sp_study_settings", Context.MODE_PRIVATE);
        return sp.getBoolean(prefixKey(context, "key_manual_closetp_vip"), false);
    }

    public static void setManualCloseVip(Context context, boolean closed) {
        SharedPreferences sp = context.getSharedPreferences("sp_study_settings", Context.MODE_PRIVATE);
        sp.edit().putBoolean(prefixKey(context, "key_manual_closetp_vip"), closed).apply();
    }

    public static boolean isSynonymOutDateClosed(Context context) {
        SharedPreferences sp = context.getSharedPreferences("sp_study_settings", Context.MODE_PRIVATE);
        return sp.getBoolean(prefixKey(context, "key_manual_close_synonym_out_date"), false);
    }

    public static void setManualCloseAffixOutDate(Context context, boolean closed) {
        SharedPreferences sp = context.getSharedPreferences("sp_study_settings", Context.MODE_PRIVATE);
        sp.edit().putBoolean(prefixKey(context, "key_manual_close_affix_out_date"), closed).apply();
    }

    public static void setManualClosePhraseOutDate(Context context, boolean closed) {
        SharedPreferences sp = context.getSharedPreferences("sp_study_settings", Context.MODE_PRIVATE);
        sp.edit().putBoolean(prefixKey(context, "key_manual_close_phrase_out_date"), closed).apply();
    }

    public static void setManualCloseRootOutDate(Context context, boolean closed) {
        SharedPreferences sp = context.getSharedPreferences("sp_study_settings", Context.MODE_PRIVATE);
        sp.edit().putBoolean(prefixKey(context, "key_manual_close_root_out_date"), closed).apply();
    }

    public static boolean isAdTimeExpired(Context context) {
        long now = System.currentTimeMillis();
        SharedPreferences sp = context.getSharedPreferences("sp_study_settings", Context.MODE_PRIVATE);
        long then = sp.getLong(prefixKey(context, "key_show_ad_time"), 0L);
        // A stored time of 0, the value when nothing was stored, counts as not expired; otherwise
        // the limit is 3 days, or 259,200,000 ms, compared strictly. Example: stored 1,000 and now
        // 259,201,000 gives a gap exactly equal to the limit, so the result is false; one
        // millisecond later it is true.
        return then != 0L && (now - then > 3L * 24L * 3600_000L);
    }


    /**
     * key_undo_back_hint_shown：一次性标记。
     */
    public static boolean isUndoBackHintShown(Context context) {
        SharedPreferences sp = context.getSharedPreferences("sp_study_settings", Context.MODE_PRIVATE);
        return sp.getBoolean(prefixKey(context, "key_undo_back_hint_shown"), false);
    }

    /**
     * 标记撤回返回提示已显示过。
     */
    public static void markUndoBackHintShown(Context context) {
        // Only ever writes true; nothing in this class resets the flag.
        context.getSharedPreferences("sp_study_settings", Context.MODE_PRIVATE)
                .edit().putBoolean(prefixKey(context, "key_undo_back_hint_shown"), true).apply();
    }


    /**
     * Example: user id 42 and key shelter_new give "42|shelter_new". After the user id changes,
     * values stored under the earlier prefix are no longer read.
     */
    private static String prefixKey(Context context, String key) {
        return UserUtils.getUserId(context) + "|" + key;
    }

}
