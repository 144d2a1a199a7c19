/*
 * Sets the dialog's answer status label to a fixed text and, when the flag passed at construction
 * is true, empties the input field.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import functions.VoidAction

internal class SubmitAnswerStatusAction(
    private val dialog: AiLearnContentDialog,
    private val clearInputAfterSuccess: Boolean,
) : VoidAction<Unit> {
    override fun invoke() {
        dialog.binding.tvAnswerStatus.text = "思考合适的答案"
        // When the input has no text object, the clear step is skipped.
        if (clearInputAfterSuccess) {
            dialog.binding.etInput.text?.clear()
        }
    }
}
