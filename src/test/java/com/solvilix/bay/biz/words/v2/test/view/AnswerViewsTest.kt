/*
 * Taps rows of AnswerViewV2 and AnswerView and records what they report to a
 * VocabWidgetView.OnEventListener. Every callback appends a short string to events, so each test
 * can compare the exact sequence of calls. The tap helper lays a view out at 1080×1920 and clicks
 * the given row and then row 0, which checks that only the first tap of a question is reported.
 */
package com.solvilix.bay.biz.words.v2.test.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The word test's answer views report a tap through VocabWidgetView's choice callbacks, once per question. */
@RunWith(RobolectricTestRunner::class)
class AnswerViewsTest {

    /**
     * Each test runs on a new instance of this class, so the list starts empty every time.
     */
    private val events = mutableListOf<String>()
    private val listener = object : VocabWidgetView.OnEventListener {
        override fun onCorrect(noneOfAbove: Boolean) { events += "correct" }
        override fun onLastChoiceWrong(noneOfAbove: Boolean) { events += "last" }
        override fun onOtherChoiceWrong(noneOfAbove: Boolean) { events += "other" }
        // Recorded as word:chosen:right, so a single string checks all three values.
        override fun onAnswerSelected(word: String, choices: List<String>, chosen: String, right: String) {
            events += "$word:$chosen:$right"
        }
    }

    private fun vocab(word: String) = VocabApi.VocabData().apply { this.word = word }

    /**
     * Clicks row first and then row 0; the second click shows whether the view ignores any answer
     * after the first.
     */
    private fun tap(view: View, row: Int) {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(view, ViewGroup.LayoutParams(1080, 1920))
        // Assumes the view's first child is the RecyclerView of choices; a view laid out any other
        // way fails this cast.
        val list = (view as ViewGroup).getChildAt(0) as RecyclerView
        for (position in listOf(row, 0)) {
            // Measure, layout and a main-looper idle come before each click, so the RecyclerView
            // has bound its rows and findViewHolderForAdapterPosition returns a holder rather than
            // null.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 1080, 1920)
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
    }

    /**
     * Four row labels with no vocab attached; setData receives them separately from the four words
     * list.
     */
    private fun rows() = mutableListOf("a", "b", "c", "d").map { Pair<String, VocabApi.VocabData?>(it, null) }.toMutableList()
    private val words = listOf("apple", "bear", "cat", "dog").map { Pair(it, vocab(it)) }.toMutableList()

    @Test
    fun aWrongLastChoiceIsReportedWithThePickedAndTheRightWord() {
        val view = AnswerViewV2(Robolectric.buildActivity(Activity::class.java).get())
        view.setOnEventListener(listener)
        // The right index is 1 (bear); tapping row 3 picks dog, the last of the four, which gives
        // "last" followed by bear:dog:bear.
        view.setData(rows(), 1, words, vocab("bear"))
        tap(view, 3)
        assertEquals(listOf("last", "bear:dog:bear"), events)
    }

    @Test
    fun aRightNoneOfTheAboveRowShowsAWordWithNoSenses() {
        val view = AnswerViewV2(Robolectric.buildActivity(Activity::class.java).get())
        view.setOnEventListener(listener)
        // The right index is 3 and the right word has an empty senses list; tapping row 3 is then
        // reported as correct, and only the first event is checked.
        view.setData(rows(), 3, words, vocab("bear").apply { senses = arrayListOf() })
        tap(view, 3)
        assertEquals("correct", events.first())
    }

    @Test
    fun theFirstViewReportsTheRightChoiceOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val view = AnswerView(activity)
        view.setOnEventListener(listener)
        view.setData(words, 2, words, vocab("cat"))
        tap(view, 2)
        // Exactly two events are expected: the click on row 2 reports correct and cat:cat:cat, and
        // the follow-up click on row 0 adds nothing.
        assertEquals(listOf("correct", "cat:cat:cat"), events)
    }
}
