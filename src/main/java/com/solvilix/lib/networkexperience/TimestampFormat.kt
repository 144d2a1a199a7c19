/*
 * Formats and parses UTC timestamps in one fixed millisecond ISO shape, and formats calendar dates
 * in the Shanghai zone. Each call makes a fresh SimpleDateFormat, so no formatter instance is
 * shared between calls.
 */
package com.solvilix.lib.networkexperience

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object TimestampFormat {
    private val ISO_PATTERN = Regex("[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}\\.[0-9]{3}Z")
    private val SHANGHAI_ZONE = TimeZone.getTimeZone("Asia/Shanghai")

    private fun newUtcFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
            isLenient = false
        }
    }

    fun formatTimestamp(millis: Long): String {
        val formatted = newUtcFormat().format(Date(millis))
        // The formatter can produce other shapes; for example, a year past 9999 prints five digits
        // and is refused here.
        require(ISO_PATTERN.matches(formatted)) { "timestamp is outside Contract v1 date-time range" }
        return formatted
    }

    fun parseTimestamp(value: String): Long {
        require(ISO_PATTERN.matches(value)) { "source timestamp is not canonical Contract v1 date-time" }
        val position = ParsePosition(0)
        val format = newUtcFormat()
        format.isLenient = false
        val parsed = format.parse(value, position) ?: throw IllegalArgumentException("source timestamp is invalid")
        // parse can stop before the end without failing, so this confirms the whole string was
        // consumed.
        require(position.getIndex() == value.length) { "source timestamp is invalid" }
        return parsed.time
    }

    fun formatDate(millis: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
        // Shanghai time runs eight hours ahead of UTC, so a moment just after 16:00 UTC already
        // falls on the next date.
        timeZone = SHANGHAI_ZONE
        isLenient = false
    }.format(Date(millis))
}
