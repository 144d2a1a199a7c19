package com.solvilix.biz.exam.plan.common.cview

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.solvilix.biz.exam.plan.R

/** Asks before a course page with unfinished study closes: "quit" confirms, "go on" stays. */
class QuitConfirmDialog(activity: Activity) {

    private var confirm: (() -> Unit)? = null

    private val dialog = AlertDialog.Builder(activity)
        .setMessage(R.string.biz_exam_plan_quit_confirm)
        .setPositiveButton(R.string.biz_exam_plan_quit) { _, _ -> confirm?.invoke() }
        .setNegativeButton(R.string.biz_exam_plan_go_on, null)
        .create()

    fun setCancelable(cancelable: Boolean) = dialog.setCancelable(cancelable)

    fun setOnQuitListener(block: QuitConfirmDialog.() -> Unit) = block()

    fun onConfirm(action: () -> Unit) {
        confirm = action
    }

    fun show() = dialog.show()
}
