/*
 * Builds an inline video player inside a given container. A video view and a control bar are
 * stacked in the container once, at creation, and each setup call replaces the playback stage with
 * a new one bound to that bar. Stage callbacks become the page's listener callbacks, and the
 * fullscreen flag set by the stage's orientation callback drives the container's height. resume,
 * pause, seekTo, captureFrame and release act on the current stage and do nothing before setup or
 * after release.
 */
package com.solvilix.tp.base.media.video.player

import android.app.Activity
import android.graphics.Bitmap
import android.view.ViewGroup
import com.solvilix.biz.base.media.video.helper.NetworkCheckHelper
import com.solvilix.tools.media.MediaPlayer
import com.solvilix.tools.media.widget.video.VideoView
import com.solvilix.tp.commerce.video.core.MediaPlayerEngine
import com.solvilix.tp.commerce.video.core.MediaVideoStage
import com.solvilix.tp.commerce.video.core.PlayState
import com.solvilix.tp.commerce.video.core.PlaybackCommands
import com.solvilix.tp.commerce.video.core.PlaybackListener
import com.solvilix.tp.commerce.video.core.services.GatedConfirmAction
import com.solvilix.tp.commerce.video.core.services.HistoryProgressStore
import com.solvilix.tp.commerce.video.core.services.ScreenshotComposer
import com.solvilix.tp.commerce.video.core.services.WatermarkRenderer
import com.solvilix.tp.commerce.video.feature.controlbar.ImmersiveControlBar
import playback.AudioResource

/**
 * 页面内的视频播放组件：在 [root] 里放视频与沉浸式控制栏，播放交给 [MediaVideoStage]（移动网络先确认、
 * 进度按视频 id 保存、全屏切换横屏），事件经 [registerListener] 回报给页面。
 */
class ComponentVideoPlayer(private val activity: Activity, private val root: ViewGroup) {

    private val videoView = VideoView(activity)
    private val controlBar = ImmersiveControlBar(activity)
    private val progressStore = HistoryProgressStore()
    /**
     * Null before the first setup and after release; every public method reaches it through a safe
     * call.
     */
    private var stage: MediaVideoStage? = null
    /**
     * registerListener replaces the whole object, so callbacks from an earlier registration are
     * dropped; the callbacks read this field at call time, so a later registration also reaches a
     * stage that is already running.
     */
    private var listener = Listener()
    private var config: PlayerConfig? = null
    /**
     * Mirrors the stage's orientation callback; onBackPressed and applyRatio read it.
     */
    private var fullscreen = false
    /**
     * Cleared by each setup, so onReady fires once per video.
     */
    private var ready = false

    init {
        root.addView(videoView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Added second, so the control bar is drawn above the video.
        root.addView(controlBar, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        controlBar.attachGestures(root) { emptyList() }
        controlBar.setOnRequestBack { activity.onBackPressed() }
        controlBar.setOnControlsVisibilityChanged { visible -> listener.controlsVisibilityChanged?.invoke(visible) }
    }

    fun registerListener(block: Listener.() -> Unit) {
        listener = Listener().apply(block)
    }

    /** Plays [config] from [startAtMs], or from the progress saved for its video id. */
    fun setup(config: PlayerConfig, startAtMs: Long? = null) {
        this.config = config
        ready = false
        // The earlier stage is released before the new one is built, so it is not left running on
        // the same video view.
        stage?.release()
        val engine = MediaPlayerEngine(MediaPlayer(activity), videoView)
        // The gate hands the stage's continuation to NetworkCheckHelper; progressStore is kept
        // across setups, so a later setup can read progress that an earlier stage saved.
        val stage = MediaVideoStage(
            activity = activity,
            videoId = config.videoId,
            coverUrl = null,
            engine = engine,
            screenshotHelper = ScreenshotComposer(WatermarkRenderer()),
            progressTracker = progressStore,
            gate = GatedConfirmAction { onGrant -> NetworkCheckHelper.checkNetwork(activity, onGrant) },
            autoRotate = config.autoRotate
        )
        this.stage = stage
        stage.bindControlBar(controlBar)
        // Seeks from the bar are reported to the page before they reach the stage.
        controlBar.setCommands(object : PlaybackCommands by stage {
            override fun seekTo(ms: Long) {
                listener.seek?.invoke(ms)
                stage.seekTo(ms)
            }
        })
        stage.addListener(object : PlaybackListener {
            override fun onProgress(positionMs: Long, durationMs: Long) {
                // Example: reports of (0, 0) while loading are ignored; the first one like (0,
                // 125000) fires onReady, and later ones do not until the next setup.
                if (!ready && durationMs > 0) {
                    ready = true
                    listener.ready?.invoke()
                }
                // Every report, including those before ready, reaches onProgress.
                listener.progress?.invoke(positionMs, durationMs)
            }

            // The engine's onCompleted marks 80% watched; the page hears of the video's real end.
            override fun onCompleted() {}

            // Only these four states reach the page; any other state is not reported.
            override fun onStateChanged(state: PlayState) {
                if (state == PlayState.PLAYING) listener.play?.invoke()
                if (state == PlayState.PAUSED) listener.paused?.invoke()
                if (state == PlayState.ENDED) listener.complete?.invoke()
                if (state == PlayState.ERROR) listener.error?.invoke()
            }
        })
        // The flag is set before applyRatio runs, since applyRatio reads it.
        stage.setOrientationCallback { on ->
            fullscreen = on
            controlBar.setFullscreen(on)
            applyRatio()
            listener.fullscreenChanged?.invoke(on)
        }
        // Sizes the container for the current fullscreen flag right away, before any orientation
        // change.
        applyRatio()
        // The first non-blank URL is played; with none, the stage is still built and bound, but
        // nothing is loaded.
        val url = config.urls.firstOrNull { it.isNotBlank() } ?: return
        // An explicit startAtMs wins over saved progress, even 0; only null falls back to the
        // store.
        stage.load(AudioResource.RequestBuilder().url(url).build(), startAtMs ?: progressStore.load(config.videoId))
    }

    /** Shows the controls again, as after the video became ready or ended. */
    fun updateControls() = controlBar.showControls()

    /** Leaves fullscreen first; true when the back press was used here. */
    fun onBackPressed(): Boolean {
        // Outside fullscreen the back press is left to the page.
        if (!fullscreen) return false
        // The fullscreen flag changes only through the orientation callback, not here.
        stage?.exitFullscreen()
        return true
    }

    fun captureFrame(): Bitmap? = stage?.captureFrame()

    fun resume() {
        stage?.play()
    }

    fun seekTo(ms: Long) {
        stage?.seekTo(ms)
    }

    fun pause() {
        stage?.pause()
        // Saving on every pause lets a later setup of the same video id start from here.
        stage?.saveProgress()
    }

    fun release() {
        stage?.release()
        // Later calls do nothing until setup runs again; the views stay in the container.
        stage = null
    }

    /** Outside fullscreen the player is as high as its width allows at the configured ratio. */
    private fun applyRatio() {
        // With no config, or no ratio in it, the height is left as it is.
        val ratio = config?.ratio ?: return
        // Posted so that root.width has been measured. Example: a width of 1080 at ratio 1.777
        // gives a height of 607 (toInt truncates), while fullscreen or a ratio of 0 or below fills
        // the parent.
        root.post {
            // A container without layout params is skipped.
            val params = root.layoutParams ?: return@post
            params.height = if (fullscreen || ratio <= 0) ViewGroup.LayoutParams.MATCH_PARENT else (root.width / ratio).toInt()
            root.layoutParams = params
        }
    }

    /**
     * Each setter stores one callback; when one is unset, its event is dropped.
     */
    class Listener {
        internal var ready: (() -> Unit)? = null
        internal var progress: ((Long, Long) -> Unit)? = null
        internal var complete: (() -> Unit)? = null
        internal var play: (() -> Unit)? = null
        internal var seek: ((Long) -> Unit)? = null
        internal var fullscreenChanged: ((Boolean) -> Unit)? = null
        internal var controlsVisibilityChanged: ((Boolean) -> Unit)? = null
        internal var error: (() -> Unit)? = null
        internal var paused: (() -> Unit)? = null

        fun onReady(action: () -> Unit) { ready = action }
        fun onProgress(action: (currentTimeMs: Long, durationMs: Long) -> Unit) { progress = action }
        fun onComplete(action: () -> Unit) { complete = action }
        fun onPlay(action: () -> Unit) { play = action }
        fun onSeek(action: (Long) -> Unit) { seek = action }
        fun onFullscreenChanged(action: (fullscreen: Boolean) -> Unit) { fullscreenChanged = action }
        fun onControlsVisibilityChanged(action: (visible: Boolean) -> Unit) { controlsVisibilityChanged = action }
        fun onError(action: () -> Unit) { error = action }
        fun onPaused(action: () -> Unit) { paused = action }
    }
}
