/*
 * Collects the server-sent events of a custom question's answer, growing the answer text and
 * pushing each partial text to the reply callback with status 1. On the end event it publishes the
 * full question and answer to the view model, replies with status 2, refreshes access for the
 * question, and throws to stop collection. An error event throws with the server message instead.
 * The question id and the answer-created flag live in Ref holders shared with the caller, so their
 * values persist across events and stay visible to it.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

private class CustomQuestionStreamCollector(
    private val questionId: Ref.ObjectRef<String?>,
    private val builder: StringBuilder,
    private val reply: (String, Int) -> Unit,
    private val model: AskAiViewModel,
    private val vocabId: String,
    private val content: String,
    private val answerCreated: Ref.BooleanRef,
    private val onAnswerCreated: () -> Unit,
) : FlowCollector<AskAiApi.SseEvent> {

    override suspend fun emit(value: AskAiApi.SseEvent) = handleStreamEvent(value)

    /**
     * Meta, content and end events each mark the answer as created first, so the callback fires on
     * whichever of them arrives first; an error event never fires it. Example: Meta, Content
     * "Hel", Content "lo", End gives reply("Hel", 1), reply("Hello", 1), reply("Hello", 2).
     */
    suspend fun handleStreamEvent(value: AskAiApi.SseEvent) {
        when (value) {
            is AskAiApi.SseEvent.SseEventMeta -> {
                // Stored so the end event can attach the id to the published question and use it
                // to refresh access.
                questionId.element = value.data.questionId
                notifyAnswerCreated(answerCreated, onAnswerCreated)
            }

            is AskAiApi.SseEvent.SseEventContent -> {
                notifyAnswerCreated(answerCreated, onAnswerCreated)
                builder.append(value.content)
                reply.invoke(builder.toString(), 1)
            }

            is AskAiApi.SseEvent.SseEventEnd -> {
                notifyAnswerCreated(answerCreated, onAnswerCreated)
                val answer = builder.toString()
                // If no meta event set the id, the published question carries an empty id; a null
                // answer id likewise becomes an empty string.
                model.mutableQuestionAnswerStream.value =
                    AskAiApi.QuestionAnswerStream(
                        AskAiApi.StreamQuestion(
                            questionId.element.orEmpty(),
                            vocabId,
                            content,
                            "",
                            "",
                            2,
                            "",
                            "",
                        ),
                        AskAiApi.StreamAnswer(
                            value.data.answerId?.toString().orEmpty(),
                            answer,
                            0,
                            2,
                        ),
                        emptyList(),
                    )
                reply.invoke(answer, 2)
                // Skipped when the id is null or empty, so a stream without a usable meta event
                // refreshes nothing.
                questionId.element?.takeIf { it.isNotEmpty() }?.let {
                    model.refreshCustomQuestionAnswerAccess(it)
                }
                // Ends the collection once the answer is complete.
                throw AskAiViewModel.SseStreamFinishedException()
            }

            is AskAiApi.SseEvent.SseEventError -> {
                throw AskAiViewModel.SseStreamException(value.data.message ?: "生成失败")
            }
        }
    }
}

// Fires the answer-created callback only once per stream.
private fun notifyAnswerCreated(answerCreated: Ref.BooleanRef, onAnswerCreated: () -> Unit) {
    // Once the shared flag is set, later events return here, so each BooleanRef allows the
    // callback at most once.
    if (answerCreated.element) return
    answerCreated.element = true
    onAnswerCreated.invoke()
}
