/*
 * Builds EasyReviewActivityV2 through Robolectric from an intent carrying book b1 and a
 * sentence-review status, clicks entry views by id, and reads the started intent or the latest
 * toast. open runs the activity to resumed with the status code it is given. A single test covers
 * the allowed, refused and film cases in order, reusing the refused screen for the film click.
 */
package com.solvilix.bay.biz.words.speed.easyreview.mvvm.view

import android.content.Intent
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The easy-review entry page: the sentence review opens only while the server's status allows it (1), status 0
 * shows the server's message instead; the film review opens with the same book.
 */
@RunWith(RobolectricTestRunner::class)
class EasyReviewEntryScreenTest {

    private val book = PrileVikApi.UserPrileVikData().apply { prilevikId = "b1" }

    @Before
    fun setUp() = AndroidAppHolder.init(RuntimeEnvironment.getApplication())

    /**
     * Unlike the first-version entry page, this intent carries no cross-learning status.
     */
    private fun open(status: Int) = Robolectric.buildActivity(
        EasyReviewActivityV2::class.java,
        Intent(RuntimeEnvironment.getApplication(), EasyReviewActivityV2::class.java)
            .putExtra("key_user_book_data", book)
            .putExtra("key_sentence_review_status", EasyReviewSentenceApi.SentenceReviewStatus(status, "今日暂无可回顾的例句"))
    ).setup().get()

    @Test
    fun theSentenceReviewOpensOnlyWhenItsStatusAllows() {
        val allowed = open(1)
        allowed.requireViewById<android.view.View>(WordsViewIds.iv_sentence).performClick()
        // The read consumes the started intent, so the refused screen's check below sees only what
        // it starts itself.
        val next = shadowOf(allowed).nextStartedActivity
        assertEquals(SentenceEasyReviewActivityV2::class.java.name, next.component!!.className)
        // The book is passed on under key_book as serializable data, and its id survives the trip.
        assertEquals("b1", (next.getSerializableExtra("key_book") as PrileVikApi.UserPrileVikData).prilevikId)

        val closed = open(0)
        closed.requireViewById<android.view.View>(WordsViewIds.iv_sentence).performClick()
        // Status 0 starts nothing and shows the status message that open put in the intent.
        assertNull(shadowOf(closed).nextStartedActivity)
        assertEquals("今日暂无可回顾的例句", ShadowToast.getTextOfLatestToast())

        closed.requireViewById<android.view.View>(WordsViewIds.iv_film).performClick()
        // The film entry does not depend on the sentence status.
        assertEquals(FilmEasyReviewActivityV2::class.java.name, shadowOf(closed).nextStartedActivity.component!!.className)
    }
}
