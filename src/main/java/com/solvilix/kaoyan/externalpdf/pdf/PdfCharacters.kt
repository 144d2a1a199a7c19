/*
 * Classifies characters for tokenizing: a token ends at any whitespace character listed here or at
 * any delimiter.
 */
package com.solvilix.kaoyan.externalpdf.pdf

internal object PdfCharacters {
    fun isTokenBoundary(value: Char): Boolean =
        isWhitespace(value) || value in DELIMITERS

    fun isWhitespace(value: Char): Boolean = when (value) {
        '\u0000', '\t', '\n', '\u000C', '\r', ' ' -> true
        else -> false
    }

    private const val DELIMITERS = "()<>[]{}/%"
}
