/*
 * Combiner that nests four loaded results into pairs of pairs, so they can travel as one value.
 * The user book is paired with the ratios, and the tasks are paired with the intelligent output.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi.GetAllLearnTaskData
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi.GetAllLearnTaskRatiosData
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi.IntelligentOutputData

object UserBooksCombiner :
    (PrileVikApi.UserPrileVikData,
     GetAllLearnTaskRatiosData,
     GetAllLearnTaskData,
     IntelligentOutputData) -> Pair<Pair<PrileVikApi.UserPrileVikData, GetAllLearnTaskRatiosData>,
        Pair<GetAllLearnTaskData, IntelligentOutputData>> {
    /**
     * Example: inputs A, B, C, D give ((A, B), (C, D)), so the user book is at first.first and the
     * intelligent output is at second.second.
     */
    override fun invoke(userBook: PrileVikApi.UserPrileVikData,
                        ratios: GetAllLearnTaskRatiosData,
                        tasks: GetAllLearnTaskData,
                        intelligent: IntelligentOutputData) =
        (userBook to ratios) to (tasks to intelligent)
}
