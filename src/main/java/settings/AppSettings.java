/*
 * Static getters and setters for per-user settings, kept in two stores. K12 mode, the PG-mode test
 * flag, plan mode, ratio and single-hand mode go through PrefsHelper under keys that end in the
 * user id. The font, study order, audio, dictionary and spelling settings use fixed keys inside a
 * SharedPreferences file whose name holds the user id. Each getter returns its own default when
 * nothing is stored, and every setter on that file writes with apply(). K12 mode and the PG test
 * flag exclude each other, so turning one on turns the other off.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.solvilix.biz.common.UserUtils;

import prefs.PrefsHelper;

import logging.Logger;

/**
 * 应用设置
 * 对应可以修改的 SharedPreferences 属性定义在这个类里面
 */
public final class AppSettings {

    /**
     * This key and the private keys after it are used inside the per-user file from getPrefsName,
     * so they carry no user-id suffix of their own.
     */
    private static final String KEY_CUSTOM_FONT = "key_custom_font_style";

    private static final String KEY_FONT_SIZE = "key_font_size";

    private static final String KEY_STUDY_ORDER = "key_study_order";

    private static final String KEY_VOCAB_AUDIO_AUTOPLAY = "key_vocab_auto_play";

    private static final String KEY_EXAMPLE_AUDIO_AUTOPLAY = "key_example_auto_play";

    private static final String PREF_SPELL_MODE_WORDS_ENABLE = "setting_spell_mode_words_enable";

    private static final String PREF_LEARN_MODE_SPELL_ENABLE = "setting_learn_mode_spell_enable";

    private static final String KEY_ENABLE_AUDIO_OFFLINE = "key_enable_audio_offline";

    private static final String KEY_COLLINS_CN_EN_ENABLED = "key_collins_cn_en_enable";

    /**
     * This key and the two public keys after it are prefixes; the user id is appended to each
     * before it reaches PrefsHelper.
     */
    public static final String PREF_USER_SINGLE_HAND_MODE = "key_user_single_hand_mode";

    public static final String KEY_K12_MODE = "key_k12_mode";

    public static final String KEY_PG_MODE_AB = "key_pg_mode_ab_test";

    /**
     * Stored values of the PG test flag: only NEW counts as on, and a missing value reads as OLD.
     */
    public static final String NEW = "new";

    public static final String OLD = "old";

    public static boolean isK12Mode(Context context) {
        return PrefsHelper.getBoolean(context,
                KEY_K12_MODE + UserUtils.getUserId(context), false);
    }

    public static void setK12Mode(Context context, boolean isK12Mode) {
        PrefsHelper.putBoolean(context,
                KEY_K12_MODE + UserUtils.getUserId(context), isK12Mode);
        // Only turning K12 on clears the PG flag; the nested setPgModeAbTest(false) does not call
        // back here, so the chain stops after one level.
        if (isK12Mode) {
            //与 pg 模式互斥
            setPgModeAbTest(context, false);
        }
    }

    public static boolean isPgModeAbTestNew(Context context) {
        // NEW.equals returns false for OLD, for any other stored text and for a missing value, so
        // PG mode is off unless NEW was written.
        return NEW.equals(PrefsHelper.getString(context,
                getPgModeAbTestKey(context), OLD));
    }

    public static void setPgModeAbTest(Context context, boolean isOpen) {
        PrefsHelper.putString(context,
                getPgModeAbTestKey(context), isOpen ? NEW : OLD);
        // This mirrors setK12Mode: the nested setK12Mode(false) writes false and stops there,
        // because only a true value clears the PG flag.
        if (isOpen) {
            //与k12互斥
            setK12Mode(context, false);
        }
    }

    /**
     * For a user id of 42, the key is key_pg_mode_ab_test42.
     */
    private static String getPgModeAbTestKey(Context context) {
        return KEY_PG_MODE_AB + UserUtils.getUserId(context);
    }

    private static String getPrefsName(Context context) {
        // The fixed prefix, a hyphen and the user id form the file name, so each user id gets a
        // separate file and every setting below is kept apart per user.
        return "kaoyan" + "-" + UserUtils.getUserId(context);
    }

    /** The desk's plan display mode: 1 or 2 as stored, 0 while none is stored. */
    public static int getPlanMode(Context context) {
        return PrefsHelper.getInt(context, "key_plan_mode" + UserUtils.getUserId(context), 0);
    }

    public static boolean isRatioEnabled(Context context) {
        return PrefsHelper.getBoolean(context, "key_ratio_enabled" + UserUtils.getUserId(context), false);
    }

    public static boolean isSingleHandMode(Context context) {
        return PrefsHelper.getBoolean(context,
                PREF_USER_SINGLE_HAND_MODE + UserUtils.getUserId(context), false);
    }

    public static void setSingleHandMode(Context context, boolean isEnable) {
        PrefsHelper.putBoolean(context,
                PREF_USER_SINGLE_HAND_MODE + UserUtils.getUserId(context), isEnable);
    }

    public static int getCustomFontStyle(Context context) {
        SharedPreferences sp =
                context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE);
        // Style 0 is returned when nothing is stored; isCustomFontStyleOne compares this value
        // against 1.
        return sp.getInt(KEY_CUSTOM_FONT, 0);
    }

    public static void setCustomFontStyle(Context context, int fontStyle) {
        SharedPreferences sp =
                context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE);

        // The old value is read only so that the log line can show the old and new style together.
        int lastStyleId = sp.getInt(KEY_CUSTOM_FONT, 0);
        // The Throwable is created, not thrown, so that Log.getStackTraceString can record which
        // caller changed the style.
        Logger.log("CustomFontStyle",
                "setCustomFontStyle: sp=" + getPrefsName(context) + ", old=" + lastStyleId
                        + ", new=" + fontStyle + "\n"
                        + "called from:\n" + Log.getStackTraceString(new Throwable("setCustomFontStyle call stack")));

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getCustomFontStyle call right after this sees the new value.
        sp.edit().putInt(KEY_CUSTOM_FONT, fontStyle).apply();
    }

    public static boolean isCustomFontStyleOne(Context context) {
        return getCustomFontStyle(context) == 1;
    }

    public static int getFontSize(Context context) {
        SharedPreferences sp =
                context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE);
        // The stored level is returned as is, or 0 when none is stored.
        return sp.getInt(KEY_FONT_SIZE, 0);
    }

    public static void setFontSize(Context context, int level) {
        SharedPreferences sp =
                context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE);
        sp.edit().putInt(KEY_FONT_SIZE, level).apply();
    }

    public static int getStudyOrder(Context context) {
        SharedPreferences sp =
                context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE);
        return sp.getInt(KEY_STUDY_ORDER, 0);
    }

    public static void setStudyOrder(Context context, int order) {
        SharedPreferences sp =
                context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE);
        sp.edit().putInt(KEY_STUDY_ORDER, order).apply();
    }

    public static boolean isVocabAutoPlay(Context context) {
        SharedPreferences sp =
                context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE);
        // Word audio autoplay is on for a user who never set it.
        return sp.getBoolean(KEY_VOCAB_AUDIO_AUTOPLAY, true);
    }

    public static void setVocabAutoPlay(Context context, boolean isAutoPlay) {
        SharedPreferences sp =
                context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE);
        sp.edit().putBoolean(KEY_VOCAB_AUDIO_AUTOPLAY, isAutoPlay).apply();
    }

    public static boolean isExampleAutoPlay(Context context) {
        SharedPreferences sp =
                context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE);
        // Example audio autoplay is also on by default.
        return sp.getBoolean(KEY_EXAMPLE_AUDIO_AUTOPLAY, true);
    }

    public static void setExampleAutoPlay(Context context, boolean isAutoPlay) {
        SharedPreferences sp =
                context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE);
        sp.edit().putBoolean(KEY_EXAMPLE_AUDIO_AUTOPLAY, isAutoPlay).apply();
    }

    public static boolean isCollinsCnEnEnable(Context context) {
        SharedPreferences sp =
                context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE);
        // Enabled when nothing is stored.
        return sp.getBoolean(KEY_COLLINS_CN_EN_ENABLED, true);
    }

    public static void setCollinsCnEnEnable(Context context, boolean enable) {
        SharedPreferences sp =
                context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE);
        sp.edit().putBoolean(KEY_COLLINS_CN_EN_ENABLED, enable).apply();
    }

    public static boolean isSpellModeWordsEnable(Context context) {
        SharedPreferences sp = context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE);
        // This defaults to true, while the learn-mode spell flag below defaults to false.
        return sp.getBoolean(PREF_SPELL_MODE_WORDS_ENABLE, true);
    }

    public static void setSpellModeWordsEnable(Context context, boolean isEnable) {
        SharedPreferences sp = context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE);
        sp.edit().putBoolean(PREF_SPELL_MODE_WORDS_ENABLE, isEnable).apply();
    }

    /**
     * 学习模式拼写是否默认开启
     */
    public static boolean isLearnModeSpellEnable(Context context) {
        SharedPreferences sp = context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE);
        // Returns false when nothing is stored.
        return sp.getBoolean(PREF_LEARN_MODE_SPELL_ENABLE, false);
    }

    /**
     * 学习模式拼写是否默认开启
     */
    public static void setLearnModeSpellEnable(Context context, boolean isEnable) {
        SharedPreferences sp = context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE);
        sp.edit().putBoolean(PREF_LEARN_MODE_SPELL_ENABLE, isEnable).apply();
    }

    public static boolean isEnableAudioOffline(Context context) {
        SharedPreferences sp = context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE);
        // Offline audio stays off until it is set to true.
        return sp.getBoolean(KEY_ENABLE_AUDIO_OFFLINE, false);
    }

    public static void setEnableAudioOffline(Context context, boolean isEnable) {
        SharedPreferences sp = context.getSharedPreferences(getPrefsName(context), Context.MODE_PRIVATE);
        sp.edit().putBoolean(KEY_ENABLE_AUDIO_OFFLINE, isEnable).apply();
    }
}
