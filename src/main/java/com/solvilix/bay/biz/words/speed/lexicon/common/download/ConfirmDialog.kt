/*
 * Shows a two-button message dialog and routes each button to a caller-supplied callback, then
 * reports the click to the Sensors Data auto-track helper. show builds the dialog with
 * AlertDialogs; each button lambda forwards to onSureClick or onDenyClick, which keep the same
 * order: dismiss, run the callback, then track.
 */
package com.solvilix.bay.biz.words.speed.lexicon.common.download

import android.content.Context
import android.content.DialogInterface
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import dialog.AlertDialogs

class ConfirmDialog {
    companion object {
        @SensorsDataInstrumented
        private fun onSureClick(
            sureCallback: () -> Unit,
            dialog: DialogInterface,
            which: Int
        ) {
            // Dismissing first means the callback runs with the dialog already closed, so it can
            // finish the activity or request permissions without the dialog in the way.
            dialog.dismiss()
            sureCallback.invoke()
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackDialog(
                dialog,
                which
            )
        }

        @SensorsDataInstrumented
        private fun onDenyClick(
            denyCallback: () -> Unit,
            dialog: DialogInterface,
            which: Int
        ) {
            dialog.dismiss()
            denyCallback.invoke()
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackDialog(
                dialog,
                which
            )
        }

        @JvmStatic
        fun show(
            context: Context,
            desc: String,
            sureCallback: () -> Unit,
            denyCallback: () -> Unit
        ) {
            AlertDialogs.create(context)
                .setMessage(desc)
                .setPositiveButton(
                    "允许"
                ) { dialog: DialogInterface, which: Int -> onSureClick(sureCallback, dialog, which) }
                .setNegativeButton(
                    "拒绝"
                ) { dialog: DialogInterface, which: Int -> onDenyClick(denyCallback, dialog, which) }
                .show()
        }
    }
}
