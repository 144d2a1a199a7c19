/*
 * Binds ExamAudioService under Robolectric and logs each PlaybackListener callback as a string to
 * check how togglePlayback moves between start, pause and replay. ShadowMediaPlayer knows the URL
 * as a 2000 ms clip. Idling the main looper lets preparation and completion callbacks run.
 */
package com.solvilix.biz.exam.training.timer

import android.net.Uri
import android.os.Looper
import com.solvilix.biz.exam.training.training.thiz.timer.service.ExamAudioService
import com.solvilix.tools.media.MediaSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ExamAudioServiceTest {

    @Test
    fun theRecordingPlaysPausesAndReplaysFromTheStartOnceComplete() {
        val app = RuntimeEnvironment.getApplication()
        val url = "https://media.example/listening/section-a.mp3"
        // MediaInfo takes a duration and a preparation delay: 2000 ms long, prepared with no
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), ShadowMediaPlayer.MediaInfo(2000, 0))
        val controller = Robolectric.buildService(ExamAudioService::class.java).create()
        val service = (controller.get().onBind(ExamAudioService.createIntent(app)) as ExamAudioService.AudioBinder).service
        val events = mutableListOf<String>()
        service.setListener(object : ExamAudioService.PlaybackListener {
            override fun onPrepared() { events += "prepared" }
            override fun onStart() { events += "start" }
            override fun onPause() { events += "pause" }
            override fun onComplete() { events += "complete" }
            override fun onProgress(currentPosition: Long, totalDuration: Long) {}
        })

        // With no media loaded yet, a toggle is expected to report nothing.
        service.togglePlayback()
        assertEquals(emptyList<String>(), events)

        service.loadMedia(MediaSource.Builder().setUrl(url).build())
        // Idling lets preparation finish, so the two toggles that follow give start then pause.
        shadowOf(Looper.getMainLooper()).idle()
        service.togglePlayback()
        service.togglePlayback()
        assertEquals(listOf("prepared", "start", "pause", "start"), events)

        events.clear()
        // Three seconds is past the 2000 ms clip, so completion fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("complete", events.last())
        events.clear()
        // Once the clip has completed, a toggle is expected to prepare again and start from the
        // beginning.
        service.togglePlayback()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("prepared", "start"), events)
    }
}
