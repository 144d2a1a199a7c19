/*
 * Builds word popups and stores whether Chinese definitions are preferred.
 */
package app.words.popup;

import android.app.Activity;
import android.content.Context;

import prefs.PrefsHelper;

/**
 * 创建单词弹窗工厂类。
 */
public class WordWindows {

    /**
     * 创建单词浮现弹窗。
     *
     * @param context 调用依赖的上下文。
     * @return 返回单词浮现窗口。
     */
    public static WordNewsPopup create(Context context) {
        // The context is cast to Activity, so any other Context type throws ClassCastException
        // here.
        return new WordSearchPanel((Activity) context);
    }

    @Deprecated
    public static WordNewsPopup createLegacy(Context context) {
        return create(context);
    }


    public static boolean isPreferCnDefinition(Context context) {
        // Both accessors use the same key; a value never set reads as false.
        return PrefsHelper.getBoolean(context, "key_words_ws_prefer_cn_definition", false);
    }

    public static void setPreferCnDefinition(Context context, boolean prefer) {
        PrefsHelper.putBoolean(context, "key_words_ws_prefer_cn_definition", prefer);
    }


}
