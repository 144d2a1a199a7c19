/*
 * Works the lexicon screens through their views, looking up ids by resource name at run time.
 * Small helpers collect the words shown under a view, find a control in a word's row, and climb to
 * a clickable ancestor. The first test moves a word to the simple tab and back, opening a fresh
 * LexiconActivity after each change so the lists load anew. The second opens the day and
 * familiarity pages from the learning tab's filter popup and builds each started activity by class
 * name from its intent.
 */
package com.solvilix.bay.biz.words.v2.lexicon

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.LexiconActivity
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.findShown
import com.solvilix.kaoyan.StandInBackend.waitFor
import component.ComponentInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The lexicon against the stand-in server (user "tester", current book "Sample Book": apple and river learning,
 * the other four unlearned, all learnt on the seed's day 2026-12-01 at familiarity 1): the tabs list the book's
 * words by state; a word marked "太简单" moves to the simple tab and its "移除" brings it back to learning; the
 * learning tab's calendar and familiarity filters open the words of a day and of a familiarity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class LexiconJourneyTest {

    /**
     * A getter, so each use asks Robolectric for the application again rather than keeping one
     * captured at construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * getIdentifier returns 0 when no id of that name exists in the app's package.
     */
    private fun id(name: String) = app.resources.getIdentifier(name, "id", app.packageName)

    /**
     * Stops at the first view with a click listener. Failing that, it stops at the top view, whose
     * parent is not a View, and returns it even though it has no listener.
     */
    private fun clickable(v: View): View = if (v.hasOnClickListeners() || v.parent !is View) v else clickable(v.parent as View)

    /** The words (tv_word) that a list shows. */
    private fun words(v: View): List<String> = when {
        // The traversal is depth-first in child order, so the words come out in on-screen tree
        // order; the list-equality checks below depend on this.
        v.id == id("tv_word") && v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { words(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view named [name] in the row of [word] in the given list. */
    private fun inRow(list: View, word: String, name: String): View {
        var row = findShown(list, word)!!
        // Climbs from the word's text until an ancestor contains the named control, so the control
        // found is the one in that word's own row; the first line throws if the word isn't shown.
        while (row.findViewById<View>(id(name)) == null) row = row.parent as View
        return row.findViewById(id(name))
    }

    private fun lexicon(): LexiconActivity = Robolectric.buildActivity(LexiconActivity::class.java).setup().get()

    private fun list(screen: Activity, name: String): View = screen.findViewById(id(name))

    @Before
    fun signIn() {
        AndroidAppHolder.init(app)
        ComponentInitializer.initialize()
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
    }

    @Test
    fun theTabsListTheBooksWordsAndASimpleWordMovesToTheSimpleTabAndBack() {
        // This is a var because the test replaces the screen with a fresh LexiconActivity after
        // each change.
        var screen = lexicon()
        // The learning and unlearned lists must both fill before the exact comparison runs on
        // loaded data.
        assertTrue(waitFor { "apple" in words(list(screen, "view_learning_word_list")) &&
                "window" in words(list(screen, "view_unlearned_word_list")) })
        // The comparison is ordered: apple must come before river.
        assertEquals(listOf("apple", "river"), words(list(screen, "view_learning_word_list")))
        assertTrue(words(list(screen, "view_simple_word_list")).isEmpty())

        val today = list(screen, "view_today_word_list")
        assertTrue(waitFor { "apple" in words(today) })
        // Clicking tv_simple in apple's row of today's list marks the word simple; the wait that
        // follows checks that it left that list.
        inRow(today, "apple", "tv_simple").performClick()
        assertTrue(waitFor { "apple" !in words(today) })

        // A new screen is built so the lists come from a fresh load, not from the old screen's
        // state.
        screen = lexicon()
        assertTrue(waitFor { "apple" in words(list(screen, "view_simple_word_list")) &&
                words(list(screen, "view_learning_word_list")) == listOf("river") })
        assertEquals(listOf("river"), words(list(screen, "view_learning_word_list")))
        inRow(list(screen, "view_simple_word_list"), "apple", "tv_remove").performClick()
        val fragments = (screen as FragmentActivity).supportFragmentManager
        // The removal asks for confirmation in a DialogFragment tagged remove_dialog, and the test
        // waits until that dialog is showing before clicking confirm.
        assertTrue(waitFor { (fragments.findFragmentByTag("remove_dialog") as DialogFragment?)?.dialog?.isShowing == true })
        val dialog = fragments.findFragmentByTag("remove_dialog") as DialogFragment
        dialog.requireDialog().findViewById<View>(id("tv_confirm")).performClick() // back to review (learning)
        assertTrue(waitFor { "apple" !in words(list(screen, "view_simple_word_list")) })

        // A third fresh screen checks that apple is back in learning and the simple tab is empty,
        // so the word ends in the state it started in.
        screen = lexicon()
        assertTrue(waitFor { "apple" in words(list(screen, "view_learning_word_list")) })
        assertTrue(words(list(screen, "view_simple_word_list")).isEmpty())
    }

    @Test
    fun theCalendarAndFamiliarityFiltersListTheWordsOfADayAndOfAFamiliarity() {
        val screen = lexicon()
        val learning = list(screen, "view_learning_word_list")
        assertTrue(waitFor { "apple" in words(learning) })

        // The filter control is found by its shown text and clicked through its clickable
        // ancestor; the popup it opens is read as the application shadow's latest popup window.
        clickable(findShown(learning, "筛选")!!).performClick()
        val filter = shadowOf(app).latestPopupWindow.contentView
        val calendar = filter.findViewById<View>(id("calendar_view"))
        // clickable returns the top view when nothing has a listener, so checking
        // hasOnClickListeners on its result tells a wired day cell from one that isn't ready yet.
        assertTrue(waitFor { findShown(calendar, "1")?.let { clickable(it).hasOnClickListeners() } == true })
        clickable(findShown(calendar, "1")!!).performClick() // 2026-12-01
        val day = shadowOf(screen).nextStartedActivity
        // The class is taken by name from the started intent, so the test doesn't depend on which
        // activity the calendar opens; the cast to Class<Activity> is unchecked.
        val byDay = Robolectric.buildActivity(Class.forName(day.component!!.className) as Class<Activity>, day).setup().get()
        // containsAll lets the day page show more words than these two.
        assertTrue(waitFor { words(byDay.window.decorView).containsAll(listOf("apple", "river")) })

        // The popup is opened a second time, and its star tab is picked before the one-star entry.
        clickable(findShown(learning, "筛选")!!).performClick()
        val stars = shadowOf(app).latestPopupWindow.contentView
        stars.findViewById<View>(id("tv_filter_star")).performClick()
        stars.findViewById<View>(id("container_one_star")).performClick()
        // The day intent was already consumed above, so this returns the intent from the one-star
        // click.
        val familiarity = shadowOf(screen).nextStartedActivity
        val byFamiliarity = Robolectric.buildActivity(
            Class.forName(familiarity.component!!.className) as Class<Activity>, familiarity).setup().get()
        assertTrue(waitFor { words(byFamiliarity.window.decorView).containsAll(listOf("apple", "river")) })
    }
}
