/*
 * Runs when a submit request finishes. The submit control is set from whether the input is empty
 * or null. On failure, the typewriter state is cleared and the caller's error message, which may
 * be null, is shown.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import kotlin.jvm.functions.Function2 as BiFunction

internal class SubmitResultCallback(
    viewState: AiLearnContentDialog.VipInputViewState,
    dialog: AiLearnContentDialog,
) : BiFunction<Boolean, String?, Unit> {

    private val viewState: AiLearnContentDialog.VipInputViewState = viewState
    private val dialog: AiLearnContentDialog = dialog

    override fun invoke(isSuccess: Boolean, errorMessage: String?) {
        viewState.setSubmitEnabled(dialog.binding.etInput.text.isNullOrEmpty())
        if (!isSuccess) {
            dialog.binding.tvQuestionContent.resetTypewriter()
            dialog.showError(errorMessage)
        }
    }
}
