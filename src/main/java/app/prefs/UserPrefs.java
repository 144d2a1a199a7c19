/*
 * Reads and writes settings scoped to the current user by appending the user id from UserUtils to
 * either a key or a file name. The practice-mode and single-hand flags go through PrefsHelper with
 * per-user keys. The auto-play and study-order values come from a private preferences file named
 * per user. A change of user id therefore changes which stored value every method sees.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvilix.biz.common.UserUtils;

import prefs.PrefsHelper;

/**
 * 这里只放 **用户** 的 SharedPreference 方法，
 *
 * 用来快捷翻看用户的所有偏好设置。
 */
public final class UserPrefs {
    public static boolean isPgModeNew(Context context) {
        // Only a stored string exactly equal to "new" gives true; a missing entry falls back to
        // "old" and any other text also reads as false.
        return "new".equals(PrefsHelper.getString(context, pgModeAbTestKey(context), "old"));
    }

    public static void setPgMode(Context context, boolean newMode) {
        PrefsHelper.putString(context, pgModeAbTestKey(context), newMode ? "new" : "old");
    }

    private static String pgModeAbTestKey(Context context) {
        return "key_pg_mode_ab_test" + UserUtils.getUserId(context);
    }

    //生词本自动播放读音
    public static boolean isVocabAutoPlay(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(sharedPrefsName(context), Context.MODE_PRIVATE);
        // An unset key reads as true, so auto-play is on until something stores false.
        return prefs.getBoolean("key_vocab_auto_play", true);
    }

    //例句自动播放读音
    public static boolean isExampleAutoPlay(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(sharedPrefsName(context), Context.MODE_PRIVATE);
        return prefs.getBoolean("key_example_auto_play", true);
    }
    //学习顺序
    public static int getStudyOrder(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(sharedPrefsName(context), Context.MODE_PRIVATE);
        // An unset order reads as 0.
        return prefs.getInt("key_study_order", 0);
    }

    private static String sharedPrefsName(Context context) {
        return "kaoyan-" + UserUtils.getUserId(context);
    }

    public static boolean isSingleHandMode(Context context) {
        return PrefsHelper.getBoolean(context, "key_user_single_hand_mode" + UserUtils.getUserId(context), false);
    }
}
