/*
 * Three journeys through BookStoreActivity against the server that StandInBackend runs. Each test
 * sets up on its own with AndroidAppHolder, ComponentInitializer and a sign-in, then builds the
 * store through newIntent. A book is found by its shown name and then climbed to the nearest
 * ancestor that has a click listener. The first test follows a tap through BookPlanActivityV2 to
 * MyWordBookV2Activity, building each screen from the intent recorded by the one before. The
 * second checks that a book tied to an unfinished activity opens a web page instead of the plan,
 * and the third checks the current book's learning label.
 */
package com.solvilix.bay.biz.words.v2.book

import android.view.View
import android.widget.TextView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.book.activity.BookPlanActivityV2
import com.solvilix.bay.biz.words.v2.book.activity.mybook.MyWordBookV2Activity
import com.solvilix.bay.biz.words.v2.book.bookstore.mvp.BookStoreActivity
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.findShown
import com.solvilix.kaoyan.StandInBackend.waitFor
import component.ComponentInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The book store against the stand-in server (user "tester", current book "Sample Book"): a book of a tag's page
 * that the user hasn't added opens its plan page with the daily plans, confirming adds it and makes it current, and
 * the desk that the plan then opens shows it as the current book with the other book in its list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class BookStoreJourneyTest {

    @Test
    fun aStoreBookIsAddedWithItsPlanAndTheDeskShowsItAsTheCurrentBook() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        ComponentInitializer.initialize()
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        val store = Robolectric.buildActivity(BookStoreActivity::class.java,
            BookStoreActivity.newIntent(app, null, true, "书桌")).setup().get()
        waitFor { findShown(store.window.decorView, "Second Book") != null }
        var book = findShown(store.window.decorView, "Second Book")!!
        // This climbs from the name to the first ancestor with a click listener; if no ancestor
        // has one, the cast throws once it reaches the window's root.
        while (!book.hasOnClickListeners()) book = book.parent as View
        book.performClick()
        // peek leaves the intent queued while it is waited for, and nextStartedActivity then takes
        // it out of the queue.
        waitFor { shadowOf(store).peekNextStartedActivity() != null }
        val planIntent = shadowOf(store).nextStartedActivity
        assertEquals(BookPlanActivityV2::class.java.name, planIntent.component!!.className)

        val plan = Robolectric.buildActivity(BookPlanActivityV2::class.java, planIntent).setup().get()
        val sure = plan.findViewById<View>(WordBookViewIds.layout_sure)
        // The plan page loads after setup, so the confirm button, the daily count and the book
        // name are all waited for together.
        waitFor { sure.visibility == View.VISIBLE && findShown(plan.window.decorView, "3") != null && findShown(plan.window.decorView, "Second Book") != null }
        assertEquals(View.VISIBLE, sure.visibility)
        assertNotNull(findShown(plan.window.decorView, "3")) // the book's plan: 3 new words a day
        assertNotNull(findShown(plan.window.decorView, "Second Book"))

        sure.performClick()
        // After the confirm, the plan either starts the desk at once or first shows a dialog. The
        // dialog is dismissed only when no activity has started yet, and then the start is waited
        // for again. The safe call covers the case where no dialog was ever created.
        waitFor { shadowOf(plan).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog()?.isShowing == true }
        if (shadowOf(plan).peekNextStartedActivity() == null) ShadowDialog.getLatestDialog()?.dismiss() // the speed-words offer
        waitFor { shadowOf(plan).peekNextStartedActivity() != null }
        val desk = Robolectric.buildActivity(MyWordBookV2Activity::class.java, shadowOf(plan).nextStartedActivity).setup().get()
        val current = desk.findViewById<TextView>(WordBookViewIds.tv_current_book_name)
        // The desk must switch its current book to the one just added and must still list the
        // previous current book.
        waitFor { current.text.toString() == "Second Book" && findShown(desk.window.decorView, "Sample Book") != null }
        assertEquals("Second Book", current.text.toString())
        assertNotNull(findShown(desk.window.decorView, "Sample Book"))
    }

    @Test
    fun aBookOfAnUnfinishedSharingActivityOpensTheActivityPage() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        ComponentInitializer.initialize()
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        val store = Robolectric.buildActivity(BookStoreActivity::class.java,
            BookStoreActivity.newIntent(app, null, true, "书桌")).setup().get()
        waitFor { findShown(store.window.decorView, "Household Book") != null }
        var book = findShown(store.window.decorView, "Household Book")!!
        while (!book.hasOnClickListeners()) book = book.parent as View
        book.performClick()
        // Here the recorded intent carries a web URL extra, the activity page for "ba1", and no
        // plan intent.
        waitFor { shadowOf(store).peekNextStartedActivity() != null }
        // the seed's activity ba1 unlocks this book and the tester hasn't finished it: its page opens, not the plan
        assertEquals("https://web.example/book_activities/ba1",
            shadowOf(store).nextStartedActivity.getStringExtra(WebIntentBuilder.EXTRA_URL))
    }

    @Test
    fun theStoreMarksTheCurrentBookAsLearning() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        ComponentInitializer.initialize()
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        val store = Robolectric.buildActivity(BookStoreActivity::class.java,
            BookStoreActivity.newIntent(app, null, true, "书桌")).setup().get()
        waitFor { findShown(store.window.decorView, "Sample Book") != null }
        var book = findShown(store.window.decorView, "Sample Book")!!
        while (!book.hasOnClickListeners()) book = book.parent as View
        // The search runs inside the row found above, so the label must belong to the current
        // book's row and not to any other.
        waitFor { findShown(book, "学习中") != null }
        assertNotNull(findShown(book, "学习中")) // the statuses load as the store shows
    }
}
