/*
 * Turns the listen-entry data into the counts the mode-choose dialog shows. It takes today's new
 * and review counts from the learn status, the lexicon counts from learning progress, and the four
 * favorite counts from the favorite statistics.
 */
package com.solvilix.bay.biz.words.v2.walkman.view.dialog

import com.solvilix.bay.biz.words.speed.api.LearnApi
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi
import com.solvilix.bay.biz.words.v2.walkman.next.enter.ListenEnterViewModel.ListenEnterData

/**
 * Copies counts field by field. learningCount is the sum of learningItemsCounts, so an empty list gives 0.
 */
fun ListenEnterData.toRightsState(): WalkmanModeChooseDialog.ModeCounts {
  // The explicit types tie each source to its API type. If ListenEnterData's properties change
  // type, this fails at compile time rather than mapping the wrong data.
  val learnStatusData: LearnApi.LearnStatusData = todayWords
  val progress: LexiconApi.LearningProgress = allWords
  val statistics: FavoriteApi.Statistics = favorite
  return WalkmanModeChooseDialog.ModeCounts(
    newCount = learnStatusData.aCount,
    reviewCount = learnStatusData.cCount,
    learningCount = progress.learningItemsCounts.sum(),
    unlearnedCount = progress.unlearnedItemsCount,
    simpleCount = progress.simpleLearnedItemsCount,
    favoriteTodayCount = statistics.todayCount,
    favoriteLearningCount = statistics.learningCount,
    favoriteUnlearnedCount = statistics.unlearnedCount,
    favoriteSimpleCount = statistics.simpleCount,
  )
}
