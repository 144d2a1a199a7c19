/*
 * Runs WordCorrectionEngine over an in-memory CandidateProvider that returns fixed candidates for
 * each keyword. The first test shows how a term with one candidate, one with two and one with none
 * are classed, and that the results keep the original terms in order. The second test makes the
 * provider unavailable and checks that correctTerms then returns null while correctTerm still
 * returns a suggestion.
 */
package com.solvilix.bay.biz.words.v2.widget.uploadresult

import com.solvilix.bay.biz.words.v2.widget.uploadresult.WordCorrectionEngine.CorrectionKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class WordCorrectionEngineTest {

    private class Dictionary(private val available: Boolean, private val words: Map<String, List<String>>) :
        CandidateProvider {
        override fun isAvailable() = available
        /**
         * Candidates are scored by their position in the list, so "aple" gives apple at 1.0 and
         * ample at 0.9; an unknown keyword gives no candidates.
         */
        override fun search(keyword: String) =
            words[keyword].orEmpty().mapIndexed { i, w -> CandidateProvider.Candidate(w, 1.0 - i * 0.1) }
    }

    @Test
    fun termsAreCorrectedSuggestedOrLeftAsTheDictionaryFindsThem() {
        val engine = WordCorrectionEngine(
            Dictionary(true, mapOf("Apple" to listOf("apple"), "aple" to listOf("apple", "ample")))
        )
        // The !! assumes an available provider, since the second test shows that correctTerms
        // returns null otherwise.
        val results = engine.correctTerms(listOf("Apple", "aple", "zzz"))!!

        val auto = results[0].kind as CorrectionKind.AUTO_CORRECTION
        // "Apple" has a single candidate, and it comes back as an automatic correction to "apple".
        assertEquals("apple", auto.corrected)
        val suggestion = results[1].kind as CorrectionKind.SUGGESTION
        // "aple" has two candidates; the suggestion is apple, the one with the higher score.
        assertEquals("apple", suggestion.suggested)
        assertSame(CorrectionKind.NO_CORRECTION, results[2].kind)
        assertEquals(listOf("Apple", "aple", "zzz"), results.map { it.original })
    }

    @Test
    fun noDictionaryGivesNoResultsSoEveryTermShowsAsFailed() {
        val engine = WordCorrectionEngine(Dictionary(false, mapOf("aple" to listOf("apple"))))
        assertNull(engine.correctTerms(listOf("aple")))
        // correctTerm still suggests a word here even though the provider reports itself
        // unavailable, unlike the null from correctTerms above.
        assertTrue(engine.correctTerm("aple").kind is CorrectionKind.SUGGESTION)
    }
}
