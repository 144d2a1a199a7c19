package com.solvilix.biz.message.common.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Formats a message's creation time (ISO 8601 from the server) for the list and the detail page.
 */
object MessageTimeUtil {

    private val INPUT_PATTERNS = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd HH:mm:ss",
    )

    @JvmStatic
    fun parse(time: String): Date? {
        for (pattern in INPUT_PATTERNS) {
            try {
                val format = SimpleDateFormat(pattern, Locale.US)
                if (!pattern.contains("XXX")) format.timeZone = TimeZone.getDefault()
                return format.parse(time)
            } catch (e: ParseException) {
                // try the next pattern
            }
        }
        return null
    }

    /**
     * For the list: "HH:mm" today, "MM-dd" this year, else "yyyy-MM-dd"; unreadable input is
     * returned as it is.
     */
    @JvmStatic
    @JvmOverloads
    fun format(time: String, now: Date = Date()): String {
        val date = parse(time) ?: return time
        val then = Calendar.getInstance().apply { this.time = date }
        val today = Calendar.getInstance().apply { this.time = now }
        val pattern = when {
            then.get(Calendar.YEAR) != today.get(Calendar.YEAR) -> "yyyy-MM-dd"
            then.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) -> "HH:mm"
            else -> "MM-dd"
        }
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }

    /**
     * For the detail page: "yyyy-MM-dd HH:mm"; unreadable input is returned as it is.
     */
    @JvmStatic
    fun formatTime(time: String): String {
        val date = parse(time) ?: return time
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date)
    }
}
