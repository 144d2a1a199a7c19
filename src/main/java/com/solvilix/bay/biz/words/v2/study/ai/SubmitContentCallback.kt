/*
 * Handles each piece of a streamed answer. Any status other than zero stops the loading animation
 * and hides the status row. The new content is then typed into the question view and kept as the
 * draft. Status 2 replaces the typed text with a markdown rendering of the final content and shows
 * the dialog's actions again.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import android.view.View
import kotlin.jvm.functions.Function2 as BiFunction

internal class SubmitContentCallback(
    viewState: AiLearnContentDialog.VipInputViewState,
    dialog: AiLearnContentDialog,
) : BiFunction<String, Int, Unit> {

    private val viewState: AiLearnContentDialog.VipInputViewState = viewState
    private val dialog: AiLearnContentDialog = dialog

    override fun invoke(content: String, status: Int) {
        if (status != 0) {
            viewState.setLoadingAnimation(false)
            dialog.binding.llAnswerStatus.visibility = View.GONE
        }

        dialog.binding.tvQuestionContent.resetTypewriter()
        // Any earlier draft is rendered as markdown before the next content is typed. On the first
        // call the draft is still empty, so this step is skipped.
        if (viewState.draftText.isNotEmpty()) {
            dialog.markdownRenderer.setMarkdown(dialog.binding.tvQuestionContent, viewState.draftText)
        }
        dialog.binding.tvQuestionContent.setTextWithTypewriterEffect(content)
        viewState.draftText = content

        // Status 2 finishes the answer: render it as markdown and unlock the input
        if (status == 2) {
            // Emptying the draft means the next answer does not render this one again when it
            // starts.
            viewState.draftText = ""
            dialog.binding.tvQuestionContent.resetTypewriter()
            dialog.markdownRenderer.setMarkdown(
                dialog.binding.tvQuestionContent,
                content,
            )
            viewState.setSubmitEnabled(dialog.binding.etInput.text.isNullOrEmpty())
            dialog.setActionsVisible(true)
        }
    }
}
