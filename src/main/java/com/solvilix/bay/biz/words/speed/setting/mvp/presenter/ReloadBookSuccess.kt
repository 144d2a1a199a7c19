/*
 * A callback for a reload result; it takes the same Pair of book and intelligent-output data that
 * FetchUserBookZip produces and FetchUserBookSuccess forwards.
 */
package com.solvilix.bay.biz.words.speed.setting.mvp.presenter

import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi.IntelligentOutputData

internal class ReloadBookSuccess(
    presenter: LearningSettingPresenter
) : (Pair<UserPrileVikData, IntelligentOutputData>) -> Unit {
    override fun invoke(result: Pair<UserPrileVikData, IntelligentOutputData>) {
        // Splits the pair into the book and its intelligent-output data.
        val (book, intelligentOutput) = result
        throw NullPointerException()
    }
}
