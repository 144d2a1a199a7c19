/*
 * Builds an AlertDialog whose body is a padded TextView carrying the agreement links from
 * ViewUtils.setProtocolText. Its agree and disagree buttons report to the listener. showWithTheme
 * also colours the agree button and the links.
 */
package com.solvilix.biz.account.user.misc

import android.app.Activity
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/**
 * Asks the user to agree to the services agreement and the privacy policy before signing in.
 */
object ProtocolDialog {

    interface ProtocolDialogListener {
        fun onAgree()
        fun onDisagree()
    }

    @JvmStatic
    fun show(activity: Activity, listener: ProtocolDialogListener) {
        create(activity, listener).show()
    }

    /** The agree button in [agreeColor], the links in [linkColor]. */
    @JvmStatic
    fun showWithTheme(activity: Activity, listener: ProtocolDialogListener, agreeColor: Int, linkColor: Int) {
        val dialog = create(activity, listener, linkColor)
        dialog.show()
        // getButton returns null until the dialog is shown, so the colour is set after show(); the
        // ?. skips it if there is still no button.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(agreeColor)
    }

    /**
     * The default linkColor of 0 makes setProtocolText leave the links in the theme's colour.
     */
    private fun create(activity: Activity, listener: ProtocolDialogListener, linkColor: Int = 0): AlertDialog {
        val text = TextView(activity)
        // The padding is 24 dp at the sides, 12 dp on top and none below; at density 3 that is 72
        // px and 36 px.
        val padding = (24 * activity.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding / 2, padding, 0)
        ViewUtils.setProtocolText(activity, text, linkColor)
        return AlertDialog.Builder(activity)
            .setTitle("服务协议及隐私保护")
            .setView(text)
            .setPositiveButton("同意") { _, _ -> listener.onAgree() }
            .setNegativeButton("不同意") { _, _ -> listener.onDisagree() }
            .create()
    }
}
