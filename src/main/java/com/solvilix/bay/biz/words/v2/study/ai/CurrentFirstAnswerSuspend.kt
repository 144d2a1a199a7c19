/*
 * Fetches the answer for the first recommended question, or reports empty content when there is
 * none.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal class CurrentFirstAnswerSuspend(
    private val model: AskAiViewModel,
    private val position: Int,
    private val emptyContent: (Boolean) -> Unit
) {

    suspend operator fun invoke(questions: AskAiApi.PreQuestions): Flow<AskAiApi.QuestionAnswer> =
            if (questions.recoQuestions.isNotEmpty()) {
                // Only the first recommended id is sent, together with position, and the request
                // flow is passed through model.retryWithAi412 before it is returned.
                model.retryWithAi412(model.apiService.getAnswer(questions.recoQuestions[0].id, position))
            } else {
                // No recommended question: report the empty content on the main thread
                withContext(Dispatchers.Main) {
                    emptyContent(true)
                }
                // An empty flow completes at once without emitting, so collectors simply finish.
                flow { }
            }
}
