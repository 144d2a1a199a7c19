/*
 * Strips paired <vocab> tags from text and styles the enclosed words bold, colored, or both. The
 * default is both, using the WgColorRes.biz_wg_color_28bea0 resource. The wrappers only fill in
 * defaults for highlightVocabWithColor. That function returns an empty string for null or empty
 * input, and returns the text unchanged when either tag is absent.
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

fun Context.highlightVocab(
    text: String?
): CharSequence = highlightVocabWithFlags(
    text = text,
    isBold = true,
    isColored = true
)

fun Context.highlightVocabInColor(
    text: String?,
    color: Int
): CharSequence = highlightVocabWithColor(
    text = text,
    isBold = true,
    isColored = true,
    color = color
)

fun Context.highlightVocabWithFlags(
    text: String?,
    isBold: Boolean,
    isColored: Boolean
): CharSequence = highlightVocabWithColor(
    text = text,
    isBold = isBold,
    isColored = isColored,
    color = WgColorRes.biz_wg_color_28bea0
)

fun Context.highlightVocabWithColor(
    text: String?,
    isBold: Boolean,
    isColored: Boolean,
    color: Int,
): CharSequence {
    if (text == null) return ""
    if (text.isEmpty()) return ""
    if (!text.contains("<vocab>") || !text.contains("</vocab>")) {
        return text
    }
    // 逐对去掉 <vocab> 标签，并记录标签内文字在去标签后文本中的区间
    var actuallyText: String = text
    val tagList = ArrayList<Pair<Int, Int>>()
    // Each pass strips only the first opening and the first closing tag. Pairs are therefore
    // handled left to right until one kind of tag runs out.
    while (actuallyText.contains("<vocab>") && actuallyText.contains("</vocab>")) {
        val startTagIndex = actuallyText.indexOf("<vocab>")
        val endTagIndex = actuallyText.indexOf("</vocab>")
        // 7 为 "<vocab>" 的长度
        val tagLength = (endTagIndex - startTagIndex) - 7
        actuallyText = actuallyText.replaceFirst(Regex("<vocab>"), "")
        actuallyText = actuallyText.replaceFirst(Regex("</vocab>"), "")
        // Once the opening tag is gone, the enclosed text starts at startTagIndex. Example: in "a
        // <vocab>cat</vocab>" the tags sit at 2 and 12, so the length is 12-2-7=3 and the range is
        // (2, 5) in "a cat".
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
            // A closing tag placed before its opening tag, or an empty pair, gives start >= end.
            // Such a pair is logged and reported, and no span is set for it.
            Logger.w("HandleTag", "str: $text, Start index >= end index")
            SentryManager.captureSimpleMessage("HandleTag: str: $text, Start index >= end index")
        }
    }
    return spannableBuilder
}
