/*
 * Places all new items before all review items in the queue.
 */
package app.schedule

import com.solvilix.bay.biz.words.v2.study.nice.model.WordType
import study.cursor.CursorList
import study.queue.WordStudyItem

/**
 * 新词优先排课策略
 *
 */
class NewFirstScheduler : ScheduleStrategy() {

    override fun schedule(aList: List<WordStudyItem>, cList: List<WordStudyItem>, queue: CursorList<WordStudyItem>) {
        aList.forEach { it.wordType = WordType.NEW }
        cList.forEach { it.wordType = WordType.REVIEW }
        queue.addItems(aList + cList)
    }

    /**
     * While new words are learned, the switch is at the first review item after the cursor. Once
     * in review there is no further switch.
     */
    override fun nextSwitchIndex(queue: CursorList<WordStudyItem>, wordType: WordType): Int {
        return when (wordType) {
            WordType.NEW -> indexOfType(queue, WordType.REVIEW)
            WordType.REVIEW -> Int.MAX_VALUE
        }
    }
}
