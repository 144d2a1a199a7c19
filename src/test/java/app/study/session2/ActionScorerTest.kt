/*
 * Checks how ActionScorer scores one group of study actions, how it merges a result into a
 * RetentionAccumulator, and that an undo must match the action just before it.
 */
package app.study.session2

import org.junit.Assert.assertEquals
import org.junit.Test
import review.state.RetentionAccumulator
import review.state.StudyAction

class ActionScorerTest {

    @Test
    fun aGroupIsScoredFromTheActionsLeftAfterUndosAndEasyOverridesTheScore() {
        val result = ActionScorer.computeResult(
            listOf(StudyAction.ReadUnknown, StudyAction.ReadUnknown, StudyAction.ReadNotRemind, StudyAction.ReadTip)
        )
        // Two ReadUnknown, one ReadNotRemind and one ReadTip add up to 3.5, and the unknown flag
        // is set.
        assertEquals(3.5f, result.failScore)
        assertEquals(1, result.unknownFlag)

        // The Easy is undone, and undoing it also drops what came before it.
        val undone = ActionScorer.computeResult(
            listOf(StudyAction.ReadUnknown, StudyAction.Easy, StudyAction.UndoEasy)
        )
        assertEquals(0f, undone.failScore)

        val easy = ActionScorer.computeResult(listOf(StudyAction.ReadUnknown, StudyAction.Easy))
        assertEquals(-1f, easy.failScore)

        val merged = ActionScorer.mergeScore(RetentionAccumulator(2f, 1), easy)
        // An Easy result does not add: 2 merged with -1 gives -1, while a normal result adds its
        // flag, 1 plus 1 giving 2.
        assertEquals(-1f, merged.failedCount)
        assertEquals(2, ActionScorer.mergeScore(RetentionAccumulator(2f, 1), result).unknownCount)
    }

    @Test(expected = IllegalArgumentException::class)
    fun anUndoThatDoesNotMatchTheLastActionRejectsTheList() {
        ActionScorer.filterUndoneActions(listOf(StudyAction.ReadKnown, StudyAction.UndoEasy))
    }
}
