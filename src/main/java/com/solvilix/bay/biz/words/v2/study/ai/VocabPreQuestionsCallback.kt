/*
 * Stores the pre-question response in mutablePreQuestions on success, null included. Failures are
 * ignored, which leaves the previous value in place.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.base.http.resp.v3.sb.SBRespHandler

internal class VocabPreQuestionsCallback(
    /**业务层级*/
    private val model: AskAiViewModel
) :
    SBRespHandler<Any?>() {
    override fun onFailure(e: Throwable?) = Unit

    /**
     * The parameter model shadows the view model field, hence the qualified this@ reference on the
     * next line.
     */
    override fun onSuccess(model: Any?) {
        val preQuestions = model as AskAiApi.PreQuestions?
        this@VocabPreQuestionsCallback.model.mutablePreQuestions.value = preQuestions
    }

    override fun on401(e: RespException?): Boolean = false

    override fun on427(e: RespException?): Boolean = false
}
