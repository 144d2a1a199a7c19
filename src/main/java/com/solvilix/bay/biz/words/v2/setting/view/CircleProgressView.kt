/*
 * Draws a ring progress indicator: a progress arc running clockwise from the top, then a track arc
 * for the rest. Each property setter calls invalidate, and onDraw recomputes all geometry from the
 * current values. Full, empty and gapless states draw plain circles. Otherwise two gaps separate
 * the arcs, and they are widened to absorb the round stroke caps.
 */
package com.solvilix.bay.biz.words.v2.setting.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import util.MathUtils

class CircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val arcBounds = RectF()

    /**
     * 进度最大值
     */
    var max = 100

    /**
     * 当前进度
     */
    var progress = 0
        set(value) {
            // Progress is bounded by max as it stands at assignment time, so set max before
            // progress.
            field = MathUtils.clamp(value, 0, max)
            invalidate()
        }

    /**
     * 头尾分割的间隙角度（度）
     */
    var gapAngle = 6f
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val diameter = minOf(width, height).toFloat()
        if (diameter <= strokeWidth / 2 * 2) return

        val cx = width / 2f
        val cy = height / 2f
        // The stroke is centred on the path, so removing half a stroke on each side keeps it
        // inside the view; a 100 px view with stroke 10 gives radius 45.
        val radius = (diameter - strokeWidth) / 2f

        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius)

        paint.strokeWidth = strokeWidth
        // A non-positive max gives 0 here, which takes the empty-track branch instead of dividing
        // by zero.
        val fraction = if (max > 0) progress.toFloat() / max else 0f

        if (fraction >= 1f) {
            // 完成，画一个完整的圆
            paint.color = progressColor
            canvas.drawArc(arcBounds, -90f, 360f, false, paint)
            return
        }

        if (fraction <= 0f) {
            paint.color = trackColor
            canvas.drawArc(arcBounds, -90f, 360f, false, paint)
            return
        }

        if (gapAngle <= 0f) {
            // 没有间隙，正常绘制
            paint.color = trackColor
            canvas.drawArc(arcBounds, 0f, 360f, false, paint)
            if (fraction > 0f) {
                paint.color = progressColor
                canvas.drawArc(arcBounds, -90f, 360f * fraction, false, paint)
            }
            return
        }

        // 计算 ROUND cap 的额外角度
        val capExtraAngle = if (paint.strokeCap == Paint.Cap.ROUND) {
            (strokeWidth / (radius * Math.PI * 2) * 360).toFloat()
        } else 0f

        // 两个间隙（头尾），每个需要预留 gap + capExtraAngle
        val totalGaps = 2 * (gapAngle + capExtraAngle)
        // Each round cap juts half a stroke past an arc end, so every gap loses one stroke width
        // of arc; stroke 10 at radius 45 is about 12.73°, so with gapAngle 6 the two gaps take
        // about 37.46° and 322.54° remain.
        val availableAngle = 360f - totalGaps

        if (availableAngle <= 0f) {
            // 间隙太大，无法绘制有效圆弧
            paint.color = trackColor
            canvas.drawArc(arcBounds, 0f, 360f, false, paint)
            return
        }

        val progressArcAngle = availableAngle * fraction
        val trackArcAngle = availableAngle * (1f - fraction)

        // The progress arc starts half a gap past the top and the track ends half a gap before it,
        // which centres the head-tail gap on 12 o'clock; at fraction 0.5 the progress arc spans
        // about -80.64° to 80.63° and the track about 99.36° to 260.63°.
        var startAngle = -90f + (gapAngle + capExtraAngle) / 2f

        // 绘制进度弧
        if (fraction > 0f && progressArcAngle > 0f) {
            paint.color = progressColor
            canvas.drawArc(arcBounds, startAngle, progressArcAngle, false, paint)
        }

        startAngle += progressArcAngle + (gapAngle + capExtraAngle)

        // 绘制背景弧
        if (fraction < 1f && trackArcAngle > 0f) {
            paint.color = trackColor
            canvas.drawArc(arcBounds, startAngle, trackArcAngle, false, paint)
        }
    }

    var strokeWidth: Float = 10f
        set(value) {
            field = value
            invalidate()
        }

    var progressColor: Int = 0xFFFFFFFF.toInt()
        set(value) {
            field = value
            invalidate()
        }

    var trackColor: Int = Color.parseColor("#4DFFFFFF")
        set(value) {
            field = value
            invalidate()
        }
}
