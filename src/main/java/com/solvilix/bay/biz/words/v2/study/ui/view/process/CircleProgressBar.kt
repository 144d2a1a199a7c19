/*
 * Draws a square ring-shaped step counter: a full grey track, a coloured arc whose sweep animates
 * to currentStep out of maxStepNum, and a centred number with a short label beneath it. onMeasure
 * fixes the square size and scales stroke, arc bounds, text sizes and baselines from a 500px
 * reference design, and onDraw reads those values together with sweepAngle. Callers set the total
 * with setMaxStepNum and then call updateStep, which starts ProgressAnimation. Each animation
 * frame writes sweepAngle and requests layout, so the ring is measured and drawn again.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.process

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.core.content.res.ResourcesCompat
import kotlin.jvm.JvmOverloads
import util.MathUtils
import words.widget.res.WordsWidgetColors
import words.widget.res.WordsWidgetFonts

class CircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    private var strokeWidth = 0f
    /**
     * Arc length in degrees, written by ProgressAnimation; it stays 0 until the first updateStep.
     */
    private var sweepAngle = 0f
    private var currentStep = 0
    private var maxStepNum = 0
    private var numberBaselineY = 0f
    private var labelBaselineY = 0f
    /**
     * When true onDraw shows currentNum, otherwise maxStepNum; setMaxStepNum sets it back to
     * false.
     */
    private var showCurrent = false
    private var currentNum = 0
    private val arcBounds = RectF()
    private val trackPaint = Paint()
    private val progressPaint = Paint()
    private val numberPaint = Paint()
    private val labelPaint = Paint()
    private var label = "NEW"
    private var startColor = Color.WHITE
    private var endColor = Color.WHITE

    // Scales a value designed for a 500px wide view to the actual size
    private fun scaleToView(value: Float, size: Float): Float {
        // Example: on a 250px view the 40px stroke becomes 40 / 500 * 250 = 20px.
        return (value / 500 * size)
    }
    inner class ProgressAnimation : Animation() {
        override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
            // Mid-animation the sweep is computed in float math, but the last frame uses integer
            // division, so step 3 of 7 ends at 1080 / 7 = 154 degrees rather than 154.29;
            // maxStepNum must be non-zero by then or that division throws ArithmeticException.
            sweepAngle = if (interpolatedTime < 1.0f) {
                (interpolatedTime * currentStep * 360 / maxStepNum)
            } else {
                (currentStep * 360 / maxStepNum).toFloat()
            }
            requestLayout()
        }
    }

    private val animation = ProgressAnimation()

    init {
        progressPaint.color = Color.parseColor("#00c389")
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.isAntiAlias = true
        trackPaint.color = Color.parseColor("#80cccccc")
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeCap = Paint.Cap.ROUND
        trackPaint.isAntiAlias = true
        numberPaint.isAntiAlias = true
        numberPaint.color = context.resources.getColor(WordsWidgetColors.biz_words_widget_color_333333_f5f5f5)
        numberPaint.typeface = ResourcesCompat.getFont(context, WordsWidgetFonts.bebas_neue_bold)
        labelPaint.isAntiAlias = true
        labelPaint.color = Color.parseColor("#999999")
        labelPaint.typeface = ResourcesCompat.getFont(context, WordsWidgetFonts.opposans_b)
    }

    private fun setAnimationTime(time: Int) {
        // Scales the full-ring duration by the share of steps reached: time 1000, step 3, max 10
        // gives 300 ms. This is integer math, so the result is truncated and a zero maxStepNum
        // throws.
        animation.duration = (time * currentStep / maxStepNum).toLong()
    }

    fun setGradientColors(start: Int, end: Int) {
        progressPaint.color = end
        startColor = start
        endColor = end
    }

    fun updateStep(step: Int, typeStr: String, duration: Int) {
        currentStep = step
        label = typeStr
        animation.duration = duration.toLong()
        // This replaces the duration set on the line above with the step-scaled value.
        setAnimationTime(duration)
        startAnimation(animation)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // Turning the canvas 90 degrees clockwise about the ring centre moves angle 0 from three
        // o'clock to six o'clock, so the progress arc starts 5 degrees past the bottom and grows
        // clockwise.
        canvas.rotate(90f, arcBounds.centerX(), arcBounds.centerY())
        canvas.drawArc(arcBounds, 0f, 360f, false, trackPaint)
        canvas.drawArc(arcBounds, 5f, sweepAngle, false, progressPaint)
        // Undoing the rotation before the text is drawn keeps the text upright.
        canvas.rotate(-90f, arcBounds.centerX(), arcBounds.centerY())
        if (showCurrent) {
            // x is the centre minus half the measured text width, which centres the number
            // horizontally; the baseline comes from onMeasure.
            canvas.drawText(
                "" + currentNum,
                arcBounds.centerX() - numberPaint.measureText(currentNum.toString()) / 2,
                numberBaselineY,
                numberPaint
            )
        } else {
            canvas.drawText(
                "" + maxStepNum,
                arcBounds.centerX() - numberPaint.measureText(maxStepNum.toString()) / 2,
                numberBaselineY,
                numberPaint
            )
        }
        canvas.drawText(
            label,
            arcBounds.centerX() - labelPaint.measureText(label) / 2,
            labelBaselineY,
            labelPaint
        )
        // The shader is attached after the arc has been drawn, so it colours the progress arc from
        // the next onDraw onward; until then progressPaint draws with its solid colour.
        val colors = intArrayOf(startColor, endColor)
        progressPaint.shader = SweepGradient(arcBounds.centerX(), arcBounds.centerY(), colors, null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSize = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        val widthSize = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // The view is always square, using the smaller side, so the ring stays circular.
        val size: Int = MathUtils.min(widthSize, heightSize)
        setMeasuredDimension(size, size)
        strokeWidth = scaleToView(40f, size.toFloat())
        // Insetting by a full stroke width leaves room for the stroke, which extends half its
        // width on each side of the arc path.
        arcBounds.set(
            strokeWidth, strokeWidth, size - strokeWidth,
            size - strokeWidth
        )
        numberPaint.textSize = scaleToView(160f, size.toFloat())
        labelPaint.textSize = scaleToView(50f, size.toFloat())
        // For a 250px view the number baseline is at 135px and the label baseline at 180px from
        // the top.
        numberBaselineY = scaleToView(270f, size.toFloat())
        labelBaselineY = scaleToView(360f, size.toFloat())
        progressPaint.strokeWidth = strokeWidth
        trackPaint.strokeWidth = strokeWidth
    }

    fun setMaxStepNum(maxStep: Int) {
        maxStepNum = maxStep
        showCurrent = false
    }
}
