/*
 * A FrameLayout that plays one audio URL through the shared AudioPlayer, showing a play/pause
 * icon, a seek bar with elapsed and total time, and an optional caption line. bindAudio stores the
 * URL, duration and callback and makes sure a main-thread scope is collecting
 * AudioPlayer.positionFlow. Each position moves the bar only while this view's URL is the one
 * playing, then picks the caption cue by binary search. bindCaptions downloads and parses caption
 * files off the main thread and merges them into one list sorted by start time. Attaching starts
 * the icon poller; detaching cancels the scope, and the next bind call creates a new one.
 */
package com.solvilix.biz.conch.widget

import android.content.Context
import android.media.MediaMetadataRetriever
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.solvilix.biz.conch.relisten.LrcParser
import com.solvilix.biz.conch.relisten.LyricCue
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.AudioPlayer
import media.TextChangePoller
import com.solvilix.kaoyan.R

/**
 * 音频条 View：独立时间轴 +（可选）字幕行。字幕开关通过 [setCaptionVisible] 控制，设为 false 时『字幕』按钮与字幕行都不显示。
 */
class AudioBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val playIcon: ImageView
    private val seekBar: SeekBar
    private val currentTimeText: TextView
    private val totalTimeText: TextView
    private val captionToggleText: TextView
    private val captionContainer: View
    private val captionText: TextView

    /**
     * Null until bindAudio; playback toggling, seeking and bar updates all compare it with
     * AudioPlayer.playingUrlFlow.value.
     */
    private var audioUrl: String? = null
    /**
     * Zero or less means unknown; applyDuration fills it in only while it is still not positive.
     */
    private var duration = 0
    private var playCallback: ((String) -> Unit)? = null
    private var scope: CoroutineScope? = null
    private var positionJob: Job? = null
    private var captionJob: Job? = null

    /**
     * Cue tracking continues while this is false; only drawing the caption is skipped.
     */
    private var captionVisible = false
    private var cues: List<LyricCue> = emptyList()
    /**
     * Lets updatePosition skip redrawing while the position stays on the same cue; -1 means none.
     */
    private var currentCueIndex: Int = -1

    /**
     * The poller hands over a URL that may be null; the icon shows pause only when it equals this
     * view's URL.
     */
    private val stateSubscription = TextChangePoller(this) { url ->
        updatePlayIcon(url != null && url == audioUrl)
    }

    /**
     * Chooses the placeholder text showCue writes when there is no cue to show.
     */
    private var captionStatus: CaptionStatus = CaptionStatus.Idle

    /**
     * 判断当前时间 [ms] 是否落在某条字幕的 [start, end] 区间内，返回命中的索引（二分查找）。
     *
     * @param ms 当前播放毫秒数，[cues] 须已按 [LyricCue.startMs] 升序排列
     * @return 命中 index；没有命中时返回最后一条结束时间早于 [ms] 的字幕索引，没有则返回 -1
     */
    private fun findCueIndex(
        ms: Long
    ): Int {
        val size = cues.size
        if (size == 0) return -1
        var lo = 0
        var hi = size - 1
        var candidate = -1
        while (lo <= hi) {
            // ushr keeps the midpoint correct even if lo + hi overflows Int. Example with cues
            // 0–1000 and 2000–3000 at ms 1500: mid 0 ends before ms, so candidate 0 and lo 1; mid
            // 1 starts after ms, so hi 0; the loop ends and returns 0, keeping the earlier cue's
            // text in the gap.
            val mid = (lo + hi) ushr 1
            val cue = cues[mid]
            when {
                ms < cue.startMs -> hi = mid - 1
                ms > cue.endMs -> {
                    candidate = mid
                    lo = mid + 1
                }
                else -> return mid
            }
        }
        return candidate
    }

    private enum class CaptionStatus { Idle, Loading, Empty, Ready }

    init {
        LayoutInflater.from(context).inflate(
            R.layout.conch_view_audio_bar,
            this,
            true
        )
        playIcon = requireViewById(R.id.iv_play)
        seekBar = requireViewById(R.id.seek_bar)
        currentTimeText = requireViewById(R.id.tv_current)
        totalTimeText = requireViewById(R.id.tv_total)
        captionToggleText = requireViewById(R.id.btn_caption_toggle)
        captionContainer = requireViewById(R.id.caption_container)
        captionText = requireViewById(R.id.tv_caption)

        requireViewById<View>(R.id.btn_play_wrapper).setOnClickListener { togglePlayback() }
        captionToggleText.setOnClickListener { toggleCaptionUi() }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags update the label here; updatePosition already sets the text when
                // progress changes from playback.
                if (fromUser) {
                    currentTimeText.text = formatTime(progress)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {}

            override fun onStopTrackingTouch(bar: SeekBar?) {
                // A drag seeks the player only while this view's URL is playing; otherwise the
                // dragged value just stays on the bar.
                if (audioUrl != null && AudioPlayer.playingUrlFlow.value == audioUrl) {
                    AudioPlayer.seek(bar?.progress?.toLong() ?: 0L)
                }
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        stateSubscription.start()
    }

    override fun onDetachedFromWindow() {
        stateSubscription.stop()
        // Stops position collection and any caption download; after re-attach, nothing updates
        // until a bind call runs obtainScope again.
        scope?.cancel()
        scope = null
        super.onDetachedFromWindow()
    }

    /**
     * 控制『字幕』开关按钮及字幕行的显示。
     * @param show 为 true 时显示开关及字幕行，为 false 时隐藏开关并收起字幕内容行
     */
    fun setCaptionVisible(show: Boolean) {
        captionToggleText.visibility = if (show) View.VISIBLE else View.GONE
        // Hiding also collapses the caption row and resets the label, so showing it again starts
        // closed.
        if (!show) {
            captionVisible = false
            captionContainer.visibility = View.GONE
            captionToggleText.text = "字幕"
        }
    }

    /**
     * 绑定音频的 URL、时长与播放回调，重置进度条与时间显示。
     * 时长为 0 时在后台线程用 [MediaMetadataRetriever] 探测真实时长。
     */
    fun bindAudio(url: String, durationMs: Int, onPlay: ((String) -> Unit)?) {
        audioUrl = url
        duration = durationMs
        playCallback = onPlay
        // The bar's units are milliseconds, so progress can be set straight from the player
        // position.
        seekBar.max = durationMs
        totalTimeText.text = formatTime(durationMs)
        currentTimeText.text = formatTime(0)

        // The length is probed only when it was not supplied and there is a URL to read from.
        if (durationMs <= 0 && url.isNotEmpty()) {
            loadDuration(url)
        }
        obtainScope()
    }

    /** 绑定字幕列表，绑定后即可接收时间轴更新。 */
    fun bindCaptions(urls: List<String>) {
        // Cancels any earlier download so its result cannot overwrite the new caption list.
        captionJob?.cancel()
        cues = emptyList()
        currentCueIndex = -1
        // Loading if at least one URL is non-blank; otherwise Empty, and showCue shows the "no
        // captions" text.
        captionStatus = if (urls.any { it.isNotBlank() }) CaptionStatus.Loading else CaptionStatus.Empty
        showCue(null)
        val scope = obtainScope()
        Log.i("ConchCaption", "bindCaptions urls=${urls.size} ${urls.joinToString { it.take(80) }}")
        if (captionStatus == CaptionStatus.Empty) {
            Log.w("ConchCaption", "captionUrls is empty — 后端没下发字幕")
            return
        }
        captionJob = scope.launch {
            val parsed = withContext(Dispatchers.IO) {
                val all = mutableListOf<LyricCue>()
                urls.forEach { url ->
                    if (url.isBlank()) return@forEach
                    // Each URL is fetched and parsed on its own, so one failed download still
                    // keeps the cues from the others.
                    runCatching {
                        val text = URL(url).openStream().bufferedReader().use { it.readText() }
                        Log.i("ConchCaption", "caption fetched url=${url.take(120)} bytes=${text.length} preview=${text.take(300).replace('\n', '⏎')}")
                        val parsed = LrcParser.parseText(text)
                        Log.i("ConchCaption", "caption parsed url=${url.take(80)} cues=${parsed.size}")
                        all += parsed
                    }.onFailure { e ->
                        Log.w("ConchCaption", "caption fetch failed url=$url", e)
                    }
                }
                all
            }
            // Sorting by start is required by findCueIndex's binary search, since the cues from
            // several files are simply appended.
            cues = parsed.sortedBy { it.startMs }
            captionStatus = if (cues.isEmpty()) CaptionStatus.Empty else CaptionStatus.Ready
            Log.i("ConchCaption", "cues ready total=${cues.size} firstStart=${cues.firstOrNull()?.startMs} lastEnd=${cues.lastOrNull()?.endMs}")
            // Matches the cue to the player's current position at once instead of waiting for the
            // next emission.
            val initPos = AudioPlayer.positionFlow.value
            currentCueIndex = findCueIndex(initPos)
            if (captionVisible) {
                showCue(cues.getOrNull(currentCueIndex))
            }
        }
    }

    fun setCuesForTest(cuesForTest: List<LyricCue>) {
        cues = cuesForTest
        obtainScope()
    }

    private fun obtainScope(): CoroutineScope {
        val current = scope
        // The scope is reused only while its position collector is still running; a cancelled or
        // missing scope is replaced and collection restarts.
        if (current != null && positionJob?.isActive == true) return current
        current?.cancel()
        val newScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        scope = newScope
        startObservingPosition(newScope)
        return newScope
    }

    private fun startObservingPosition(scope: CoroutineScope) {
        positionJob?.cancel()
        positionJob = scope.launch {
            AudioPlayer.positionFlow.collect { posMs -> updatePosition(posMs) }
        }
    }

    private fun updatePosition(posMs: Long) {
        if (audioUrl != null && AudioPlayer.playingUrlFlow.value == audioUrl) {
            // Clamped so a position past the bar's maximum, such as when the length is still 0,
            // pins the bar at its end.
            seekBar.progress = posMs.toInt().coerceAtMost(seekBar.max)
            currentTimeText.text = formatTime(posMs.toInt())
        }
        if (cues.isEmpty()) return
        val idx = findCueIndex(posMs)
        // Same cue as before, so no text update is needed.
        if (idx == currentCueIndex) return
        currentCueIndex = idx
        if (captionVisible) showCue(cues.getOrNull(idx))
    }

    private fun showCue(cue: LyricCue?) {
        if (cue != null) {
            captionText.text = buildCaptionText(cue.lines.joinToString("\n"))
            return
        }
        // Used both for "no cue at this position" and for the loading or empty states.
        captionText.text = when (captionStatus) {
            CaptionStatus.Loading -> "字幕加载中…"
            CaptionStatus.Empty -> "暂无字幕"
            else -> ""
        }
    }

    private fun toggleCaptionUi() {
        captionVisible = !captionVisible
        captionContainer.visibility = if (captionVisible) View.VISIBLE else View.GONE
        captionToggleText.text = if (captionVisible) "盲听" else "字幕"
        if (captionVisible) {
            val pos = AudioPlayer.positionFlow.value
            // Recomputed from the player's current position so the row shows the right cue as soon
            // as it opens.
            currentCueIndex = findCueIndex(pos)
            Log.i("ConchCaption", "toggleCaptionUi visible=true pos=$pos idx=$currentCueIndex cuesSize=${cues.size}")
            showCue(cues.getOrNull(currentCueIndex))
        }
    }

    private fun togglePlayback() {
        val url = audioUrl ?: return
        // Tapping while this URL is playing resets the player; otherwise it starts this URL, and
        // the callback runs with the URL once playUrl reports a result.
        if (AudioPlayer.playingUrlFlow.value == url) {
            AudioPlayer.reset()
        } else {
            AudioPlayer.playUrl(url, onResult = { playCallback?.invoke(url) })
        }
    }

    private fun updatePlayIcon(playing: Boolean) {
        playIcon.setImageResource(
            if (playing) R.drawable.conch_parts_icon_pause
            else R.drawable.conch_parts_icon_play
        )
    }

    private fun formatTime(ms: Int): String {
        // Example: 125000 ms gives 125 s, so "02:05"; minutes are not capped, so an hour shows as
        // "60:00".
        val totalSec = ms / 1000
        val minutes = totalSec / 60
        val seconds = totalSec % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    private fun buildCaptionText(text: String): CharSequence {
        // The marker is the literal three characters "${}"; each one becomes a single space
        // covered by a RoundRectSpan, so "a${}b" becomes "a b" with the span on the space.
        if (!text.contains("${'$'}{}")) return text
        val result = SpannableStringBuilder()
        var start = 0
        while (start < text.length) {
            val idx = text.indexOf("${'$'}{}", start)
            if (idx < 0) {
                result.append(text, start, text.length)
                break
            }
            if (idx > start) result.append(text, start, idx)
            val spanStart = result.length
            result.append(' ')
            result.setSpan(
                RoundRectSpan(this),
                spanStart,
                result.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Skips past the marker so the search continues after it; any text after the last
            // marker is appended when indexOf returns -1.
            start = idx + "${'$'}{}".length
        }
        return result
    }

    private fun loadDuration(url: String) {
        // Reading metadata from a URL blocks, so it runs on a plain background thread; any failure
        // or missing value gives 0.
        Thread {
            val durationMs = runCatching {
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(url, HashMap<String, String>())
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        ?.toLongOrNull() ?: 0L
                } finally {
                    retriever.release()
                }
            }.getOrDefault(0L).toInt()
            // Posted back to the UI thread because applyDuration touches views.
            post { applyDuration(url, durationMs) }
        }.start()
    }

    private fun applyDuration(url: String, durationMs: Int) {
        // Ignores a result for a URL that has since been rebound and a probe that found no length.
        if (audioUrl != url || durationMs <= 0) return
        // A duration already set by bindAudio or an earlier probe is never overwritten.
        if (duration > 0) return
        duration = durationMs
        seekBar.max = durationMs
        totalTimeText.text = formatTime(durationMs)
    }
}
