package com.solvilix.bay.biz.words.v2.study.ai

import kotlin.jvm.functions.Function1

/**
 * Lets the dialog serve as a one-argument function: each clicked preset question is handed to the
 * dialog's showPreQuestion.
 */
internal class QuestionItemClickCallback(
    private val dialog: AiLearnContentDialog,
) : Function1<AskAiApi.PreQuestion, Unit> {
    override fun invoke(question: AskAiApi.PreQuestion) {
        dialog.showPreQuestion(question)
    }
}
