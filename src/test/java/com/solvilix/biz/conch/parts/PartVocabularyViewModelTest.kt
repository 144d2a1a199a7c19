/*
 * Checks how PartVocabularyViewModel runs a section's questions, scores them and submits the
 * result. FakeRepository returns a fixed section and records each submitScore call as a pair of
 * its two counts, or throws when failSubmit is set. run() collects the view model's events on a
 * main scope while the block drives the answers, then idles the main looper so launched coroutines
 * finish before collection stops.
 */
package com.solvilix.biz.conch.parts

import android.os.Looper
import com.solvilix.biz.conch.api.model.Question
import com.solvilix.biz.conch.api.model.Section
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PartVocabularyViewModelTest {

    private class FakeRepository(private val section: Section, private val failSubmit: Boolean = false) : PartRepository {
        val submitted = mutableListOf<Pair<Int, Int>>()
        override suspend fun fetchSection(sectionId: String): Section = section
        override suspend fun submitScore(courseId: String, taskId: String, phoneRecogCount: Int, wordListeningCount: Int) {
            // error() throws an IllegalStateException, so the submit fails and nothing is
            // recorded.
            if (failSubmit) error("offline")
            submitted += phoneRecogCount to wordListeningCount
        }
    }

    /**
     * A type 7 question carries two sets of choices. The phone-recognition answer is index "1"
     * ("b") and the listening answer is index "0" ("c").
     */
    private fun twoPassQuestion(id: String) = Question(
        id = id, objectType = 7,
        phoneRecogChoices = listOf("a", "b"), phoneRecogAnswer = "1",
        wordListeningChoices = listOf("c", "d"), wordListeningAnswer = "0",
    )

    private fun run(vm: PartVocabularyViewModel, events: MutableList<PartEvent>, block: () -> Unit) {
        val scope = MainScope()
        scope.launch { vm.events.collect { events += it } }
        block()
        // Flushes work queued during the block before the collector is cancelled.
        shadowOf(Looper.getMainLooper()).idle()
        scope.cancel()
    }

    @Test
    fun aTypeSevenQuestionIsAskedTwiceAndOnlyIdsRightInBothPassesReachTheSummary() {
        val section = Section(id = "s1", taskId = "t1", questions = listOf(twoPassQuestion("q1"), twoPassQuestion("q2")))
        val repo = FakeRepository(section)
        val vm = PartVocabularyViewModel("c1", "s1", listOf("s1", "s2"), repo)
        val events = mutableListOf<PartEvent>()
        run(vm, events) {
            vm.loadSection()
            // q1: right in the phone pass, which switches to the listening pass of the same word.
            vm.selectOption(1)
            vm.onAnswerClicked()
            val listen = vm.state.value as PartVocabularyState.Question
            // A right phone answer on a type 7 question switches to the listening pass of the same
            // word, with the listening choices.
            assertTrue(listen.isListenMode)
            assertEquals("q1", listen.question.id)
            assertEquals(listOf("c", "d"), listen.choices)
            vm.selectOption(0)
            vm.onAnswerClicked()
            // Answering the listening pass shows the analysis, and onNext then moves to q2.
            assertTrue((vm.state.value as PartVocabularyState.Question).showAnalysis)
            vm.onNext()
            // q2: right in the phone pass only.
            vm.selectOption(1)
            vm.onAnswerClicked()
            // Index 1 is wrong in the listening pass, whose answer is "0".
            vm.selectOption(1)
            vm.onAnswerClicked()
            vm.onNext()
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Worked numbers: both questions are right in the phone pass, giving 2, and only q1 is
        // right in listening, giving 1. So there is a single submit of (2, 1).
        assertEquals(listOf(2 to 1), repo.submitted)
        val summary = events.filterIsInstance<PartEvent.GoSummary>().single()
        // q2 missed the listening pass, so only q1 appears. sectionIds is passed through unchanged
        // from the constructor.
        assertEquals(listOf("q1"), summary.correctIds)
        assertEquals(listOf("s1", "s2"), summary.sectionIds)
    }

    @Test
    fun aFailedSubmitReportsTheErrorAndOpensNoSummary() {
        // One type 1 question with a single choice, whose answer is index 0.
        val section = Section(id = "s1", taskId = "t1", questions = listOf(Question(id = "q1", objectType = 1, choices = listOf("x"), answerIndex = 0)))
        val vm = PartVocabularyViewModel("c1", "s1", emptyList(), FakeRepository(section, failSubmit = true))
        val events = mutableListOf<PartEvent>()
        run(vm, events) {
            vm.loadSection()
            vm.selectOption(0)
            vm.onAnswerClicked()
            // onNext after the last question submits. A failed submit must give SubmitError and no
            // GoSummary.
            vm.onNext()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(events.any { it is PartEvent.SubmitError })
        assertFalse(events.any { it is PartEvent.GoSummary })
    }
}
