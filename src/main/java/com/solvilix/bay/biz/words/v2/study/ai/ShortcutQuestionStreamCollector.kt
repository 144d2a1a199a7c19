/*
 * Holds the shortcut-stream event handling as a FlowCollector class instead of a lambda. Ref
 * holders let the creator share the question id and the once-only flag with it, and it also uses
 * the caller's StringBuilder. Events go through emit in stream order. Meta stores the id; content
 * appends and reports the text so far with code 1. End publishes the finished answer, reports it
 * with code 2, refreshes access and throws the finish signal. Error throws with the server message
 * or a fallback.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

// 仅在首次触发时回调回答已创建
private fun notifyAnswerCreated(answerCreated: Ref.BooleanRef, answerCreateSuccess: () -> Unit) {
    // The flag lives in a BooleanRef so every call site, and the collector's creator, sees the
    // same value.
    if (!answerCreated.element) {
        answerCreated.element = true
        answerCreateSuccess.invoke()
    }
}

private class ShortcutQuestionStreamCollector(
    private val questionId: Ref.ObjectRef<String?>,
    private val builder: StringBuilder,
    private val onReplying: (String, Int) -> Unit,
    private val viewModel: AskAiViewModel,
    private val content: String,
    private val vocabId: String,
    private val answerCreated: Ref.BooleanRef,
    private val onAnswerCreated: () -> Unit,
) : FlowCollector<AskAiApi.SseEvent> {
    override suspend fun emit(value: AskAiApi.SseEvent) {
        when (value) {
            is AskAiApi.SseEvent.SseEventMeta -> {
                // Written through the ref, so the creator can read the id after collection stops.
                questionId.element = value.data.questionId
                notifyAnswerCreated(answerCreated, onAnswerCreated)
            }

            is AskAiApi.SseEvent.SseEventContent -> {
                notifyAnswerCreated(answerCreated, onAnswerCreated)
                builder.append(value.content)
                val lastContent = builder.toString()
                onReplying.invoke(lastContent, 1)
            }

            is AskAiApi.SseEvent.SseEventEnd -> {
                notifyAnswerCreated(answerCreated, onAnswerCreated)
                val lastContent = builder.toString()
                // The fields not sent by the stream are set to empty strings, and the question
                // status is fixed at 2.
                viewModel._questionAnswerStream.value = AskAiApi.QuestionAnswerStream(
                    question = AskAiApi.StreamQuestion(
                        id = questionId.element.orEmpty(),
                        content = content,
                        vocabId = vocabId,
                        word = "",
                        reference = "",
                        status = 2,
                        createdAt = "",
                        updatedAt = ""
                    ),
                    answer = AskAiApi.StreamAnswer(
                        id = value.data.answerId?.toString().orEmpty(),
                        content = lastContent,
                        sequence = 0,
                        status = 2,
                    ),
                    recoQuestions = emptyList(),
                )
                onReplying.invoke(lastContent, 2)
                // An absent or empty id means no access refresh.
                questionId.element?.takeIf { it.isNotEmpty() }
                    ?.let { viewModel.refreshCustomQuestionAnswerAccess(it) }
                // Thrown to stop the flow; whoever collects with this object must catch it as
                // normal completion.
                throw AskAiViewModel.SseStreamFinishedException()
            }

            is AskAiApi.SseEvent.SseEventError -> {
                // The error is raised here rather than reported, so the caller's catch turns it
                // into a failure.
                throw AskAiViewModel.SseStreamException(value.data.message ?: "生成失败")
            }
        }
    }
}
