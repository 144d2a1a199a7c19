/*
 * Asks for confirmation before logging out. Only the positive button runs the supplied onLogout
 * callback, through the listener built by onPositiveClick, and the negative button just dismisses
 * the dialog.
 */
package com.solvilix.core.settings.items

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface

internal class ExitSettingItemAction(
    private val activity: Activity,
    private val onLogout: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The check skips the dialog when the activity is finishing, so no dialog is attached to
        // an activity that is going away.
        if (!activity.isFinishing) {
            AlertDialog.Builder(activity)
                .setMessage("\n \u786e\u5b9a\u8981\u9000\u51fa\u5417?\n")
                .setPositiveButton("\u9000\u51fa", onPositiveClick(onLogout))
                .setNegativeButton("\u53d6\u6d88", null)
                .show()
        }
    }

    private fun onPositiveClick(logout: () -> Unit): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { _, _ ->
            logout()
        }
    }
}
