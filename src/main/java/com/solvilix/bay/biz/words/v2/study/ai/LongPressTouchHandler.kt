/*
 * Detects a long press on one view from touch events the host passes in and toggles the Ask-AI
 * popup for that view through AskAiPopupManager. handleLongPressTouch schedules a delayed trigger
 * on DOWN, cancels it on moves past touch slop, UP or CANCEL, and returns whether the event should
 * be consumed. cancelPendingLongPress drops the trigger when a DOWN went unconsumed. All state
 * lives in one instance per view.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.RequiresApi
import kotlin.math.abs

class LongPressTouchHandler(
    private val targetView: View,
    private val target: AskAiTarget,
) {

    private val handler = Handler(Looper.getMainLooper())
    private val touchSlop = ViewConfiguration.get(targetView.context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var longPressTriggered = false

    @RequiresApi(Build.VERSION_CODES.M)
    private val longPressRunnable = Runnable { triggerLongPress() }

    @RequiresApi(Build.VERSION_CODES.M)
    fun handleLongPressTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                longPressTriggered = false
                handler.postDelayed(
                    longPressRunnable,
                    ViewConfiguration.getLongPressTimeout().toLong()
                )
            }

            MotionEvent.ACTION_MOVE -> {
                if (!longPressTriggered) {
                    if (abs(event.rawX - downX) > touchSlop ||
                        abs(event.rawY - downY) > touchSlop
                    ) {
                        handler.removeCallbacks(longPressRunnable)
                    }
                }
                if (longPressTriggered) {
                    // After the long press fired, moves are consumed so the view ignores the drag.
                    return true
                }
            }

            MotionEvent.ACTION_UP -> {
                handler.removeCallbacks(longPressRunnable)
                // Consuming UP after a fired long press keeps a click from following it.
                if (longPressTriggered) {
                    longPressTriggered = false
                    return true
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacks(longPressRunnable)
                longPressTriggered = false
            }
        }
        return false
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun cancelPendingLongPress(event: MotionEvent, consumed: Boolean) {
        // An unconsumed DOWN means this view gets no later MOVE or UP, so nothing else would
        // remove the posted trigger.
        if (event.actionMasked == MotionEvent.ACTION_DOWN && !consumed) {
            handler.removeCallbacks(longPressRunnable)
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun triggerLongPress() {
        if (target.isLongPressEnabled) {
            longPressTriggered = true
            targetView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            // No position is passed, so the target receives the default -1.
            val info = target.getAskAiContentInfo()
            AskAiPopupManager.toggleAskAiForView(targetView, info)
        }
    }
}
