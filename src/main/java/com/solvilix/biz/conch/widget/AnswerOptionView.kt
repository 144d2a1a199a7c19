/*
 * Draws one answer choice as a centered bold label inside a rounded, clickable frame. bind sets
 * the label, remembers whether the option was picked and restores the plain background;
 * updateState later swaps the background according to that remembered flag and can stop clicks.
 * bind must run before updateState, because updateState reads the flag that bind stored.
 */
package com.solvilix.biz.conch.widget

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

class AnswerOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val textView = TextView(context)
    /**
     * Set only by bind and read by updateState; it starts false, so an unbound view counts as not
     * picked.
     */
    private var selected = false

    init {
        textView.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER
        }
        textView.gravity = Gravity.CENTER
        textView.textSize = 18f
        textView.setTextColor(0xFF666666.toInt())
        textView.setTypeface(textView.typeface, Typeface.BOLD)
        addView(textView)
        background = createDefaultBackground()
        isClickable = true
        isFocusable = true
    }

    private fun createSelectedBackground(): GradientDrawable {
        return GradientDrawable().apply {
            setColor(0xFFF9FFF9.toInt())
            // The stroke width is 1dp rounded down to whole pixels, e.g. density 2.75 gives 2px,
            // while the corner radius stays fractional at 27.5px there.
            setStroke((1 * resources.displayMetrics.density).toInt(), 0xFF44D9B0.toInt())
            cornerRadius = 10 * resources.displayMetrics.density
        }
    }

    private fun createDefaultBackground(): GradientDrawable {
        return GradientDrawable().apply {
            setColor(0xFFFFFFFF.toInt())
            cornerRadius = 10 * resources.displayMetrics.density
        }
    }

    private fun createIncorrectBackground(): GradientDrawable {
        return GradientDrawable().apply {
            setColor(0xFFFFF8F8.toInt())
            setStroke((1 * resources.displayMetrics.density).toInt(), 0xFFEF384E.toInt())
            cornerRadius = 10 * resources.displayMetrics.density
        }
    }

    fun bind(text: CharSequence, selected: Boolean) {
        this.selected = selected
        textView.text = text
        background = createDefaultBackground()
    }

    /**
     * When correct is true, a picked option gets the createSelectedBackground look and an unpicked
     * one the createIncorrectBackground look; when false, every option returns to the default
     * look. Only clickability follows disabled; focusability stays on.
     */
    fun updateState(correct: Boolean, disabled: Boolean) {
        background = if (correct) {
            if (selected) {
                createSelectedBackground()
            } else {
                createIncorrectBackground()
            }
        } else {
            createDefaultBackground()
        }
        isClickable = !disabled
    }
}
