/*
 * A text view styled as a progress label, with a leading dot drawable, 14sp primary-colored text
 * and vertical centering. setTopicProgress builds colored text through buildProgress and sets a
 * matching content description.
 */
package com.solvilix.biz.conch.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.res2.R

class ProgressTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setTextColor(ContextCompat.getColor(context, R.color.conch_text_primary))
        gravity = Gravity.CENTER_VERTICAL

        setCompoundDrawablesRelativeWithIntrinsicBounds(
            ContextCompat.getDrawable(context, R.drawable.conch_progress_text_dot),
            null,
            null,
            null
        )
        compoundDrawablePadding = (2 * resources.displayMetrics.density).toInt()
    }

    /**
     * Example: title "Unit", progress 3 and total 10 give "Unit(3/10)". The "(" and "/10)" are
     * gray, "3" is blue, and the title keeps the view's own text color.
     */
    private fun buildProgress(title: CharSequence?, progress: Int, total: Int) {
        val textColorGray = Color.parseColor("#999999")
        val textColorBluePrimary = ContextCompat.getColor(context, R.color.conch_blue_primary)

        val spannableStringBuilder = SpannableStringBuilder()
        // A null or empty title leaves only the count in parentheses.
        if (!title.isNullOrEmpty()) spannableStringBuilder.append(title)

        // Each span covers exactly the text appended since idx; EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at a span's edges out of it.
        var idx = spannableStringBuilder.length
        spannableStringBuilder.append('(')
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(textColorGray), idx, spannableStringBuilder.length, SPAN_EXCLUSIVE_EXCLUSIVE
        )

        idx = spannableStringBuilder.length
        spannableStringBuilder.append(progress.toString())
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(textColorBluePrimary), idx, spannableStringBuilder.length, SPAN_EXCLUSIVE_EXCLUSIVE
        )

        idx = spannableStringBuilder.length
        spannableStringBuilder.append("/${total})")
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(textColorGray), idx, spannableStringBuilder.length, SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text = spannableStringBuilder
    }

    fun setTopicProgress(topic: CharSequence, progress: Int, total: Int) {
        buildProgress(topic, progress, total)
        // A fixed machine-readable string, for example progress_3_of_10, rather than the displayed
        // text.
        contentDescription = "progress_${progress}_of_${total}"
    }
}
