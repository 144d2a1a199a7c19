/*
 * Draws the text with a horizontal start-end-start colour gradient that slides across the view.
 * onSizeChanged builds the gradient once, at the first nonzero measured width, and makes it the
 * paint's shader. onDraw then moves it one step per frame through the shared matrix and schedules
 * the next redraw after mFlashingTime milliseconds, so it keeps redrawing itself for as long as it
 * is drawn.
 */
package com.solvilix.biz.base.cview

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.widget.TextView

import com.solvilix.lib.anr.mt.MethodTrace

/**
 * 闪亮的TextView
 */
class FlashingTextView protected constructor() : TextView(null) {

    internal lateinit var mLinearGradient: LinearGradient
    private lateinit var mGradientMatrix: Matrix

    /**
     * Zero means the gradient is not built yet; once set, later size changes keep this first width
     * and gradient.
     */
    private var mViewWidth = 0
    private var mTranslateX = 0

    var mStartColor = 0
        set(value) {
            MethodTrace.enter(11431)
            field = value
            invalidate()
            MethodTrace.exit(11431)
        }
    var mEndColor = 0
        set(value) {
            MethodTrace.enter(11433)
            field = value
            invalidate()
            MethodTrace.exit(11433)
        }
    var mFlashingTime: Int = 0
        set(value) {
            MethodTrace.enter(11435)
            field = value
            invalidate()
            MethodTrace.exit(11435)
        }

    override fun onSizeChanged(w: Int, h: Int, oldl: Int, oldt: Int) {
        MethodTrace.enter(11437)
        super.onSizeChanged(w, h, oldl, oldt)
        if (mViewWidth == 0) {
            mViewWidth = measuredWidth
            if (mViewWidth > 0) {
                val paint = paint
                with(mStartColor) {
                    // Start, end, start puts the same colour at both edges of each tile, so REPEAT
                    // tiling has no seam.
                    mLinearGradient = LinearGradient(0f, 0f, mViewWidth.toFloat(), 0f,
                        intArrayOf(this, mEndColor, this), null, Shader.TileMode.REPEAT)
                }
                paint.shader = mLinearGradient
                mGradientMatrix = Matrix()
            }
        }
        MethodTrace.exit(11437)
    }

    override fun onDraw(canvas: Canvas) {
        MethodTrace.enter(11438)
        super.onDraw(canvas)
        if (::mLinearGradient.isInitialized) {
            // Integer step of a fortieth of the width: width 400 moves 10 px a frame and, once
            // past 1200, jumps to -400; under 40 px the step is 0 and nothing moves.
            mTranslateX += mViewWidth / 40
            if (mTranslateX > 3 * mViewWidth) {
                mTranslateX = -mViewWidth
            }
            mGradientMatrix.setTranslate(mTranslateX.toFloat(), 0f)
            mLinearGradient.setLocalMatrix(mGradientMatrix)
            // A delay of 0 asks for the next frame as soon as possible.
            postInvalidateDelayed(mFlashingTime.toLong())
        }
        MethodTrace.exit(11438)
    }
}
