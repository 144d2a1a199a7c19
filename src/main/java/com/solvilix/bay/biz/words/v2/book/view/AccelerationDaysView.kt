/*
 * Draws one line of prefix text, a day count filled with a left-to-right colour gradient, and
 * suffix text, and can animate the count digit by digit. setDays stores the value, requests a new
 * layout and starts one ValueAnimator per digit; each animator writes its progress into
 * digitProgress and invalidates, and onDraw then goes through drawNumber, which takes the
 * rolling-digit path while any animator is running and the plain path otherwise. onMeasure and
 * drawPlainNumber measure the same string, so the measured width fits the final number.
 * cancelAnimations runs before the per-digit lists are rebuilt and on detach, so old update
 * listeners stop redrawing.
 */
package com.solvilix.bay.biz.words.v2.book.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.ui.text.FontHelper
import util.MathUtils
import com.solvilix.bay.biz.words.v2.book.BookStyleableIds
import kotlin.math.max

class AccelerationDaysView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 数据
    var days: Int = 0
        /**
         * Changed only through setDays or setDaysImmediately, which also refresh layout and
         * animation state.
         */
        private set

    private var daysValue: Float = 0f
    private var countAnimator: ValueAnimator? = null

    // 画笔
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val numberPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    // 可配置属性
    var prefixText: String = "已为你加速"
        set(value) {
            field = value
            // The prefix width is part of the measured width, so a layout pass is needed, not just
            // a redraw.
            requestLayout()
            invalidate()
        }

    var suffixText: String = "天"
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    // 数字动画相关
    private val animators = mutableListOf<ValueAnimator>()
    private val digitValues = mutableListOf<Float>()
    /**
     * One entry per digit, most significant first, each in 0..1; drawDigitAnimation treats an
     * index past the end as finished.
     */
    private val digitProgress = mutableListOf<Float>() // 每个位数的动画进度

    // 颜色
    private val baseColor = 0xFF333333.toInt()
    private val gradientStart = 0xFF7DB1F7.toInt()
    private val gradientEnd = Color.parseColor("#FAB8CA")

    // 尺寸属性
    var textSize: Float = 36f
        set(value) {
            field = value
            // Keeps the paint in step so measureText in onMeasure and onDraw uses the new size.
            textPaint.textSize = value
            requestLayout()
            invalidate()
        }

    var numberTextSize: Float = 66f
        set(value) {
            field = value
            numberPaint.textSize = value
            requestLayout()
            invalidate()
        }

    /**
     * Gap in pixels on both sides of the number; onMeasure and onDraw add it the same way so
     * measured and drawn widths agree.
     */
    private val spacing = 4f

    /**
     * initPaints reads the default sizes first; setupAttributes then replaces them from XML
     * through the setters.
     */
    init {
        initPaints()
        setupAttributes(attrs)
    }

    private fun drawNumber(canvas: Canvas, x: Float, baseline: Float): Float {
        // After setDaysImmediately the animator list is empty, so the plain path is used even
        // though digitValues is filled.
        return if (digitValues.isNotEmpty() && animators.any { it.isRunning }) {
            drawAnimatedDigits(canvas, x, baseline)
        } else {
            drawPlainNumber(canvas, x, baseline)
        }
    }

    // 绘制普通完整数字
    private fun drawPlainNumber(canvas: Canvas, x: Float, baseline: Float): Float {
        val numberText = days.toString()
        val numberWidth = numberPaint.measureText(numberText)

        // The gradient starts at x and spans exactly the number's width, so it stretches over
        // however many digits are shown; it is rebuilt on each draw because x and the width can
        // change.
        val shader = LinearGradient(
            x, 0f, x + numberWidth, 0f,
            gradientStart, gradientEnd, Shader.TileMode.CLAMP
        )
        numberPaint.shader = shader

        canvas.drawText(numberText, x, baseline, numberPaint)
        return numberWidth
    }

    // 绘制动画数字
    private fun drawAnimatedDigits(canvas: Canvas, x: Float, baseline: Float): Float {
        val digits = splitDigits(days)
        val totalWidth = numberPaint.measureText(digits.joinToString(""))

        val shader = LinearGradient(
            x, 0f, x + totalWidth, 0f,
            gradientStart, gradientEnd, Shader.TileMode.CLAMP
        )
        numberPaint.shader = shader

        var currentX = x
        digits.forEachIndexed { index, digit ->
            val digitWidth = numberPaint.measureText(digit.toString())

            drawDigitAnimation(canvas, currentX, baseline, index, digit, digitWidth)

            currentX += digitWidth
        }

        return totalWidth
    }

    // 绘制单个数字动画
    private fun drawDigitAnimation(
        canvas: Canvas,
        x: Float,
        baseline: Float,
        index: Int,
        targetDigit: Int,
        digitWidth: Float,
    ) {
        // 如果动画已经完成,直接显示最终数字
        val progress = if (index < digitProgress.size) digitProgress[index] else 1f
        // A finished digit, or any digit once no animator runs, is drawn at its final value
        // without clipping.
        if (progress >= 1f || !animators.any { it.isRunning }) {
            canvas.drawText(targetDigit.toString(), x, baseline, numberPaint)
            return
        }

        // 计算当前数字
        val animatedValue = targetDigit * progress
        // Example: target 5 at progress 0.5 gives animatedValue 2.5, currentDigit 2, nextDigit 3
        // and a fractional part of 0.5.
        val currentDigit = MathUtils.min(animatedValue.toInt(), targetDigit)
        val nextDigit = currentDigit + 1
        val digitProgress = animatedValue - currentDigit

        // 裁剪区域
        canvas.save()
        // The window is one digit wide and runs from 0.7 of the number size above the baseline to
        // 0.3 below, so rolling glyphs outside it are hidden.
        canvas.clipRect(x, baseline - numberTextSize * 0.7f, x + digitWidth, baseline + numberTextSize * 0.3f)

        // 垂直滚动动画效果
        val offset = digitProgress * numberTextSize

        // 绘制当前数字(向上滚动)
        if (currentDigit <= targetDigit) {
            // With a fraction of 0.5 and size 66 the current digit sits 33 px below the baseline
            // and rises as the fraction grows.
            canvas.drawText(currentDigit.toString(), x, baseline + numberTextSize - offset, numberPaint)
        }

        // 绘制下一个数字(从下方滚入)
        if (nextDigit <= targetDigit && digitProgress > 0.1f) {
            // The next digit starts one text size below the current one and only appears once the
            // fraction passes 0.1.
            canvas.drawText(nextDigit.toString(), x, baseline + numberTextSize * 2 - offset, numberPaint)
        }

        // Restoring drops the clip so later digits and the suffix draw normally.
        canvas.restore()
    }

    // 将数字拆分为位
    private fun splitDigits(number: Int): List<Int> {
        // Without this the loop would not run and 0 would give an empty list; negative input skips
        // the loop and does return an empty list.
        if (number == 0) return listOf(0)

        val digits = mutableListOf<Int>()
        var num = number
        while (num > 0) {
            // Inserting at the front keeps the most significant digit first: 305 gives [3, 0, 5].
            digits.add(0, num % 10)
            num /= 10
        }
        return digits
    }

    private fun initPaints() {
        textPaint.apply {
            color = baseColor
            textSize = this@AccelerationDaysView.textSize
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            typeface = FontHelper.getTypeface(context, FontHelper.BEBAS_NEUE_BOLD)
        }

        // No colour is set here; the number is coloured by the shader assigned at draw time.
        numberPaint.apply {
            textSize = numberTextSize
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            typeface = FontHelper.getTypeface(context, FontHelper.BEBAS_NEUE_BOLD)
        }
    }

    private fun startAnimations(time: Long) {
        // Cancelling first stops old listeners from writing into the lists that are rebuilt next.
        cancelAnimations()

        // 拆分数字为各个位数
        val digits = splitDigits(days)

        // 初始化动画值和进度
        digitValues.clear()
        digitProgress.clear()
        digits.forEach {
            digitValues.add(0f)
            digitProgress.add(0f)
        }

        animators.clear()

        digits.forEachIndexed { index, targetDigit ->
            // 计算每个位数的动画时长
            val digitDuration = if (targetDigit == 0) {
                time
            } else {
                // 滚动时长随数值大小变化
                targetDigit * time
            }

            // 创建动画
            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = digitDuration
                interpolator = DecelerateInterpolator()
                // Each digit starts a third of time after the previous one, capped at a quarter of
                // the longest duration: for 305 with time 100 the delays are 0, 33 and 66 ms, all
                // under the cap of 125.
                startDelay = minOf(index * time / 3, (digits.maxOfOrNull {
                    if (it == 0) time else it * time
                } ?: time) / 4)
                addUpdateListener { anim ->
                    if (index < digitProgress.size) {
                        val progress = anim.animatedValue as Float
                        digitProgress[index] = progress
                        digitValues[index] = targetDigit * progress
                        invalidate()
                    }
                }
            }

            animator.start()
            animators.add(animator)
        }
    }

    // 取消所有动画
    private fun cancelAnimations() {
        countAnimator?.cancel()
        animators.forEach { it.cancel() }
        animators.clear()
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        attrs?.let {
            // Runs only when inflated with attributes; the fallbacks 36 and 66 are used as pixel
            // values, and the setters update the paints and request layout.
            val typedArray = context.obtainStyledAttributes(it, BookStyleableIds.AccelerationDaysView)
            textSize = typedArray.getDimension(BookStyleableIds.AccelerationDaysView_textSize, 36f)
            numberTextSize = typedArray.getDimension(BookStyleableIds.AccelerationDaysView_numberTextSize, 66f)

            typedArray.recycle()

            textPaint.textSize = textSize
            numberPaint.textSize = numberTextSize
        }
    }


    fun setDays(days: Int, time: Long) {
        this.days = days
        // The digit count changes the measured width, so layout is requested before animating.
        requestLayout()
        startAnimations(time)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops update listeners from invalidating a view that is no longer attached.
        cancelAnimations()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Example: height 100 with sizes 36 and 66 gives a baseline at 50 + 22 = 72.
        val baseline = height / 2f + max(textSize, numberTextSize) / 3f
        var currentX = paddingLeft.toFloat()

        // 上文案
        canvas.drawText(prefixText, currentX, baseline, textPaint)
        currentX += textPaint.measureText(prefixText) + spacing

        // 数字
        val numberWidth = drawNumber(canvas, currentX, baseline)
        currentX += numberWidth + spacing

        // 下文案
        canvas.drawText(suffixText, currentX, baseline, textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val prefixWidth = textPaint.measureText(prefixText)
        // Measures the final value, so the width does not change while digits roll.
        val numberWidth = numberPaint.measureText(days.toString())
        val suffixWidth = textPaint.measureText(suffixText)

        val desiredWidth = (prefixWidth + spacing + numberWidth + spacing + suffixWidth + paddingLeft + paddingRight).toInt()
        val desiredHeight = (max(textSize, numberTextSize) + paddingTop + paddingBottom).toInt()

        // resolveSize keeps the desired size unless the parent's spec is exact or smaller.
        val width = resolveSize(desiredWidth, widthMeasureSpec)
        val height = resolveSize(desiredHeight, heightMeasureSpec)

        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    fun setDaysImmediately(days: Int) {
        this.days = days
        this.daysValue = days.toFloat()
        // With no animators left, drawNumber takes the plain path on the next draw.
        cancelAnimations()

        val digits = splitDigits(this.days)
        digitValues.clear()
        digitValues.addAll(digits.map { it.toFloat() })
        digitProgress.clear()
        // Progress 1 for every digit marks each one as finished.
        digits.forEach { _ -> digitProgress.add(1f) }

        requestLayout()
        invalidate()
    }

}
