/*
 * Shows a word that switches on each click between its plain form and a syllable-split form, and
 * can animate an underline across the first text line. setOriginalText sets the plain form and
 * resets the toggle, and setSyllableText supplies the other form. startAnimation drives progress
 * from 0 to 1, and each update invalidates the view. onDraw then paints the underline at a length
 * set by that progress.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.res5.StudyColorIds
import tracking.analytics.Tracker

class SyllableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var originalText: String? = null

    private var syllableText: String? = null

    private var listener: OnSyllableClickListener? = null

    private var paint: Paint? = null

    private var animator: ValueAnimator? = null
    private var progress: Float = 0.0f
    private var animating: Boolean = false

    /**
     * True means the next click shows the syllable form; setOriginalText sets it back to true, so
     * a new word always starts on its plain form.
     */
    private var showSyllable = true

    init {
        setOnClickListener {
            // The toggle runs before the listener, so the listener sees the text already switched;
            // the listener is called even when no toggle happens.
            toggleText()

            listener?.onClick()
        }

        initPaint()
    }

    fun stopAnimation() {
        resetAnimation()
    }

    fun startAnimation(duration: Long) {
        resetAnimation()
        // When the animator ends, animating stays true and progress stays at 1, so the full
        // underline stays until stopAnimation or the next startAnimation.
        animating = true
        animator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            this.duration = duration
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { onAnimationUpdate(it) }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A progress of 0, at the start or after a reset, draws nothing.
        if (animating && progress > 0) {
            drawUnderline(canvas)
        }
    }

    fun setOnSyllableClickListener(listener: OnSyllableClickListener) {
        this.listener = listener
    }

    fun setOriginalText(text: String) {
        showSyllable = true
        this.originalText = text
        setText(text)
    }

    fun setSyllableText(text: String?) {
        this.syllableText = text
    }

    private fun onAnimationUpdate(animator: ValueAnimator) {
        progress = animator.animatedValue as Float
        invalidate()
    }

    private fun resetAnimation() {
        animator?.cancel()
        animator = null
        animating = false
        progress = 0.0f
        invalidate()
    }

    private fun toggleText() {
        val syllable = this.syllableText
        val text = this.originalText
        // If either form is null or empty, the click changes nothing and showSyllable keeps its
        // value.
        if (!syllable.isNullOrEmpty() && !text.isNullOrEmpty()) {
            setText(if (showSyllable) syllableText else originalText)
            if (showSyllable) {
                // 只在由原词切换至音节词的时候才埋点
                Tracker.getDefault().newEvent("kaoyan_WordsPage_SyllableClick").send()
            }

            showSyllable = !showSyllable
        }
    }

    private fun drawUnderline(canvas: Canvas) {
        val paint = this.paint ?: return
        // 在基线上方四分之一字号处画线，长度随进度增长
        val y = baseline - textSize * 0.25f
        // The width comes from the laid-out first line; before layout it falls back to measuring
        // the whole text with the underline paint. For example, a 200px line at progress 0.5 draws
        // 100px from the left padding.
        val lineWidth = if (layout != null && lineCount > 0) {
            layout.getLineWidth(0)
        } else paint.measureText(text.toString())

        val x = paddingLeft.toFloat()
        canvas.drawLine(x, y, x + lineWidth * progress, y, paint)
    }

    private fun initPaint() {
        val paint = Paint().apply {
            color = ContextCompat.getColor(context, StudyColorIds.biz_words_study_color_66000000_66FFFFFF)
            strokeWidth = 6.0f
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
        this.paint = paint
    }

    interface OnSyllableClickListener {
        fun onClick()
    }
}
