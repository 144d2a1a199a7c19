/*
 * Stateless no-op handler for callers that must pass an output callback but want the data dropped.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi

internal object IgnoreIntelligentOutput : (PrileVikInnerApi.IntelligentOutputData) -> Unit {

    override fun invoke(data: PrileVikInnerApi.IntelligentOutputData) {
        // ignore
    }
}
