/*
 * Queue item with a fixed id and mutable word type and schedule.
 */
package study.queue

import com.solvilix.bay.biz.words.v2.study.nice.model.WordType
import review.state.MemoryState

data class WordStudyItem(
    override val id: String,
    var wordType: WordType,
    var schedule: MemoryState
) : Identifiable
