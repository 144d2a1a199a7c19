/*
 * Polls one question's custom answer stream inside a producer and sends every response to the
 * channel. The flag is a shared reference, so the owner can also set it to end the loop before the
 * next request.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay

internal class CustomAnswerStreamProducer(
    private val isStreamEnd: Ref.BooleanRef,
    private val model: AskAiViewModel,
    private val questionId: String
) {

    // Polls the answer stream until its status reports the end (2)
    suspend operator fun ProducerScope<AskAiApi.QuestionAnswerStream>.invoke() {
        while (true) {
            if (isStreamEnd.element) return

            val stream = model.apiService.getCustomAnswerStream(questionId)
            isStreamEnd.element = (stream.answer.status == 2)
            send(stream)
            delay(1200)
            // Status 2 ends polling. The last chunk has already been sent; after the 1200 ms wait
            // the channel is closed, the chunk is stored in mutableQuestionAnswerStream, and the
            // next check returns.
            if (isStreamEnd.element) {
                channel.close()
                model.mutableQuestionAnswerStream.value = stream
            }
        }
    }
}
