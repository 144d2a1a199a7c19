/*
 * Turns a fling into a right-swipe callback: onFling fires the listener only for mostly
 * horizontal, rightward flings past distance and velocity thresholds.
 */
package app.gesture.swipe

import android.view.GestureDetector
import android.view.MotionEvent
import dimens.DimensionHelper
import kotlin.math.abs

class SwipeGestureDetector : GestureDetector.SimpleOnGestureListener() {
    
    interface SwipeListener {
        fun onSwipeRight()
    }
    
    private var listener: SwipeListener? = null
    
    fun setListener(listener: SwipeListener) {
        this.listener = listener
    }
    
    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Without a start event no distance can be measured, so the fling is left unhandled.
        if (e1 == null) return false
        
        val distanceX = e2.x - e1.x
        val distanceY = e2.y - e1.y
        
        // 判断是否是水平滑动（X轴距离大于Y轴距离）
        if (abs(distanceX) > abs(distanceY)) {
            // Both thresholds are dp values converted to px, so the same physical swipe can pass
            // on one screen density and fail on another.
            if (abs(distanceX) > minDistance && 
                abs(velocityX) > minVelocity &&
                distanceX > 0) {  // 向右滑动
                // Returns true even when no listener was set, so the fling is still consumed.
                listener?.onSwipeRight()
                return true
            }
        }
        
        return false
    }

    companion object {
        // 滑动阈值:最小滑动距离和最小滑动速度
        private val minDistance: Int
            get() = DimensionHelper.dpToPx(150)

        private val minVelocity: Int
            get() = DimensionHelper.dpToPx(300)
    }
}
