/*
 * Draws the thumb as two concentric filled circles centred in the drawable's bounds, with radii of
 * 9dp and 4dp multiplied by scale. Assigning scale invalidates the drawable so the host redraws.
 * The intrinsic size stays at 24dp whatever the scale. At scale 1.24 the outer circle is about
 * 22.3dp across, which still fits.
 */
package com.solvilix.bay.biz.words.v2.study.setting.fontsize

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.res5.StudyColorIds

internal class SeekBarThumbDrawable(context: Context) : Drawable() {
    private val density = context.resources.displayMetrics.density
    /**
     * Adding 0.5 before truncation rounds to the nearest pixel. For example, density 1.33 gives
     * 31.92 + 0.5, which becomes 32.
     */
    private val size = (24f * density + 0.5f).toInt()
    private val outerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, StudyColorIds.biz_words_study_color_00c389)
    }
    private val innerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, StudyColorIds.biz_words_study_color_ffffff_ffffff)
    }
    /**
     * This multiplies both radii in draw; FontSizeLevelSeekBar animates it between 1 and 1.24.
     */
    var scale = 1f
        set(value) {
            field = value
            invalidateSelf()
        }

    override fun draw(canvas: Canvas) {
        val centerX = bounds.exactCenterX()
        val centerY = bounds.exactCenterY()
        // The inner circle is drawn second, so it sits on top of the outer one.
        canvas.drawCircle(centerX, centerY, 9f * density * scale, outerPaint)
        canvas.drawCircle(centerX, centerY, 4f * density * scale, innerPaint)
    }

    /**
     * Both paints share the alpha so the two circles fade together.
     */
    override fun setAlpha(alpha: Int) {
        outerPaint.alpha = alpha
        innerPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        outerPaint.colorFilter = colorFilter
        innerPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = size

    override fun getIntrinsicHeight(): Int = size

    private companion object
}
