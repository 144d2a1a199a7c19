/*
 * Scores one group of actions through ActionScorer and folds the result into the item's stored
 * failed and unknown counts. It returns a copy in which only those two fields change.
 */
package app.study.session2

import review.state.RetentionAccumulator
import review.state.StudyAction
import review.state.SyncItemData

/**
 * 数据更新助手。遗忘分数合并 + 不会题标记。
 */
object ItemUpdater {

    /**
     * 对单个条目执行分数合并。
     * 结果写入新的状态，不直接修改原对象。
     */
    fun updateItem(
        item: SyncItemData,
        actions: List<StudyAction>,
    ): SyncItemData {
        val result = ActionScorer.computeResult(actions)
        val accumulator = ActionScorer.mergeScore(
            existing = RetentionAccumulator(
                failedCount = item.failedCount,
                unknownCount = item.unknownCount,
            ),
            result = result,
        )
        return item.copy(
            failedCount = accumulator.failedCount,
            unknownCount = accumulator.unknownCount,
        )
    }
}
