/*
 * Combiner that pairs compact VIP info with unit learning data, with VIP first, so both results
 * can be handled as one value.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi
import com.solvilix.bay.biz.words.v2.book.helper.CurrentBookUpdateHelper

object VipAndLearningPair :
    (CurrentBookUpdateHelper.VipInfoCompact, BookFissionApi.UnitLearning) -> Pair<CurrentBookUpdateHelper.VipInfoCompact, BookFissionApi.UnitLearning> {
    /**
     * Example: vip V and learning L give Pair(V, L).
     */
    override fun invoke(vip: CurrentBookUpdateHelper.VipInfoCompact,
                        learning: BookFissionApi.UnitLearning) =
        vip to learning
}
