/*
 * Drives one journey under Robolectric: it initializes the app holder and components, signs in on
 * the StandInBackend server, fetches book b2 through PrileVikService, opens BookPlanActivityV2 for
 * it and confirms the plan. It then finds the NewSpeedWordsDialog that the confirmation shows,
 * confirms its filter, and checks both the dialog's success text and the learning progress that
 * the server reports for b2. Each click happens only after waitFor has seen the view it needs, so
 * the steps run in the order the screens appear.
 */
package com.solvilix.bay.biz.words.v2.book

import android.view.View
import android.widget.TextView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.book.activity.BookPlanActivityV2
import com.solvilix.bay.biz.words.v2.book.view.NewSpeedWordsDialog
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
import component.ComponentInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The plan page's known-word filter against the stand-in server (user "tester", who has learnt "river" in Sample
 * Book): confirming Second Book's plan offers its one word that is known from another book, and the filter's
 * confirmation makes it a simple word of the user's Second Book.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class KnownWordFilterJourneyTest {

    @Test
    fun theWordsKnownFromAnotherBookBecomeSimpleWordsOfTheAddedBook() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        ComponentInitializer.initialize()
        // The sign-in is asserted first, so a failed login shows up here rather than later as a
        // missing book or a dialog that never opens.
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        // toBlocking().first() turns the service's observable into its first emitted book, so the
        // fetched b2 data is in hand before the intent is built.
        val book = PrileVikService.getInstance(app).getPrileVikById("b2").toBlocking().first()
        val plan = Robolectric.buildActivity(BookPlanActivityV2::class.java,
            BookPlanActivityV2.newIntent(app, book, false, "书桌")).setup().get()
        val sure = plan.findViewById<View>(WordBookViewIds.layout_sure)
        waitFor { sure.visibility == View.VISIBLE }
        sure.performClick()

        // This is a lambda rather than a value because the latest dialog can change between calls;
        // it yields null unless the newest dialog is a NewSpeedWordsDialog that is still showing.
        val offered = { (ShadowDialog.getLatestDialog() as? NewSpeedWordsDialog)?.takeIf { it.isShowing } }
        waitFor { offered()?.findViewById<View>(WordBookViewIds.btn_speed_other_book_words_confirm)?.isShown == true }
        // The non-null assertion relies on the wait above having seen the confirm button shown in
        // this same dialog.
        val dialog = offered()!!
        dialog.findViewById<View>(WordBookViewIds.btn_speed_other_book_words_confirm)!!.performClick()
        val result = dialog.findViewById<TextView>(WordBookViewIds.tv_speed_other_book_words_success_content)!!
        waitFor { result.isShown }
        // Passing the text as the assertion message makes a failure print what the dialog actually
        // said; the check is a prefix match that includes a count of 1.
        assertTrue(result.text.toString(), result.text.startsWith("为你过滤了 1 个已学词"))
        val progress = StandInBackend.get(app, "wordsapp/user_material_books/b2/learning/words/learning_progress")
        // The server's JSON is searched as plain text for the simple-learned count of exactly 1,
        // the one word the filter took.
        assertTrue(progress, progress.contains("\"simple_learned_items_count\":1"))
    }
}
