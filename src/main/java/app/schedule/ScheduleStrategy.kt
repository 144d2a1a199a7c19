/*
 * Sealed base for the scheduling strategies: each subclass fills the queue in schedule.
 * nextSwitchIndex reports the next index where the word type changes, and by default it reports
 * none with Int.MAX_VALUE.
 */
package app.schedule

import com.solvilix.bay.biz.words.v2.study.nice.model.WordType
import study.cursor.CursorList
import study.queue.WordStudyItem

/**
 * 排课核心策略，目前支持类型：
 *
 * 新词优先：[NewFirstScheduler]
 * 复习优先：[ReviewFirstScheduler]
 * 穿插：[InterleaveScheduler]
 *
 */
sealed class ScheduleStrategy {

    /**
     * 排课调用入口
     *
     * @param aList 新词列表
     * @param cList 复习词列表
     * @param queue 持有当前学习队列，将新词和复习词以某个策略插入到队列中
     */
    abstract fun schedule(aList: List<WordStudyItem>, cList: List<WordStudyItem>, queue: CursorList<WordStudyItem>)

    /**
     * 下一次切换类型的位置（index比当前学习的index更大，切不会影响当前学习）
     */
    open fun nextSwitchIndex(queue: CursorList<WordStudyItem>, wordType: WordType): Int = Int.MAX_VALUE

    /**
     * 在队列中从当前位置之后找到第一个目标类型的下标，找不到时返回 Int.MAX_VALUE
     */
    protected fun indexOfType(queue: CursorList<WordStudyItem>, target: WordType): Int {
        val targetList = queue.getItems()
        // The scan starts just past the cursor; a cursor below -1 is clamped so the start index is
        // never negative.
        val startIndex = (queue.getCursor() + 1).coerceAtLeast(0)
        val endIndex = targetList.size
        // Int.MAX_VALUE is the same "no switch" sentinel that the default nextSwitchIndex returns.
        return (startIndex until endIndex).firstOrNull { targetList[it].wordType == target }
            ?: Int.MAX_VALUE
    }
}
