/*
 * Shows a confirm dialog built with AlertDialogs, with the message taken from a string resource.
 * The caller's callback runs only when the positive button is pressed.
 */
package app.share4

import android.content.Context
import androidx.annotation.StringRes
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dialog.AlertDialogs

class ConfirmDialogs {
    companion object {
        @JvmStatic
        fun showConfirm(context: Context, @StringRes promptRes: Int, sureCallback: () -> Unit) {
            AlertDialogs.create(context)
                .setMessage(context.getString(promptRes))
                .setPositiveButton("确定") { dialog, which ->
                    dialog.dismiss()
                    // The dialog is dismissed before the callback runs, and the click is tracked
                    // afterwards. The negative button only dismisses and tracks, so cancelling
                    // never calls sureCallback.
                    sureCallback()
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                }
                .setNegativeButton("取消") { dialog, which ->
                    dialog.dismiss()
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                }
                .show()
        }
    }
}
