/*
 * Creates a custom question for a vocabulary entry and, on success, starts the non-streaming
 * answer for the returned question id. start runs before the request is made; end is called with
 * false and an error message if creation fails, and otherwise is handed on to the answer step.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import com.solvilix.base.http.ktx.coroutines.bayCollect
import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.base.http.resp.v3.sb.SBRespHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

private suspend fun runCreateCustomQuestion(
    model: AskAiViewModel,
    vocabId: String,
    content: String,
    start: () -> Unit,
    end: (Boolean, String) -> Unit,
) {
    start.invoke()
    // The request flow runs on the IO dispatcher, while the results go to the SBRespHandler below.
    model.apiService
        .createCustomQuestion(vocabId, content)
        .flowOn(Dispatchers.IO)
        .bayCollect(
            onResult = object : SBRespHandler<AskAiApi.CustomQuestionRsp>() {
                override fun onSuccess(result: AskAiApi.CustomQuestionRsp) {
                    // end is not called here; completion is reported through the answer step that
                    // receives it.
                    model.startCustomAnswer(result.id, end)
                }

                override fun onFailure(error: Throwable?) {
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
