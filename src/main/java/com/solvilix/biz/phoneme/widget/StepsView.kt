/*
 * A vertical list of numbered instruction rows, rebuilt from a list of strings. setSteps clears
 * all children and adds one row per string, numbering from 1. Each row holds a fixed-width column,
 * with the bold number above a thin underline, followed by the step text filling the remaining
 * width. Sizes are written in dp and converted to pixels with the display density.
 */
package com.solvilix.biz.phoneme.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ids.ResColor
import app.ids.ResDimen

class StepsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        // Keeps the existing start, top and end padding and replaces only the bottom padding with
        // 20dp.
        setPadding(paddingStart, paddingTop, paddingEnd, 20.dpToPx())
    }

    /**
     * Truncates rather than rounds: at density 2.75, 7dp gives 19.25, which becomes 19px.
     */
    private fun Int.dpToPx(): Int = (this * resources.displayMetrics.density).toInt()

    private fun createStepIndex(stepIndex: Int): LinearLayout {
        val container = LinearLayout(context).apply {
            orientation = VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = LayoutParams(20.dpToPx(), LayoutParams.WRAP_CONTENT)
        }
        val indexText = TextView(context).apply {
            text = stepIndex.toString()
            // getDimension already returns pixels, so the unit is COMPLEX_UNIT_PX to keep the size
            // from being scaled a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(ResDimen.textsize16))
            setTextColor(ContextCompat.getColor(context, ResColor.phoneme_step_index))
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
        val indexUnderline = View(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, ResColor.phoneme_step_underline))
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 3.dpToPx())
        }
        container.addView(indexText)
        container.addView(indexUnderline)
        return container
    }

    private fun createStepRow(index: Int, text: String): LinearLayout {
        val row = LinearLayout(context).apply {
            orientation = HORIZONTAL
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                bottomMargin = 7.dpToPx()
            }
        }
        row.addView(createStepIndex(index))

        val stepText = TextView(context).apply {
            this.text = text
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(ResDimen.textsize13))
            setTextColor(ContextCompat.getColor(context, ResColor.phoneme_green_dark))
            setLineSpacing(0f, 1.86f)
            // Zero width with weight 1 lets the text take whatever width remains after the 20dp
            // number column and its own 15dp start margin.
            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                marginStart = 15.dpToPx()
            }
        }
        row.addView(stepText)
        return row
    }

    fun setSteps(steps: List<String>) {
        // Clearing first makes repeated calls replace the rows instead of appending to them; an
        // empty list leaves no rows.
        removeAllViews()
        steps.forEachIndexed { index, text ->
            addView(createStepRow(index + 1, text))
        }
    }
}
