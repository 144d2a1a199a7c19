/*
 * Checks FillBlankView's fill-in-the-blank sentence: tapped options fill the blanks in order, a
 * full set of answers is reported through setOnAnswered, marking colours each blank, and a retry
 * keeps the right blanks. The helpers read the view's second child as the sentence text and its
 * third child as the row of option buttons.
 */
package com.solvilix.biz.conch.widget

import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FillBlankViewTest {

    private val view = FillBlankView(RuntimeEnvironment.getApplication())
    private val answered = mutableListOf<List<String>>()

    private fun content() = (view.getChildAt(1) as TextView).text.toString()
    /**
     * Taps the first option whose text equals word; first throws if no option matches.
     */
    private fun tapOption(word: String) {
        val options = view.getChildAt(2) as ViewGroup
        (0 until options.childCount).map { options.getChildAt(it) as TextView }.first { it.text == word }.performClick()
    }

    @Test
    fun optionsFillTheBlanksInOrderAndTheFullSetIsAnswered() {
        // "[0]" and "[1]" mark the blanks. The second list holds the right answers in blank order
        // and the third the options offered.
        view.setContent("I [0] to [1].", listOf("went", "school"), listOf("school", "went", "home"))
        view.setOnAnswered { answered += it }
        tapOption("went")
        // A filled word is padded with a space on each side.
        assertTrue(content().contains(" went "))
        tapOption("home")
        // One report is made, once both blanks are filled, even though "home" is wrong for the
        // second blank.
        assertEquals(listOf(listOf("went", "home")), answered)
    }

    @Test
    fun aRetryKeepsTheRightBlanksAndRevealShowsEveryAnswer() {
        view.setContent("I [0] to [1].", listOf("went", "school"), listOf("school", "went", "home"))
        view.setOnAnswered { answered += it }
        tapOption("went")
        tapOption("home")
        view.markAnswers()
        // checkAnswers empties the blanks that markAnswers found wrong.
        view.checkAnswers()
        // Only the wrong second blank is emptied, so one more option completes the sentence.
        tapOption("school")
        assertEquals(listOf("went", "school"), answered.last())
        view.revealAnswers()
        // Worked example: each filled word keeps its padding, giving "I  went  to  school ." with
        // two spaces around each filled word.
        assertEquals("I  went  to  school .", content())
    }

    @Test
    fun markedBlanksAreDrawnInTheirRightAndWrongColours() {
        view.setContent("I [0] to [1].", listOf("went", "school"), listOf("school", "went", "home"))
        tapOption("went")
        tapOption("home")
        view.markAnswers()
        val text = (view.getChildAt(1) as TextView).text as Spanned
        // The blank's spans paint in order, as the text is drawn.
        fun colourOf(word: String) = TextPaint().also { paint ->
            text.getSpans(text.indexOf(word), text.indexOf(word) + 1, CharacterStyle::class.java).forEach { it.updateDrawState(paint) }
        }.color
        // "went" matches its blank's answer and "home" does not, so each is drawn in a different
        // colour.
        assertEquals(0xFF17C3B6.toInt(), colourOf("went"))
        assertEquals(0xFFE5533D.toInt(), colourOf("home"))
    }
}
