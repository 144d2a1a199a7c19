/*
 * Creates a custom question through the streaming endpoint, then on success starts streaming its
 * answer with the reply and end callbacks. start runs before the request is made; a failure calls
 * end with false and a message built by the view model.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import com.solvilix.base.http.ktx.coroutines.bayCollect
import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.base.http.resp.v3.sb.SBRespHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

private suspend fun runCreateCustomQuestionStream(
    model: AskAiViewModel,
    vocabId: String,
    content: String,
    start: () -> Unit,
    reply: (String, Int) -> Unit,
    end: (Boolean, String) -> Unit,
    answerCreateSuccess: () -> Unit,
) {
    start.invoke()
    model.apiService
        .createCustomQuestionStream(vocabId, content)
        .flowOn(Dispatchers.IO)
        .bayCollect(
            onResult = object : SBRespHandler<AskAiApi.CustomQuestionRsp>() {
                override fun onSuccess(result: AskAiApi.CustomQuestionRsp) {
                    // The answer stream is started before the success callback runs and before the
                    // current question answer is cleared to null.
                    model.startCustomAnswerStream(result.id, reply, end)
                    answerCreateSuccess.invoke()
                    model.mutableQuestionAnswer.value = null
                }

                override fun onFailure(error: Throwable?) {
                    // Only this failure path calls end directly; on success end is passed on to
                    // the answer stream instead.
                    end.invoke(false, model.createQuestionErrorMessage(error))
                }

                override fun on401(e: RespException?): Boolean {
                    return false
                }

                override fun on427(e: RespException?): Boolean {
                    return false
                }
            },
        )
}
