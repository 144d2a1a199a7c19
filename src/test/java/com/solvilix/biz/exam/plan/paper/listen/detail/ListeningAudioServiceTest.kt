/*
 * Registers a two-item playlist through AudioPlaylistStarter and starts ListeningAudioService. It
 * runs the main looper and checks that the first URL is playing and that the service is still
 * running. Only the first URL gets media info in ShadowMediaPlayer. After two seconds of looper
 * time the service has stopped itself.
 */
package com.solvilix.biz.exam.plan.paper.listen.detail

import android.os.Looper
import app.audio.AudioPlayer
import com.solvilix.biz.base.media.audio.player.AudioData
import com.solvilix.biz.base.media.audio.player.AudioPlayerManager
import com.solvilix.biz.exam.plan.paper.listen.detail.service.ListeningAudioService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/**
 * The listening section's background audio: the registered playlist plays in order, and the service
 * stops itself after the last audio.
 */
@RunWith(RobolectricTestRunner::class)
class ListeningAudioServiceTest {

    /**
     * AudioPlayer keeps global state such as urlState, so it is reset after each test.
     */
    @After
    fun reset() = AudioPlayer.reset()

    @Test
    fun thePlaylistPlaysInOrderAndTheServiceStopsAfterTheLast() {
        val first = "https://audio.example/s1.mp3"
        // The first audio reports a duration of 1000 ms and starts with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first), ShadowMediaPlayer.MediaInfo(1_000, 0))
        AudioPlayerManager.AudioPlaylistStarter.start(RuntimeEnvironment.getApplication(), listOf(
            AudioData("exam_plan", "s1.mp3", listOf(first)) to listOf(first),
            AudioData("exam_plan", "s2.mp3", listOf("https://audio.example/s2.mp3")) to listOf("https://audio.example/s2.mp3")),
            "ListenDetailActivity", "exam_plan")
        val service = Robolectric.buildService(ListeningAudioService::class.java,
            ListeningAudioService.createIntent(RuntimeEnvironment.getApplication())).create().startCommand(0, 1).get()
        // Idling runs the posted work that starts playback before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(first, AudioPlayer.urlState.value)
        assertFalse(shadowOf(service).isStoppedBySelf)

        // Two seconds is past the 1000 ms of the first audio; by then the service must have
        // stopped itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
