package com.solvilix.biz.message.detail

import kotlin.text.Regex
import kotlin.text.RegexOption

/**
 * Replaces `<br>` tags with a private-use-area marker character (U+E000-U+F8FF)
 * that does not occur in the input, so that the renderer can map the markers
 * back to `\n` after parsing.
 */
object HtmlProtector {

    /** Regex matching `<br>`, `<br/>`, or `<br />` (case-insensitive). */
    private val BR_REGEX = Regex("<br\\b[^>]*>", RegexOption.IGNORE_CASE)

    /** Candidate marker characters. */
    private val MARKER_RANGE = '\uE000'..'\uF8FF'

    /**
     * Pick a private-use-area character that does not appear in [html], replace
     * any `<br>` tag with it.  Returns the protected HTML and the marker.
     */
    fun protect(html: String): ProtectedHtml {
        // The marker is the first private-use char absent from the input, so it never collides
        // with real text. first throws if all 6400 appear.
        val marker = MARKER_RANGE.first { ch -> ch !in html }

        // `\b` keeps tags such as `<bra>` from matching.
        val protected = BR_REGEX.replace(html) { marker.toString() }
        return ProtectedHtml(protected, marker)
    }

    data class ProtectedHtml(
        val html: String,
        val marker: Char,
    )
}
