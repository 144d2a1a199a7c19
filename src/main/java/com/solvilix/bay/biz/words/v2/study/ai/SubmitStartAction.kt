/*
 * Runs as a submission begins: it switches the dialog into feedback mode and changes the send
 * button to its inactive icon, loaded through the dialog's context.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import androidx.core.content.ContextCompat
import functions.VoidAction
import app.res5.StudyDrawableIds

internal class SubmitStartAction(
    private val dialog: AiLearnContentDialog,
) : VoidAction<Unit> {
    override fun invoke() {
        dialog.setFeedbackMode(true)
        dialog.binding.ivSubmit.setImageDrawable(
            ContextCompat.getDrawable(
                dialog.requireContext(),
                StudyDrawableIds.biz_words_study_ai_ask_send_inactive,
            ),
        )
    }
}
