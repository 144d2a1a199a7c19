package com.solvilix.biz.broadcast.home

import android.view.ViewGroup
import android.widget.TextView
import com.solvilix.base.http.Model
import com.solvilix.biz.broadcast.R
import com.solvilix.biz.broadcast.common.api.model.BroadcastItem
import com.solvilix.biz.broadcast.detail.BroadcastReplayActivity
import com.solvilix.tp.broadcast.detail.BroadcastDetailActivity
import com.solvilix.biz.LocalApi
import com.solvilix.biz.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The plan's live course list against a server on this machine (the app's debug setting): a
 * replay opens the replay player, a course to come opens its live room with the user's IM signature.
 */
@RunWith(RobolectricTestRunner::class)
class BroadcastHomeScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    private val api = LocalApi(app) { head ->
        when {
            "/lc/courses?" in head && "plan_id=plan1" in head ->
                """{"total":2,"page":1,"ipp":10,"objects":[{"id":"b1","title":"作文冲刺","status":3,""" +
                    """"recorded_video_urls":["https://video.example/b1.mp4"]},{"id":"b2","title":"阅读串讲","status":0,""" +
                    """"start_datetime":"2099-06-01T19:00:00+08:00","end_datetime":"2099-06-01T20:30:00+08:00",""" +
                    """"recorded_video_urls":["https://video.example/b2.mp4"]}]}"""
            "/lc/im/user_sig?plan_id=plan1" in head -> """{"user_sig":"sig-1"}"""
            else -> """{"socials":[]}"""
        }
    }

    @After
    fun stop() = api.close()

    @Test
    fun aReplayOpensThePlayerAndACourseToComeItsLiveRoom() {
        val screen = Robolectric.buildActivity(BroadcastHomeActivity::class.java,
            BroadcastHomeActivity.createIntent(app, "plan1")).setup().get()
        val root = screen.findViewById<ViewGroup>(R.id.live_list_view_root)
        val rows = root.getChildAt(0) as ViewGroup
        waitFor { rows.childCount == 2 }
        assertEquals("06月01日 19:00-20:30", rows.getChildAt(1).findViewById<TextView>(R.id.live_item_time).text.toString())
        assertEquals("看回放", rows.getChildAt(0).findViewById<TextView>(R.id.live_item_status).text.toString())

        rows.getChildAt(0).performClick()
        assertEquals(BroadcastReplayActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)

        rows.getChildAt(1).performClick()
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val room = shadowOf(screen).nextStartedActivity
        assertEquals(BroadcastDetailActivity::class.java.name, room.component?.className)
        val item = Model.fromJson(room.getStringExtra("key_broadcast_item"), BroadcastItem::class.java)
        assertEquals("sig-1", item.userSig)
        assertEquals("plan1", room.getStringExtra("key_plan_id"))
    }
}
