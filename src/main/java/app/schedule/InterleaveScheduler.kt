/*
 * Tags the new and review items, then appends them to the queue so the shorter list is spread
 * evenly through the longer one.
 */
package app.schedule

import com.solvilix.bay.biz.words.v2.study.nice.model.WordType
import study.cursor.CursorList
import study.queue.WordStudyItem

/**
 * 穿插类型调度
 *
 */
class InterleaveScheduler : ScheduleStrategy() {

    override fun schedule(aList: List<WordStudyItem>, cList: List<WordStudyItem>, queue: CursorList<WordStudyItem>) {
        aList.forEach { it.wordType = WordType.NEW }
        cList.forEach { it.wordType = WordType.REVIEW }
        queue.addItems(interleave(aList, cList))
    }

    /**
     * Worked example: 7 long and 3 short items give base 2 and remainder 1, so the order is L L L
     * S L L S L L S. The first short items take the extra long items, and the output always ends
     * with a short item.
     */
    private fun interleave(a: List<WordStudyItem>, b: List<WordStudyItem>): List<WordStudyItem> {
        // If either list is empty, the other one is returned as a copy.
        if (a.isEmpty()) {
            return b.toMutableList()
        }
        if (b.isEmpty()) {
            return a.toMutableList()
        }

        val longList: List<WordStudyItem>
        val shortList: List<WordStudyItem>
        // On equal sizes, a counts as the long list, so 2 and 2 gives a b a b.
        if (a.size >= b.size) {
            longList = a
            shortList = b
        } else {
            longList = b
            shortList = a
        }

        val targetList = ArrayList<WordStudyItem>(a.size + b.size)
        val baseCount = longList.size / shortList.size
        val reminder = longList.size % shortList.size
        var longIndex = 0
        (0 until shortList.size).forEach { shortIndex ->
            val insertCount = baseCount + (if (shortIndex < reminder) 1 else 0)
            for (insertIndex in 0 until insertCount) {
                targetList.add(longList[longIndex])
                longIndex += 1
            }
            targetList.add(shortList[shortIndex])
        }
        return targetList
    }
}
