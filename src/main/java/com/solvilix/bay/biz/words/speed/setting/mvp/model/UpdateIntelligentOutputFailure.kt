/*
 * Forwards an update error to an optional onFail handler; if the handler is null, the error is
 * dropped.
 */
package com.solvilix.bay.biz.words.speed.setting.mvp.model

internal class UpdateIntelligentOutputFailure(
    private val onFail: ((Throwable?) -> Unit)?
) : (Throwable?) -> Unit {
    override fun invoke(err: Throwable?) {
        onFail?.invoke(err)
    }
}
