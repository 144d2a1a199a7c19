/*
 * Builds a fresh NextTurnInfo on each call by combining the user's book data with a learn status
 * and a next-turn check.
 */
package com.solvilix.bay.biz.words.speed.main.home.pgmode

import com.solvilix.bay.biz.words.speed.api.LearnApi
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.base.speed.learn.api.MainLearnApi

private class NextTurnInfoFunction(private val bookData: PrileVikApi.UserPrileVikData) : (
        LearnApi.LearnStatusData,
        MainLearnApi.CanInitNextTurn
        ) -> PgModeHomeEntryViewService.NextTurnInfo {
    override fun invoke(data: LearnApi.LearnStatusData, turn: MainLearnApi.CanInitNextTurn): PgModeHomeEntryViewService.NextTurnInfo {
        return PgModeHomeEntryViewService.NextTurnInfo().apply {
            // The book is available only when status is 0 and newCount is positive; for example,
            // status 0 with newCount 0 gives false.
            bookAvailable = bookData.status == 0 && bookData.newCount > 0
            canInitNextTurn = turn.isOk //轮次
            remainingCount = data.remainingCount //学习状态
        }
    }
}
