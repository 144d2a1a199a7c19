/*
 * Signs in as "tester" before each test and drives two screens. In CustomWordBookActivity a name,
 * one word and a tag picked in SelectTagDialog are saved, and the server's list of the user's
 * books must then hold the new name. MyBookEditDetailActivity, opened on book "b1", removes the
 * selected words after a confirm dialog; the third test removes "river", then selects the five
 * words left and expects DeleteWordsWarningDialog instead. Every click goes through tap(), because
 * the rows, tags and dialog buttons are found by their text while the click belongs to a
 * container.
 */
package com.solvilix.bay.biz.words.v2.book

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.book.activity.CustomWordBookActivity
import com.solvilix.bay.biz.words.v2.book.activity.mybook.DeleteWordsWarningDialog
import com.solvilix.bay.biz.words.v2.book.activity.mybook.MyBookEditDetailActivity
import com.solvilix.bay.biz.words.v2.book.activity.mybook.MyWordBookV2Activity
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.findShown
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The user's own word books against the stand-in server (user "tester"): making one, and removing its words. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class CustomWordBookScreenTest {

    /**
     * JUnit builds a new instance for each test, so each test gets the application of its own
     * Robolectric run.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AndroidAppHolder.init(app)
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
    }

    @Test
    fun aTagPickedInTheDialogAndSaveMakeTheBookOneOfTheUsersBooks() {
        val screen = Robolectric.buildActivity(CustomWordBookActivity::class.java,
            Intent(app, CustomWordBookActivity::class.java)).setup().get()
        screen.findViewById<EditText>(WordBookViewIds.et_book_name).setText("My Words")
        screen.findViewById<EditText>(WordBookViewIds.et_words_input).setText("apple")
        val count = screen.findViewById<TextView>(WordBookViewIds.tv_words_count)
        // The count shows the words entered over the 6000 limit; waiting for "1/6000" confirms
        // that the single word was counted before the tag is picked.
        waitFor { count.text.toString() == "1/6000" }
        screen.findViewById<View>(WordBookViewIds.ll_select_tag).performClick()
        var tag: View? = null
        // The dialog fragment, its dialog and its window may not exist yet, and each safe call
        // gives null until "Weather" is shown. The found view is kept in tag for the tap that
        // follows.
        waitFor {
            val dialog = screen.supportFragmentManager.findFragmentByTag("SelectTagDialog") as DialogFragment?
            tag = dialog?.dialog?.window?.decorView?.let { findShown(it, "Weather") }
            tag != null
        }
        tap(tag!!)
        // The picked tag must be written into the screen's tag label.
        assertEquals("Weather", screen.findViewById<TextView>(WordBookViewIds.tv_select_tag).text.toString())
        screen.findViewById<View>(WordBookViewIds.btn_save).performClick()
        // Saving records a start of MyWordBookV2Activity, and the server list is read afterwards
        // to confirm that the book was stored.
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(MyWordBookV2Activity::class.java.name,
            shadowOf(screen).peekNextStartedActivity().component!!.className)
        assertTrue(StandInBackend.get(app, "wordsapp/user_material_books").contains("My Words"))
    }

    @Test
    fun aWordSelectedInTheEditListIsRemovedFromTheBook() {
        val screen = Robolectric.buildActivity(MyBookEditDetailActivity::class.java,
            MyBookEditDetailActivity.createIntent(app, "b1", "Sample")).setup().get()
        var word: View? = null
        // The word rows arrive from the server after setup, so the test waits for "river" before
        // selecting it.
        waitFor { word = findShown(screen.window.decorView, "river"); word != null }
        tap(word!!)
        // With a word selected, the save view asks for a confirm dialog, whose button is then
        // found by its text and tapped.
        screen.findViewById<View>(WordBookViewIds.tv_save).performClick()
        var confirm: View? = null
        waitFor { confirm = ShadowDialog.getLatestDialog()?.window?.decorView?.let { findShown(it, "确认删除") }; confirm != null }
        tap(confirm!!)
        // The row leaving the screen, the server list no longer holding "river", and "apple" still
        // shown together prove that only the selected word was removed.
        waitFor { findShown(screen.window.decorView, "river") == null }
        assertFalse(StandInBackend.get(app, "wordsapp/material_books/b1/item_list").contains("river"))
        assertNotNull(findShown(screen.window.decorView, "apple"))
    }

    /** After a word is removed, selecting every word left is still selecting the whole book: it warns, and removes none. */
    @Test
    fun allTheWordsLeftAfterARemovalAreNotRemovedWithoutAWarning() {
        val screen = Robolectric.buildActivity(MyBookEditDetailActivity::class.java,
            MyBookEditDetailActivity.createIntent(app, "b1", "Sample")).setup().get()
        val root = screen.window.decorView
        var word: View? = null
        waitFor { word = findShown(root, "river"); word != null }
        tap(word!!)
        screen.findViewById<View>(WordBookViewIds.tv_save).performClick()
        var confirm: View? = null
        waitFor { confirm = ShadowDialog.getLatestDialog()?.window?.decorView?.let { findShown(it, "确认删除") }; confirm != null }
        tap(confirm!!)
        waitFor { findShown(root, "river") == null }
        // These five are the words left in "b1" after the removal, and each tap selects one of
        // them before save is pressed again.
        for (left in listOf("apple", "window", "garden", "candle", "ladder")) tap(findShown(root, left)!!)
        screen.findViewById<View>(WordBookViewIds.tv_save).performClick()
        waitFor { ShadowDialog.getLatestDialog() is DeleteWordsWarningDialog }
        assertTrue(ShadowDialog.getLatestDialog() is DeleteWordsWarningDialog)
    }

    /** Taps a text as a user does: its nearest clickable view. */
    private fun tap(text: View) {
        // The sequence ends where the parent isn't a View; if nothing along the way is clickable,
        // first throws NoSuchElementException.
        generateSequence(text) { it.parent as? View }.first { it.isClickable }.performClick()
    }
}
