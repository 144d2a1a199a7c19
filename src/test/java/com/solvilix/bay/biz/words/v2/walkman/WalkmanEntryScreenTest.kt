/*
 * Covers three separate parts of the walkman entry. The first test follows the deep link to
 * NiceListenEnterActivity, waits for the expired-walkman notice and the book label, and checks
 * that tapping start shows a toast and starts no activity. The second test saves the film mode's
 * content flags through one WalkmanSettingsController and reads them back through fresh
 * controllers, checking that they are stored per mode. The third test checks that the film view's
 * background matches the sleep scene saved beforehand.
 */
package com.solvilix.bay.biz.words.v2.walkman

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import app.walkman.WalkmanSettings
import app.walkman.WalkmanSettingsController
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.bay.biz.words.v2.walkman.nice.NiceListenEnterActivity
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.findShown
import com.solvilix.kaoyan.StandInBackend.waitFor
import com.solvilix.kaoyan.external.DeepLinkHandlerActivity
import component.ComponentInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import walkman.PageWalkmanParams
import walkman.sentence.WalkmanFilmView

/**
 * The walkman entry, as its deep link opens it, against the stand-in server (the user's walkman has expired): it
 * shows the current book's listening modes and the expiry, and starting a mode stays behind the purchase check.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class WalkmanEntryScreenTest {

    @Test
    fun theDeepLinkShowsTheCurrentBooksModesAndAnExpiredWalkmanStartsNoListening() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        // Only this test initializes the components, and it does so before signing in and before
        // the deep link activity is built.
        ComponentInitializer.initialize()
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
        val link = Robolectric.buildActivity(DeepLinkHandlerActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("solvilix.native.app://words/walkman"))).setup().get()
        waitFor { shadowOf(link).peekNextStartedActivity() != null }
        val entryIntent = shadowOf(link).nextStartedActivity
        assertEquals(NiceListenEnterActivity::class.java.name, entryIntent.component!!.className)

        val entry = Robolectric.buildActivity(NiceListenEnterActivity::class.java, entryIntent).setup().get()
        val root = entry.window.decorView
        // findShown looks for visible text under the decor view, so both strings have to be on
        // screen, not only present in the layout.
        waitFor { findShown(root, "随身听已过期") != null && findShown(root, "单词书") != null }
        assertNotNull(findShown(root, "随身听已过期"))
        assertNotNull(findShown(root, "单词书"))
        // The prompt shown when no book is chosen must be absent, since the signed-in user has a
        // current book.
        assertNull(findShown(root, "选书之后才能听词哦～"))

        entry.findViewById<View>(WalkmanViewIds.tv_start).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The toast is the only response to the tap; the next line checks that no listening screen
        // was started.
        assertEquals("你还没有随身听权益！", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(entry).nextStartedActivity)
    }

    @Test
    fun theFilmModesContentChoiceIsKeptUnderItsOwnKeys() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        val film = WalkmanParams().apply { listenModeV3 = WalkmanParams.LISTEN_MODE_FILM }
        val flags = listOf(false, true, true, false)
        // One controller stores the flags; the looper idle afterwards lets any work it posted run
        // before the values are read back.
        WalkmanSettingsController(app, film).niceMoreListener.onContentChanged(flags)
        shadowOf(Looper.getMainLooper()).idle()

        // A new controller for the film mode reads back the same four flags, so they were stored
        // and not only held by the first controller.
        assertEquals(flags, WalkmanSettingsController(app, film).settings.playFlags)
        // Default params still read all four flags as true, so the film choice did not change the
        // other key.
        assertEquals(listOf(true, true, true, true), WalkmanSettingsController(app, WalkmanParams()).settings.playFlags)
    }

    @Test
    fun theFilmPageShowsTheSavedScene() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        // The scene is saved before the page is built; the third PageWalkmanParams argument is
        // also 2, and the background is checked against scene 2.
        WalkmanSettings.setSleepScene(app, 2)
        val page = Robolectric.buildActivity(WgActivity::class.java).setup().get()
        WalkmanFilmView().startPlayback(page, PageWalkmanParams(0, WalkmanParams.LISTEN_MODE_FILM, 2))
        assertEquals(WalkmanDrawableIds.biz_words_walkman_nice_scene_bg_2,
            shadowOf(page.findViewById<View>(WalkmanViewIds.bl_target).background).createdFromResId)
    }
}
