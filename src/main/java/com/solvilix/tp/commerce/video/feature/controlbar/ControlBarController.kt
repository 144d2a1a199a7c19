/*
 * Coordinates a video control bar by turning taps, gestures and seek drags into PlaybackCommands
 * calls, and reporting UI changes through optional listener callbacks. Controls auto-hide through
 * the injected DelayedRunner, and the delay only starts while the last reported state is PLAYING.
 * Position, duration and play state come only from onPlayStateChanged, so seeking and skipping
 * clamp against the most recently reported values. Brightness and volume HUD popups are shown,
 * then dismissed through a second runner.
 */
package com.solvilix.tp.commerce.video.feature.controlbar

import com.solvilix.tp.commerce.video.core.PlayState
import com.solvilix.tp.commerce.video.core.PlaybackCommands

class ControlBarController(
    private val scheduler: DelayedRunner,
    private val brightnessAdjust: (Float) -> Unit = {},
    private val volumeAdjust: (Float) -> Float = { 0f },
    private val hideDelayMillis: Long = 3_000L,
    private val hudScheduler: DelayedRunner = scheduler,
    private val hudHideDelayMillis: Long = 800L,
) {
    var player: PlaybackCommands? = null
    var visibilityListener: ((Boolean) -> Unit)? = null
    var backPressedListener: (() -> Unit)? = null
    var brightnessListener: ((Float, Boolean) -> Unit)? = null
    var volumeListener: ((Float, Boolean) -> Unit)? = null
    var progressListener: ((Long, Long, Boolean) -> Unit)? = null
    var seekListener: ((Long, Long, Boolean) -> Unit)? = null
    var speedListener: ((Boolean, Float) -> Unit)? = null

    // Updated only by onPlayStateChanged; seek and skip arithmetic starts from this value.
    private var position = 0L
    private var duration = 0L
    // Set by beginSeek when playback was running; endSeek reads it to resume, then clears it.
    private var resumeAfterScrub = false
    var fullscreen = false

    private var seekTarget = 0L
    private var scrubbing = false
    private var controlsVisible = true
    var playbackSpeed = 1f
        private set
    private var playState = PlayState.IDLE
    private var brightness = 0.5f

    fun onPlayPauseClicked() {
        togglePlayPause()
    }

    fun onBackClicked() {
        if (fullscreen) {
            // In fullscreen, back leaves fullscreen instead of notifying backPressedListener.
            player?.toggleFullscreen()
        } else {
            backPressedListener?.invoke()
        }
    }

    fun onNextClicked() {
        player?.toggleFullscreen()
        scheduleHideIfPlaying()
    }

    fun onOrientationClicked() {
        player?.takeScreenshot()
        scheduleHideIfPlaying()
    }

    fun onUserInteraction() {
        scheduleHide()
    }

    fun toggleControls() {
        setControlsShown(!controlsVisible, true)
    }

    fun setControlsShown(visible: Boolean, animate: Boolean) {
        if (visible) {
            showControls()
            if (playState == PlayState.PLAYING) scheduleHide()
        } else {
            hideControls()
            scheduler.cancel()
        }
    }

    fun showControlsAndScheduleHide() {
        showControls()
        scheduleHide()
    }

    fun keepControlsVisible() {
        scheduler.cancel()
        showControls()
    }

    fun fastForward() {
        // Clamped to the known duration: with position 50_000 and duration 60_000, the target is
        // 60_000, not 80_000.
        player?.seekTo((position + 30_000L).coerceIn(0L, duration))
        scheduleHideIfPlaying()
    }

    fun rewind() {
        player?.seekTo((position - 30_000L).coerceIn(0L, duration))
        scheduleHideIfPlaying()
    }

    fun startBoostSpeed() {
        player?.setSpeed(3f)
        // playbackSpeed is left unchanged, so restoreSpeed returns to the speed chosen by
        // cycleSpeed.
        speedListener?.invoke(true, 3f)
    }

    fun restoreSpeed() {
        player?.setSpeed(playbackSpeed)
        speedListener?.invoke(false, playbackSpeed)
    }

    fun beginSeek() {
        scrubbing = true
        seekTarget = position
        if (playState == PlayState.PLAYING) {
            resumeAfterScrub = true
            player?.pause()
        } else {
            resumeAfterScrub = false
        }
        showControls()
        // Cancelled so the bar cannot hide while the user is dragging.
        scheduler.cancel()
        seekListener?.invoke(seekTarget, duration, true)
    }

    fun seekBy(deltaMillis: Long) {
        // Starts a seek session without pausing playback
        if (!scrubbing) {
            scrubbing = true
            seekTarget = position
            showControls()
            scheduler.cancel()
        }
        // Accumulates from the session's target, not the live position, so repeated calls add up
        // before playback reports back.
        seekTarget = (seekTarget + deltaMillis).coerceIn(0L, duration)
        player?.seekTo(seekTarget)
        seekListener?.invoke(seekTarget, duration, true)
    }

    fun endSeek() {
        scrubbing = false
        seekListener?.invoke(seekTarget, duration, false)
        if (resumeAfterScrub) {
            player?.play()
        }
        resumeAfterScrub = false
        scheduleHide()
    }

    fun adjustBrightness(deltaFraction: Float) {
        brightnessAdjust(deltaFraction)
        // The local value starts at 0.5 and is clamped to 0..1, so 0.5 plus 0.7 shows 1.0.
        brightness = (brightness + deltaFraction).coerceIn(0f, 1f)
        brightnessListener?.invoke(brightness, true)
        hudScheduler.schedule(hudHideDelayMillis) {
            brightnessListener?.invoke(brightness, false)
        }
    }

    fun adjustVolume(deltaFraction: Float) {
        // The volume shown is whatever the callback returns; the default callback always returns
        // 0.
        val volume = volumeAdjust(deltaFraction)
        volumeListener?.invoke(volume, true)
        hudScheduler.schedule(hudHideDelayMillis) {
            volumeListener?.invoke(volume, false)
        }
    }

    fun cycleSpeed() {
        // playbackSpeed is only ever set from nextSpeed, so the exact float matches there hold.
        playbackSpeed = nextSpeed(playbackSpeed)
        player?.setSpeed(playbackSpeed)
        scheduleHideIfPlaying()
    }

    fun togglePlayPause() {
        if (playState == PlayState.PLAYING) player?.pause() else player?.play()
        // This checks the state recorded before the command, so pausing schedules a hide, which
        // the later PAUSED report then cancels.
        scheduleHideIfPlaying()
    }

    fun onPlayStateChanged(state: PlayState, position: Long, duration: Long) {
        // Captured before overwriting, so repeated PLAYING updates carrying only a new position do
        // not restart the hide timer.
        val wasPlaying = playState == PlayState.PLAYING
        playState = state
        this.position = position
        this.duration = duration
        when (state) {
            PlayState.PLAYING -> if (!wasPlaying) scheduleHide()
            PlayState.PAUSED -> {
                showControls()
                // A paused player keeps the controls on screen until the user acts.
                scheduler.cancel()
            }
            else -> Unit
        }
    }

    private fun scheduleHideIfPlaying() {
        if (playState == PlayState.PLAYING) scheduleHide()
    }

    private fun scheduleHide() {
        scheduler.schedule(hideDelayMillis) {
            hideControls()
        }
    }

    private fun showControls() {
        controlsVisible = true
        visibilityListener?.invoke(true)
    }

    private fun hideControls() {
        controlsVisible = false
        visibilityListener?.invoke(false)
    }

    // Cycles 1.0 -> 1.25 -> 1.5 -> 2.0 -> 0.75 -> 1.0
    private fun nextSpeed(current: Float): Float = when (current) {
        1.0f -> 1.25f
        1.25f -> 1.5f
        1.5f -> 2.0f
        2.0f -> 0.75f
        else -> 1.0f
    }

    companion object
}
