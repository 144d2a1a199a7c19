/*
 * Checks how SpellingAnswerNormalizer compares a typed answer with the right spelling, including
 * accents, spaces, case, prefixes and argument order.
 */
package com.solvilix.bay.biz.words.v2.widget.spell

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SpellingAnswerNormalizerTest {

    @Test
    fun typedLettersStandForAccentedOnesAndSpacesAndCaseDoNotCount() {
        assertTrue(SpellingAnswerNormalizer.isExactMatch("cafe", "café"))
        assertTrue(SpellingAnswerNormalizer.isExactMatch("IceCream", "ice cream"))
        assertTrue(SpellingAnswerNormalizer.isPrefixMatch("caf", "café"))
        assertFalse(SpellingAnswerNormalizer.isExactMatch("caf", "café"))
        assertFalse(SpellingAnswerNormalizer.isPrefixMatch("cax", "café"))
        assertTrue(SpellingAnswerNormalizer.charsEquivalent('E', 'é'))
        // The order of the arguments matters: a typed E stands for é, but a typed é does not stand
        // for e.
        assertFalse(SpellingAnswerNormalizer.charsEquivalent('é', 'e'))
    }
}
