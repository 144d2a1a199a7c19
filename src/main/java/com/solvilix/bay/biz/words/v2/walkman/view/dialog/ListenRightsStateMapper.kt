package com.solvilix.bay.biz.words.v2.walkman.view.dialog

import com.solvilix.bay.biz.words.speed.api.LearnApi
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi
import com.solvilix.bay.biz.words.v2.walkman.next.enter.ListenEnterViewModel.ListenEnterData

/**
 * Copies counts field by field. plans is the sum of learningItemsCounts, so an empty list gives 0.
 */
fun ListenEnterData.toRightsState(): WalkmanModeChooseDialog.ModeCounts {
  // These typed locals pin each source type, so a type change shows up here.
  val learnStatusData: LearnApi.LearnStatusData = learnStatus
  val progress: LexiconApi.LearningProgress = progress
  val statistics: FavoriteApi.Statistics = statistics
  return WalkmanModeChooseDialog.ModeCounts(
    mixA = learnStatusData.aCount,
    mixC = learnStatusData.cCount,
    plans = progress.learningItemsCounts.sum(),
    todayOld = progress.unlearnedItemsCount,
    todayNew = progress.simpleLearnedItemsCount,
    memoWeek = statistics.todayCount,
    memoScope = statistics.learningCount,
    familiar = statistics.unlearnedCount,
    listenScope = statistics.simpleCount,
  )
}
