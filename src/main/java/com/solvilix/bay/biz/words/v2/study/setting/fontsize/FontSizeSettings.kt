/*
 * Saves and loads the font-size level in preferences under a per-user key. Values are normalized
 * on both write and read, so the result always lies in -1..2.
 */
package com.solvilix.bay.biz.words.v2.study.setting.fontsize

import android.content.Context
import com.solvilix.biz.common.UserUtils
import prefs.PrefsHelper
import kotlin.jvm.JvmStatic

object FontSizeSettings {
    @JvmStatic
    fun getFontSize(context: Context): Int {
        // Reading normalizes again, so a key that holds 7 still returns 0.
        return FontSizeLevel.normalize(PrefsHelper.getInt(context, getPrefKey(context), FontSizeLevel.DEFAULT_VALUE))
    }

    @JvmStatic
    fun saveFontSize(context: Context, fontSize: Int) {
        PrefsHelper.putInt(context, getPrefKey(context), FontSizeLevel.normalize(fontSize))
    }

    // The font size is stored per user
    private fun getPrefKey(context: Context): String {
        return "biz_words_study_content_font_size_${UserUtils.getUserId(context)}"
    }
}
