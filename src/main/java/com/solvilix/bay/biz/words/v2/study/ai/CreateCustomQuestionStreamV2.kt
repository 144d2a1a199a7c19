/*
 * Streams the answer to a typed question as server-sent events and mirrors its progress to the
 * caller and the view model. start runs first; answerCreateSuccess runs once, on whichever meta,
 * content or end event comes first; reply gets the whole text so far with code 1 per chunk and
 * code 2 at the end. end is called only on failure, with false and a message.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

internal suspend fun AskAiViewModel.createCustomQuestionStreamV2(
    start: () -> Unit,
    vocabId: String,
    content: String,
    quoteText: String,
    quoteType: Int,
    end: (Boolean, String) -> Unit,
    reply: (String, Int) -> Unit,
    answerCreateSuccess: () -> Unit,
) {
    start.invoke()
    streamMode = true
    _questionAnswer.value = null
    // Both answer holders are cleared first so an older answer cannot show while this stream runs.
    _questionAnswerStream.value = null
    var lastContent = ""
    var questionId: String? = null
    var answerCreated = false

    try {
        apiService.streamCustomQuestion(
            vocabId = vocabId,
            content = content,
            quoteText = quoteText,
            quoteType = quoteType
        )
            .flowOn(Dispatchers.IO)
            .collect { event ->
                when (event) {
                    is AskAiApi.SseEvent.SseEventMeta -> {
                        questionId = event.data.questionId
                        if (!answerCreated) {
                            answerCreated = true
                            answerCreateSuccess.invoke()
                        }
                    }
                    is AskAiApi.SseEvent.SseEventContent -> {
                        if (!answerCreated) {
                            answerCreated = true
                            answerCreateSuccess.invoke()
                        }
                        // Chunks "Hel" then "lo" give reply("Hel", 1) then reply("Hello", 1): the
                        // caller gets the full text, never the chunk alone.
                        lastContent += event.content
                        reply.invoke(lastContent, 1)
                    }
                    is AskAiApi.SseEvent.SseEventEnd -> {
                        if (!answerCreated) {
                            answerCreated = true
                            answerCreateSuccess.invoke()
                        }
                        // questionId is whatever the last meta event set, or empty if none came.
                        _questionAnswerStream.value = AskAiApi.QuestionAnswerStream(question = AskAiApi.StreamQuestion(id = questionId.orEmpty(), content = content, vocabId = vocabId, word = "", reference = "", status = 2, createdAt = "", updatedAt = ""), answer = AskAiApi.StreamAnswer(id = event.data.answerId.toString(), content = lastContent, sequence = 0, status = -1), recoQuestions = emptyList())
                        reply.invoke(lastContent, 2)
                        questionId?.let { refreshCustomQuestionAnswerAccess(it) }

                        // Throwing from inside collect stops the flow and cancels the upstream
                        // request; the matching catch swallows it, so a finished stream never
                        // reaches end.
                        throw AskAiViewModel.SseStreamFinishedException()
                    }
                    is AskAiApi.SseEvent.SseEventError -> {
                        throw AskAiViewModel.SseStreamException(event.data.message ?: "生成失败")
                    }
                }
            }
    } catch (e: AskAiViewModel.SseStreamFinishedException) {
        // 完成信号仅用于结束收集，无需处理
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation propagates instead of being reported as a
        // failure.
        throw e
    } catch (t: Throwable) {
        // Reached by network errors and by error events, which carry the server's message or a
        // fixed fallback.
        end.invoke(false, t.message ?: "创建问题失败")
    }
}
