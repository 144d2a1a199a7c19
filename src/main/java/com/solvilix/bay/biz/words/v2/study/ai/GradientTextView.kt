/*
 * Paints a text view's glyphs with a horizontal three-colour gradient that spans the measured text
 * width, rebuilding the shader when the layout bounds change.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class GradientTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The shader is rebuilt only when bounds change, so the gradient width follows the text as
        // measured at that layout.
        if (changed) {
            val paint = this.paint
            val width = paint.measureText(text.toString())
            // With null positions the colours are spread evenly; for text 120 px wide, the stops
            // fall at 0, 60 and 120 px, and CLAMP keeps the last colour beyond that.
            val textShader = LinearGradient(
                0F, 0F, width, 0F,
                intArrayOf(
                    Color.parseColor("#D5926F"),
                    Color.parseColor("#AA96FE"),
                    Color.parseColor("#9AC9FD")
                ), null, Shader.TileMode.CLAMP
            )
            paint.shader = textShader
        }
    }
}
