/*
 * Builds display text as a top-level function that Java callers reach as SpanFactory.boldPrefix.
 */
@file:JvmName("SpanFactory")

package app.study.data

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan

// 把 prefix 与 sense 直接拼接、且只给 prefix 加粗的 Spanned。
fun boldPrefix(prefix: String, sense: String): Spanned {
    val sb = SpannableStringBuilder()
    val start = sb.length
    sb.append(prefix)
    // INCLUSIVE_EXCLUSIVE keeps the sense appended next outside the bold; for prefix "n. " the
    // span covers 0 to 3.
    sb.setSpan(StyleSpan(Typeface.BOLD), start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    sb.append(sense)
    // Returns an immutable copy of the builder's text and spans.
    return SpannedString(sb)
}
