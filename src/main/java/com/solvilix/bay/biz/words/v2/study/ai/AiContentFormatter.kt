/*
 * Fits text into a 1024-character field. It can append new text after old text within that cap,
 * tag a body with an AI note, or shorten text with a trailing ellipsis.
 */
package com.solvilix.bay.biz.words.v2.study.ai

internal object AiContentFormatter {

    // 正文上限, 给末尾的 AI 标注留出位置, 合计不超过 1024
    private const val BODY_MAX_LENGTH = 1017

    fun appendWithinLimit(oldContent: String, separator: String, newContent: String): String? {
        // Room left for the new text. For example, old text of 1000 characters with a 1-character
        // separator leaves 23, so the new text is cut to 23 characters. Nothing is appended when
        // no room is left.
        val remain = 1024 - oldContent.length - separator.length
        return if (remain <= 0) {
            null
        } else {
            oldContent + separator + truncate(newContent, remain)
        }
    }

    /**
     * The 1017-character body plus the 7-character note gives at most 1024.
     */
    fun appendAiNote(content: String) = "${truncate(content, BODY_MAX_LENGTH)}\n（AI生成）"

    fun truncate(text: String, maxLength: Int): String {
        return when {
            maxLength <= 0 -> ""
            text.length <= maxLength -> text
            // A limit of 1 gives only the ellipsis.
            maxLength <= 1 -> "…".substring(0, maxLength)
            else -> {
                // Keeps maxLength-1 characters plus the ellipsis. If the last kept character is a
                // high surrogate, it is dropped too, so a surrogate pair is never split; the
                // result is then one character shorter.
                val endIndex =
                    if (Character.isHighSurrogate(text[maxLength - 2])) maxLength - 2 else maxLength - 1
                "${text.substring(0, endIndex)}…"
            }
        }
    }
}
