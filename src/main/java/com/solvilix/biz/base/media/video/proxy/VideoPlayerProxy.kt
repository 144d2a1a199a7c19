/*
 * Lets a page play a video-center video through a DefaultVideoPlayer in two steps. setVideo
 * fetches the video's key points on an IO thread and keeps them, and play or playFile then sets
 * the player up from them. The page's callbacks live in one Listener built by setListener, and
 * player errors go to reload or retry depending on whether key points have arrived. The loaded
 * flag makes the first play or playFile set the player up, so later play calls only resume it.
 */
package com.solvilix.biz.base.media.video.proxy

import android.app.Activity
import android.graphics.Bitmap
import com.solvilix.base.http.SBClient
import com.solvilix.biz.base.media.video.player.DefaultVideoPlayer
import com.solvilix.biz.base.media.video.player.VideoModel
import com.solvilix.tp.base.media.video.player.PlayerConfig
import com.solvilix.tp.base.tpfoundation.api.TpVideoCenterApi
import com.solvilix.tp.base.tpfoundation.api.model.VideoKeyPoints
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import video.repo.KeyPointsRepository
import java.io.File

/**
 * Plays a video-center video in [player]: [setVideo] loads the video's key points (its address, title and
 * download business) and hands them to the page; [play] then streams the address, or [playFile] a downloaded copy.
 */
class VideoPlayerProxy(private val activity: Activity, private val player: DefaultVideoPlayer) {

    private val subscriptions = CompositeSubscription()
    private var listener = Listener()
    private var model: VideoModel? = null
    private var keyPoints: VideoKeyPoints? = null
    private var loaded = false

    fun setListener(block: Listener.() -> Unit) {
        // current captures the listener built in this call, so the player callbacks registered
        // below invoke it and not whatever the field holds later.
        listener = Listener().apply(block)
        val current = listener
        player.registerListener {
            onProgress { position, duration -> current.progress?.invoke(position, duration) }
            onFullscreenChanged { fullscreen -> if (fullscreen) current.enterFullScreen?.invoke() else current.exitFullScreen?.invoke() }
            onControlsVisibilityChanged { visible ->
                if (!visible) current.controlsHidden?.invoke()
                current.controlsVisibilityChanged?.invoke(visible)
            }
            // keyPoints is read when the error happens: before key points arrive the page is asked
            // to reload them, and after they arrive it is asked to retry playback.
            onError { if (keyPoints == null) current.reload?.invoke() else current.retry?.invoke() }
        }
    }

    fun setVideo(model: VideoModel) {
        // The same model (by equals) keeps the fetch and state already under way; a different one
        // resets keyPoints and loaded, so play waits for the new video's key points.
        if (this.model == model) return
        this.model = model
        keyPoints = null
        loaded = false
        // clear cancels a fetch still pending for the previous video, so its late result cannot
        // overwrite this video's key points; unlike unsubscribe it leaves the composite able to
        // take the new subscription.
        subscriptions.clear()
        subscriptions.add(KeyPointsRepository(SBClient.getInstanceV3(activity).client.create(TpVideoCenterApi::class.java))
            .fetch(model.videoId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ points ->
                keyPoints = points
                // Reads the listener field when the result arrives, so a listener set after
                // setVideo still hears it.
                listener.keyPointsLoaded?.invoke(points)
            }, { listener.reload?.invoke() }))
    }

    /** Streams the video once its key points are in; afterwards resumes it. */
    fun play() {
        // Once the player has been set up, play only resumes, so a pause then play continues from
        // where it stopped.
        if (loaded) {
            player.resume()
            return
        }
        // Without key points play does nothing and does not set loaded, so the page has to call it
        // again once they are in.
        val points = keyPoints ?: return
        loaded = true
        // 16.0 / 9 is the aspect ratio as a Double, about 1.78; model?.startPosition is passed
        // through as it is, null included.
        player.setup(PlayerConfig(listOf(points.videoUrl), points.title, 16.0 / 9, true, model?.videoId.orEmpty()),
            model?.startPosition)
    }

    fun playFile(file: File, currentPosition: Long) {
        // loaded is set here too, so a later play resumes the file instead of setting up the
        // streamed address.
        loaded = true
        // The file is given as a file URI string; the title is empty if key points have not
        // arrived yet.
        player.setup(PlayerConfig(listOf(file.toURI().toString()), keyPoints?.title.orEmpty(), 16.0 / 9, true,
            model?.videoId.orEmpty()), currentPosition)
    }

    fun captureFrame(): Bitmap? = player.captureFrame()

    /** The address that the video streams from, once its key points are in. */
    fun getVideoUrl(): String? = keyPoints?.videoUrl

    fun handleBackPressed(): Boolean = player.onBackPressed()

    fun pause() = player.pause()

    fun release() {
        // In RxJava 1 an unsubscribed CompositeSubscription unsubscribes anything added later, so
        // setVideo after release fetches nothing.
        subscriptions.unsubscribe()
        player.release()
    }

    class Listener {
        internal var reload: (() -> Unit)? = null
        internal var retry: (() -> Unit)? = null
        internal var progress: ((Long, Long) -> Unit)? = null
        internal var enterFullScreen: (() -> Unit)? = null
        internal var exitFullScreen: (() -> Unit)? = null
        internal var controlsHidden: (() -> Unit)? = null
        internal var controlsVisibilityChanged: ((Boolean) -> Unit)? = null
        internal var keyPointsLoaded: ((VideoKeyPoints) -> Unit)? = null

        /** The key points could not be loaded or the player failed before they came. */
        fun onReload(action: () -> Unit) { reload = action }
        /** Playback failed after the key points came. */
        fun onRetry(action: () -> Unit) { retry = action }
        fun onProgress(action: (position: Long, duration: Long) -> Unit) { progress = action }
        fun onEnterFullScreen(action: () -> Unit) { enterFullScreen = action }
        fun onExitFullScreen(action: () -> Unit) { exitFullScreen = action }
        fun onControlsHidden(action: () -> Unit) { controlsHidden = action }
        fun onControlsVisibilityChanged(action: (Boolean) -> Unit) { controlsVisibilityChanged = action }
        fun onKeyPointsLoaded(action: (VideoKeyPoints) -> Unit) { keyPointsLoaded = action }
    }
}
