/*
 * Shows a bold stem sentence built from a template. setTemplate scans for answer markers and hands
 * the text between them to appendStemSegments, which appends that text with every '/' given its
 * own styling. The finished spannable becomes the view's text, and each marker takes the next
 * answer in order.
 */
package com.solvilix.biz.conch.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.solvilix.kaoyan.R.color as ColorRes

class ShadowingStemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        textSize = 16f
        setLineSpacing(0f, 1.45f)
        setTextColor(context.getColor(ColorRes.conch_text_primary))
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    // Each "${}" in the template is replaced by a span showing the matching answer.
    fun setTemplate(
        template: String,
        answers: List<String>,
        showAnswer: Boolean
    ) {
        // Separator size is 18sp converted to pixels, for example 36 px at a scaled density of 2,
        // truncated by toInt.
        val stySizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            18f,
            resources.displayMetrics
        ).toInt()
        val builder = SpannableStringBuilder()
        var start = 0
        var answerIndex = 0
        // Example: "I ${} it" with answers ["do"] appends "I ", one placeholder for "do", then "
        // it"; an empty template skips the loop and sets empty text.
        while (start < template.length) {
            val end = template.indexOf("\${}", start)
            if (end < 0) {
                val text = template.substring(start, template.length)
                appendStemSegments(builder, text, stySizePx)
                break
            }
            if (end > start) {
                val text = template.substring(start, end)
                appendStemSegments(builder, text, stySizePx)
            }
            // Markers beyond the end of the answer list get an empty answer; extra answers are
            // ignored.
            val answer = answers.getOrNull(answerIndex).orEmpty()
            val span = AnswerPlaceholderSpan(this, answer, showAnswer)
            // A single appended character carries the span, so each answer takes one position in
            // the text.
            builder.append('\u0000')
            builder.setSpan(
                span,
                builder.length - 1,
                builder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Skips the three characters of the marker.
            start = end + 3
            answerIndex++
        }
        text = builder
    }

    private fun appendStemSegments(
        builder: SpannableStringBuilder,
        segment: String,
        textSizePx: Int
    ) {
        // Example: "a/b" splits into ["a", "b"]; "a" is appended, then a '/' with colour, bold and
        // size spans, then "b". A segment without '/' is appended unstyled.
        val parts = segment.split('/')
        parts.forEachIndexed { index, part ->
            builder.append(part)
            if (index != parts.lastIndex) {
                val start = builder.length
                builder.append('/')
                builder.setSpan(
                    ForegroundColorSpan(0xFFC3C3C3.toInt()),
                    start,
                    builder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    builder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    AbsoluteSizeSpan(textSizePx),
                    start,
                    builder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
}
