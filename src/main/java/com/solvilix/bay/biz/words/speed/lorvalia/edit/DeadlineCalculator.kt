/*
 * Turns backend ISO-8601 timestamps into device-local dates and whole-day counts. parseIsoToMillis
 * regex-matches the input into an epoch instant, or returns null when it does not match.
 * formatDate and daysUntil then read that instant back through the default time zone.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** 日期相关纯函数：在设备本地日历上做“起始日裁天”。 */
object DeadlineCalculator {

    // 后端给的日期格式，只为计天而做最小范围的解析；解析不了返回 null。
    private val ISO_PATTERN =
        Regex("""^(\d{4})-(\d{2})-(\d{2})T(\d{2}):(\d{2}):(\d{2})(?:\.\d+)?(Z|[+-]\d{2}:?\d{2})?$""")

    /**
     * Converts the offset group to signed minutes. For example, "+05:30" or "+0530" gives 330 and
     * "-08:00" gives -480, while an empty group yields null.
     */
    private fun parseOffsetMinutes(offset: String): Int? = when {
        offset.isEmpty() -> null                  // 无时区：当本地
        offset == "Z" -> 0
        else -> {
            val sign = if (offset[0] == '-') -1 else 1
            val body = offset.substring(1).replace(":", "")
            sign * (body.substring(0, 2).toInt() * 60 + body.substring(2, 4).toInt())
        }
    }

    private fun parseIsoToMillis(iso: String): Long? {
        val m = ISO_PATTERN.find(iso.trim()) ?: return null
        val g = m.groupValues
        // Kotlin leaves an unmatched offset group as "", so a timestamp without an offset is read
        // in the local zone.
        val offsetMin = parseOffsetMinutes(g[7])
        val cal = Calendar.getInstance(
            if (offsetMin != null) TimeZone.getTimeZone("UTC") else TimeZone.getDefault()
        )
        cal.clear()
        cal.set(
            g[1].toInt(), g[2].toInt() - 1, g[3].toInt(),
            g[4].toInt(), g[5].toInt(), g[6].toInt(),
        )
        // The fields were read as UTC wall time, so subtracting the offset gives the true instant:
        // 10:00+08:00 becomes 02:00 UTC.
        return cal.timeInMillis - (offsetMin ?: 0) * 60_000L
    }

    /** 把 ISO 日期落到本地日历上的 yyyy-MM-dd。 */
    fun formatDate(iso: String): String {
        val ms = parseIsoToMillis(iso)
        if (ms != null) {
            val cal = Calendar.getInstance().apply { timeInMillis = ms }
            return "%04d-%02d-%02d".format(
                Locale.ROOT,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH),
            )
        }
        return iso.take(10)  // 解析不了就取前 10 个字符作日期前缀
    }

    /**
     * 从“今天”起算到 iso 还剩多少天；按起始日在日历上相减后四舍五入（不按 24h 截断）。
     * 无法解析返回 null。
     */
    fun daysUntil(iso: String, nowMs: Long): Int? {
        val target = parseIsoToMillis(iso) ?: return null
        // Both ends snap to local midnight and the gap is rounded, so a 23- or 25-hour
        // daylight-saving day still counts as one day.
        val days = (startOfDay(target) - startOfDay(nowMs)).toDouble() / (24 * 60 * 60 * 1000)
        return Math.round(days).toInt()
    }

    private fun startOfDay(ms: Long): Long {
        val cal = Calendar.getInstance().apply {
            timeInMillis = ms
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return cal.timeInMillis
    }
}
