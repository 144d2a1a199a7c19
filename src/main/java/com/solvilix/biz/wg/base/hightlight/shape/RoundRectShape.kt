package com.solvilix.biz.wg.base.hightlight.shape

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/**
 * The hole that a highlight guide cuts out of its mask around a target: a rectangle with corners
 * of [radiusX] by [radiusY] pixels, its edge softened over [blurRadius] pixels.
 */
class RoundRectShape @JvmOverloads constructor(
    val radiusX: Float = 16f,
    val radiusY: Float = radiusX,
    val blurRadius: Float = 0f
) {

    fun draw(canvas: Canvas, rect: RectF, paint: Paint) {
        paint.maskFilter = if (blurRadius > 0f) BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL) else null
        canvas.drawRoundRect(rect, radiusX, radiusY, paint)
    }
}
