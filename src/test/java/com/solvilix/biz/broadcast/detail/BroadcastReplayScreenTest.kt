/*
 * Opens BroadcastReplayActivity from createIntentFromJson in two cases. The first uses a JSON item
 * with camelCase keys and no session. It checks that the item's title becomes the activity title
 * and that back finishes the screen when nothing was played. The second signs in as tester and
 * uses snake_case keys. It then waits until the video's timeline, fetched from the server, shows
 * the expected entry.
 */
package com.solvilix.biz.broadcast.detail

import com.solvilix.base.android.AndroidAppHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import com.solvilix.kaoyan.StandInBackend
import com.solvilix.kaoyan.StandInBackend.findShown
import com.solvilix.kaoyan.StandInBackend.waitFor
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class BroadcastReplayScreenTest {

    @Test
    fun theRoutesReplayOpensWithItsTitleAndClosesOnBackWhenNothingWasWatched() {
        val context = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(context)
        // The item has an empty recorded video address; its title is the only field asserted.
        val json = """{"id":"b-1","title":"四级听力直播回放","recordedVideoUrl":"","recordedVideoName":"v-1"}"""
        val activity = Robolectric.buildActivity(BroadcastReplayActivity::class.java,
            BroadcastReplayActivity.createIntentFromJson(context, "plan-1", json)).setup().get()
        assertEquals("四级听力直播回放", activity.title.toString())

        activity.onBackPressed()

        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFinishedCoursesReplayShowsItsVideosTimeline() {
        val context = RuntimeEnvironment.getApplication()
        AndroidAppHolder.init(context)
        // The session exists before the screen is built, since the timeline is fetched while the
        // screen runs.
        assertEquals(200, StandInBackend.signIn(context, "tester", "pw123"))
        val json = """{"id":"b1","title":"作文冲刺","recorded_video_url":"","recorded_video_name":"live-b1"}"""
        val activity = Robolectric.buildActivity(BroadcastReplayActivity::class.java,
            BroadcastReplayActivity.createIntentFromJson(context, "plan1", json)).setup().get()
        // findShown searches the window's view tree for a shown view with this text; the wait
        // covers the fetch.
        waitFor { findShown(activity.window.decorView, "10:00  结构") != null }
        assertNotNull(findShown(activity.window.decorView, "10:00  结构"))
    }
}
