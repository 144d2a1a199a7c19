/*
 * Runs when the early-check-in prompt is declined. It records the click under its own label with
 * the learned count, dismisses the dialog, then exits study through the activity.
 */
package com.solvilix.bay.biz.words.v2.study.nice.core

import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade
import com.solvilix.bay.biz.words.v2.study.ui.view.dialog.RelaxPopupDialog

internal class EarlyPunchLaterAction(
    private val learnedCount: Int,
    private val dialog: RelaxPopupDialog,
    private val activity: NewStudyActivity
) : () -> Unit {
    override fun invoke() {
        StudyTrackFacade.trackPunchPromptClick("下次吧", learnedCount)
        dialog.dismiss()
        activity.exitStudyFromPrompt()
    }
}
