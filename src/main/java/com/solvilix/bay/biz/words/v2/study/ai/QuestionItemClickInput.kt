/*
 * Function object that passes question content and the current word id unchanged to the dialog's
 * handleQuestionInput.
 */
package com.solvilix.bay.biz.words.v2.study.ai

internal class QuestionItemClickInput(private val dialog: AiLearnContentDialog) :
    (String, Int) -> Unit {
    override fun invoke(content: String, currentWordId: Int) =
        dialog.handleQuestionInput(content, currentWordId)
}
