/*
 * Tests PhaseTestRepository. The first test schedules eight words in mode 3 and walks nextItem one
 * item at a time. It expects seven single questions, each offering five choices with the word as
 * the right answer. Then come a summary group of those seven, word 7's question, a group of that
 * one word, and finally NoDataItem. The second test stores vocab lists for modes 1 and 3 of one
 * book with different dates and checks that fetching mode 1 keeps its own date. Each book id
 * includes System.nanoTime(), so saved phase data from other runs cannot mix in.
 */
package com.solvilix.bay.biz.words.v2.test

import app.study.state.StudyGroupState
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.dao.phase.PhaseDataDaoV2
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.repository.PhaseTestRepository
import com.solvilix.bay.biz.words.v2.test.v2.mvvm.data.repository.PhaseWordsResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PhaseTestRepositoryTest {

    /**
     * Word i gets id "v$i" and text "word$i", so the asserts can tell words apart by index.
     */
    private fun vocab(i: Int) = VocabApi.VocabData().apply { id = "v$i"; word = "word$i"; senses = emptyList() }

    @Test
    fun aPhaseAsksOneQuestionPerWordAndSummarisesEachGroupOfSeven() = runBlocking {
        AndroidAppHolder.init(RuntimeEnvironment.getApplication())
        val params = TestParams().apply { mMode = 3; mBookId = "book-${System.nanoTime()}" }
        val repository = PhaseTestRepository()
        repository.initScheduleManager(params, (0 until 8).map(::vocab))

        // Eight words split as 7 + 1: the first seven questions come before any summary group.
        for (i in 0 until 7) {
            val question = (repository.nextItem(params) as StudyGroupState.SingleItem).singleData!!
            assertEquals("word$i", question.correctChoice.first)
            assertEquals(5, question.choices.size)
            repository.advance()
        }
        val group = repository.nextItem(params) as StudyGroupState.GroupItem
        assertEquals((0 until 7).map { "v$it" }, group.groupData.map { it.vocabData.id })

        assertEquals("word7", (repository.nextItem(params) as StudyGroupState.SingleItem).singleData!!.correctChoice.first)
        // The leftover word still gets its own summary group, holding only v7.
        assertEquals(listOf("v7"), (repository.nextItem(params) as StudyGroupState.GroupItem).groupData.map { it.vocabData.id })
        // Once every word and group has been served, the repository reports no more data.
        assertTrue(repository.nextItem(params) is StudyGroupState.NoDataItem)
    }

    @Test
    fun aResumedPhaseKeepsTheDateOfItsOwnWords() = runBlocking {
        AndroidAppHolder.init(RuntimeEnvironment.getApplication())
        val book = "book-${System.nanoTime()}"
        // The same four words are saved under mode 1 and mode 3 with different dates.
        PhaseDataDaoV2().saveVocabList(1, book, (0 until 4).map(::vocab), "2026-12-01")
        PhaseDataDaoV2().saveVocabList(3, book, (0 until 4).map(::vocab), "2026-12-02")
        val params = TestParams().apply { mMode = 1; mBookId = book }
        val result = PhaseTestRepository().fetchTestData(params, false) as PhaseWordsResult.Success
        // The mode-1 fetch returns the date saved with mode 1's own list, not the one saved under
        // mode 3.
        assertEquals("2026-12-01", result.phaseWords.date)
    }
}
