/*
 * Merges a learn-status result and a next-turn check into a NextTurnInfo, using the user book
 * captured at construction.
 */
package com.solvilix.bay.biz.words.speed.main.home.k12

import com.solvilix.bay.biz.words.speed.api.LearnApi.LearnStatusData
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.base.speed.learn.api.MainLearnApi

class NextTurnInfoCombiner(private val userBook: UserPrileVikData) : (LearnStatusData, MainLearnApi.CanInitNextTurn) -> K12ModeHomeEntryViewService.NextTurnInfo {
    override fun invoke(data: LearnStatusData, turn: MainLearnApi.CanInitNextTurn): K12ModeHomeEntryViewService.NextTurnInfo {
        val info = K12ModeHomeEntryViewService.NextTurnInfo()
        // True only when the book's status is exactly 0.
        info.setNotStarted(userBook.status == 0)
        // Copied from the next-turn check's isOk flag.
        info.setCanInitNextTurn(turn.isOk)
        info.setRemainingCount(data.remainingCount)
        return info
    }
}
