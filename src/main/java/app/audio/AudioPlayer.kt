/*
 * Plays one audio at a time through one shared MediaPlayer, either from a URL prepared
 * asynchronously or from a raw resource. Each play call invokes stopCallback and tears the old
 * player down through release before creating a new one. Listeners check that they still own the
 * current player before releasing it. urlState carries the URL only while it plays, and a
 * main-thread ticker pushes position updates until release cancels it.
 */
package app.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import androidx.annotation.RawRes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 音频播放器：用于播放音频。支持播放本地 raw 资源与可播放的 URL。
 *
 * - 单例对象，内部维护一个 `MediaPlayer` 实例（同一时间最多播放一个音频）
 * - 播放 URL 时，如果已经有音频在播放，会先停止之前的播放
 * - 音频是否播放成功放在 urlFlow(String?) 里通知，urlFlow 的值一般用在界面的反应
 */
object AudioPlayer {

    private val mainHandler = Handler(Looper.getMainLooper())

    private var player: MediaPlayer? = null

    /**
     * Set by pause to whether playback was running, and used up by resume, so resume restarts only
     * what pause actually stopped.
     */
    private var wasPlaying: Boolean = false

    /** 开始新的播放之前调用。 */
    @JvmStatic
    var stopCallback: (() -> Unit)? = null

    /** 为 false 时忽略新的 playUrl 调用，直到当前播放结束、出错或被 reset。 */
    private var canPlay = true

    private val urlFlow = MutableStateFlow<String?>(null)
    val urlState: StateFlow<String?> = urlFlow

    private var pendingCallback: (() -> Unit)? = null

    private val durationFlow = MutableStateFlow(0L)
    private val durationState: StateFlow<Long> = durationFlow
    private val positionFlow = MutableStateFlow(0L)
    private val positionState: StateFlow<Long> = positionFlow

    @JvmStatic
    @JvmOverloads
    fun playUrl(
        url: String,
        canInterrupt: Boolean = true,
        resultCallback: ((String?) -> Unit)? = null,
        preparedCallback: (() -> Unit)? = null,
        completeCallback: (() -> Unit)? = null,
        durationCallback: ((Long) -> Unit)? = null,
        positionCallback: ((Long) -> Unit)? = null
    ) {
        if (canPlay) {
            // Passing canInterrupt = false locks out later calls. Completion, error, the catch
            // block and reset each set canPlay back to true.
            canPlay = canInterrupt
            stopCallback?.invoke()
            // Runs before the new player exists, so the old player's ticker and pending callback
            // are gone before any new listener can fire.
            release()
            val mp = MediaPlayer()
            player = mp
            try {
                mp.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).setUsage(AudioAttributes.USAGE_MEDIA).build())
                mp.setDataSource(url)
                mp.setOnPreparedListener {
                    val duration = mp.duration.toLong().coerceAtLeast(0L)
                    durationFlow.value = duration
                    durationCallback?.invoke(duration)
                    mp.start()
                    // urlState turns non-null only here, after start, so observers see the URL
                    // only once audio actually plays.
                    urlFlow.value = url
                    preparedCallback?.invoke()
                    startProgressUpdates(mp, positionCallback)
                }
                mp.setOnCompletionListener {
                    canPlay = true
                    urlFlow.value = null
                    positionFlow.value = durationFlow.value
                    resultCallback?.invoke(null)
                    // Read before release, which nulls pendingCallback. A player that a newer call
                    // has replaced neither runs the callback nor releases the new player.
                    val done = if (player === mp) pendingCallback else null
                    if (player === mp) release()
                    done?.invoke()
                }
                mp.setOnErrorListener { _, what, extra ->
                    canPlay = true
                    urlFlow.value = null
                    resultCallback?.invoke("MediaPlayer error what=$what extra=$extra")
                    if (player === mp) release()
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    true
                }
                mp.prepareAsync()
            } catch (e: Exception) {
                canPlay = true
                urlFlow.value = null
                resultCallback?.invoke(e.message ?: "playUrl exception")
                release()
            }
            // A null completeCallback leaves no pending callback, because the release above
            // already cleared the previous one.
            if (completeCallback != null) pendingCallback = completeCallback
        }
    }

    @JvmStatic
    fun playRaw(context: Context, @RawRes rawRes: Int) {
        stopCallback?.invoke()
        // Unlike playUrl, this ignores canPlay, resets it to true and clears urlState. It
        // publishes no URL and starts no position updates.
        reset()
        try {
            val mp = MediaPlayer.create(context.applicationContext, rawRes) ?: return
            player = mp
            mp.setOnCompletionListener { completed ->
                onRawCompletion(completed)
            }
            mp.start()
        } catch (e: Exception) {
            release()
        }
    }

    private fun onRawCompletion(completed: MediaPlayer) {
        release()
    }

    @JvmStatic
    fun pause() {
        val mp = player
        if (mp == null) return
        try {
            wasPlaying = mp.isPlaying
            if (mp.isPlaying) mp.pause()
        } catch (_: IllegalStateException) {
            wasPlaying = false
        }
    }

    @JvmStatic
    fun resume() {
        // Example: pausing during playback sets wasPlaying true, so resume starts again. A second
        // resume, or a resume after pausing an already paused player, does nothing.
        if (!wasPlaying) return
        wasPlaying = false
        val mp = player
        if (mp != null) {
            try {
                mp.start()
            } catch (_: IllegalStateException) {
            }
        }
    }

    private fun startProgressUpdates(mp: MediaPlayer, callback: ((Long) -> Unit)?) {
        // Cancels any earlier ticker first, so at most one ticker chain is scheduled.
        cancelProgressUpdates()
        PlaybackTicker(mp, callback).also { progressRunnable = it }.let { mainHandler.post(it) }
    }

    private var progressRunnable: Runnable? = null

    private class PlaybackTicker(
        private val target: MediaPlayer,
        private val callback: ((Long) -> Unit)?
    ) : Runnable {
        override fun run() {
            try {
                // Once release nulls player or a newer player replaces it, the ticker returns
                // without reposting, which ends the chain.
                if (player !== target) return
                if (target.isPlaying) {
                    val current = target.currentPosition.toLong()
                    positionFlow.value = current
                    callback?.invoke(current)
                }
            } catch (_: IllegalStateException) {
            }
            // Reposts even while paused or after a swallowed exception, so updates continue when
            // playback resumes.
            mainHandler.postDelayed(this, 200)
        }
    }

    private fun cancelProgressUpdates() {
        progressRunnable?.let { mainHandler.removeCallbacks(it) }
        progressRunnable = null
    }

    private fun release() {
        cancelProgressUpdates()
        pendingCallback = null
        val mp = player ?: return
        // Cleared before stopping, so the ticker or a listener of this player sees that it is no
        // longer current.
        player = null
        // Each step is guarded on its own, so a state error in stop or reset does not skip the
        // final release or the flow resets.
        try {
            if (mp.isPlaying) mp.stop()
        } catch (_: IllegalStateException) {
        }
        try {
            mp.reset()
        } catch (_: IllegalStateException) {
        }
        try {
            mp.release()
        } catch (_: Exception) {
        }
        durationFlow.value = 0L
        positionFlow.value = 0L
    }

    @JvmStatic
    fun reset() {
        canPlay = true
        urlFlow.value = null
        release()
    }

    @JvmStatic
    fun isCurrentUrlIn(urls: List<String>): Boolean {
        // Returns false while no URL is published, which includes asynchronous preparation and
        // raw-resource playback.
        val v = urlFlow.value ?: return false
        return urls.contains(v)
    }
}
