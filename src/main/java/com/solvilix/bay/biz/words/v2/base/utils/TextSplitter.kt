/*
 * Breaks each string into lines of at most 50 width units. Characters in the 0x4E00–0x9FFF range
 * count as 2 units and all others as 1. splitWords runs splitText on every entry and flattens the
 * results. splitText keeps asking findBreakIndex where to cut and trims the text around each cut.
 */
package com.solvilix.bay.biz.words.v2.base.utils

object TextSplitter {
    const val MAX_LINE_WIDTH = 50
    const val BREAK_CHARS = "| /-\t"
    const val PUNCTUATION = ",，;；、"
    private fun charWidth(ch: Char): Int {
        return if (ch.code in 0x4E00 until 0xA000) 2 else 1
    }

    private fun textWidth(text: String): Int {
        var sum = 0
        for (element in text) {
            sum += charWidth(element)
        }
        return sum
    }

    /**
     * Prefers to cut just after the last comma-like mark that fits. Failing that, it cuts after
     * the last space, slash, hyphen, pipe, tab or wide character. Only if neither exists does it
     * cut at the first character that overflows. Returning i + 1 keeps the breaking character on
     * the current line.
     */
    private fun findBreakIndex(text: String, maxWidth: Int): Int {
        var currentWidth = 0
        var lastBreakIdx = -1
        var lastPunctuationIdx = -1
        // index of the first character that no longer fits
        var stopIdx = text.length

        for (i in text.indices) {
            val w = charWidth(text[i])
            if (currentWidth + w > maxWidth) {
                stopIdx = i
                break
            }
            currentWidth += w
            if (PUNCTUATION.contains(text[i])) {
                lastPunctuationIdx = i + 1
            } else if (BREAK_CHARS.contains(text[i]) || text[i].code in 0x4E00 until 0xA000) {
                lastBreakIdx = i + 1
            }
        }

        return when {
            lastPunctuationIdx != -1 -> lastPunctuationIdx
            lastBreakIdx != -1 -> lastBreakIdx
            else -> stopIdx
        }
    }

    private fun splitText(text: String): List<String> {
        if (textWidth(text) <= MAX_LINE_WIDTH) {
            return listOf(text)
        }

        val lines = mutableListOf<String>()
        var rest = text

        // Example: 60 ASCII letters with no break characters are cut at index 50. That gives a
        // 50-character line and a 10-character remainder, which ends the loop.
        while (textWidth(rest) > MAX_LINE_WIDTH) {
            val breakIdx = findBreakIndex(rest, MAX_LINE_WIDTH)
            lines.add(rest.substring(0, breakIdx).trim())
            rest = rest.substring(breakIdx).trimStart()
        }

        if (rest.isNotEmpty()) {
            lines.add(rest)
        }

        return lines
    }

    fun splitWords(words: List<String>): List<String> {
        return words.flatMap { splitText(it) }
    }
}
