/*
 * Holds at most one PopupWindow and a main-looper Handler whose queued hideRunnable dismisses it.
 * cancelPendingDismiss drops any queued hideRunnable and closes a popup that is still showing.
 */
package com.solvilix.bay.biz.words.v2.base.utils

import android.os.Handler
import android.os.Looper
import android.widget.PopupWindow

class PopUpToastKt {
    private var popupWindow: PopupWindow? = null
    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { dismissIfShowing() }

    private fun dismissIfShowing() {
        popupWindow ?: return
        if (popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
            // The reference is cleared only when the window was showing; a window that is not
            // showing stays referenced.
            popupWindow = null
        }
    }

    /**
     * 取消当前倒计时与显示中的 popup（如果存在）
     */
    fun cancelPendingDismiss() {
        handler.removeCallbacks(hideRunnable)
        dismissIfShowing()
    }

    companion object
}
