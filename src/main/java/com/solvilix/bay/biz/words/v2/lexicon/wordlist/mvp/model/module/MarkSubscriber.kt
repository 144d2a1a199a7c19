/*
 * Adapts two lambdas to ResultCallback: success ignores the JsonElement body and calls
 * successAction, and failure passes the Throwable to failureAction.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.module

import com.google.gson.JsonElement
import subscriber.ResultCallback

class MarkSubscriber(private val successAction: () -> Unit, private val failureAction: (Throwable) -> Unit) : ResultCallback<JsonElement>() {

    public override fun onSuccess(data: JsonElement) {
        successAction()
    }

    public override fun onFailure(error: Throwable) {
        failureAction(error)
    }
}
