/*
 * A stateless combiner that pairs a user book with its intelligent-output data, book first; the
 * result is the Pair shape that FetchUserBookSuccess and ReloadBookSuccess accept.
 */
package com.solvilix.bay.biz.words.speed.setting.mvp.model

import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi.IntelligentOutputData

internal object FetchUserBookZip : (UserPrileVikData, IntelligentOutputData) -> Pair<UserPrileVikData, IntelligentOutputData> {
    override fun invoke(book: UserPrileVikData, output: IntelligentOutputData): Pair<UserPrileVikData, IntelligentOutputData> {
        return Pair(book, output)
    }
}
