package com.solvilix.biz.post.graduate.web

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.registry.ServiceRegistrar
import app.res5.ViewIds
import com.solvilix.biz.base.ws.WordSearchWidget
import com.solvilix.biz.web.host.WebViewCallback
import com.solvilix.kaoyan.R
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import registry.ComponentRegistryImpl

/**
 * A postgraduate page's word link opens the word panel on that word, looked up on the (stand-in) server; adding the
 * word to the vocabulary book tells the page, and back or the page's close link closes the panel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class PgWordSearchListenerTest {

    /**
     * A bare AppCompatActivity, only created, hosts the panel; the app theme is set on it so the
     * panel's views can inflate with their styled attributes.
     */
    private val screen: AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).create().get().apply { setTheme(R.style.AppTheme) }

    @Before
    fun signInAsTheStartRegistersTheServices() {
        ServiceRegistrar().registerServices(ComponentRegistryImpl.getInstance())
        StandInBackend.signIn(screen, "tester", "pw123")
    }

    @Test
    fun theOpenLinkLooksTheWordUpBackClosesTheSearch() {
        val backs = mutableListOf<WebViewCallback.OnBackPressedListener>()
        val listener = PgWordSearchListener(object : WebViewCallback {
            override fun registerCallbacks(callbacks: app.activity.lifecycle.ActivityHost.ActivityCallbacks) {}
            override fun unregisterCallbacks(callbacks: app.activity.lifecycle.ActivityHost.ActivityCallbacks) {}
            override fun getActivity(): Activity = screen
            override fun getIntent(): Intent? = screen.intent
            override fun addOnBackPressedListener(l: WebViewCallback.OnBackPressedListener) { backs += l }
            override fun removeOnBackPressedListener(l: WebViewCallback.OnBackPressedListener) { backs -= l }
        })
        listener.onCreate(null, null)
        // The link carries the word, resource id and resource type as query parameters; the panel
        // is expected to show "apple".
        val open = "solvilix.native.app://postgraduate/word/search/open?word_content=apple&resource_id=r1&resource_type=5"

        assertTrue(listener.checkNativeCall(open))
        // A true result means the listener handled the link itself instead of letting the page
        // load it.
        assertTrue(listener.onUrlLoading(open))
        // The lookup is a lambda so each call searches again, because the word view exists only
        // after the panel has been added.
        val word = { screen.findViewById<TextView>(ViewIds.content) }
        waitFor { word()?.text?.toString() == "apple" }
        assertEquals("apple", word().text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(ViewIds.add_wrapper).visibility)

        // single() fails unless exactly one back listener was registered. The first back press
        // closes the open panel and reports it handled; the second finds nothing open and returns
        // false.
        assertTrue(backs.single().onBackPressed())
        assertEquals(null, screen.findViewById<View>(ViewIds.content))
        assertFalse(backs.single().onBackPressed())
    }

    @Test
    fun addingTheWordTellsThePageAndClosingTheWidgetEndsTheSearch() {
        val heard = mutableListOf<String>()
        val widget = WordSearchWidget(screen).apply {
            setCallbacks {
                // Each callback appends to heard, so the list records which callbacks fired and in
                // what order.
                setOnVocabCollected { heard += "collected $it" }
                setOnQuitSearch { heard += "quit" }
            }
        }
        widget.show("r1", 5, "river", "The river runs.")
        waitFor { screen.findViewById<TextView>(ViewIds.content)?.text?.toString() == "river" }

        screen.findViewById<View>(ViewIds.add_wrapper).performClick()
        // The add request goes to the server, so the test waits for the collected callback before
        // dismissing.
        waitFor { heard.isNotEmpty() }
        widget.dismiss()

        assertFalse(widget.isShowing)
        // "collected true" comes from the add click, and "quit" from dismiss, so the order shows
        // dismiss fires the quit callback after the add.
        assertEquals(listOf("collected true", "quit"), heard)
    }

    @Test
    fun aClosedPanelLetsGoOfItsPlayerAndPlaysAgainWhenShownAgain() {
        // Playback threads are found by the ExoPlayer playback thread name. Taking a snapshot
        // before showing the panel leaves out threads left by earlier work in the same process.
        val players = { Thread.getAllStackTraces().keys.filter { it.name == "ExoPlayer:Playback" && it.isAlive }.toSet() }
        val before = players()
        val widget = WordSearchWidget(screen)
        widget.show("r1", 5, "river", "The river runs.")
        waitFor { screen.findViewById<TextView>(ViewIds.content)?.text?.toString() == "river" }
        val built = players() - before
        assertEquals(1, built.size)

        widget.dismiss()
        // Waits up to ten seconds for the released player's thread to end, so the next check does
        // not race the shutdown.
        built.single().join(10_000)
        assertFalse(built.single().isAlive)

        widget.show("r1", 5, "river", "The river runs.")
        waitFor { screen.findViewById<TextView>(ViewIds.content)?.text?.toString() == "river" }
        // After reopening, a click on the word info must leave exactly one live playback thread
        // beyond the snapshot, meaning a single new player and none carried over.
        screen.findViewById<View>(ViewIds.container_word_info).performClick()
        assertEquals(1, (players() - before).size)
    }
}
