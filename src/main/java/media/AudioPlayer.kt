/*
 * Plays one source at a time through a single shared MediaPlayer, either a raw resource or a URL,
 * and publishes the state through StateFlows. playUrl builds a player, posts a timeout on the main
 * handler and calls prepareAsync. The prepared listener starts playback and a 200 ms progress
 * ticker, while completion, error or timeout report through onResult and release the player. pause
 * keeps the player alive and moves the URL from playingUrl to pausedUrl so resumeIfPaused can
 * restart it. releasePlayer is the shared teardown and cancels both handler tasks.
 */
package media

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.RawRes
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 「播原音 / URL」播放实现。
 * 单例 [MediaPlayer]，单路互斥：同一时刻只保留一路正在播放的音源。
 */
object AudioPlayer {

    private const val TAG = "ConchAudioPlayer"

    /** 主线程 prepareAsync 超时兜底，防止 onError 永不触发导致 loadingUrl 卡死。 */
    private const val PREPARE_TIMEOUT_MS = 15_000L

    /**
     * The ticker and the timeout are both posted here, so they run on the main thread;
     * removeCallbacks only works because the same Runnable instances are kept in the two fields
     * below.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var progressTask: Runnable? = null

    private var timeoutTask: Runnable? = null

    /**
     * Listeners and the ticker compare against this with === to ignore events from a player that
     * has since been replaced.
     */
    private var player: MediaPlayer? = null

    /** 每次新播放前调用的外部回调 */
    @JvmStatic
    var beforePlayCallback: (() -> Unit)? = null

    /** pause 时调用的外部回调 */
    private var pauseCallback: (() -> Unit)? = null

    /** 标记当前单路播放状态是否正忙。用于浅层防并发。 */
    private var ready = true

    private val _playingUrl = MutableStateFlow<String?>(null)

    /** 当前正在播放的 URL */
    val playingUrlFlow: StateFlow<String?> = _playingUrl

    private val _position = MutableStateFlow(0L)

    /** 当前播放进度（毫秒） */
    val positionFlow: StateFlow<Long> = _position

    private val _duration = MutableStateFlow(0L)

    /**
     * Set by pause and cleared by resumeIfPaused, by playUrl and by reset.
     */
    private val _pausedUrl = MutableStateFlow<String?>(null)

    /** 当前暂停的音源标识；同一 URL 再次播放时优先 resume 而非重建实例 */
    val pausedUrlFlow: StateFlow<String?> = _pausedUrl

    private val _loadingUrl = MutableStateFlow<String?>(null)

    /** 异步加载中的 URL */
    val loadingUrlFlow: StateFlow<String?> = _loadingUrl

    /** 进度条拖动 */
    @JvmStatic
    fun seek(toMs: Long) {
        try {
            // Negative offsets are clamped, so seek(-500) seeks to 0 and publishes position 0 at
            // once instead of waiting for the next tick.
            player?.seekTo(toMs.toInt().coerceAtLeast(0))
            _position.value = toMs.coerceAtLeast(0L)
        } catch (e: IllegalStateException) {
            // 主播放器非 prepared 态忽略 seek
        }
    }

    /** 启动进度轮询，先取消旧的轮询任务 */
    private fun startProgressTicker(mp: MediaPlayer, onProgress: ((Long) -> Unit)?) {
        // Cancelling first keeps a single ticker chain; otherwise each playback would add another
        // 200 ms loop.
        cancelProgressTask()
        val task = ProgressTicker(mp, onProgress)
        progressTask = task
        mainHandler.post(task)
    }

    val durationFlow: StateFlow<Long> = _duration

    @JvmStatic
    fun reset() {
        // Also clears the busy flag, so a playback started with ready=false no longer blocks later
        // playUrl calls.
        ready = true
        _playingUrl.value = null
        _pausedUrl.value = null
        _loadingUrl.value = null
        releasePlayer()
    }

    private fun cancelProgressTask() {
        progressTask?.let { mainHandler.removeCallbacks(it) }
        progressTask = null
    }

    private fun cancelTimeout() {
        timeoutTask?.let { mainHandler.removeCallbacks(it) }
        timeoutTask = null
    }

    /** 暂停当前播放（playingUrl 转为 pausedUrl），不彻底 release */
    @JvmStatic
    fun pause() {
        // Captured before clearing, so pausedUrl gets the URL even when the player was not playing
        // or pause threw.
        val last = _playingUrl.value
        try {
            if (player?.isPlaying == true) {
                player?.pause()
                // Runs only when a real pause happened; it is the onPause of the latest playUrl
                // and releasePlayer clears it.
                pauseCallback?.invoke()
            }
        } catch (e: IllegalStateException) {
            Log.w(TAG, "pause IllegalState", e)
        }
        _playingUrl.value = null
        // With nothing playing, pausedUrl keeps its previous value.
        if (last != null) _pausedUrl.value = last
    }

    /** 播放 Raw 资源音频，播放完毕后释放播放器 */
    @JvmStatic
    fun playRaw(context: Context, @RawRes resId: Int) {
        beforePlayCallback?.invoke()
        // MediaPlayer.create returns an already prepared player or null, so start follows
        // directly; the URL playback it stops is reset, so a later playUrl is not blocked.
        reset()
        try {
            val mp = MediaPlayer.create(context.applicationContext, resId)
            // A null from create means nothing is played and no player is held.
            if (mp == null) {
                return
            }
            player = mp
            // Raw playback has no onResult and does not publish playingUrl; completion only frees
            // the player.
            mp.setOnCompletionListener { onRawCompletion(it) }
            mp.start()
        } catch (e: Exception) {
            Log.w(TAG, "playRaw failed res=$resId", e)
            releasePlayer()
        }
    }

    private fun onRawCompletion(mp: MediaPlayer) {
        releasePlayer()
    }

    /**
     * 播放 URL。onResult: null=成功(播放完毕)；非 null=错误或超时。
     * onPause 在 pause 时回调。
     */
    @JvmStatic
    @JvmOverloads
    fun playUrl(
        url: String,
        ready: Boolean = true,
        onResult: ((String?) -> Unit)? = null,
        onPrepared: (() -> Unit)? = null,
        onPause: (() -> Unit)? = null,
        onDuration: ((Long) -> Unit)? = null,
        onProgress: ((Long) -> Unit)? = null
    ) {
        // While an earlier playback started with ready=false is still active, this call returns
        // with no callback; completion, error, timeout, the exception path or reset set the flag
        // back.
        if (!this.ready) return
        this.ready = ready
        beforePlayCallback?.invoke()
        // Replaces any current player, paused ones included, so a paused URL can no longer be
        // resumed after this.
        releasePlayer()
        _pausedUrl.value = null
        _loadingUrl.value = url
        val mp = MediaPlayer()
        player = mp
        try {
            mp.setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )
            mp.setDataSource(url)

            // Shared by the completion, error and timeout handlers so onResult fires at most once
            // per playUrl; the prepared listener does not use it.
            val callbackFired = AtomicBoolean(false)

            mp.setOnCompletionListener { completed ->
                cancelTimeout()
                if (!callbackFired.compareAndSet(false, true)) return@setOnCompletionListener
                // Flows are touched only while mp is current, so a late event from a replaced
                // player reports to its own onResult without clearing a newer playback's state.
                if (player === mp) {
                    this.ready = true
                    _playingUrl.value = null
                    _loadingUrl.value = null
                    // Position jumps to the full duration while onResult runs, then releasePlayer
                    // sets both to 0; a 3000 ms clip shows 3000, then 0.
                    _position.value = _duration.value
                }
                onResult?.invoke(null)
                if (player === mp) {
                    releasePlayer()
                }
            }

            mp.setOnErrorListener { bad, what, extra ->
                cancelTimeout()
                if (!callbackFired.compareAndSet(false, true)) return@setOnErrorListener true
                if (player === mp) {
                    this.ready = true
                    _playingUrl.value = null
                    _loadingUrl.value = null
                }
                onResult?.invoke("MediaPlayer error what=$what extra=$extra")
                if (player === mp) {
                    releasePlayer()
                }
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener.
                true
            }

            mp.setOnPreparedListener { prepared ->
                cancelTimeout()
                if (player !== mp) return@setOnPreparedListener
                // A negative duration, such as the -1 reported when none is known, is published as
                // 0.
                val dur = mp.duration.toLong().coerceAtLeast(0L)
                _duration.value = dur
                onDuration?.invoke(dur)
                mp.start()
                _playingUrl.value = url
                _loadingUrl.value = null
                onPrepared?.invoke()
                startProgressTicker(mp, onProgress)
            }

            // Runs only if no prepared, completion or error callback cancelled it within
            // PREPARE_TIMEOUT_MS.
            timeoutTask = Runnable {
                if (player !== mp) return@Runnable
                val fired = callbackFired.compareAndSet(false, true)
                if (!fired) return@Runnable
                if (player === mp) {
                    this.ready = true
                    _playingUrl.value = null
                    _loadingUrl.value = null
                }
                Log.w(TAG, "prepare timeout url=$url")
                onResult?.invoke("prepare timeout")
                if (player === mp) {
                    releasePlayer()
                }
            }
            mainHandler.postDelayed(timeoutTask!!, PREPARE_TIMEOUT_MS)

            mp.prepareAsync()
        } catch (e: Exception) {
            cancelTimeout()
            this.ready = true
            _playingUrl.value = null
            _loadingUrl.value = null
            onResult?.invoke(e.message ?: "playUrl exception")
            releasePlayer()
        }
        // releasePlayer above cleared the old callback, so a null onPause leaves none.
        if (onPause != null) this.pauseCallback = onPause
    }

    /**
     * With no player it still cancels both tasks and clears pauseCallback, but returns before
     * resetting position and duration.
     */
    private fun releasePlayer() {
        cancelProgressTask()
        cancelTimeout()
        pauseCallback = null
        val mp = player ?: return
        // Cleared before teardown so mp's listeners and ticker see player !== mp and stop.
        player = null
        try {
            // Each step has its own try, so a player in an error state still reaches release.
            if (mp.isPlaying) {
                mp.stop()
            }
        } catch (e: IllegalStateException) {
            Log.d(TAG, "release stop IllegalState: ${e.message}")
        }
        try {
            mp.reset()
        } catch (e: IllegalStateException) {
            Log.d(TAG, "release reset IllegalState: ${e.message}")
        }
        try {
            mp.release()
        } catch (e: Exception) {
            Log.d(TAG, "release release exception: ${e.message}")
        }
        _position.value = 0L
        _duration.value = 0L
    }

    /**
     * 上次暂停的 URL 与当前点击一致 → 恢复播放。
     * @return true=resume 已执行 false=需要走完整 playUrl 重建
     */
    @JvmStatic
    fun resumeIfPaused(url: String): Boolean {
        // Only the exact paused URL resumes; any other returns false and the caller must use
        // playUrl.
        if (_pausedUrl.value != url) return false
        // With no player, as after reset or playRaw, there is nothing to resume and the stale
        // pausedUrl is dropped.
        val mp = player ?: return run { _pausedUrl.value = null; false }
        return try {
            // The existing ticker kept polling during the pause, so progress updates continue
            // without restarting it.
            mp.start()
            _playingUrl.value = url
            _pausedUrl.value = null
            true
        } catch (e: IllegalStateException) {
            Log.w(TAG, "resumeIfPaused IllegalState", e)
            _pausedUrl.value = null
            false
        }
    }

    /**
     * 轮询播放进度；播放器被替换后停止轮询。
     */
    private class ProgressTicker(
        private val mp: MediaPlayer,
        private val onProgress: ((Long) -> Unit)?
    ) : Runnable {
        override fun run() {
            try {
                // Returning without reposting ends the chain once mp is replaced or released.
                if (player !== mp) return
                // While paused it keeps rescheduling but publishes nothing, so position holds the
                // paused value.
                if (mp.isPlaying) {
                    val curr = mp.currentPosition.toLong()
                    _position.value = curr
                    onProgress?.invoke(curr)
                }
            } catch (e: IllegalStateException) {
            }
            mainHandler.postDelayed(this, 200)
        }
    }
}
