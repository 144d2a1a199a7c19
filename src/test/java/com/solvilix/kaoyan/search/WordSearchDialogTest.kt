/*
 * Drives WordSearchDialog on a bare Activity that is signed in to StandInBackend's server. Typing
 * into the search input fills the results list from the server, and the test lays out and checks
 * the first row. Tapping that row must start a web page whose URL carries the word's vocab_id.
 */
package com.solvilix.kaoyan.search

import android.app.Activity
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.kaoyan.R
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home's word search against the stand-in server (user "tester"; its words include "window", 窗户). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class WordSearchDialogTest {

    @Test
    fun aTypedWordIsSearchedAndItsRowOpensTheWordsPage() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        val home = Robolectric.buildActivity(Activity::class.java).create().get()
        // The bare Activity gets a MaterialComponents theme before the dialog is built and shown.
        home.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val dialog = WordSearchDialog(home).apply { show() }
        dialog.findViewById<EditText>(R.id.searchInput)!!.setText("win")
        val list = dialog.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Results arrive asynchronously, so the test waits for a non-empty adapter, and a null
        // adapter counts as zero.
        waitFor { (list.adapter?.itemCount ?: 0) != 0 }
        // A detached RecyclerView creates no view holders until it is measured and laid out. The
        // 1080 by 1920 box gives the first row room to be bound.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("window", row.findViewById<TextView>(R.id.tv_word)!!.text.toString())

        row.performClick()
        val page = Uri.parse(shadowOf(home).nextStartedActivity.getStringExtra(WebIntentBuilder.EXTRA_URL))
        // The value 103 is the id that the server holds for the word "window".
        assertEquals("103", page.getQueryParameter("vocab_id"))
    }
}
