package com.solvilix.biz.base.common.webview

import logging.Logger
import rx.Subscriber

/**
 * Ends a feedback log upload; a failure is only logged.
 */
internal class UploadSubscriber : Subscriber<Any?>() {

    override fun onCompleted() {
    }

    override fun onError(e: Throwable) {
        Logger.error("FeedbackListener", "feedback log upload failed", e)
    }

    override fun onNext(t: Any?) {
    }
}
