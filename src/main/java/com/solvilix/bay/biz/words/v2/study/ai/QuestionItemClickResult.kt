/*
 * Callback for a question outcome: success is ignored, while failure resets the question content
 * view and then shows errMsg, which may be null.
 */
package com.solvilix.bay.biz.words.v2.study.ai

internal class QuestionItemClickResult(private val dialog: AiLearnContentDialog) :
    (Boolean, String?) -> Unit {
    override fun invoke(success: Boolean, errMsg: String?) {
        if (!success) {
            dialog.binding.tvQuestionContent.reset()
            dialog.showError(errMsg)
        }
    }
}
