/*
 * Turns brace-marked text into styled text. Each {…} loses its braces, and its inner text gets a
 * fixed blue color span and a medium sans-serif typeface span. Text between matches is copied
 * unchanged.
 */
package com.solvilix.biz.conch.common

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan

/**
 * The match is non-greedy, so "{a} and {b}" gives two matches. A "{" with no later "}" is kept as
 * plain text.
 */
private val braceRegex = Regex("""\{(.*?)\}""")

/**
 * 将字符串中的花括号内容 `{xxx}` 高亮显示
 * - 去掉花括号
 * - 花括号内的文字加粗 + 蓝色
 */
fun highlightBraces(text: CharSequence): CharSequence {
    val str = text.toString()
    val sb = SpannableStringBuilder()
    var lastEnd = 0

    for (match in braceRegex.findAll(str)) {
        // 添加花括号之前的普通文字
        if (match.range.first > lastEnd) {
            sb.append(str.substring(lastEnd, match.range.first))
        }
        // 花括号内的文字：加粗 + 蓝色，去掉花括号
        val start = sb.length
        sb.append(match.groupValues[1])
        sb.setSpan(
            ForegroundColorSpan(0xFF5983F0.toInt()),
            start, sb.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sb.setSpan(
            TypefaceSpan("sans-serif-medium"),
            start, sb.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // range.last is inclusive, so adding 1 moves past the closing brace. For example,
        // "ab{cd}e" matches 2..5, so copying resumes at index 6 with "e".
        lastEnd = match.range.last + 1
    }

    // 添加最后一段普通文字
    if (lastEnd < str.length) {
        sb.append(str.substring(lastEnd))
    }

    return sb
}
