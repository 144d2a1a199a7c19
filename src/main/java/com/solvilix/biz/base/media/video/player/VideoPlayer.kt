package com.solvilix.biz.base.media.video.player

import android.app.Activity
import android.graphics.Bitmap
import android.view.ViewGroup
import com.solvilix.tp.base.media.video.player.PlayerConfig

/**
 * Plays a [VideoModel]'s addresses in [root]: [setVideoModel] reports the video as prepared, and [play] starts it
 * (once the page has checked the network) or resumes it.
 */
class VideoPlayer(activity: Activity, root: ViewGroup) {

    private val player = DefaultVideoPlayer(activity, root)
    private var listener = Listener()
    private var model: VideoModel? = null
    private var loaded = false

    fun setListener(block: Listener.() -> Unit) {
        listener = Listener().apply(block)
        val current = listener
        player.registerListener {
            onPlay { current.playStarted?.invoke() }
            onPaused { current.playPaused?.invoke() }
            onComplete { current.videoStop?.invoke() }
            onControlsVisibilityChanged { visible -> current.controlsVisibilityChange?.invoke(visible) }
            onFullscreenChanged { fullscreen -> current.fullscreenChanged?.invoke(fullscreen) }
            onProgress { position, duration -> current.progress?.invoke(position, duration) }
        }
    }

    fun setVideoModel(model: VideoModel) {
        this.model = model
        loaded = false
        listener.videoDataChanged?.invoke()
        listener.prepare?.invoke()
    }

    fun play() {
        if (loaded) {
            player.resume()
            return
        }
        val video = model ?: return
        loaded = true
        player.setup(PlayerConfig(video.urls, video.title, video.ratio, true, video.videoId.ifEmpty { video.urls.firstOrNull().orEmpty() }))
    }

    /** Loads the video again if it has not been loaded, so that a following [seekTo] lands in it. */
    fun reset() {
        if (!loaded) play()
    }

    fun seekTo(ms: Long) = player.seekTo(ms)

    fun captureScreenshot(): Bitmap? = player.captureFrame()

    fun handleBackPressed(): Boolean = player.onBackPressed()

    fun pause() = player.pause()

    fun release() = player.release()

    class Listener {
        internal var prepare: (() -> Unit)? = null
        internal var videoStop: (() -> Unit)? = null
        internal var playStarted: (() -> Unit)? = null
        internal var playPaused: (() -> Unit)? = null
        internal var controlsVisibilityChange: ((Boolean) -> Unit)? = null
        internal var videoDataChanged: (() -> Unit)? = null
        internal var progress: ((Long, Long) -> Unit)? = null
        internal var fullscreenChanged: ((Boolean) -> Unit)? = null

        fun onPrepare(action: () -> Unit) { prepare = action }
        fun onVideoStop(action: () -> Unit) { videoStop = action }
        fun onPlayStarted(action: () -> Unit) { playStarted = action }
        fun onPlayPaused(action: () -> Unit) { playPaused = action }
        fun setOnControlsVisibilityChange(action: (Boolean) -> Unit) { controlsVisibilityChange = action }
        fun onVideoDataChanged(action: () -> Unit) { videoDataChanged = action }
        fun onProgress(action: (progressMs: Long, totalMs: Long) -> Unit) { progress = action }
        fun onFullscreenChanged(action: (fullscreen: Boolean) -> Unit) { fullscreenChanged = action }
    }
}
