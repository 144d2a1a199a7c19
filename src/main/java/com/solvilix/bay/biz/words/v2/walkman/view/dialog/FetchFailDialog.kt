/*
 * Shows a dialog that cannot be canceled, with one confirm button that passes failureMessage to
 * the registered listener. The listener is read when the button is clicked, so setListener can be
 * called any time before the user taps.
 */
package com.solvilix.bay.biz.words.v2.walkman.view.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import app.resources.StyleResources
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds

class FetchFailDialog(context: Context) :
    Dialog(context, StyleResources.SolvilixBase_Dialog_NoTitle) {
    private var failureMessage: String? = null

    init {
        setContentView(WalkmanLayoutIds.biz_words_walkman_dialog_listen_fetch_fail)
        findViewById<TextView>(WalkmanViewIds.tv_known)
            .setOnClickListener {
                listener?.onConfirm(failureMessage)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        // With this off, the back key and outside touches do not close the dialog, so only the
        // confirm button path remains.
        setCancelable(false)
    }

    private var listener: FetchFailListener? = null

    fun setListener(listener: FetchFailListener) {
        this.listener = listener
    }

    interface FetchFailListener {
        fun onConfirm(message: String?)
    }
}
