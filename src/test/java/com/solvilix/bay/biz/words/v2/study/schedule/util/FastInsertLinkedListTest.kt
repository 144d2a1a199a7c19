/*
 * Tests FastInsertLinkedList as a word queue. poll takes the head, and each offer puts the polled
 * word back at a position that depends on how it was answered. An offer with no preceding poll
 * throws IllegalStateException.
 */
package com.solvilix.bay.biz.words.v2.study.schedule.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class FastInsertLinkedListTest {

    private fun queue() = FastInsertLinkedList((1..20).map { "w$it" })

    @Test
    fun aWordAnsweredWrongComesBackSoonerThanOneAnsweredRight() {
        val unknown = queue()
        val wrong = unknown.poll()!!
        unknown.offerUnknown(wrong)
        // Polling w1 leaves w2..w20 (19 words). offerUnknown reinserts w1 at index 8, bringing the
        // size back to 20.
        assertEquals(8, unknown.toList().indexOf("w1"))
        assertEquals(20, unknown.size)

        val known = queue()
        known.offerKnown(known.poll()!!)
        // The same word offered as known lands at index 16, twice as far back as the wrong one.
        assertEquals(16, known.toList().indexOf("w1"))
    }

    @Test
    fun onlyOneWordMayBeOfferedForEachOneTaken() {
        val list = queue()
        assertThrows(IllegalStateException::class.java) { list.offerLast("x") }
        list.offerLast(list.poll()!!)
        assertEquals("w1", list.toList().last())
        assertThrows(IllegalStateException::class.java) { list.offerFirst("x") }
    }
}
