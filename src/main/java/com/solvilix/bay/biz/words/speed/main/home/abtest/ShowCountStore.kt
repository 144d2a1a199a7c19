/*
 * Keeps a per-user count of days the bar was shown, plus the last day counted, both in prefs.
 * incrementShowCount adds at most one per local calendar day by comparing today's yyyy-MM-dd
 * string with the stored day. getShowCount reads the count, default 0, which the resolver checks
 * against its cap.
 */
package com.solvilix.bay.biz.words.speed.main.home.abtest

import android.content.Context
import com.solvilix.biz.common.UserUtils
import prefs.PrefsHelper
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 黄条展示频次统计（按用户）。
 *
 * 规则：每天最多计 1 次；可通过 [resetShowCount] 显式清空。
 */
object ShowCountStore {

        private const val SHOW_COUNT_KEY =
            "crosslearning_show_count_"
        private const val LAST_SHOW_DAY_KEY =
            "crosslearning_show_count_last_day_"

    private fun showCountKey(context: Context) = SHOW_COUNT_KEY + UserUtils.getUserId(context)

    private fun lastShowDayKey(context: Context) = LAST_SHOW_DAY_KEY + UserUtils.getUserId(context)

    /**
     * The default time zone is read on each call, so a time zone change can move the same moment
     * to a different day string.
     */
    private fun todayStr(): String {
        val fmt: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        fmt.timeZone = TimeZone.getDefault()
        return fmt.format(Date())
    }

    /** 当前累计展示天数。 */
    fun getShowCount(context: Context): Int {
        return PrefsHelper.getInt(context, showCountKey(context), 0)
    }

    /**
     * 同一天重复调用幂等（不会重复累加），本地只校验日历天。
     */
    fun incrementShowCount(context: Context) {
        val today = todayStr()
        // With two calls on one day, the first raises 2 to 3 and stores the day; the second sees
        // the match and returns.
        if (PrefsHelper.getString(context, lastShowDayKey(context), "") == today) {
            return
        }
        val newCount = PrefsHelper.getInt(context, showCountKey(context), 0) + 1
        PrefsHelper.putInt(context, showCountKey(context), newCount)
        PrefsHelper.putString(context, lastShowDayKey(context), today)
    }

    /**
     * 显式重置累计展示次数。
     */
    fun resetShowCount(context: Context) {
        // Only the count is cleared; the stored day stays, so another increment on the same day
        // still returns without adding.
        PrefsHelper.putInt(context, showCountKey(context), 0)
    }
}
