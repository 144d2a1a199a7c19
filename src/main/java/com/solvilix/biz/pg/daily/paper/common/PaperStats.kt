package com.solvilix.biz.pg.daily.paper.common

import android.content.Context
import com.solvilix.biz.common.UserUtils

/**
 * What the daily paper's study-time reports carry: the user's key, and the sound and vibration
 * switches of the paper's settings (preferences "biz_pg_daily_paper"; on unless turned off).
 */
object PaperStats {
    private const val PREFS = "biz_pg_daily_paper"

    fun getStatsKey(context: Context): String = UserUtils.getUserId(context)

    fun isAudioEnabled(context: Context): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("audio_enabled", true)

    fun isVibrateEnabled(context: Context): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("vibrate_enabled", true)
}
