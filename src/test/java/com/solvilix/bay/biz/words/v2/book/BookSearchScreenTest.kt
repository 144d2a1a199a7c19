/*
 * Signs in, builds BookSearchActivity and submits two queries through the input's editor action,
 * waiting after each one until the screen shows the server's answer. The first query names no book
 * and must bring up the empty-state text. The second, "second", is part of "Second Book"'s name,
 * and that book must appear in the result list, so a lowercase fragment matches a capitalised
 * name.
 */
package com.solvilix.bay.biz.words.v2.book

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.book.activity.BookSearchActivity
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.findShown
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The word-book search against the stand-in server: a word that names no book shows the store's empty state, and
 * a part of a book's name lists that book.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class BookSearchScreenTest {

    @Test
    fun aSearchWithNoMatchShowsTheEmptyStateAndANameListsItsBook() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        val screen = Robolectric.buildActivity(BookSearchActivity::class.java).setup().get()
        val root = screen.window.decorView
        val input = screen.findViewById<EditText>(WordBookViewIds.book_search_input)

        input.setText("nothing")
        // The search is started as the keyboard's search key would start it, with the text set on
        // the line before.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { findShown(root, "没有找到相关的单词书") != null }
        assertNotNull(findShown(root, "没有找到相关的单词书"))

        input.setText("second")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = screen.findViewById<RecyclerView>(WordBookViewIds.book_search_content_rv)
        // All three conditions are waited for: the list might be shown, or hold items, before the
        // row for "Second Book" is bound.
        waitFor { results.isShown && results.adapter!!.itemCount > 0 && findShown(root, "Second Book") != null }
        assertNotNull(findShown(root, "Second Book"))
    }
}
