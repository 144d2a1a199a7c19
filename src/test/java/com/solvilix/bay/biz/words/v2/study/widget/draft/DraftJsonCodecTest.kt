/*
 * Tests DraftJsonCodec reading and writing drawing drafts. A version-2 document holds a portrait
 * and a landscape part, each with a canvas size and a list of strokes, and survives a write and
 * read back. An older top-level array reads as a portrait-only draft, and unparseable text reads
 * as an empty document.
 */
package com.solvilix.bay.biz.words.v2.study.widget.draft

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DraftJsonCodecTest {

    @Test
    fun aSavedDraftReadsBackWithBothOrientations() {
        val saved = """{"schemaVersion":2,
            "portrait":{"canvasWidth":300,"canvasHeight":600,"paths":[{"id":"a","createdAt":5,"drawMode":1,"color":-16777216,"width":4.5,"points":[1,2,3,4]}]},
            "landscape":{"canvasWidth":600,"canvasHeight":300,"paths":[]}}"""
        val doc = DraftJsonCodec.parseDocument(saved)
        assertEquals(300, doc.portrait!!.canvasWidth)
        // The integer points array is read as floats, in order.
        assertEquals(listOf(1f, 2f, 3f, 4f), doc.portrait!!.paths.single().points.toList())
        assertTrue(doc.landscape!!.isEmpty)

        val again = DraftJsonCodec.parseDocument(DraftJsonCodec.documentToJson(doc))
        // After a round trip through documentToJson, the stroke's "id" comes back as content and
        // its "width" as strokeWidth.
        assertEquals("a", again.portrait!!.paths.single().content)
        assertEquals(4.5f, again.portrait!!.paths.single().strokeWidth)
        assertEquals(600, again.landscape!!.canvasWidth)
    }

    @Test
    fun anOlderBareListOfStrokesIsAPortraitDraftAndGarbageIsEmpty() {
        // The array holds one stroke object and the string "junk". Only the object becomes a
        // stroke, giving one path, and no landscape part is made.
        val legacy = DraftJsonCodec.parseDocument("""[{"points":[0,1]},"junk"]""")
        assertEquals(1, legacy.portrait!!.paths.size)
        assertNull(legacy.landscape)
        // Text that is not JSON yields an empty document instead of throwing.
        assertTrue(DraftJsonCodec.parseDocument("not json").isEmpty())
    }
}
