/*
 * Exit-study confirmation dialog that finds its quit and keep-learning buttons during construction
 * and passes each click to a QuitDialogListener set afterwards.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.dialog

import android.content.Context
import android.widget.TextView
import ui.dialog.NightModeDialog
import app.res5.ViewIds

/**
 * 退出学习弹窗
 */

class QuitDialog(context: Context, styleResId: Int) : NightModeDialog(context, styleResId) {

    private lateinit var confirmButton: TextView
    private lateinit var cancelButton: TextView
    private var listener: QuitDialogListener? = null

    init {
        initViews()
    }

    private fun initViews() {
        confirmButton = findViewById(ViewIds.tv_quit)
        cancelButton = findViewById(ViewIds.tv_learn)
        // Until setQuitListener is called, clicks do nothing, and these handlers do not dismiss
        // the dialog themselves.
        confirmButton.setOnClickListener {
            listener?.onConfirm()
        }
        cancelButton.setOnClickListener {
            listener?.onCancel()
        }
    }

    fun setQuitListener(listener: QuitDialogListener) {
        this.listener = listener
    }

    interface QuitDialogListener {
        fun onConfirm()
        fun onCancel()
    }
}
