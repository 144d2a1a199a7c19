/*
 * Each invocation simply calls the dialog's openAskAiForkFrom.
 */
package com.solvilix.bay.biz.words.v2.study.ai

internal class UnableInputViewStateSubmitQuickQuestion2(
    private val dialog: AiLearnDialog
) : () -> Unit {
    override fun invoke() {
        dialog.openAskAiForkFrom()
    }
}
