package com.solvilix.biz.phoneme.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Bottom bar of the phoneme pages: a "previous" and a "next" button. Next can be disabled until
 * the page's step is done.
 */
class NavBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val btnPrev: TextView = createButton("上一步", Color.WHITE, 0xFF2BB673.toInt())
    private val btnNext: TextView = createButton("下一步", 0xFF2BB673.toInt(), Color.WHITE)
    private var onPrev: (() -> Unit)? = null
    private var onNext: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = 16.dpToPx()
        setPadding(pad, 10.dpToPx(), pad, 10.dpToPx())
        addView(btnPrev, LayoutParams(0, 44.dpToPx(), 1f).apply { marginEnd = 8.dpToPx() })
        addView(btnNext, LayoutParams(0, 44.dpToPx(), 1f).apply { marginStart = 8.dpToPx() })
        btnPrev.setOnClickListener { onPrev?.invoke() }
        btnNext.setOnClickListener { if (btnNext.isEnabled) onNext?.invoke() }
    }

    fun setOnPrev(action: () -> Unit) {
        onPrev = action
    }

    fun setOnNext(action: () -> Unit) {
        onNext = action
    }

    /**
     * A disabled next button is greyed and ignores taps.
     */
    fun setNextEnabled(enabled: Boolean) {
        btnNext.isEnabled = enabled
        (btnNext.background as GradientDrawable).setColor(if (enabled) 0xFF2BB673.toInt() else 0xFFBDBDBD.toInt())
    }

    private fun createButton(label: String, fill: Int, textColor: Int): TextView = TextView(context).apply {
        text = label
        gravity = Gravity.CENTER
        textSize = 16f
        setTextColor(textColor)
        background = GradientDrawable().apply {
            cornerRadius = 22.dpToPx().toFloat()
            setColor(fill)
            setStroke(1.dpToPx(), 0xFF2BB673.toInt())
        }
    }

    private fun Int.dpToPx(): Int = (this * resources.displayMetrics.density).toInt()
}
