/*
 * Opens LexiconActivity with tab index 1 after signing in as "tester", then finds the list on the
 * learning page. It waits for the asynchronous load to fill that list before checking the selected
 * pager page, the hidden no-book view and that the rows show words. listIn walks the view tree
 * because the list sits somewhere inside the learning page rather than at a known id.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.lexicon.resource.ViewIds
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The lexicon screen (the home's and the deep link's word-list entry) against the stand-in server: user "tester", book b1. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class LexiconScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AndroidAppHolder.init(app)
        // A failed sign-in ends the test here with the status code.
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
    }

    /**
     * Returns the first RecyclerView found depth-first in child order, the view itself if it is
     * one, or null.
     */
    private fun listIn(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theTagOpensItsTabAndTheLearningTabListsTheBooksLearntWords() {
        // The 1 is expected to select pager item 1, as checked below.
        val intent = LexiconActivity.createIntent(app, 1)
        val screen = Robolectric.buildActivity(LexiconActivity::class.java, intent).setup().get()
        val learning = listIn(screen.findViewById(ViewIds.view_learning_word_list))!!

        // At least two rows are expected, one for each learnt word of book b1.
        waitFor { (learning.adapter?.itemCount ?: 0) >= 2 }
        assertEquals(1, screen.findViewById<ViewPager>(ViewIds.vp_lexicon).currentItem)
        assertTrue((learning.adapter?.itemCount ?: 0) >= 2)
        // no_book stays hidden because the signed-in user has a current book.
        assertEquals(View.GONE, screen.findViewById<View>(ViewIds.no_book).visibility)
        val words = (0 until learning.childCount).mapNotNull {
            learning.getChildAt(it).findViewById<TextView>(ViewIds.tv_word)?.text?.toString()
        }
        assertTrue(words.toString(), words.any { it.isNotEmpty() })
    }
}
