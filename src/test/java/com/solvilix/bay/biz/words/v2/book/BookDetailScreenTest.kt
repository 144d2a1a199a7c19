/*
 * Builds BookDetailActivity from a book object made in the test, with no server, and checks the
 * tag row that the screen derives from the book's dictionary id and its useExtExample flag. With
 * the flag true, the tag container shows, the first tag holds the exam-example text and the second
 * slot is INVISIBLE. With the flag false, the whole container is GONE.
 */
package com.solvilix.bay.biz.words.v2.book

import android.view.View
import android.widget.TextView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.book.activity.BookDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BookDetailScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun holdTheApp() = AndroidAppHolder.init(app)

    /**
     * The book travels in the intent through createIntent, and setup takes the activity through to
     * resumed, so its views are bound when it is returned.
     */
    private fun open(book: PrileVikApi.PrileVikData): BookDetailActivity =
        Robolectric.buildActivity(BookDetailActivity::class.java, BookDetailActivity.createIntent(app, book)).setup().get()

    @Test
    fun aBookOnTheDefaultDictionaryWithExamExamplesShowsOnlyTheExamTag() {
        val screen = open(PrileVikApi.PrileVikData().apply {
            id = "b1"
            name = "考研核心词"
            dictionaryId = "eeyvu"
            useExtExample = true
        })
        assertFalse(screen.isFinishing)
        assertEquals(View.VISIBLE, screen.findViewById<View>(WordBookViewIds.tags_container).visibility)
        assertEquals("真题例句", screen.findViewById<TextView>(WordBookViewIds.tv_tag_1_name).text.toString())
        // INVISIBLE is asserted, not GONE, so the empty second slot keeps its space; a change to
        // either state fails here.
        assertEquals(View.INVISIBLE, screen.findViewById<View>(WordBookViewIds.tag_2_container).visibility)
    }

    @Test
    fun aBookOnTheDefaultDictionaryWithoutExamExamplesHidesTheTags() {
        val screen = open(PrileVikApi.PrileVikData().apply { id = "b2"; dictionaryId = "eeyvu"; useExtExample = false })
        assertEquals(View.GONE, screen.findViewById<View>(WordBookViewIds.tags_container).visibility)
    }
}
