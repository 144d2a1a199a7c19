/*
 * Draws a view's text as a single line filled with a linear gradient between two colors read from
 * layout attributes, and shrinks the view slightly while it is pressed. The constructor reads the
 * colors and direction once. onMeasure sizes the view to the measured text plus padding, and
 * onDraw places the baseline from the gravity and paints the text through a temporary shader. When
 * both colors are equal, the normal text drawing is used instead. Touch events start short scale
 * animations but still pass through to the normal text view handling.
 */
package com.solvilix.bay.biz.words.v2.book.view

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.solvilix.bay.biz.words.v2.book.BookStyleableIds

class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object

    /**
     * Only the horizontal animator is kept, so the next press or release can cancel it before
     * starting new ones.
     */
    private var scaleAnimator: ObjectAnimator? = null
    private var startColor = 0xFF000000.toInt()
    private var endColor = 0xFF000000.toInt()
    private val pressedScale = 0.9f
    private val releasedScale = 1.0f
    /**
     * Read as 0 for horizontal, 1 for vertical and 2 for diagonal; see onDraw.
     */
    private var gradientDirection = 0

    init {
        // Both colors default to opaque black, so a view without the gradient attributes keeps
        // equal colors and onDraw falls back to normal drawing.
        attrs?.let { attributeSet ->
            context.obtainStyledAttributes(attributeSet, BookStyleableIds.GradientTextView).apply {
                try {
                    startColor = getColor(
                        BookStyleableIds.GradientTextView_gradientStartColor,
                        0xFF000000.toInt()
                    )
                    endColor =
                        getColor(BookStyleableIds.GradientTextView_gradientEndColor, 0xFF000000.toInt())
                    gradientDirection = getInt(BookStyleableIds.GradientTextView_gradientDirection, 0)
                } finally {
                    // Recycling in finally returns the typed array even if reading an attribute
                    // throws.
                    recycle()
                }
            }
        }
    }

    /**
     * Both axes animate from their current scale over 100 ms, so a release during the press
     * animation continues from the partly shrunk size instead of jumping.
     */
    private fun animateScale(scale: Float) {
        scaleAnimator?.cancel()
        scaleAnimator = ObjectAnimator.ofFloat(this, "scaleX", scaleX, scale).apply {
            duration = 100
            start()
        }
        ObjectAnimator.ofFloat(this, "scaleY", scaleY, scale).apply {
            duration = 100
            start()
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // Equal colors give no visible gradient, so the stock drawing is kept, with its text
        // color, layout and wrapping.
        if (startColor == endColor) {
            super.onDraw(canvas)
            return
        }

        val text = text?.toString() ?: return
        if (text.isEmpty()) return

        val textWidth = paint.measureText(text)
        val textHeight = paint.descent() - paint.ascent()

        val availableWidth = width - paddingLeft - paddingRight
        val availableHeight = height - paddingTop - paddingBottom

        // x is the left edge of the text. For example, a width of 200 with 10 padding on each side
        // and text 80 wide leaves 180 available, so centered text gets x = 10 + 50 = 60 and
        // right-aligned text gets x = 110.
        val x = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.CENTER_HORIZONTAL,
            Gravity.CENTER -> paddingLeft + (availableWidth - textWidth) / 2
            Gravity.END,
            Gravity.RIGHT -> paddingLeft + availableWidth - textWidth
            Gravity.START,
            Gravity.LEFT -> paddingLeft.toFloat()
            else -> paddingLeft.toFloat()
        }

        // y is the baseline. Ascent is negative, so subtracting it moves the baseline below the
        // top: with top gravity, paddingTop 8 and ascent -20, the baseline is at 28.
        val y = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.CENTER_VERTICAL,
            Gravity.CENTER -> paddingTop + (availableHeight - textHeight) / 2 - paint.ascent()
            Gravity.BOTTOM -> paddingTop + availableHeight - paint.descent()
            Gravity.TOP -> paddingTop - paint.ascent()
            else -> paddingTop - paint.ascent()
        }

        // 0: horizontal, 1: vertical, 2: diagonal; anything else falls back to horizontal
        val shader = when (gradientDirection) {
            // Each gradient starts at the top of the glyphs (y + ascent); the horizontal one runs
            // across the text width.
            0 -> LinearGradient(
                x,
                y + paint.ascent(),
                x + textWidth,
                y + paint.ascent(),
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )
            1 -> LinearGradient(
                x,
                y + paint.ascent(),
                x,
                y + paint.descent(),
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )
            2 -> LinearGradient(
                x,
                y + paint.ascent(),
                x + textWidth,
                y + paint.descent(),
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )
            else -> LinearGradient(
                x,
                y + paint.ascent(),
                x + textWidth,
                y + paint.ascent(),
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )
        }
        // The shader is set on the view's own paint just for this draw and cleared afterwards, so
        // later drawing and measuring with that paint are not tinted.
        paint.shader = shader

        canvas.drawText(text, x, y, paint)
        paint.shader = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // super runs first, so empty text keeps the standard measurement. Otherwise the size is
        // replaced by one line's width and height plus padding, and resolveSize caps it to an
        // AT_MOST bound or takes an EXACTLY size.
        val text = text?.toString() ?: ""
        if (text.isEmpty()) return

        val textWidth = paint.measureText(text).toInt()
        val textHeight = (paint.descent() - paint.ascent()).toInt()

        val width = textWidth + paddingLeft + paddingRight
        val height = textHeight + paddingTop + paddingBottom

        setMeasuredDimension(
            View.resolveSize(width, widthMeasureSpec),
            View.resolveSize(height, heightMeasureSpec)
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event matches no case and goes straight to super.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> animateScale(pressedScale)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> animateScale(releasedScale)
        }
        // Returning super's result leaves the click and selection handling unchanged.
        return super.onTouchEvent(event)
    }

}
