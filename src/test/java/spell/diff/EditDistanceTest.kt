package spell.diff

import com.solvilix.bay.biz.words.v2.study.ui.view.spell.match.MatchAction
import org.junit.Assert.assertEquals
import org.junit.Test

/** The spelling pad draws a typed answer from these steps, in their order. */
class EditDistanceTest {

    @Test
    fun aMissingLetterStandsInPlaceAndIsTakenFromTheExpectedWord() {
        val steps = EditDistance.diff("cart", "cat")!!

        assertEquals(
            listOf(MatchAction.NOOP, MatchAction.NOOP, MatchAction.INSERT, MatchAction.NOOP),
            steps.map { it.action })
        assertEquals("r", steps[2].text.subSequence(steps[2].start, steps[2].end).toString())
    }
}
