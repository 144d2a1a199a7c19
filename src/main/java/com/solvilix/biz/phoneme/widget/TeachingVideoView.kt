/*
 * A rounded video panel that shows a cover and a central play button until playback starts, then
 * an action bar with play/pause, position and total labels, a seek bar and a fullscreen toggle.
 * Playback runs through a MediaPlayer that is built lazily and bound to the inner VideoView, and
 * its StateListener switches between the idle, playing and paused UI and scales the seek bar in
 * milliseconds. Fullscreen moves this view out of its parent into the activity's decor view and
 * back, forces landscape and hides the system bars, then recreates the player at the saved
 * position. Each start resets the shared AudioPlayer and sets its stopCallback to pause this view;
 * every stop path clears that callback again. Nothing plays until setVideoSource has supplied a
 * URL.
 */
package com.solvilix.biz.phoneme.widget

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Outline
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import app.audio.AudioPlayer

import app.ids.LayoutResources
import app.ids.ResDrawable
import app.ids.ResourceIds

import com.solvilix.tools.media.MediaPlayer
import com.solvilix.tools.media.widget.video.VideoView

import playback.AudioResource
import playback.DebugFlags
import playback.StateListener

class TeachingVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    private lateinit var videoView: VideoView

    private lateinit var coverImage: ImageView

    private lateinit var overlayMask: View

    private lateinit var centerPlayContainer: LinearLayout

    private lateinit var playButton: ImageView

    private lateinit var tvDuration: TextView

    private lateinit var progressLoading: ProgressBar

    private lateinit var actionBar: LinearLayout

    private lateinit var btnPlayPause: ImageView

    private lateinit var tvPosition: TextView

    private lateinit var tvTotal: TextView

    private lateinit var seekBar: SeekBar

    private lateinit var btnFullscreen: ImageView


    /**
     * Null until the first play, and set back to null whenever setVideoSource, rebindPlayerSurface
     * or a real detach releases it.
     */
    private var player: MediaPlayer? = null


    /**
     * While this is null, onStartPlay and rebindPlayerSurface return without doing anything.
     */
    private var videoUrl: String? = null

    /**
     * Set by a successful onStartPlay and cleared by showIdleUi; rebindPlayerSurface reads it to
     * choose between the paused bar and the idle overlay.
     */
    private var hasStarted = false

    // Last duration applied to the seek bar and the total label
    private var appliedDurationMs = 0L

    private var wasPlaying = false

    /**
     * True while the user drags the thumb, so that onProgress does not move the bar or the
     * position label under the finger.
     */
    private var isTrackingSeek = false


    /**
     * Tells onStartPlay whether the current player already holds the media item (resume) or still
     * needs one (setMediaItem); cleared each time the player is released.
     */
    private var hasStartedItem = false


    // Set while the view moves between parents, so detaching keeps the player alive
    private var isReparenting = false

    /**
     * Where the view sat before fullscreen; exitDecorOverlay reads these and then resets them.
     */
    private var savedParent: ViewGroup? = null

    private var savedIndex = -1

    private var savedLayoutParams: ViewGroup.LayoutParams? = null


    /**
     * Used only below API 30, where the legacy systemUiVisibility flags are saved and restored.
     */
    private var savedSystemUiVisibility = 0

    /**
     * Stays -1 until fullscreen is first entered; exit writes it back as the requested
     * orientation.
     */
    private var savedOrientation = -1


    /**
     * Both callbacks run after the view has been moved and before the player is recreated.
     */
    var onEnterFullScreen: (() -> Unit)? = null

    var onExitFullScreen: (() -> Unit)? = null

    private var isFullScreen = false


    /**
     * requireViewById throws if the inflated layout lacks any of these ids, so every lateinit
     * field is set once init finishes.
     */
    init {
        inflate(context, LayoutResources.phoneme_view_teaching_video, this)
        videoView = requireViewById(ResourceIds.video_view)
        coverImage = requireViewById(ResourceIds.cover_image)
        overlayMask = requireViewById(ResourceIds.overlay_mask)
        centerPlayContainer = requireViewById(ResourceIds.center_play_container)
        playButton = requireViewById(ResourceIds.play_button)
        tvDuration = requireViewById(ResourceIds.tv_duration)
        progressLoading = requireViewById(ResourceIds.progress_loading)
        actionBar = requireViewById(ResourceIds.action_bar)
        btnPlayPause = requireViewById(ResourceIds.btn_play_pause)
        tvPosition = requireViewById(ResourceIds.tv_position)
        tvTotal = requireViewById(ResourceIds.tv_total)
        seekBar = requireViewById(ResourceIds.seek_bar)
        btnFullscreen = requireViewById(ResourceIds.btn_fullscreen)

        setBackgroundColor(Color.BLACK)
        applyRoundOutline()

        centerPlayContainer.setOnClickListener { onStartPlay() }

        btnPlayPause.setOnClickListener { onPlayPauseClick() }

        btnFullscreen.setOnClickListener { onFullscreenClick() }

        // Progress is in milliseconds because max is set to the duration in ms; for example,
        // progress 75000 shows "1:15". The player seeks only when the drag ends.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    tvPosition.text = formatTime(progress / 1000)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isTrackingSeek = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isTrackingSeek = false
                player?.seekTo(seekBar.progress.toLong())
            }
        })
    }


    /**
     * Starts playback from the idle overlay: hides the cover, shows the spinner, and either
     * resumes the loaded item or loads the URL into the player.
     */
    private fun onStartPlay() {
        val url = videoUrl
        Log.d(TAG, "onStartPlay: url=${url?.take(60)}, hasStartedItem=$hasStartedItem")
        if (url == null) return
        val p = ensurePlayer() ?: run {
            Log.w(TAG, "onStartPlay: ensurePlayer returned null")
            return
        }
        hasStarted = true

        coverImage.visibility = View.GONE
        overlayMask.visibility = View.GONE
        centerPlayContainer.visibility = View.GONE
        progressLoading.visibility = View.VISIBLE

        // Other audio is reset first, and if the shared AudioPlayer later fires stopCallback, this
        // view pauses.
        AudioPlayer.reset()
        AudioPlayer.stopCallback = {
            pause()
        }

        try {
            if (hasStartedItem) {
                p.resume()
            } else {
                val mediaItem = AudioResource.RequestBuilder()
                    .url(url)
                    .tag("phoneme_teaching")
                    .build()
                p.setMediaItem(mediaItem)
                hasStartedItem = true
            }
        } catch (t: Throwable) {
            progressLoading.visibility = View.GONE
            showIdleUi()
        }
    }

    /**
     * Toggles on the player's live isPlaying state; pausing also drops the shared stopCallback,
     * and resuming installs it again.
     */
    private fun onPlayPauseClick() {
        val p = player
        Log.d(TAG, "togglePlayPause: player=${if (p != null) "non-null" else "null"}, isPlaying=${runCatching { p?.isPlaying }.getOrElse { "ex" }}")
        if (p == null) return
        if (p.isPlaying) {
            p.pause()
            showPausedUi()
            clearPendingCallback()
        } else {
            AudioPlayer.reset()
            AudioPlayer.stopCallback = {
                pause()
            }
            p.resume()
            showPlayingUi()
        }
    }


    /**
     * Playing state and position are captured before the view moves, because rebindPlayerSurface
     * discards the current player and needs them to rebuild.
     */
    private fun onFullscreenClick() {
        isFullScreen = !isFullScreen
        Log.d(TAG, "toggleFullScreen -> isFullScreen=$isFullScreen, player=${if (player != null) "non-null" else "null"}, isPlaying=${runCatching { player?.isPlaying }.getOrElse { "ex" }}, position=${runCatching { player?.position }.getOrElse { "ex" }}")
        btnFullscreen.setImageResource(
            if (isFullScreen) ResDrawable.phoneme_ic_fullscreen_exit
            else ResDrawable.phoneme_ic_fullscreen
        )
        // If reading the player throws, these fall back to not playing and position 0.
        val wasPlaying = try {
            player?.isPlaying == true
        } catch (_: Throwable) {
            false
        }
        val savedPos = try {
            player?.position ?: 0L
        } catch (_: Throwable) {
            0L
        }
        // When the context is not an Activity, orientation is left alone; the overlay and bar
        // methods also return early.
        val activity = context as? Activity

        if (isFullScreen) {
            savedOrientation = activity?.requestedOrientation ?: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Log.d(TAG, "toggleFullScreen: requestedOrientation set to LANDSCAPE (saved=$savedOrientation)")
            enterDecorOverlay()
            onEnterFullScreen?.invoke()
        } else {
            exitDecorOverlay()
            activity?.requestedOrientation = savedOrientation
            Log.d(TAG, "toggleFullScreen: requestedOrientation restored to $savedOrientation")
            onExitFullScreen?.invoke()
        }
        rebindPlayerSurface(wasPlaying, savedPos)
    }


    /**
     * Returns the cached player, or builds one with autoplay off, binds it to videoView and
     * playerListener, and caches it; a build failure is logged and gives null.
     */
    private fun ensurePlayer(): MediaPlayer? {
        if (player != null) return player
        return try {
            DebugFlags.setDebugEnabled(true)
            val p = MediaPlayer.Builder(context)
                .setMuted(false)
                .setAutoPlayOption(false)
                .setUserAgent("PhonemeTeachingPlayer")
                .build()
            p.setVideoView(videoView)

            p.setCallback(playerListener)
            player = p
            Log.d(TAG, "ensurePlayer: created new player")
            p
        } catch (t: Throwable) {
            Log.e(TAG, "ensurePlayer: failed", t)
            null
        }
    }


    private val playerListener = object : StateListener {
        override fun onPlay(audio: AudioResource?) {
            Log.d(TAG, "cb onPlay: duration=${player?.duration}, position=${player?.position}")
            progressLoading.visibility = View.GONE
            showPlayingUi()
            // For duration 95000 ms the bar max becomes 95000 and both labels read "1:35"; a
            // missing or zero duration skips the update.
            val dur = player?.duration ?: 0L
            // The seek bar is rescaled only when the duration differs from appliedDurationMs. The
            // idle label is filled only if setVideoSource gave no duration.
            if (dur > 0 && dur != appliedDurationMs) {
                appliedDurationMs = dur
                seekBar.max = dur.toInt()
                tvTotal.text = formatTime((dur / 1000L).toInt())
                if (tvDuration.text.isNullOrEmpty()) {
                    tvDuration.text = formatTime((dur / 1000L).toInt())
                }
            }
        }

        // The total can still arrive or change here, so the bar is rescaled under the same rule as
        // in onPlay before the position is applied.
        override fun onProgress(currentMs: Long, totalMs: Long) {
            if (totalMs > 0 && totalMs != appliedDurationMs) {
                appliedDurationMs = totalMs
                seekBar.max = totalMs.toInt()
                tvTotal.text = formatTime((totalMs / 1000L).toInt())
            }
            if (isTrackingSeek) return
            seekBar.progress = currentMs.toInt()
            tvPosition.text = formatTime((currentMs / 1000L).toInt())
        }

        override fun onPause(audio: AudioResource?) {
            Log.d(TAG, "cb onPause: position=${player?.position}")
            showPausedUi()
        }

        // Completion rewinds to 0, pauses, and returns to the idle overlay so the play button can
        // start again.
        override fun onPlayCompleted(audio: AudioResource?) {
            Log.d(TAG, "cb onPlayCompleted")
            resetPlayback()
        }

        // On error the spinner and action bar are hidden and the cover comes back; the player is
        // kept, so the next play resumes or loads according to hasStartedItem.
        override fun onPlayError(error: Throwable?) {
            Log.e(TAG, "cb onPlayError", error)
            progressLoading.visibility = View.GONE

            showIdleUi()
            clearPendingCallback()
        }
    }


    private fun showIdleUi() {
        hasStarted = false
        coverImage.visibility = View.VISIBLE
        overlayMask.visibility = View.VISIBLE
        centerPlayContainer.visibility = View.VISIBLE
        actionBar.visibility = View.GONE
        progressLoading.visibility = View.GONE
    }

    private fun showPlayingUi() {
        overlayMask.visibility = View.GONE
        centerPlayContainer.visibility = View.GONE
        progressLoading.visibility = View.GONE
        actionBar.visibility = View.VISIBLE
        btnPlayPause.setImageResource(ResDrawable.phoneme_pause_solid)
    }

    /**
     * Only the action bar and icon change; the cover and overlay keep whatever state they had.
     */
    private fun showPausedUi() {

        actionBar.visibility = View.VISIBLE
        btnPlayPause.setImageResource(ResDrawable.phoneme_icon_play)
    }

    private fun resetPlayback() {
        // Failures from seek or pause are swallowed so the UI reset still runs.
        player?.runCatching { seekTo(0L); pause() }
        seekBar.progress = 0
        tvPosition.text = "0:00"
        showIdleUi()
        clearPendingCallback()
    }

    /**
     * Public, and also what the installed stopCallback calls. wasPlaying is set only when a
     * playing player was actually paused, but the callback is cleared in either case.
     */
    fun pause() {
        val p = player ?: return
        if (p.isPlaying) {
            wasPlaying = true
            p.pause()
            showPausedUi()
        }
        clearPendingCallback()
    }


    /**
     * This clears whatever stopCallback the shared AudioPlayer holds, not only the one this view
     * installed.
     */
    private fun clearPendingCallback() {
        if (AudioPlayer.stopCallback != null) {
            AudioPlayer.stopCallback = null
        }
    }


    // Recreates the player so it renders on the video surface after reparenting
    private fun rebindPlayerSurface(wasPlaying: Boolean, savedPosition: Long) {
        val url = videoUrl
        Log.d(TAG, "rebindPlayerSurface(recreate): url=${url?.take(60)}, wasPlaying=$wasPlaying, savedPosition=$savedPosition")
        if (url == null) return

        clearPendingCallback()

        // The old player is detached from the listener before release so it sends no more
        // callbacks into the UI.
        player?.runCatching {
            setCallback(null)
            release()
        }
        player = null
        hasStartedItem = false

        // The work is posted to the view's message queue so it runs after the current reparenting
        // call has returned.
        videoView.post {
            Log.d(TAG, "rebindPlayerSurface[post]: videoView attached=${videoView.isAttachedToWindow}, size=${videoView.width}x${videoView.height}")
            val p = ensurePlayer() ?: return@post
            try {
                progressLoading.visibility = View.VISIBLE

                AudioPlayer.reset()
                AudioPlayer.stopCallback = {
                    pause()
                }

                val mediaItem = AudioResource.RequestBuilder()
                    .url(url)
                    .tag("phoneme_teaching")
                    .build()
                p.setMediaItem(mediaItem)
                hasStartedItem = true
                // A position of 0 needs no seek; playback starts from the beginning.
                if (savedPosition > 0) {
                    p.seekTo(savedPosition)
                    Log.d(TAG, "rebindPlayerSurface[post]: seek($savedPosition) OK")
                }
                // If playback was paused before the switch, it is paused again right away. The
                // paused bar appears only if playback had begun; otherwise the idle overlay stays
                // up.
                if (!wasPlaying) {
                    p.pause()
                    progressLoading.visibility = View.GONE
                    if (hasStarted) showPausedUi()
                }
                Log.d(TAG, "rebindPlayerSurface[post]: recreate OK")
            } catch (t: Throwable) {
                Log.e(TAG, "rebindPlayerSurface[post]: failed", t)
            }
        }
    }

    /**
     * Records the parent, index and layout params, then moves the view into the decor view at full
     * size without the rounded clip.
     */
    private fun enterDecorOverlay() {
        val parent = this.parent as? ViewGroup ?: run {
            Log.w(TAG, "enterDecorOverlay: no parent, abort")
            return
        }
        Log.d(TAG, "enterDecorOverlay: parent=$parent, index=${parent.indexOfChild(this)}")
        clearRoundOutline()
        savedParent = parent
        savedIndex = parent.indexOfChild(this)
        savedLayoutParams = layoutParams


        // Marks the move so onDetachedFromWindow keeps the player; finally clears the flag even if
        // removeView or addView throws.
        isReparenting = true
        try {
            parent.removeView(this)
            Log.d(TAG, "enterDecorOverlay: removeView OK, player=${if (player != null) "non-null" else "null"}")
            val activity = context as? Activity
            val decor = activity?.window?.decorView as? ViewGroup ?: run {
                Log.w(TAG, "enterDecorOverlay: decorView null, restore to parent")
                // With no decor view, the view goes back to its old slot; returning here also
                // skips hiding the bars.
                parent.addView(this, savedIndex, savedLayoutParams)
                return
            }
            decor.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            Log.d(TAG, "enterDecorOverlay: addView to decor OK, player=${if (player != null) "non-null" else "null"}")
        } finally {
            isReparenting = false
        }

        setSystemBarsHidden(true)
    }

    /**
     * Bars are shown before the move. Index -1 becomes 0, and when no params were saved,
     * match-width/wrap-height params are used.
     */
    private fun exitDecorOverlay() {
        setSystemBarsHidden(false)
        val parent = this.parent as? ViewGroup ?: run {
            Log.w(TAG, "exitDecorOverlay: no parent, abort")
            return
        }
        Log.d(TAG, "exitDecorOverlay: current parent=$parent")


        isReparenting = true
        try {
            parent.removeView(this)
            savedParent?.let { target ->
                val index = savedIndex.coerceAtLeast(0)
                target.addView(this, index, savedLayoutParams ?: LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            }
            Log.d(TAG, "exitDecorOverlay: restored to saved parent=$savedParent, player=${if (player != null) "non-null" else "null"}")
        } finally {
            isReparenting = false
        }
        // Cleared so a later fullscreen entry records fresh values.
        savedParent = null
        savedIndex = -1
        savedLayoutParams = null

        applyRoundOutline()
    }

    /**
     * On API 30+, the insets controller hides the bars and lets a swipe show them for a moment.
     * Older versions save the decor flags and set immersive sticky fullscreen, and showing writes
     * the saved flags back.
     */
    private fun setSystemBarsHidden(hide: Boolean) {
        val activity = context as? Activity ?: return
        val window = activity.window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = window.insetsController ?: return
            if (hide) {
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                controller.hide(WindowInsets.Type.systemBars())
            } else {
                controller.show(WindowInsets.Type.systemBars())
            }
        } else {
            if (hide) {
                savedSystemUiVisibility = window.decorView.systemUiVisibility
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
            } else {
                window.decorView.systemUiVisibility = savedSystemUiVisibility
            }
        }
    }


    /**
     * 12 dp in pixels; at density 2.0 the corner radius is 24 px.
     */
    private fun applyRoundOutline() {
        val radius = 12f * resources.displayMetrics.density
        outlineProvider = RoundRectOutlineProvider(radius)
        clipToOutline = true
    }

    /**
     * Falls back to the background outline with no clipping, so the fullscreen view fills the
     * screen edge to edge.
     */
    private fun clearRoundOutline() {
        outlineProvider = ViewOutlineProvider.BACKGROUND
        clipToOutline = false
    }

    private inner class RoundRectOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }


    /**
     * Whole seconds to m:ss; for example, 125 becomes "2:05" and 3600 becomes "60:00". The number
     * is formatted in the default locale.
     */
    private fun formatTime(seconds: Int): String {
        val m = seconds / 60
        val s = seconds % 60
        return String.format("%d:%02d", m, s)
    }


    /**
     * Returns true when it consumed the back press by leaving fullscreen, and false otherwise.
     */
    fun handleBackPress(): Boolean {
        if (isFullScreen) {
            onFullscreenClick()
            return true
        }
        return false
    }


    /**
     * The duration is in seconds, and a duration of 0 or less leaves the labels unchanged. The
     * current player is released, and the next play builds a new one that loads this URL.
     */
    fun setVideoSource(videoUrl: String, label: String?, duration: Int) {
        clearPendingCallback()
        player?.runCatching {
            setCallback(null)
            release()
        }
        player = null
        this.videoUrl = videoUrl
        hasStarted = false
        hasStartedItem = false
        // Reset so the first onPlay for the new source applies the duration even when it equals
        // the old one.
        appliedDurationMs = 0L
        showIdleUi()
        if (duration > 0) {
            tvDuration.text = formatTime(duration)
            tvDuration.visibility = View.VISIBLE
            tvTotal.text = formatTime(duration)
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.d(TAG, "onAttachedToWindow: isReparenting=$isReparenting, player=${if (player != null) "non-null" else "null"}")
    }

    /**
     * A real detach releases the player and clears the shared callback. During a fullscreen move
     * the player is kept, and rebindPlayerSurface replaces it afterwards.
     */
    override fun onDetachedFromWindow() {
        Log.d(TAG, "onDetachedFromWindow: isReparenting=$isReparenting, player=${if (player != null) "non-null" else "null"}")
        if (!isReparenting) {
            clearPendingCallback()
            player?.runCatching {
                setCallback(null)
                release()
            }
            player = null
        }
        super.onDetachedFromWindow()
    }


    companion object {
        private const val TAG = "TeachingVideoView"
    }
}
