/*
 * Builds a vertical list of tappable option rows and tracks which row the user picked and which
 * row is correct. setOptions rebuilds the rows and resets selection and locking. A tap updates
 * selectedIndex, then either repaints or locks depending on refreshOnSelect, and reports through
 * onSelected. showAnswer locks the list and paints the answer row, a wrong pick if there is one,
 * and the remaining rows. Every background comes from a fresh GradientDrawable, so no two rows
 * share an instance.
 */
package com.solvilix.biz.conch.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.solvilix.kaoyan.R.color as ColorRes

class SingleChoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Pixel sizes are computed once from the display density, for example 12dp becomes 24 px at
     * density 2; the integer ones are truncated.
     */
    private val optionSpacing = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        12f,
        resources.displayMetrics
    ).toInt()
    private val cornerRadius = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        8f,
        resources.displayMetrics
    )
    private val horizontalPadding = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        16f,
        resources.displayMetrics
    ).toInt()
    private val verticalPadding = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        14f,
        resources.displayMetrics
    ).toInt()

    var onSelected: ((Int) -> Unit)? = null

    /**
     * -1 means nothing chosen or no known answer; setOptions resets the selection and the lock on
     * every call.
     */
    private var selectedIndex = -1
    private var answerIndex = -1
    private var locked = false

    init {
        orientation = VERTICAL
    }

    /**
     * In each of these builders the stroke width of 2 is in pixels, not dp.
     */
    private fun selectedDrawable(): GradientDrawable {
        return GradientDrawable().apply {
            this.cornerRadius = this@SingleChoiceView.cornerRadius
            setColor(context.getColor(ColorRes.conch_green_primary_light))
            setStroke(2, context.getColor(ColorRes.conch_green_primary_light))
        }
    }

    private fun unselectedDrawable(): GradientDrawable {
        return GradientDrawable().apply {
            this.cornerRadius = this@SingleChoiceView.cornerRadius
            setColor(Color.WHITE)
            setStroke(2, Color.parseColor("#E1E4EE"))
        }
    }

    private fun correctDrawable(): GradientDrawable {
        return GradientDrawable().apply {
            this.cornerRadius = this@SingleChoiceView.cornerRadius
            setColor(context.getColor(ColorRes.conch_green_correct_light))
            setStroke(2, context.getColor(ColorRes.conch_green_primary_light))
        }
    }

    private fun wrongDrawable(): GradientDrawable {
        return GradientDrawable().apply {
            this.cornerRadius = this@SingleChoiceView.cornerRadius
            setColor(context.getColor(ColorRes.conch_red_error))
            setStroke(2, context.getColor(ColorRes.conch_red_error))
        }
    }

    /**
     * Used while choosing: the picked row gets correctDrawable and every other TextView row the
     * unselected style, so only one row is highlighted; children that are not TextViews are
     * skipped.
     */
    private fun refreshOptionBackgrounds() {
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child is TextView) {
                child.background = if (index == selectedIndex) {
                    correctDrawable()
                } else {
                    unselectedDrawable()
                }
            }
        }
    }

    fun setOptions(
        options: List<CharSequence>,
        answerIndex: Int = -1,
        refreshOnSelect: Boolean = true
    ) {
        // Clears the old rows and state, so a new question starts unlocked with nothing chosen.
        removeAllViews()
        selectedIndex = -1
        locked = false
        this.answerIndex = answerIndex
        options.forEachIndexed { index, text ->
            val textView = TextView(context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    .apply {
                        // Adds spacing only between rows, not above the first one.
                        if (index > 0) {
                            topMargin = optionSpacing
                        }
                    }
                this.text = text
                textSize = 15f
                setTextColor(context.getColor(ColorRes.conch_text_primary))
                setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                background = unselectedDrawable()
                isClickable = true
                setOnClickListener {
                    // Taps after the list is locked are ignored.
                    if (locked) return@setOnClickListener
                    selectedIndex = index
                    // With refreshOnSelect false nothing is repainted and the first tap locks the
                    // list, so only one answer can be given.
                    if (refreshOnSelect) {
                        refreshOptionBackgrounds()
                    } else {
                        locked = true
                    }
                    onSelected?.invoke(index)
                }
                // Labels the rows by position as option_0, option_1 and so on.
                contentDescription = "option_$index"
            }
            addView(textView)
        }
    }

    fun showAnswer() {
        // Locks first, so no tap can change the selection once the answer is revealed.
        locked = true
        for (index in 0 until childCount) {
            val child = getChildAt(index) as? TextView ?: continue
            // The answer row is matched first, so a correct pick gets selectedDrawable and a wrong
            // pick gets wrongDrawable. For example, answerIndex 1 and selectedIndex 3 paint row 1
            // as selected, row 3 as wrong and the rest as unselected. With answerIndex -1, no row
            // is marked as the answer.
            child.background = when {
                index == answerIndex -> selectedDrawable()
                index == selectedIndex -> {
                    if (selectedIndex == answerIndex) selectedDrawable() else wrongDrawable()
                }

                else -> unselectedDrawable()
            }
        }
    }
}
