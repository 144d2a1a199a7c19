package com.solvilix.bay.biz.words.speed.lorvalia.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.SBClient
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApiClient
import com.solvilix.bay.biz.words.speed.main.home.LorvaLiaNavigator
import com.solvilix.kaoyan.StandInBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The learning profile's interview as the second learning settings' "去选书" opens it: the server's choices. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class LorvaLiaBookEntryScreenTest {

    private fun find(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun theInterviewFromTheBookEntryShowsTheServersChoices() {
        val app = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(app)
        SBClient.setNetworkConfig(SBClient.NetworkConfig.createBuilder().build())
        LorvaLiaApiClient::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LorvaLiaNavigator.openLorvaLiaFromBook(host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(LorvaLiaActivityV2::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(LorvaLiaActivityV2::class.java, intent).setup().get()
        val root = screen.window.decorView
        for (i in 0 until 300) {
            if (find(root, "考研") != null) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertFalse(screen.isFinishing)
        assertNotNull(find(root, "考研"))
    }
}
