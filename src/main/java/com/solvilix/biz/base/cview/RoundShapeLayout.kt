/*
 * Lays out children as a RelativeLayout but shows them only inside a rounded rectangle inset by
 * the padding, and refuses touches that start outside it. onSizeChanged computes the shared state:
 * the full-size layer rect, the rounded clip path from the four corner radii, and a Region of that
 * path for hit tests. dispatchDraw renders children into an offscreen layer, and drawClipMask then
 * erases everything outside the path. The path and region are rebuilt only on size changes.
 */
package com.solvilix.biz.base.cview

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.view.MotionEvent
import android.widget.RelativeLayout

import com.solvilix.lib.anr.mt.MethodTrace

/**
 * 圆角布局
 */
class RoundShapeLayout protected constructor() : RelativeLayout(null) {

    private val mClipPath = Path()
    private val mShapePaint = Paint()
    private val mAreaRegion = Region()
    private val mLayer = RectF()
    private var mCornerRadii: FloatArray? = null

    private var mLeftTopRadius = 0f
        set(value) {
            MethodTrace.enter(11493)
            field = value
            invalidate()
            MethodTrace.exit(11493)
        }
    private var mRightTopRadius = 0f
        set(value) {
            MethodTrace.enter(11494)
            field = value
            invalidate()
            MethodTrace.exit(11494)
        }
    private var mLeftBottomRadius = 0f
        set(value) {
            MethodTrace.enter(11495)
            field = value
            invalidate()
            MethodTrace.exit(11495)
        }
    private var mRightBottomRadius = 0f
        set(value) {
            MethodTrace.enter(11496)
            field = value
            invalidate()
            MethodTrace.exit(11496)
        }
    /**
     * When true, the layout's own onDraw output is also clipped to the rounded path; children are
     * masked either way.
     */
    private var mIsClipBackground = false
        set(value) {
            MethodTrace.enter(11497)
            field = value
            invalidate()
            MethodTrace.exit(11497)
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        MethodTrace.enter(11500)
        super.onSizeChanged(w, h, oldw, oldh)

        // The layer spans the whole view while the path is inset by padding, so the padding area
        // is masked away too.
        mLayer.set(0f, 0f, w.toFloat(), h.toFloat())
        val layoutRegion = RectF()
        layoutRegion.left = paddingLeft.toFloat()
        layoutRegion.top = paddingTop.toFloat()
        layoutRegion.right = (w - paddingRight).toFloat()
        layoutRegion.bottom = (h - paddingBottom).toFloat()
        mClipPath.reset()
        // addRoundRect takes x/y radius pairs clockwise from top-left: top-left, top-right,
        // bottom-right, bottom-left, so each corner is circular.
        mCornerRadii = floatArrayOf(mLeftTopRadius, mLeftTopRadius, mRightTopRadius, mRightTopRadius,
            mRightBottomRadius, mRightBottomRadius, mLeftBottomRadius, mLeftBottomRadius)
        mClipPath.addRoundRect(layoutRegion, mCornerRadii, Path.Direction.CW)

        // Region bounds are integers, so the padded rect is truncated. Before the first size
        // change the region is empty and every down is refused.
        val regionRect = Region(layoutRegion.left.toInt(), layoutRegion.top.toInt(),
            layoutRegion.right.toInt(), layoutRegion.bottom.toInt())
        mAreaRegion.setPath(mClipPath, regionRect)
        MethodTrace.exit(11500)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        MethodTrace.enter(11501)
        canvas ?: kotlin.run {
            MethodTrace.exit(11501)
            return
        }
        // Drawing into a layer lets the mask erase only the children's pixels; restore then
        // composites the masked result.
        canvas.saveLayer(mLayer, null)
        super.dispatchDraw(canvas)
        drawClipMask(canvas)
        canvas.restore()
        MethodTrace.exit(11501)
    }

    private fun drawClipMask(canvas: Canvas) {
        MethodTrace.enter(11502)
        // Up to API 26 the mask keeps destination pixels only where the path is drawn (DST_IN).
        // Later versions instead erase wherever the full-rect-minus-path shape is drawn (DST_OUT).
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            mShapePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            canvas.drawPath(mClipPath, mShapePaint)
        } else {
            mShapePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            val clipInversePath = Path()
            clipInversePath.addRect(0f, 0f, mLayer.width(), mLayer.height(), Path.Direction.CW)
            clipInversePath.op(mClipPath, Path.Op.DIFFERENCE)
            canvas.drawPath(clipInversePath, mShapePaint)
        }
        MethodTrace.exit(11502)
    }

    override fun onDraw(canvas: Canvas?) {
        MethodTrace.enter(11503)
        canvas ?: kotlin.run {
            MethodTrace.exit(11503)
            return
        }
        // save and restore keep the clip from reaching drawing after this call.
        if (mIsClipBackground) {
            canvas.save()
            canvas.clipPath(mClipPath)
            super.onDraw(canvas)
            canvas.restore()
        } else {
            super.onDraw(canvas)
        }
        MethodTrace.exit(11503)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        MethodTrace.enter(11504)
        event ?: kotlin.run {
            val dispatchTouchEvent = super.dispatchTouchEvent(event)
            MethodTrace.exit(11504)
            return dispatchTouchEvent
        }
        // Only the down is checked: returning false refuses the gesture, so its later events are
        // not sent here. With a 20 px top-left radius and no padding, a down at (2, 2) lies 25.5
        // px from the arc centre (20, 20) and is refused.
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (!mAreaRegion.contains(event.x.toInt(), event.y.toInt())) {
                MethodTrace.exit(11504)
                return false
            }
        }
        val dispatchTouchEvent = super.dispatchTouchEvent(event)
        MethodTrace.exit(11504)
        return dispatchTouchEvent
    }
}
