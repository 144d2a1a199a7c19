/*
 * Exercises resolveStartIndex and saveProgress, which save and restore a position in a walkman
 * word list, keyed by list type, book and date string. The tests show that a daily list restarts
 * on a new date or when it has shrunk below the saved index, and that a reversed list keeps its
 * index across dates. A third test builds a listen-learn item from a word with three senses and
 * checks which sense supplies the second row's part of speech and audio.
 */
package com.solvilix.bay.biz.words.v2.walkman.data

import app.audio3.DualAccentAudioSource
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.walkman.WalkmanParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WalkmanProgressTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Only the list type and the word count vary between the cases below; every other field keeps
     * its default.
     */
    private fun params(type: Int, count: Int) = WalkmanParams().apply { vocabType = type; vocabCount = count }

    @Test
    fun dailyListsResumeOnlyOnTheDayTheyWereLeft() {
        val today = params(0, 20)
        // With nothing saved yet, the start index is 0.
        assertEquals(0, resolveStartIndex(context, today, "book1", "2026-12-16"))
        saveProgress(today, "book1", context, 7, "2026-12-16")
        assertEquals(7, resolveStartIndex(context, today, "book1", "2026-12-16"))
        // The same params and book on the next date give 0, so a saved index counts only on the
        // date it was saved.
        assertEquals(0, resolveStartIndex(context, today, "book1", "2026-12-17"))
        // a list that has shrunk below the saved index starts again
        assertEquals(0, resolveStartIndex(context, params(0, 5), "book1", "2026-12-16"))
    }

    @Test
    fun reversedListsKeepTheirPlaceCountedFromTheEnd() {
        val reversed = params(3, 10)
        saveProgress(reversed, "book2", context, 7, "2026-12-16")
        // Saved on one date and read on a different one, the index is still 7, so this list type
        // does not restart by date.
        assertEquals(7, resolveStartIndex(context, reversed, "book2", "2027-01-01"))
    }

    @Test
    fun eachRowSpeaksASenseOfItsOwnPartOfSpeech() {
        fun sense(id: String, pos: String) = VocabApi.SenseData().apply {
            this.id = id; this.pos = pos; definitionCn = "def_$id"
            sound = VocabApi.SoundData().apply { audioDefCnName = "cn_$id"; audioDefCnUrl = "http://a/$id.mp3" }
        }
        val word = VocabApi.VocabData().apply {
            id = "v1"; word = "run"; sound = VocabApi.SoundData()
            // s1 and s2 share "v.", and s3 is the only "n." sense.
            senses = listOf(sense("s1", "v."), sense("s2", "v."), sense("s3", "n."))
        }
        val item = word.buildListenLearnItem(context, null, null)
        assertEquals("n.", item.secondPos)
        // The second row takes s3, the sense whose part of speech differs from the first, not the
        // next sense in order, s2.
        assertEquals("s3", (item.vocabSecondCnAudioData as DualAccentAudioSource).extraKeyA)
    }
}
