package action

import com.solvilix.bay.biz.words.v2.study.nice.model.InsertOffset

/**
 * Where the study session puts the current word after an answer.
 */
sealed class ItemAction {
    /** Back into the queue, the known or unknown distance further on. */
    data class Reinsert(val offset: InsertOffset) : ItemAction()

    /** Right after the cursor, so it comes up next. */
    object Postpone : ItemAction()

    /** Out of the queue; its actions are merged for sync. */
    object Finish : ItemAction()

    /** Stays where it is; the cursor does not move. */
    object Skip : ItemAction()
}
