/*
 * Checks that AudioBubbleView shows the duration it is given and that tapping the bubble makes
 * AudioPlayer play the view's URL. ShadowMediaPlayer is given the URL's media info before playback
 * starts, and the shared AudioPlayer is reset after each test.
 */
package com.solvilix.biz.conch.widget

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.solvilix.kaoyan.R
import media.AudioPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class AudioBubbleViewTest {

    @After
    fun reset() = AudioPlayer.reset()

    @Test
    fun anAudioBubbleShowsItsDurationAndATapPlaysItsUrl() {
        val url = "https://audio.example/a.mp3"
        // Registers a 1000 ms duration for the URL so Robolectric's media player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(1_000, 0))
        val view = AudioBubbleView(RuntimeEnvironment.getApplication())
        view.showAudio(url, 7)
        // A duration of 7 is shown as 7 followed by a double quote.
        assertEquals("7\"", view.findViewById<TextView>(R.id.tv_audio_duration).text.toString())
        view.findViewById<View>(R.id.bubble_container).performClick()
        // Idling lets the queued playback start before playingUrlFlow is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(url, AudioPlayer.playingUrlFlow.value)
    }
}
