package com.solvilix.bay.biz.words.v2.book

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.book.activity.BookPlanActivityV2
import com.solvilix.bay.biz.words.v2.book.activity.mybook.MyWordBookV2Activity
import com.solvilix.bay.biz.words.v2.book.bookstore.mvp.BookStoreActivity
import com.solvilix.kaoyan.StandInBackend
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

    private fun find(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text && v.isShown -> v
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aStoreBookIsAddedWithItsPlanAndTheDeskShowsItAsTheCurrentBook() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        ComponentInitializer.initialize()
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        val store = Robolectric.buildActivity(BookStoreActivity::class.java,
            BookStoreActivity.newIntent(app, null, true, "书桌")).setup().get()
        waitFor { find(store.window.decorView, "Second Book") != null }
        var book = find(store.window.decorView, "Second Book")!!
        while (!book.hasOnClickListeners()) book = book.parent as View
        book.performClick()
        waitFor { shadowOf(store).peekNextStartedActivity() != null }
        val planIntent = shadowOf(store).nextStartedActivity
        assertEquals(BookPlanActivityV2::class.java.name, planIntent.component!!.className)

        val plan = Robolectric.buildActivity(BookPlanActivityV2::class.java, planIntent).setup().get()
        val sure = plan.findViewById<View>(WordBookViewIds.layout_sure)
        waitFor { sure.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, sure.visibility)
        assertNotNull(find(plan.window.decorView, "3")) // the book's plan: 3 new words a day
        assertNotNull(find(plan.window.decorView, "Second Book"))

        sure.performClick()
        waitFor { shadowOf(plan).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog()?.isShowing == true }
        if (shadowOf(plan).peekNextStartedActivity() == null) ShadowDialog.getLatestDialog()?.dismiss() // the speed-words offer
        waitFor { shadowOf(plan).peekNextStartedActivity() != null }
        val desk = Robolectric.buildActivity(MyWordBookV2Activity::class.java, shadowOf(plan).nextStartedActivity).setup().get()
        val current = desk.findViewById<TextView>(WordBookViewIds.tv_current_book_name)
        waitFor { current.text.toString() == "Second Book" && find(desk.window.decorView, "Sample Book") != null }
        assertEquals("Second Book", current.text.toString())
        assertNotNull(find(desk.window.decorView, "Sample Book"))
    }
}
