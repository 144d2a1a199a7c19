/*
 * Builds WordListFilterByCalendarActivity from a hand-made book and calendar after signing in on
 * the StandInBackend server. Once the list has rows, it checks the page's title, the number of
 * rows and the count text.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lexicon.resource.ViewIds
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi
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

/** The lexicon's words-by-date page (as the learning tab's calendar filter opens it) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class LexiconCalendarScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AndroidAppHolder.init(app)
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
    }

    @Test
    fun choosingADayListsTheWordsLearntThatDay() {
        val book = PrileVikApi.UserPrileVikData().apply { prilevikId = "b1" }
        // The calendar has one month group with two dates; the first date is also the day passed
        // to createIntentWithTipUrl below.
        val calendar = LexiconApi.CalendarData().apply {
            datesGroup = listOf(LexiconApi.DatesGroup().apply { ymDate = "2026-12"; dates = listOf("2026-12-01", "2026-12-02") })
        }
        // The chosen day given here is the first date of the calendar group above, and the last
        // argument is an empty tip string.
        val intent = WordListFilterByCalendarActivity.createIntentWithTipUrl(app, 0, 0, book, "2026-12-01", calendar, "")
        val screen = Robolectric.buildActivity(WordListFilterByCalendarActivity::class.java, intent).setup().get()
        assertEquals("我的词表", screen.title.toString())

        // The seed's two learnt words were learnt on 2026-12-01, when the book was created; the given day is chosen at start.
        waitFor { screen.findViewById<RecyclerView?>(ViewIds.rv_word_list)?.adapter?.itemCount ?: 0 > 0 }
        // The two rows are the two words learnt on the chosen day, and the count text below must
        // agree with them.
        assertEquals(2, screen.findViewById<RecyclerView>(ViewIds.rv_word_list).adapter!!.itemCount)
        assertEquals("2词", screen.findViewById<TextView>(ViewIds.tv_words_count).text.toString())
    }
}
