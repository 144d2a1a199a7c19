/*
 * Combines the book data given at construction with a learn status and a next-turn check into a
 * NextTurnInfo; as a function type, an instance can be passed wherever such a two-argument
 * function is expected.
 */
package com.solvilix.bay.biz.words.speed.main.home.entry

import com.solvilix.bay.biz.words.speed.api.LearnApi.LearnStatusData
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.speed.main.home.entry.WordsHomeViewService.NextTurnInfo
import com.solvilix.bay.biz.words.v2.base.speed.learn.api.MainLearnApi.CanInitNextTurn

internal class NextTurnInfoMapper(private val bookData: UserPrileVikData) :
    (LearnStatusData, CanInitNextTurn) -> NextTurnInfo {
    override fun invoke(
        learnStatusData: LearnStatusData, canInitNextTurn: CanInitNextTurn
    ): NextTurnInfo {
        val result = NextTurnInfo()
        // Requires book status 0 and a positive newCount.
        result.hasNewWords =
            bookData.status == 0 && bookData.newCount > 0
        result.canInitNextTurn = canInitNextTurn.isOk
        result.remainingCount =
            learnStatusData.remainingCount
        return result
    }
}
