/*
 * Opens WordListFilterByFamiliarActivity for book b1 with a level of 2 and no level list, after
 * signing in on the StandInBackend server. Once rows have loaded, it checks the title, the filter
 * name for that level, the row count and the count text.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lexicon.resource.ViewIds
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The lexicon's familiarity page (the app's familiarity route) against the stand-in server: user "tester", book b1. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class LexiconFamiliarScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AndroidAppHolder.init(app)
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
    }

    @Test
    fun withoutGivenLevelsThePageFetchesThemThenListsTheBooksLearntWords() {
        val book = PrileVikApi.UserPrileVikData().apply { prilevikId = "b1" }
        // The 2 here matches the two-star filter name asserted below; null is passed where levels
        // would go, which is the case this test covers.
        val intent = WordListFilterByFamiliarActivity.newIntent(app, 2, 0, 0, book, null)
        val screen = Robolectric.buildActivity(WordListFilterByFamiliarActivity::class.java, intent).setup().get()

        // The elvis turns a missing view or adapter into 0, so the wait lasts until the list has
        // at least one row.
        waitFor { screen.findViewById<RecyclerView?>(ViewIds.rv_word_list)?.adapter?.itemCount ?: 0 > 0 }
        assertEquals("我的词表", screen.title.toString())
        assertEquals("二星", screen.findViewById<TextView>(ViewIds.tv_filter_name).text.toString())
        assertEquals(2, screen.findViewById<RecyclerView>(ViewIds.rv_word_list).adapter!!.itemCount)
        // Unlike the calendar page's count text, this one has a space before the unit character.
        assertEquals("2 词", screen.findViewById<TextView>(ViewIds.tv_words_count).text.toString())
    }
}
