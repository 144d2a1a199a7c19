/*
 * Formats epoch milliseconds as UTC ISO-8601 timestamps with milliseconds, or as a calendar day in
 * the Asia/Shanghai zone.
 */
package com.solvilix.lib.networkexperience

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object TimestampFormatter {

    private val utcTimeZone = TimeZone.getTimeZone("UTC")
    private val sessionTimeZone = TimeZone.getTimeZone("Asia/Shanghai")

    fun formatUtcTimestamp(epochMilliseconds: Long): String {
        // A new SimpleDateFormat is made on each call because instances are not thread-safe.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        formatter.timeZone = utcTimeZone
        return formatter.format(Date(epochMilliseconds))
    }

    /**
     * The day changes at 16:00 UTC, since Asia/Shanghai is UTC+8; 16:30 UTC already counts as the
     * next day.
     */
    fun formatDay(epochMilliseconds: Long): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        formatter.timeZone = sessionTimeZone
        return formatter.format(Date(epochMilliseconds))
    }
}
