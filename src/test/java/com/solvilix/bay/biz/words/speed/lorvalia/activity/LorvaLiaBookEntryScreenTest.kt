/*
 * Drives three ways into the learning-profile screens under Robolectric: the book-entry
 * navigator's launch of LorvaLiaActivityV2, a LorvaLiaActivity opened with a from_index extra, and
 * a deep link routed to LorvaLiaActivityV3. The two server-backed tests run the same setup in the
 * same order: init the app holder, install a default network config, null LorvaLiaApiClient's
 * cached instance, then sign in. Launches are checked through the host activity's shadow, which
 * records each started intent without starting it. The test then builds the target activity from
 * that recorded intent itself.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.DeepLinkRouter
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.SBClient
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApiClient
import com.solvilix.bay.biz.words.speed.main.home.LorvaLiaNavigator
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.find
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.annotation.Config

/**
 * The learning profile's interview as the second learning settings' "去选书" opens it: the server's choices; its identity cards; and the
 * new-style profile as its link opens it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class LorvaLiaBookEntryScreenTest {

    @Test
    fun theInterviewFromTheBookEntryShowsTheServersChoices() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        SBClient.setNetworkConfig(SBClient.NetworkConfig.createBuilder().build())
        // Nulls the private static instance field by reflection, so that a client left cached by
        // an earlier test in the same process is not reused after the new config and sign-in.
        LorvaLiaApiClient::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The sign-in has to come before the screen is built; a status other than 200 stops the
        // test here instead of letting it fail later on a missing view.
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LorvaLiaNavigator.openLorvaLiaFromBook(host)
        // Takes the intent that the navigator passed to startActivity; if no activity was started,
        // this is null and the component access below fails.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(LorvaLiaActivityV2::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(LorvaLiaActivityV2::class.java, intent).setup().get()
        val root = screen.window.decorView
        // Polls until the expected choice text appears or the screen has finished itself, so a
        // screen that closes on a failed load ends the wait early and fails on the next assertion.
        waitFor { find(root, "考研") != null || screen.isFinishing }
        assertFalse(screen.isFinishing)
        assertNotNull(find(root, "考研"))
    }

    @Test
    fun onlyTheTappedIdentityCardOfTheProfilePageShowsTheSelectionShadow() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        SBClient.setNetworkConfig(SBClient.NetworkConfig.createBuilder().build())
        LorvaLiaApiClient::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))

        val intent = Intent(app, LorvaLiaActivity::class.java).putExtra("key_from", "from_index")
        val screen = Robolectric.buildActivity(LorvaLiaActivity::class.java, intent).setup().get()
        val cards = screen.requireViewById<View>(WordsViewIds.identity_view)
            .findViewById<RecyclerView>(WordsViewIds.container_card)
        // Waits for both identity cards to be bound as children before tapping, so index 1 exists.
        waitFor { cards.childCount == 2 }
        cards.getChildAt(1).performClick()
        // Runs the click's posted main-thread work, so the cards are rebound before their shadows
        // are read.
        ShadowLooper.idleMainLooper()
        // Index 0 is the untapped card and index 1 the tapped one, so the expected GONE, VISIBLE
        // list means that only the tapped card shows its shadow.
        val shadows = (0 until cards.childCount).map { cards.getChildAt(it).findViewById<View>(WordsViewIds.iv_shadow).visibility }
        assertEquals(listOf(View.GONE, View.VISIBLE), shadows)
    }

    @Test
    fun theNewStyleProfileLinkOpensTheNewStyleProfile() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // handleUri's result is compared with true, so a null result fails like false; the from
        // query parameter is expected to reach the intent as the key_from extra.
        assertTrue(DeepLinkRouter().handleUri(host, "solvilix.native.app://words/userPortrait/new_style?from=from_index") == true)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(LorvaLiaActivityV3::class.java.name, intent.component!!.className)
        assertEquals("from_index", intent.getStringExtra("key_from"))
    }
}
