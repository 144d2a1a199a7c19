/*
 * Places all review items before all new items, the mirror of the new-first order.
 */
package app.schedule

import com.solvilix.bay.biz.words.v2.study.nice.model.WordType
import study.cursor.CursorList
import study.queue.WordStudyItem

/**
 * 复习优先类型调度
 *
 */
class ReviewFirstScheduler : ScheduleStrategy() {

    override fun schedule(aList: List<WordStudyItem>, cList: List<WordStudyItem>, queue: CursorList<WordStudyItem>) {
        cList.forEach { it.wordType = WordType.REVIEW }
        aList.forEach { it.wordType = WordType.NEW }
        queue.addItems(cList + aList)
    }

    /**
     * While reviewing, the switch is at the first new item after the cursor. Once on new words
     * there is no further switch.
     */
    override fun nextSwitchIndex(queue: CursorList<WordStudyItem>, wordType: WordType): Int {
        return when (wordType) {
            WordType.REVIEW -> indexOfType(queue, WordType.NEW)
            WordType.NEW -> Int.MAX_VALUE
        }
    }
}
