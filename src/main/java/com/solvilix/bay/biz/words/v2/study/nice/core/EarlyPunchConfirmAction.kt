/*
 * Runs when the early-check-in prompt is confirmed. It first records the click under its label
 * with the learned count. It then dismisses the dialog and starts the early check-in on the
 * activity.
 */
package com.solvilix.bay.biz.words.v2.study.nice.core

import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade
import com.solvilix.bay.biz.words.v2.study.ui.view.dialog.RelaxPopupDialog

internal class EarlyPunchConfirmAction(
    private val learnedCount: Int,
    private val dialog: RelaxPopupDialog,
    private val activity: NewStudyActivity
) : () -> Unit {
    override fun invoke() {
        StudyTrackFacade.trackPunchPromptClick("提前打卡", learnedCount)
        dialog.dismiss()
        activity.startEarlyPunchOnUi()
    }
}
