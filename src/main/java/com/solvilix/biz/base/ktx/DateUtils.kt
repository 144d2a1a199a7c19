package com.solvilix.biz.base.ktx

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/** The server's ISO-8601 date-times ("2024-06-01T19:00:00+08:00"). */
object DateUtils {

    private val DAY_TIME = DateTimeFormatter.ofPattern("MM月dd日 HH:mm")
    private val TIME = DateTimeFormatter.ofPattern("HH:mm")

    private fun parse(dateTime: String): OffsetDateTime? = runCatching { OffsetDateTime.parse(dateTime) }.getOrNull()

    /** Milliseconds until [dateTime]; one that can't be read is taken as far away. */
    fun remainingMillis(dateTime: String): Long =
        parse(dateTime)?.let { it.toInstant().toEpochMilli() - System.currentTimeMillis() } ?: Long.MAX_VALUE

    /** "06月01日 19:00-20:30"; the start alone when the end can't be read, "" without a start. */
    fun timeRange(start: String, end: String): String {
        val from = parse(start) ?: return ""
        val to = parse(end) ?: return from.format(DAY_TIME)
        return "${from.format(DAY_TIME)}-${to.format(TIME)}"
    }
}
