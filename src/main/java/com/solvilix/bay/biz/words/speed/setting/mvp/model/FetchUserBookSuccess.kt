/*
 * Handles a successful book fetch by caching the book on the model first and then forwarding the
 * book and its intelligent-output data to onSuccess as a new Pair, so model.userBook is already
 * set when onSuccess runs.
 */
package com.solvilix.bay.biz.words.speed.setting.mvp.model

import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi.IntelligentOutputData

internal class FetchUserBookSuccess(
    private val model: LearningSettingModel,
    private val onSuccess: (Pair<UserPrileVikData, IntelligentOutputData>) -> Unit
) : (Pair<UserPrileVikData, IntelligentOutputData>) -> Unit {
    override fun invoke(result: Pair<UserPrileVikData, IntelligentOutputData>) {
        val (book, intelligentOutput) = result
        model.cacheUserBook(book)
        onSuccess.invoke(Pair(book, intelligentOutput))
    }
}
