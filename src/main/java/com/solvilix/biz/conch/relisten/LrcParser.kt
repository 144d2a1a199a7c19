/*
 * Turns subtitle text into LyricCue values sorted by start time. parseText splits normalized text
 * into blocks, takes start and end from the first line timeRegex matches and the following lines
 * as text; parseTimestamp converts each timestamp to milliseconds.
 */
package com.solvilix.biz.conch.relisten

import java.io.BufferedReader
import java.io.IOException

/**
 * 字幕文本解析器，不使用 Android 依赖。
 */
object LrcParser {

    /**
     * 从 BufferedReader 解析 LRC / 纯字幕文本，返回按开始时间排序的 cue 列表。
     */
    @Throws(IOException::class)
    fun parseReader(reader: BufferedReader): List<LyricCue> {
        return parseText(reader.readText())
    }

    fun parseText(raw: String): List<LyricCue> {
        val out = mutableListOf<LyricCue>()
        // CRLF and lone CR become LF so the later splitting sees one line-ending form.
        val text = raw
            .removePrefix("")
            .replace("\r\n", "\n")
            .replace("\r", "\n")
        for (block in text.split(Regex(""))) {
            val lines = block.split(*charArrayOf()).map { it.trim() }.filter { it.isNotEmpty() }
            if (lines.isEmpty()) continue
            val timeLine = lines.indexOfFirst { timeRegex.containsMatchIn(it) }
            if (timeLine == -1) continue
            val timeMatch = timeRegex.find(lines[timeLine]) ?: continue
            val startMs = parseTimestamp(timeMatch.groupValues[1]) ?: continue
            var endMs = parseTimestamp(timeMatch.groupValues[2]) ?: continue
            // A zero or negative span is widened to one millisecond: start 5000 and end 5000 give
            // end 5001.
            if (endMs <= startMs) endMs = startMs + 1L
            // Only lines after the timing line are cue text; brace tags not preceded by $ are
            // stripped, so {b}Hi becomes Hi, and lines left blank are dropped.
            val body = lines
                .drop(timeLine + 1)
                .map { it.replace(Regex(""), "") }
                .map { it.replace(Regex("(?<!\\$)\\{[^}]*\\}"), "") }
                .map { it.trim() }
                .filter { it.isNotEmpty() }
            if (body.isEmpty()) continue
            out.add(LyricCue(startMs, endMs, body))
        }
        return out.sortedBy { it.startMs }
    }

    private val timeRegex = Regex("")

    private fun parseTimestamp(raw: String): Long? {
        return try {
            val s = raw.replace(',', '.')
            val dot = s.indexOf('.')
            if (dot < 0) return null
            val hms = s.substring(0, dot)
            // The fraction is padded or cut to three digits: 5 gives 500 ms, 1234 gives 123 ms.
            val frac = s.substring(dot + 1).padEnd(3, '0').take(3).toLong()
            val parts = hms.split(*charArrayOf()).map { it.toLong() }
            // Two fields are minutes and seconds, three add hours; fields 1 and 2 with fraction
            // 500 give 62500 ms, and any other count yields null.
            when (parts.size) {
                2 -> {
                    val m = parts[0]; val sec = parts[1]
                    (m * 60 + sec) * 1000 + frac
                }
                3 -> {
                    val h = parts[0]; val m = parts[1]; val sec = parts[2]
                    (h * 3600 + m * 60 + sec) * 1000 + frac
                }
                else -> null
            }
        } catch (_: NumberFormatException) {
            null
        } catch (_: IndexOutOfBoundsException) {
            null
        }
    }
}
