package com.solvilix.biz.wg.base.hightlight.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/**
 * The hole that a highlight guide cuts out of its mask around a target: a rectangle with rounded
 * corners of [radius] pixels.
 */
class RoundRectShape @JvmOverloads constructor(val radius: Float = 16f) {

    fun draw(canvas: Canvas, rect: RectF, paint: Paint) {
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
