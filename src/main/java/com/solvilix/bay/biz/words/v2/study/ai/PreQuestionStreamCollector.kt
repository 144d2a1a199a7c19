/*
 * Collects the streamed answer for a preset question at a given position, appending each content
 * chunk to the builder and replying with the text so far under status 1. The end event publishes
 * the converted question with the full answer to the view model, replies with status 2, refreshes
 * access for that question and index, then throws to stop collection.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import kotlinx.coroutines.flow.FlowCollector

internal class PreQuestionStreamCollector(
    private val builder: StringBuilder,
    private val reply: (String, Int) -> Unit,
    private val model: AskAiViewModel,
    private val question: AskAiApi.PreQuestion,
    private val index: Int,
) : FlowCollector<AskAiApi.SseEvent> {

    override suspend fun emit(value: AskAiApi.SseEvent) = handleStreamEvent(value)

    suspend fun handleStreamEvent(value: AskAiApi.SseEvent) {
        when (value) {
            is AskAiApi.SseEvent.SseEventMeta -> Unit
            is AskAiApi.SseEvent.SseEventContent -> {
                builder.append(value.content)
                reply.invoke(builder.toString(), 1)
            }

            is AskAiApi.SseEvent.SseEventEnd -> {
                val answer = builder.toString()
                model.mutableQuestionAnswerStream.value =
                    AskAiApi.QuestionAnswerStream(
                        model.convertToStreamQuestion(question),
                        AskAiApi.StreamAnswer(
                            value.data.answerId?.toString().orEmpty(),
                            answer,
                            0,
                            2,
                        ),
                        emptyList(),
                    )
                reply.invoke(answer, 2)
                // Runs on every end event, with the question id and index fixed at construction.
                model.refreshPreQuestionAnswerAccess(question.id, index)
                // Ends the collection once the answer is complete.
                throw AskAiViewModel.SseStreamFinishedException()
            }

            is AskAiApi.SseEvent.SseEventError -> {
                // A missing server message falls back to a fixed text.
                throw AskAiViewModel.SseStreamException(value.data.message ?: "生成失败")
            }
        }
    }
}
