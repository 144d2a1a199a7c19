/*
 * Turns timestamps and durations into display strings in the device time zone and parses ISO-style
 * date strings. Each call builds its own SimpleDateFormat, so no formatter is shared between
 * calls.
 */
package com.solvilix.tp.base.ktx

import android.annotation.SuppressLint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 格式化相对时间，遵循以下规则
 *
 * - 当天：`HH:mm:ss`
 * - 1天前：`昨天 HH:mm:ss`
 * - 当年：`M月d日 HH:mm`
 * - 非当年: `yyyy年MM月dd日 HH:mm`
 */
@SuppressLint("SimpleDateFormat")
fun formatRelativeTime(timestamp: Long): String {
    if (timestamp == 0L) return ""
    // timestamp is in seconds, so 1000 becomes 1,000,000 ms. A value of zero already returned an
    // empty string above.
    val messageCalendar = Calendar.getInstance().apply { timeInMillis = timestamp * 1000 }
    val messageTime = messageCalendar.time

    // 判断是否是当天
    val todayCalendar = Calendar.getInstance()
    todayCalendar[Calendar.HOUR_OF_DAY] = 0
    todayCalendar[Calendar.MINUTE] = 0
    todayCalendar[Calendar.SECOND] = 0
    todayCalendar[Calendar.MILLISECOND] = 0
    // before is strict, so a message exactly at today's midnight falls to the yesterday branch.
    // Future timestamps also format as today.
    if (todayCalendar.before(messageCalendar)) {
        return SimpleDateFormat("HH:mm:ss").format(messageTime)
    }
    // 判断是否是1天前
    todayCalendar.add(Calendar.DAY_OF_MONTH, -1)
    if (todayCalendar.before(messageCalendar)) {
        return "昨天 " + SimpleDateFormat("HH:mm:ss").format(messageTime)
    }
    // 判断是否是当年
    todayCalendar.add(Calendar.DAY_OF_MONTH, 1)
    // Adding the day back restores today's midnight before moving to 1 January, so the boundary
    // becomes midnight at the start of the current year.
    todayCalendar[Calendar.DAY_OF_MONTH] = 1
    todayCalendar[Calendar.MONTH] = 0
    if (todayCalendar.before(messageCalendar)) {
        return SimpleDateFormat("M月d日 HH:mm").format(messageTime)
    }

    return SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(messageTime)
}

/**
 * 格式化持续时间，遵循以下规则
 *
 * `hh:mm:ss`
 */
fun formatDuration(seconds: Int): String {
    // For example, 3725 gives 01:02:05. Hours are not capped at 24, and negative input yields
    // negative fields.
    return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
}

/**
 * 下类型格式的DateTime都可以被正确解析
 *
 * - `yyyy-MM-dd'T'HH:mm:ss`
 * - `yyyy-MM-dd'T'HH:mm:ssZ`
 */
fun millisUntil(dateStr: String): Long {
    val endTime = try {
        // The pattern with an offset is tried first, and if both patterns fail the second
        // ParseException propagates. The result is negative when the date has already passed.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(dateStr).time
    } catch (e: ParseException) {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(dateStr).time
    }
    return endTime - System.currentTimeMillis()
}

@SuppressLint("SimpleDateFormat")
fun Date.formatDate(pattern: String = "HH:mm:ss"): String = SimpleDateFormat(pattern).format(this)
