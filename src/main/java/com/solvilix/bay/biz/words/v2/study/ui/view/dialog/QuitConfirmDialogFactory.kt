/*
 * Builds the study quit-confirmation dialog from a fixed layout. It wraps the caller's callbacks
 * in a private adapter that turns the dialog's two button events into calls on those callbacks.
 * Cancel closes the dialog and then forwards onCancel. Confirm closes the dialog, then calls
 * onQuitConfirmed with false and then onReasonSelected with null, in that order.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.dialog

import android.app.Activity
import com.solvilix.kaoyan.R
import ui.dialog.NightModeDialog

/**
 * QuitConfirmDialogFactory - 退出确认对话框工厂
 *
 * 创建学习退出确认对话框
 *
 */
class QuitConfirmDialogFactory(
    private val activity: Activity
) {
    
    /**
     * 退出确认回调接口
     */
    interface QuitConfirmCallbacks {
        fun onQuitConfirmed(isSaving: Boolean)
        fun onReasonSelected(reason: String?)
        fun onCancel()
    }
    
    /**
     * 创建退出确认对话框
     */
    fun createQuitConfirmDialog(callbacks: QuitConfirmCallbacks): NightModeDialog {
        val dialog = QuitDialog(activity, R.layout.biz_words_study_quit_confirm_new)
        
        // The adapter holds the dialog itself so that it can close it before notifying the caller.
        dialog.setQuitListener(QuitConfirmDialogListener(dialog, callbacks))
        
        return dialog
    }
    
    /**
     * 退出确认对话框监听器
     */
    private class QuitConfirmDialogListener(
        private val dialog: QuitDialog,
        private val callbacks: QuitConfirmCallbacks
    ) : QuitDialog.QuitDialogListener {
        
        override fun onCancel() {
            dialog.dismiss()
            callbacks.onCancel()
        }
        
        /**
         * Confirm always reports isSaving as false and the reason as null, so callers never
         * receive a chosen reason from this path.
         */
        override fun onConfirm() {
            dialog.dismiss()
            callbacks.onQuitConfirmed(false)
            callbacks.onReasonSelected(null)
        }
    }
}
