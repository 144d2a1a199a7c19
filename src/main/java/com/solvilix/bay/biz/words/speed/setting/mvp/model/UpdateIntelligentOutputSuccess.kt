/*
 * Passes an update result to an optional onSuccess handler and narrows the nullable result to
 * non-null.
 */
package com.solvilix.bay.biz.words.speed.setting.mvp.model

import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi.IntelligentOutputData

internal class UpdateIntelligentOutputSuccess(
    private val onSuccess: ((IntelligentOutputData) -> Unit)?
) : (IntelligentOutputData?) -> Unit {
    override fun invoke(result: IntelligentOutputData?) {
        // When a handler is set, the result must be non-null because !! throws otherwise; with no
        // handler, the result is never read.
        onSuccess?.invoke(result!!)
    }
}
