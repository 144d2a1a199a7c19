/*
 * Text view that turns the XML line spacing multiplier into a fixed line height in em and applies
 * it as a LineHeightSpacingSpan over the whole text. lineHeightEm works as the switch: once it is
 * above zero, every setText rewraps the text in that span. The system line spacing and font
 * padding are also turned off, so spacing is not counted twice.
 */
package com.solvilix.biz.conch.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.roundToInt

/**
 * Conch 全局 TextView 行高包装。
 *
 * 将 XML 中 android:lineSpacingMultiplier 换算为基于字号的行高，并以 span 统一应用。
 */
open class ConchTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatTextView(context, attrs, defStyle) {

    companion object {
        // lineSpacingMultiplier 换算为 em 行高的系数
        private const val TOTAL_LINE_HEIGHT_CALIBRATION = 1.17f
    }

    /**
     * A value of 0 means no span is applied and text passes through unchanged.
     */
    private var lineHeightEm: Float = 0f

    init {
        // 读取 XML 中的 lineSpacingMultiplier，换算为 em 行高
        val legacyMultiplier = attrs?.getAttributeFloatValue(
            "http://schemas.android.com/apk/res/android",
            "lineSpacingMultiplier",
            1.0f,
        ) ?: 1.0f

        // For example, a multiplier of 1.5 gives 1.5 × 1.17 = 1.755 em.
        val targetLineHeightEm = legacyMultiplier * TOTAL_LINE_HEIGHT_CALIBRATION

        // Multipliers up to 1.01 keep the default behaviour with no span.
        if (legacyMultiplier > 1.01f) {
            this.lineHeightEm = targetLineHeightEm

            // 手动承担行间距测量，避免系统 lineSpacingMultiplier 与 span 行高重复计算。
            includeFontPadding = false
            setLineSpacing(0f, 1f)

            super.setText(buildConchSpannable(text), BufferType.SPANNABLE)
        }
    }

    private fun buildConchSpannable(sequence: CharSequence?): CharSequence {
        val spannable = SpannableString(sequence ?: "")
        // Empty text, a zero text size or an unset height returns a plain SpannableString without
        // the span.
        if (spannable.isNotEmpty() && textSize > 0f && lineHeightEm > 0f) {
            val metrics = paint.fontMetricsInt
            // The pixel height is lineHeightEm times the current text size, so 1.755 em at 40 px
            // gives 70 px. The value is fixed when the span is built, so a later text size change
            // only takes effect on the next setText.
            spannable.setSpan(
                LineHeightSpacingSpan(
                    // em 行高换算为像素
                    lineHeight = (lineHeightEm * textSize).roundToInt(),
                    ascent = metrics.ascent,
                    descent = metrics.descent,
                ),
                0,
                spannable.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE,
            )
        }
        return spannable
    }

    fun setConchLineHeight(lineHeightEm: Float) {
        this.lineHeightEm = lineHeightEm
        includeFontPadding = false
        setLineSpacing(0f, 1f)
        // Rewraps the current text so the new height applies at once.
        super.setText(buildConchSpannable(text), BufferType.SPANNABLE)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        val patched = if (lineHeightEm > 0f) buildConchSpannable(text) else text
        super.setText(patched, type)
    }
}
