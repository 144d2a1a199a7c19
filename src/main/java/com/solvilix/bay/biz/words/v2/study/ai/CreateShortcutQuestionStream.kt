/*
 * Streams the answer to a preset shortcut question, chosen by shortcutQuestionType, and reports
 * progress through the same callbacks as the typed-question stream. Text is gathered in a
 * StringBuilder and handed to reply as a fresh String per chunk. On the end event the finished
 * question and answer, both with status 2, go to _questionAnswerStream. After that the access
 * refresh runs and a finish exception stops collection. Any other throwable is turned into
 * end(false, message).
 */
package com.solvilix.bay.biz.words.v2.study.ai

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

internal suspend fun AskAiViewModel.createShortcutQuestionStream(
    start: () -> Unit,
    vocabId: String,
    content: String,
    shortcutQuestionType: Int,
    quoteType: Int,
    end: (Boolean, String) -> Unit,
    reply: (String, Int) -> Unit,
    answerCreateSuccess: () -> Unit,
) {
    start.invoke()
    // The mode flag is set and both answer holders are cleared before the request starts, so
    // observers see no stale answer.
    streamMode = true
    _questionAnswer.value = null
    _questionAnswerStream.value = null
    val lastContentBuilder = StringBuilder()
    var questionId: String? = null
    // Guards answerCreateSuccess so it fires at most once, whichever event type arrives first.
    var answerCreated = false

    try {
        apiService.streamShortcutQuestion(
            vocabId = vocabId,
            content = content,
            quickQuestionType = shortcutQuestionType,
            quoteType = quoteType
        )
            .flowOn(Dispatchers.IO)
            .collect { event ->
                when (event) {
                    is AskAiApi.SseEvent.SseEventMeta -> {
                        // A later meta event overwrites the id, so the last one wins.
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
                        lastContentBuilder.append(event.content)
                        // A new String is made per chunk so reply gets an immutable snapshot of
                        // the text so far.
                        val lastContent = lastContentBuilder.toString()
                        reply.invoke(lastContent, 1)
                    }
                    is AskAiApi.SseEvent.SseEventEnd -> {
                        if (!answerCreated) {
                            answerCreated = true
                            answerCreateSuccess.invoke()
                        }
                        val lastContent = lastContentBuilder.toString()
                        _questionAnswerStream.value = AskAiApi.QuestionAnswerStream(
                            question = AskAiApi.StreamQuestion(
                                id = questionId.orEmpty(),
                                content = content,
                                vocabId = vocabId,
                                word = "",
                                reference = "",
                                status = 2,
                                createdAt = "",
                                updatedAt = ""
                            ),
                            answer = AskAiApi.StreamAnswer(
                                id = event.data.answerId?.toString().orEmpty(),
                                content = lastContent,
                                sequence = 0,
                                status = 2,
                            ),
                            recoQuestions = emptyList(),
                        )
                        reply.invoke(lastContent, 2)
                        // The access refresh is skipped when no meta event supplied an id or the
                        // id is empty.
                        questionId?.takeIf { it.isNotEmpty() }?.let { finishedQuestionId ->
                            refreshCustomQuestionAnswerAccess(finishedQuestionId)
                        }
                        // This ends collect early; the first catch below treats it as normal
                        // completion.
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
        // Rethrowing keeps cancellation from being reported to the caller as a failed question.
        throw e
    } catch (t: Throwable) {
        end.invoke(false, t.message ?: "创建问题失败")
    }
}
