/*
 * Shows a non-focusable prompt pinned to the top of the activity window with three actions: open
 * feedback, close, or confirm turning the prompt off in a dialog. The popup and the dialog share
 * one auto-dismiss Runnable posted on the main handler. show() starts a three-second timer,
 * opening the dialog cancels it, and cancelling the dialog restarts it. dismiss() removes the
 * timer, dialog and popup together, and it runs before either callback, so the prompt is gone when
 * feedback or disable runs.
 */
package com.solvilix.kaoyan.feedback

import android.app.Activity
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.appcompat.app.AlertDialog
import com.solvilix.kaoyan.R
import functions.VoidAction

class FeedbackPopup(
    private val activity: Activity,
    private val main: Handler,
    feedback: VoidAction<Unit>,
    disable: VoidAction<Unit>,
) {

    /**
     * The decor view is passed only so the root's layout params resolve; attachToRoot is false, so
     * the view joins the window only when the popup shows it.
     */
    private val contentView: View = LayoutInflater.from(activity).inflate(
        R.layout.screenshot_feedback_prompt,
        activity.window.decorView as ViewGroup,
        false,
    )
    private val popupWindow = PopupWindow(contentView, MATCH_PARENT, WRAP_CONTENT, false)
    /**
     * A single shared instance lets removeCallbacks cancel exactly this pending post.
     */
    private val autoDismissTask = Runnable { dismiss() }

    private var dialog: AlertDialog? = null

    init {
        popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        contentView.findViewById<View>(R.id.screenshot_feedback_go)
            .setOnClickListener {
                dismiss()
                feedback.invoke()
            }
        contentView.findViewById<View>(R.id.screenshot_feedback_close)
            .setOnClickListener { dismiss() }
        contentView.findViewById<View>(R.id.screenshot_feedback_disable)
            .setOnClickListener {
                // The timer is stopped while the dialog is up, so the prompt is not dismissed
                // while the user decides.
                main.removeCallbacks(autoDismissTask)
                dialog = AlertDialog.Builder(activity)
                    .setTitle(R.string.screenshot_feedback_disable_title)
                    .setMessage(R.string.screenshot_feedback_disable_message)
                    .setNegativeButton(R.string.screenshot_feedback_cancel) { _, _ -> scheduleAutoDismiss() }
                    .setPositiveButton(R.string.screenshot_feedback_stop) { _, _ ->
                        dismiss()
                        disable.invoke()
                    }
                    .setOnCancelListener { scheduleAutoDismiss() }
                    .show()
            }
    }

    fun show() {
        // A finishing or destroyed activity cannot host a new window, so the call does nothing.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        // If showAtLocation throws, runCatching discards the failure, and no timer is scheduled.
        runCatching {
            popupWindow.showAtLocation(activity.window.decorView, Gravity.TOP, 0, 0)
            scheduleAutoDismiss()
        }
    }

    fun dismiss() {
        // Can run more than once: a missing timer or dialog is skipped, and an already hidden
        // popup stays hidden.
        main.removeCallbacks(autoDismissTask)
        dialog?.dismiss()
        dialog = null
        popupWindow.dismiss()
    }

    // Hides the prompt after three seconds unless rescheduled
    private fun scheduleAutoDismiss() {
        // Removing the task first makes each call restart the full 3000 ms instead of queuing a
        // second dismiss.
        main.removeCallbacks(autoDismissTask)
        main.postDelayed(autoDismissTask, 3000)
    }
}
