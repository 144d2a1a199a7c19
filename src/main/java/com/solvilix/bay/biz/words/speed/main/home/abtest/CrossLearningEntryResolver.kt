/*
 * Decides the bar entry state. Non-Study users get Disabled. For Study users, the stored due date
 * becomes a whole-day difference from today. A difference above 7 days with a show count of at
 * least 3 gives Capped, and every other path gives Skipped. It only reads the group, due-date and
 * show-count stores.
 */
package com.solvilix.bay.biz.words.speed.main.home.abtest

import android.content.Context
import logging.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** 黄条显示决策：实验分组 / 到期日 / 展示频次。 */
object CrossLearningEntryResolver {

    /** 天数阈值 */
    private const val BRXWQXDG_INTERPOLATION: Int = 7

    /** 频次上限 */
    private const val BRXWQXDG_MAX_TIMES: Int = 3

  sealed class EntryState {
    /** 实验组命中、超过天数阈值且已达频次上限。 */
    object Capped : EntryState()
    /** 实验组命中但读不到 / 解析不了 due date、未超过天数阈值或未达频次上限。 */
    object Skipped : EntryState()
    /** 非 Study 组。 */
    object Disabled : EntryState()
  }

  /** 把 "yyyy-MM-dd" 转成「today - dueDate」的天数差；解析失败返回 null。 */
  private fun parseDaysUntilDue(dueDate: String): Int? {
        // Parsing and both midnights use the default time zone, so stored dates are read as local
        // calendar days.
        val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getDefault() }
        // Parse errors become null. SimpleDateFormat is lenient by default, so out-of-range fields
        // roll over instead of failing.
        val due = runCatching { fmt.parse(dueDate) }.getOrNull()
        if (due == null) {
            Logger.warn("CrossLearningEntryResolver", "dueDate parse failed: $dueDate")
            return null
        }
        // Both instants are truncated to local midnight so the difference counts calendar days
        // rather than elapsed hours.
        val todayMidnight =
                Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                        .timeInMillis
        val dueMidnight =
                Calendar.getInstance().apply {
                    time = due
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                        .timeInMillis
        // Rounding absorbs a daylight-saving hour: 10 days minus one hour is 9.96 days, which
        // rounds to 10. A future due date gives a negative number.
        return Math.round((todayMidnight - dueMidnight) / (24.0 * 60 * 60 * 1000)).toInt()
  }

    fun resolve(context: Context): EntryState {
        if (!BvpdwpAbTest.isStudyGroup(context)) return EntryState.Disabled

        val dueDate = DueDateStore.getDueDate(context)

        // <= 7 天、无 due date 或无法解析时直接 Skipped。
        val days = dueDate?.let { parseDaysUntilDue(it) }

        return if (days != null) {
            // Strictly greater: exactly 7 days is Skipped; 8 days with a count of 3 is Capped,
            // with a count of 2 Skipped.
            if (days > BRXWQXDG_INTERPOLATION) {
                if (ShowCountStore.getShowCount(context) >= BRXWQXDG_MAX_TIMES) EntryState.Capped
                else EntryState.Skipped
            } else {
              EntryState.Skipped
            }
        } else {
            EntryState.Skipped
        }
    }
}
