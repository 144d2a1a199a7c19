package action

import app.study.session2.PlacementResolver
import com.solvilix.bay.biz.words.v2.study.nice.domain.model.ItemPlacement
import com.solvilix.bay.biz.words.v2.study.nice.model.InsertOffset
import com.solvilix.bay.biz.words.v2.study.nice.progress.StudyProgress
import review.state.StudyAction
import study.queue.WordStudyItem

/**
 * Decides where a word goes after its last answer: the placement resolver gives its next memory
 * state, which the word and the progress counts take on.
 */
class Scheduler(private val progress: StudyProgress) {

    fun resolve(item: WordStudyItem, lastAction: StudyAction): ItemAction {
        val decision = PlacementResolver.resolvePlacement(item.schedule, lastAction)
        progress.transition(item.wordType, decision.previousState, decision.nextState)
        item.schedule = decision.nextState
        return when (decision.placement) {
            ItemPlacement.STAY -> ItemAction.Skip
            ItemPlacement.OFFER_FIRST -> ItemAction.Postpone
            ItemPlacement.FINISH -> ItemAction.Finish
            ItemPlacement.OFFER_UNKNOWN -> ItemAction.Reinsert(InsertOffset.UNKNOWN)
            ItemPlacement.OFFER_KNOWN -> ItemAction.Reinsert(InsertOffset.KNOWN)
        }
    }
}
