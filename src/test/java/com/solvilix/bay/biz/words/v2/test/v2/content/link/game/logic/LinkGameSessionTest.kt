/*
 * Runs LinkGameSession directly, with no Android views involved, using four cards: a word and a
 * definition for each of the pair ids "a" and "b". Each call to selectCard returns a MoveResult,
 * and the tests chain these calls to cover selecting, mismatching, matching and completing a game.
 * A mismatch blocks further taps until clearMismatch is called. The constructor's callback
 * receives a pair id the first time that pair is missed. The second test also resumes a game from
 * saved state through restore.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content.link.game.logic

import com.solvilix.bay.biz.words.v2.test.v2.content.link.game.logic.LinkGameBoardPlanner.Kind
import com.solvilix.bay.biz.words.v2.test.v2.content.link.game.logic.LinkGameSession.Card
import com.solvilix.bay.biz.words.v2.test.v2.content.link.game.logic.LinkGameSession.MoveResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class LinkGameSessionTest {

    /**
     * The first argument is the cell index and the second is the pair id; cellsOf in the restore
     * test maps "a" to cells 0 and 1, which are wordA and defA.
     */
    private val wordA = Card(0, "a", Kind.WORD)
    private val defA = Card(1, "a", Kind.DEF)
    private val wordB = Card(2, "b", Kind.WORD)
    private val defB = Card(3, "b", Kind.DEF)

    @Test
    fun pairsMatchOnlyWordToItsDefinitionAndAFirstMissIsRecordedOnce() {
        val firstMisses = mutableListOf<String>()
        val session = LinkGameSession(2) { firstMisses += it }

        assertTrue(session.selectCard(wordB) is MoveResult.Select)
        // wordB followed by defA pairs a word with the wrong definition, so this tap is a
        // mismatch.
        assertTrue(session.selectCard(defA) is MoveResult.Mismatched)
        // While the mismatch is pending, every tap is ignored until clearMismatch is called.
        assertSame(MoveResult.Ignored, session.selectCard(wordA))
        session.clearMismatch()

        session.selectCard(wordA)
        val matched = session.selectCard(defA) as MoveResult.Matched
        assertEquals(1, matched.combo)
        assertFalse(matched.allDone)
        // A definition that has already been matched is ignored if it is tapped again.
        assertSame(MoveResult.Ignored, session.selectCard(defA))

        session.selectCard(defB)
        val last = session.selectCard(wordB) as MoveResult.Matched
        assertTrue(last.allDone)
        assertTrue(session.isComplete)
        // Only "b", the pair of the card tapped first in the mismatch, is recorded as wrong;
        // defA's pair "a" is not.
        assertEquals(setOf("b"), session.wrongPairIds)
        assertEquals(listOf("b"), firstMisses)
        // The mismatch came before any match, so the two matches that follow form an unbroken
        // streak of 2.
        assertEquals(2, session.maxStreak)
    }

    @Test
    fun sameSideTapsMoveTheSelectionAndRestoreResumesAGame() {
        val session = LinkGameSession(2) {}
        session.selectCard(wordA)
        // A second card on the same side replaces the first, and the Select result hands back the
        // card it replaced.
        val moved = session.selectCard(wordB) as MoveResult.Select
        assertEquals(wordA, moved.previous)
        assertTrue(session.selectCard(wordB) is MoveResult.Deselect)

        // Restores "a" as both matched and wrongly paired; the 3 is passed through unchecked, and
        // cellsOf gives "a" cells 0 and 1.
        session.restore(setOf("a"), setOf("a"), 3, cellsOf = { if (it == "a") listOf(0, 1) else emptyList() })
        assertEquals(1, session.matchCount)
        assertEquals(setOf("a"), session.wrongPairIds)
        // After the restore, wordA counts as matched, so tapping it is ignored, and the game stays
        // open because pair "b" is still unmatched.
        assertSame(MoveResult.Ignored, session.selectCard(wordA))
        assertFalse(session.isComplete)
    }
}
