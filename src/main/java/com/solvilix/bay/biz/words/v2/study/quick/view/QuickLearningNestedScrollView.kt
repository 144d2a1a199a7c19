package com.solvilix.bay.biz.words.v2.study.quick.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

/**
 * The quick learning screen's scroller: it leaves mostly horizontal drags to the word cards,
 * which swipe sideways, and scrolls on vertical ones.
 */
class QuickLearningNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : NestedScrollView(context, attrs) {
    private var downX = 0f
    private var downY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
        } else if (ev.actionMasked == MotionEvent.ACTION_MOVE &&
            abs(ev.x - downX) > abs(ev.y - downY)
        ) {
            return false
        }
        return super.onInterceptTouchEvent(ev)
    }
}
