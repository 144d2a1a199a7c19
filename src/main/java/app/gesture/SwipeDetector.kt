/*
 * Turns flings into a left-swipe callback for a GestureDetector: only flings that are more
 * horizontal than vertical, move left over 150 px and exceed 100 px/s horizontally are reported
 * and consumed.
 */
package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

class SwipeDetector : GestureDetector.SimpleOnGestureListener() {

    private var listener: OnSwipeListener? = null

    interface OnSwipeListener {
        fun onSwipeLeft() // 仅处理向左滑
    }

    fun setListener(listener: OnSwipeListener) {
        this.listener = listener
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // Without a start event there is no distance to measure, so the fling is left unconsumed.
        if (e1 == null) return false

        val diffX = e2.x - e1.x
        val diffY = e2.y - e1.y

        if (abs(diffX) > abs(diffY) && abs(diffX) > 150 && abs(velocityX) > 100 && diffX < 0) {
            listener?.onSwipeLeft()
            return true
        }

        return false
    }
}
