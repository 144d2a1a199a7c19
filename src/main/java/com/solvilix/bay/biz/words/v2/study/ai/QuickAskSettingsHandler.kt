/*
 * Takes the quick-ask response, saves the questions to QuickAskCache using the dialog's context,
 * and only then tells the dialog to refresh its quick-ask capsules.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.base.http.resp.v3.sb.SBRespHandler

class QuickAskSettingsHandler(
    private val dialog: AiLearnDialog
) : SBRespHandler<Any?>() {

    override fun onSuccess(o: Any) {
        // Any payload that is not QuickAskQuestions throws ClassCastException here.
        val questions = o as AskAiApi.QuickAskQuestions
        QuickAskCache.saveQuestions(dialog.requireContext(), questions)
        dialog.refreshQuickAskCapsules()
    }

    /**
     * Failures do nothing, so the cache and the capsules stay as they were.
     */
    override fun onFailure(e: Throwable?) {
    }

    override fun on427(e: RespException?): Boolean {
        return false
    }

    override fun on401(e: RespException?): Boolean {
        return false
    }
}
