/*
 * Builds a spannable text made of a fixed 原文 label line followed by the input after
 * highlightBraces has processed it.
 */
package com.solvilix.biz.conch.parts

import android.text.SpannableStringBuilder
import com.solvilix.biz.conch.common.highlightBraces

/**
 * 生成原文 CharSequence："原文:\n" + 高亮后的内容。
 */
fun originalText(text: String): CharSequence = buildOriginalText(text)

private fun buildOriginalText(text: String): CharSequence {
    return SpannableStringBuilder("原文:\n").append(highlightBraces(text))
}
