/*
 * Signs in as tester before each test. It then opens BroadcastHomeActivity for plan1 and waits for
 * the list to hold two rows from the server. The first row is a replay and the second a course to
 * come. Each row is checked by its click and the activity that click starts. The live room's
 * intent carries the item as JSON together with the plan id.
 */
package com.solvilix.biz.broadcast.home

import android.view.ViewGroup
import android.widget.TextView
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.base.http.Model
import com.solvilix.biz.broadcast.R
import com.solvilix.biz.broadcast.common.api.model.BroadcastItem
import com.solvilix.biz.broadcast.detail.BroadcastReplayActivity
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.waitFor
import com.solvilix.tp.broadcast.detail.BroadcastDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The plan's live course list against the stand-in server (user "tester"): a
 * replay opens the replay player, a course to come opens its live room with the user's IM signature.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class BroadcastHomeScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AndroidAppHolder.init(app)
        assertEquals(200, StandInBackend.signIn(app, "tester", "pw123"))
    }

    @Test
    fun aReplayOpensThePlayerAndACourseToComeItsLiveRoom() {
        val screen = Robolectric.buildActivity(BroadcastHomeActivity::class.java,
            BroadcastHomeActivity.createIntent(app, "plan1")).setup().get()
        val root = screen.findViewById<ViewGroup>(R.id.live_list_view_root)
        // The rows are children of the root's first child, not of live_list_view_root itself.
        val rows = root.getChildAt(0) as ViewGroup
        // The rows arrive after a fetch, so the test waits until exactly two are present.
        waitFor { rows.childCount == 2 }
        assertEquals("06月01日 19:00-20:30", rows.getChildAt(1).findViewById<TextView>(R.id.live_item_time).text.toString())
        // The first row's status text marks it as a replay.
        assertEquals("看回放", rows.getChildAt(0).findViewById<TextView>(R.id.live_item_status).text.toString())

        rows.getChildAt(0).performClick()
        // The replay row starts its activity at once, so the next started intent is read without
        // waiting.
        assertEquals(BroadcastReplayActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)

        rows.getChildAt(1).performClick()
        // The live room starts only after a further asynchronous step. peekNextStartedActivity
        // checks without consuming, and the intent is then taken with nextStartedActivity.
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val room = shadowOf(screen).nextStartedActivity
        assertEquals(BroadcastDetailActivity::class.java.name, room.component?.className)
        // The item travels as JSON under key_broadcast_item and is parsed back with
        // Model.fromJson.
        val item = Model.fromJson(room.getStringExtra("key_broadcast_item"), BroadcastItem::class.java)
        // The expected signature, sig-1001-plan1, holds tester's id 1001 and the plan id plan1.
        assertEquals("sig-1001-plan1", item.userSig)
        assertEquals("plan1", room.getStringExtra("key_plan_id"))
    }
}
