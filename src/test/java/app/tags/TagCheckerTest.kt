/*
 * Checks the tag predicates of TagCheckerAlt and TagCheckerPrimary on small lists: null and empty
 * input give false, and the primary tag does not count as the secondary one.
 */
package app.tags

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TagCheckerTest {

    @Test
    fun bookTagListsAreCheckedForEachSpecialTag() {
        assertTrue(TagCheckerAlt.containsAltTag(listOf("x", "bbohes")))
        assertFalse(TagCheckerAlt.containsAltTag(null))
        assertFalse(TagCheckerAlt.containsAltTag(emptyList()))
        assertTrue(TagCheckerPrimary.containsPrimaryTag(listOf("zkvse")))
        assertTrue(TagCheckerPrimary.containsSecondaryTag(listOf("a", "ksxwl")))
        assertFalse(TagCheckerPrimary.containsSecondaryTag(listOf("zkvse")))
        assertFalse(TagCheckerPrimary.isPrimaryTag(null))
    }
}
