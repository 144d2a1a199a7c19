/*
 * Walks the string one code point at a time, so surrogate pairs stay whole. It drops code points
 * in the listed ranges, plus joiners and selectors, and trims the result.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit

/** 移除字符串中落在常见 Emoji 区段内的码点（含变体选择符和 ZWJ），并去除首尾空白。 */
fun String.stripEmoji(): String = buildString {
    var i = 0
    while (i < length) {
        val cp = codePointAt(i)
        i += Character.charCount(cp)

        val isEmoji = cp == 0xFE0F || cp == 0x200D ||
            (cp in 0x1F300..0x1FAFF) ||
            (cp in 0x2600..0x27BF) ||
            (cp in 0x2190..0x21FF) ||
            (cp in 0x2B00..0x2BFF) ||
            (cp in 0xFE00..0xFE0F)
        if (!isEmoji) appendCodePoint(cp)
    }
}.trim()
