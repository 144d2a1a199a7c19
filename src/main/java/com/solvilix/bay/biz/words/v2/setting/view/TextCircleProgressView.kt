/*
 * Builds a rounded dark panel holding a label that fills the remaining width and a small
 * fixed-size CircleProgressView on its right. All styling is set in code during init. The public
 * setters only forward values to the two children, whose own setters redraw them.
 */
package com.solvilix.bay.biz.words.v2.setting.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.display.DisplayUtils

class TextCircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val textView: TextView
    private val progressView: CircleProgressView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        val bgColor = Color.parseColor("#CC000000")
        val radius = DisplayUtils.dipToPxInt(context, 8).toFloat()
        background = GradientDrawable().apply {
            setColor(bgColor)
            cornerRadius = radius
        }

        val horizontalPadding = DisplayUtils.dipToPxInt(context, 16)
        val verticalPadding = DisplayUtils.dipToPxInt(context, 12)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        textView = AppCompatTextView(context).apply {
            textSize = 14f
            setTextColor(Color.WHITE)
            // Zero width with weight 1 lets the label take whatever width is left after the ring
            // and its margin.
            layoutParams = LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f
            )
            gravity = Gravity.CENTER_VERTICAL
        }
        addView(textView)

        val progressSize = DisplayUtils.dipToPxInt(context, 20)
        progressView = CircleProgressView(context).apply {
            layoutParams = LayoutParams(progressSize, progressSize).apply {
                leftMargin = DisplayUtils.dipToPxInt(context, 12)
            }
            // A 3 dp stroke on a 20 dp ring gives an arc radius of 8.5 dp, so each gap spans about
            // 16 + 20.22 = 36.22° and the two arcs share about 287.56°.
            strokeWidth = DisplayUtils.dipToPxInt(context, 3).toFloat()
            progressColor = Color.parseColor("#43CFAE")
            trackColor = Color.WHITE
            gapAngle = 16f
        }
        addView(progressView)
    }

    fun setText(text: String) {
        textView.text = text
    }

    /**
     * The value is bounded against the ring's current max, so call setMax first.
     */
    fun setProgress(progress: Int) {
        progressView.progress = progress
    }

    fun setMax(max: Int) {
        progressView.max = max
    }

    fun setGapAngle(angle: Float) {
        progressView.gapAngle = angle
    }
}
