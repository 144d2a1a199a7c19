/*
 * Turns text containing <bay-rtx style="color:#RRGGBB"> tags into a SpannableString without the
 * tags, coloring each tag's content, or returns just the stripped text. parse collects all matches
 * first, copies untagged text and tag contents into one buffer, and records span offsets in that
 * buffer's coordinates. Spans are applied only after the final string is built.
 */
package com.solvilix.biz.phoneme.common

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

object BayRTXParser {
    /**
     * Only a bare six-digit hex color is accepted; tags in any other form stay in the text
     * verbatim. DOT_MATCHES_ALL lets content span lines, and the lazy group ends each match at the
     * nearest closing tag.
     */
    private val rtxRegex = Regex(
        """<bay-rtx\s+style\s*=\s*"color:\s*(#[0-9A-Fa-f]{6})\s*"\s*>(.*?)</bay-rtx>""",
        RegexOption.DOT_MATCHES_ALL
    )

    fun parse(text: String, defaultColor: Int = Color.BLACK): SpannableString {
        val matches = rtxRegex.findAll(text).toList()
        // With no tags the text is returned as is, with no spans.
        if (matches.isEmpty()) return SpannableString(text)

        val plain = StringBuilder()
        val spans = mutableListOf<Triple<Int, Int, Int>>()
        var lastEnd = 0

        for (match in matches) {
            // text before this tag
            if (match.range.first > lastEnd) {
                plain.append(text, lastEnd, match.range.first)
            }
            val colorStr = match.groupValues[1]
            val content = match.groupValues[2]
            // Offsets refer to the stripped buffer, not the source text.
            val start = plain.length
            plain.append(content)
            val end = plain.length
            // For example "#FF8800" becomes 0xFF8800, and OR-ing in the alpha byte gives the
            // opaque color 0xFFFF8800.
            val color = colorStr.substring(1).toInt(16) or 0xFF000000.toInt()
            spans.add(Triple(start, end, color))
            // The range is inclusive, so +1 points just past the closing tag.
            lastEnd = match.range.last + 1
        }
        // text after last tag
        if (lastEnd < text.length) {
            plain.append(text, lastEnd, text.length)
        }

        val result = SpannableString(plain.toString())
        for ((start, end, color) in spans) {
            result.setSpan(
                ForegroundColorSpan(color),
                start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return result
    }

    fun stripTags(text: String): String {
        // Uses the same pattern as parse but keeps only the content group.
        return rtxRegex.replace(text) { it.groupValues[2] }
    }
}
