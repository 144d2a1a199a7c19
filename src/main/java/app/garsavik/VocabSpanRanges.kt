/*
 * Strips and styles vocab tags the same way as the highlight helpers. It also returns ranges over
 * the stripped text. These are the vocab ranges plus the ranges of hyphenated words. A vocab range
 * lying inside a hyphenated word is dropped, and a hyphenated word lying inside a vocab range is
 * not added. The wrappers only supply the bold and color flags and the default color resource.
 */
package app.garsavik

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.extensions.ContextExt
import app.res.WgColorRes
import logging.Logger
import monitor.SentryManager

fun Context.parseVocabSpans(
    text: String?
): Pair<CharSequence, List<Pair<Int, Int>>> = parseVocabSpansWithFlags(
    text = text,
    isBold = true,
    isColored = true
)

fun Context.parseVocabSpansWithFlags(
    text: String?,
    isBold: Boolean,
    isColored: Boolean
): Pair<CharSequence, List<Pair<Int, Int>>> = parseVocabSpansWithColor(
    text = text,
    isBold = isBold,
    isColored = isColored,
    color = WgColorRes.biz_wg_color_28bea0
)

fun Context.parseVocabSpansWithColor(
    text: String?,
    isBold: Boolean,
    isColored: Boolean,
    color: Int,
): Pair<CharSequence, List<Pair<Int, Int>>> {
    if (text == null) return Pair("", emptyList())
    if (text.isEmpty()) return Pair("", emptyList())
    if (!text.contains("<vocab>") || !text.contains("</vocab>")) {
        // Without a tag pair, the text comes back unstyled, but hyphenated words in it are still
        // reported.
        return Pair(text, excludeVocabRanges(text, emptyList()))
    }
    // 逐对去掉 <vocab> 标签，并记录标签内文字在去标签后文本中的区间
    var actuallyText: String = text
    val tagList = ArrayList<Pair<Int, Int>>()
    while (actuallyText.contains("<vocab>") && actuallyText.contains("</vocab>")) {
        val startTagIndex = actuallyText.indexOf("<vocab>")
        val endTagIndex = actuallyText.indexOf("</vocab>")
        // 7 为 "<vocab>" 的长度
        val tagLength = (endTagIndex - startTagIndex) - 7
        actuallyText = actuallyText.replaceFirst(Regex("<vocab>"), "")
        actuallyText = actuallyText.replaceFirst(Regex("</vocab>"), "")
        tagList.add(Pair(startTagIndex, startTagIndex + tagLength))
    }

    val spannableBuilder = SpannableStringBuilder(actuallyText)
    tagList.forEach { (start, end) ->
        if (start < end) {
            if (isColored) {
                val colorSpan = ForegroundColorSpan(ContextExt.getColorValue(this, color))
                spannableBuilder.setSpan(
                    colorSpan,
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (isBold) {
                val boldSpan = StyleSpan(Typeface.BOLD)
                spannableBuilder.setSpan(
                    boldSpan,
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            Logger.w("HandleTag", "str: $text, Start index >= end index")
            SentryManager.captureSimpleMessage("HandleTag: str: $text, Start index >= end index")
        }
    }
    // The ranges refer to actuallyText, which shares its indices with the returned spannable.
    return Pair(spannableBuilder, excludeVocabRanges(actuallyText, tagList))
}

/**
 * Matches two or more letter runs joined by hyphens, such as well-known, or one letter run ending
 * in a hyphen, such as pre-. A trailing hyphen counts only when no letter, digit or hyphen follows
 * it.
 */
private val hyphenWordPattern = Regex(
    """[A-Za-z]+(?:-[A-Za-z]+)+(?:-(?![A-Za-z0-9-]))?|[A-Za-z]+-(?![A-Za-z0-9-])"""
)

// 找出带连字符的单词区间，已被某个 vocab 区间包含的不算
private fun findHyphenRanges(
    text: CharSequence,
    vocabRanges: List<Pair<Int, Int>>
): List<Pair<Int, Int>> = hyphenWordPattern.findAll(text)
    .map { it.range.first to it.range.last + 1 }
    .toList()
    .filter { (s, e) -> vocabRanges.none { (vs, ve) -> vs <= s && e <= ve } }

// 去掉被连字符单词区间包含的 vocab 区间，再追加连字符单词区间
fun excludeVocabRanges(
    text: CharSequence,
    vocabIntervals: List<Pair<Int, Int>>
): List<Pair<Int, Int>> {
    // Example: "a well-known cat" with vocab ranges (7, 12) for known and (13, 16) for cat. The
    // hyphen range is (2, 12), and (7, 12) lies inside it, so it is dropped. The result is [(13,
    // 16), (2, 12)]: unsorted, with the vocab ranges first.
    val hyphenRanges = findHyphenRanges(text, vocabIntervals)
    val filteredVocabRanges = vocabIntervals.filter { (vs, ve) ->
        hyphenRanges.none { (hs, he) -> hs <= vs && ve <= he }
    }
    return filteredVocabRanges + hyphenRanges
}
