/*
 * Shows a temporary message with an undo action at the bottom of an activity's content view. At
 * most one is shown per instance: each show first removes the previous view and its pending
 * timeout. A main-thread handler removes the view after 3000 ms unless undo or dismiss removes it
 * first. undoView and dismissRunnable link show and dismiss together.
 */
package com.solvilix.bay.biz.words.v2.study.widget.draft

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.res5.ViewIds
import app.res5.WordStudyLayoutIds

class UndoToast(private val activity: Activity) {

    private var undoView: View? = null
    private val handler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable { dismiss() }

    /**
     * Truncates toward zero. For example, 80 dp at density 2.75 gives 220 px.
     */
    private fun dpToPx(dp: Int): Int = (dp * activity.resources.displayMetrics.density).toInt()

    @SuppressLint("InflateParams")
    fun show(message: String, onUndo: () -> Unit) {
        // Clears any earlier toast and its timer, so an old timeout cannot remove the new view.
        dismiss()
        // Returns before inflating when the activity is closing, so nothing is attached to a dying
        // window.
        if (activity.isFinishing || activity.isDestroyed) return
        val container = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // Passing the container with attachToRoot false gives the view layout params of the
        // container's type, without adding it yet.
        val toastView = LayoutInflater.from(activity).inflate(
            WordStudyLayoutIds.biz_words_study_view_draft_undo_toast, container, false
        )
        toastView.findViewById<TextView>(ViewIds.tv_draft_undo_message).text = message
        toastView.findViewById<View>(ViewIds.tv_draft_undo_action).setOnClickListener {
            onUndo.invoke()
            dismiss()
        }
        // Gravity and margin apply only when the content container yields FrameLayout params;
        // otherwise the view keeps its default position.
        val params = toastView.layoutParams as? FrameLayout.LayoutParams
        params?.apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            bottomMargin = dpToPx(80)
        }
        container.addView(toastView)
        undoView = toastView
        handler.postDelayed(dismissRunnable, 3000)
    }

    fun dismiss() {
        // Cancels the pending timeout so it cannot fire after a manual or undo dismissal.
        handler.removeCallbacks(dismissRunnable)
        undoView?.let {
            // The field is cleared before the view is removed, so a second dismiss call does
            // nothing.
            undoView = null
            (it.parent as? ViewGroup)?.removeView(it)
        }
    }

    companion object
}
