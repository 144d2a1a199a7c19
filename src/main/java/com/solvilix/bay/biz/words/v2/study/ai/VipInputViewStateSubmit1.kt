/*
 * Submits typed text as a custom question: it asks askAiViewModel for a stream using the dialog's
 * vocabIdFrom and the captured input. The caller supplies the start, answer-created, reply and end
 * handlers when it invokes the object.
 */
package com.solvilix.bay.biz.words.v2.study.ai

internal class VipInputViewStateSubmit1(
    private val dialog: AiLearnDialog,
    private val input: String
) : (() -> Unit, () -> Unit, (String, Int) -> Unit, (Boolean, String) -> Unit) -> Unit {

    override fun invoke(
        start: () -> Unit,
        answerCreateSuccess: () -> Unit,
        reply: (String, Int) -> Unit,
        end: (Boolean, String) -> Unit
    ) {
        dialog.askAiViewModel.createCustomQuestionStream(
            dialog.vocabIdFrom,
            input,
            start,
            answerCreateSuccess,
            reply,
            end
        )
    }
}
