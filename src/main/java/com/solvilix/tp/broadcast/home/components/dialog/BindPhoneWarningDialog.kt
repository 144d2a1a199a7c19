package com.solvilix.tp.broadcast.home.components.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Asks the user to bind a phone number before chatting in a live room; the confirm action opens the binding. */
class BindPhoneWarningDialog(context: Context) {
    private var confirmAction: (() -> Unit)? = null
    private val dialog = AlertDialog.Builder(context)
        .setTitle("绑定手机号")
        .setMessage("根据相关法规，发言前需要先绑定手机号")
        .setNegativeButton("取消", null)
        .setPositiveButton("去绑定") { _, _ -> confirmAction?.invoke() }
        .create()

    val isShowing: Boolean get() = dialog.isShowing

    fun show() = dialog.show()

    fun setListener(listener: Listener.() -> Unit) {
        Listener().listener()
    }

    inner class Listener {
        fun onConfirm(action: () -> Unit) {
            confirmAction = action
        }
    }
}
