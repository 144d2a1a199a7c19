/*
 * Draws a text view shifted vertically so the glyphs' measured ink bounds, rather than the font's
 * line metrics, sit centred on the midpoint between ascent and descent. Font padding is turned off
 * at construction. On each draw the offset is computed from the current text and applied by
 * translating the canvas around the normal TextView drawing.
 */
package com.solvilix.kaoyan.common.cview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CenteredTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        // Turning font padding off keeps the extra top and bottom padding out of the layout, so
        // only the offset below moves the glyphs.
        includeFontPadding = false
    }

    /**
     * One reused Rect that getTextBounds overwrites on every draw, so onDraw allocates no new
     * bounds object.
     */
    private val bounds = Rect()

    private fun computeVerticalOffset(text: String): Float {
        val paint = this.paint
        val fm = paint.fontMetrics
        paint.getTextBounds(text, 0, text.length, bounds)
        val targetCenter = (fm.ascent + fm.descent) / 2f
        val textTop = bounds.top
        val textBottom = bounds.bottom
        // Both centres are measured from the baseline. With ascent -20 and descent 6 the target is
        // -7. Ink from -10 to 0 has its centre at -5, so dy is -2 and the text is moved up 2px.
        return targetCenter - (textTop + textBottom) / 2f
    }

    override fun onDraw(canvas: Canvas) {
        val content = text?.toString() ?: return
        if (content.isEmpty()) {
            super.onDraw(canvas)
            return
        }

        val dy = computeVerticalOffset(content)

        // A zero offset draws directly and skips the save, translate and restore.
        if (dy != 0f) {
            canvas.save()
            canvas.translate(0f, dy)
            super.onDraw(canvas)
            canvas.restore()
        } else {
            super.onDraw(canvas)
        }
    }
}
