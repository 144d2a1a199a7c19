/*
 * Runs when quitting is confirmed in the relax prompt: it dismisses the dialog, then hands the
 * exit request to the activity.
 */
package com.solvilix.bay.biz.words.v2.study.nice.core

import com.solvilix.bay.biz.words.v2.study.ui.view.dialog.RelaxPopupDialog

internal class RelaxQuitConfirmAction(
    private val dialog: RelaxPopupDialog,
    private val activity: NewStudyActivity
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        activity.handleExitRequestFromPrompt()
    }
}
