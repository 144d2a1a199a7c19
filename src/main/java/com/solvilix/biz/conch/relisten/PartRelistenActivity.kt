/*
 * Plays one lesson video next to a subtitle list that follows playback, and reports study time
 * while the screen is visible. onCreate reads the course, task and section ids from the intent,
 * binds the views and calls loadData. loadData fetches the video URL and caption URLs, downloads
 * and parses the captions on the IO dispatcher, then starts playback after a short delay. The
 * player is built lazily by ensurePlayer and reports back through playerListener, whose progress
 * callbacks drive the seek bar, the time labels and the highlighted cue index that SubtitleAdapter
 * reads when binding rows. onPause and onResume pause and resume both playback and the
 * TimeTracker, and onDestroy releases the player and cancels the coroutine scope.
 */
package com.solvilix.biz.conch.relisten

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import services.ApiServiceHolder
import com.google.gson.Gson
import com.solvilix.biz.conch.api.TaskApiService
import com.solvilix.biz.conch.api.model.HighSectionArticle
import com.solvilix.biz.conch.common.BaseConchActivity
import com.solvilix.biz.conch.common.TimeTracker
import com.solvilix.biz.conch.task.TaskListActivity
import com.solvilix.biz.conch.widget.NavBarView
import com.solvilix.tools.media.MediaPlayer
import com.solvilix.tools.media.widget.video.VideoView
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import playback.AudioResource
import playback.StateListener
import com.solvilix.kaoyan.R

/**
 * 分部重听全文
 *
 * 视频播放 via [MediaPlayer.Builder] + [com.solvilix.tools.media.widget.video.VideoView]：
 * - 快速播放 1.25×
 * - 字幕按播放进度高亮并滚动
 * - TimeTracker 上报学习时长（mode=3）
 */
class PartRelistenActivity : BaseConchActivity() {

    private lateinit var navBar: NavBarView
    private lateinit var coverContainer: View
    private lateinit var videoView: VideoView
    private lateinit var btnPlay: View
    private lateinit var ivPlayIcon: ImageView
    private lateinit var tvPosition: TextView
    private lateinit var tvDuration: TextView
    private lateinit var seekBar: SeekBar
    private lateinit var recyclerView: RecyclerView
    private lateinit var btnSubtitle: ImageView
    private lateinit var btnRate: ImageView
    private lateinit var btnTrain: View

    private var apiService: TaskApiService? = null
    private var mediaPlayer: MediaPlayer? = null
    private var duration: Long = 0L
    /**
     * True while the user drags the seek bar. onProgress does not write the position during that
     * time, so the thumb stays under the finger.
     */
    private var seeking = false
    /**
     * Set in onPause only if the video was playing, so onResume restarts only what the lifecycle
     * paused and not a video the user paused.
     */
    private var resumePending = false

    private var videoUrl: String? = null
    /**
     * ensurePlayer reads this flag, so a player built after the user toggles speed still starts at
     * the chosen rate.
     */
    private var fastSpeed: Boolean = false
    private var playing: Boolean = false

    /**
     * The Main dispatcher lets coroutine bodies touch views. SupervisorJob keeps one failed
     * launch, such as a study-time upload, from cancelling the others. onDestroy cancels the
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var captionUrls: List<String> = emptyList()
    /**
     * Kept sorted by startMs. currentCueIndex points into this list, and -1 means no row is
     * highlighted.
     */
    private var subtitles: List<LyricCue> = emptyList()
    private var currentCueIndex = -1
    private var subtitlesVisible: Boolean = true

    private var courseId: String = ""
    private var taskId: String = ""
    private var sectionId: String = ""

    /**
     * Returns the cached player or builds one, wiring the video view, listener and current speed.
     * If the builder throws, the error is logged and null is returned, so callers skip playback.
     * mediaPlayer stays null in that case, so a later call tries to build again.
     */
    private fun ensurePlayer(): MediaPlayer? {
        mediaPlayer?.let { return it }
        return runCatching {
            MediaPlayer.Builder(this)
                .setMuted(false)
                .setAutoPlayOption(false)
                .setUserAgent("ConchRelistenPlayer")
                .build()
                .also { p ->
                    p.setVideoView(videoView)
                    p.setCallback(playerListener)
                    p.setSpeed(if (fastSpeed) 1.25f else 1.0f)
                }
                .also { mediaPlayer = it }
        }.onFailure { Log.e(TAG, "ensurePlayer failed", it) }.getOrNull()
    }

    /**
     * Both onPlay and onProgress update the duration; whichever first reports a new positive value
     * sets seekBar.max and the label. For example, 125000 ms gives max 125000 and the label
     * "02:05".
     */
    private val playerListener = object : StateListener {
        override fun onPlay(resource: AudioResource?) {
            playing = true; updatePlayIcon()
            val d = mediaPlayer?.getDuration() ?: 0L
            if (d > 0 && d != duration) {
                duration = d; seekBar.max = d.toInt(); tvDuration.text = formatTime(d)
            }
        }
        override fun onProgress(position: Long, total: Long) {
            if (total > 0 && total != duration) {
                duration = total; seekBar.max = total.toInt(); tvDuration.text = formatTime(total)
            }
            if (!seeking) {
                seekBar.progress = position.toInt(); tvPosition.text = formatTime(position)
            }
            updateCurrentCue(position)
        }
        override fun onPause(resource: AudioResource?) { playing = false; updatePlayIcon() }
        override fun onError(error: Throwable?) {
            Log.w(TAG, "video play error", error)
            Toast.makeText(this@PartRelistenActivity, "视频播放失败，请检查网络后重试", Toast.LENGTH_SHORT).show()
        }
        // Rewinds to 0 and pauses instead of staying at the end, clears the highlight and scrolls
        // the list to the top, so the next play tap starts from the beginning.
        override fun onComplete(resource: AudioResource?) {
            mediaPlayer?.let { runCatching { it.seekTo(0L); it.pause() } }
            seekBar.progress = 0; tvPosition.text = formatTime(0L)
            playing = false; updatePlayIcon()
            currentCueIndex = -1
            recyclerView.adapter?.notifyDataSetChanged()
            recyclerView.smoothScrollToPosition(0)
        }
    }

    /**
     * The callback gets the elapsed seconds and an ack. The upload runs on scope, and ack receives
     * true only if uploadStudyTime returned without throwing.
     */
    private val timeTracker = TimeTracker { seconds, ack ->
        scope.launch {
            val ok = runCatching {
                val svc = apiService ?: ApiServiceHolder.taskApiService(this@PartRelistenActivity)
                svc.uploadStudyTime(mapOf("mode" to 3, "used_time" to seconds))
            }.isSuccess
            ack(ok)
        }
    }

    /**
     * Example: 125000 ms gives s=125 and "02:05". A negative value is clamped to "00:00". Minutes
     * do not wrap at an hour, so 3700000 ms shows "61:40". Locale.US keeps ASCII digits.
     */
    private fun formatTime(ms: Long): String {
        val s = (ms / 1000).coerceAtLeast(0L)
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60)
    }

    private fun loadData() {
        scope.launch {
            try {
                val api = apiService ?: ApiServiceHolder.taskApiService(this@PartRelistenActivity)
                // sectionId wins over taskId. With neither id set, nothing loads and no toast is
                // shown.
                if (sectionId.isNotEmpty()) {
                    val section = api.fetchSection(sectionId)
                    // Takes the first question whose objectType is 6. If there is none, the
                    // coroutine returns silently and videoUrl stays null.
                    val video = section.questions.firstOrNull { it.objectType == 6 } ?: return@launch
                    videoUrl = video.videoUrl
                    captionUrls = video.captionUrls ?: emptyList()
                } else if (taskId.isNotEmpty()) {
                    val legacy = api.fetchLevelFourSection(taskId, 0)
                    // The older endpoint returns raw JSON, which is parsed here with Gson. An
                    // empty captionUrl leaves the caption list empty.
                    val article = Gson().fromJson(legacy, HighSectionArticle::class.java)
                    videoUrl = article.mainMaterial.videoUrl
                    val caption = article.mainMaterial.captionUrl
                    captionUrls = listOfNotNull(caption.takeIf { it.isNotEmpty() })
                } else return@launch
                // Subtitles load before playback is scheduled, so a slow caption download delays
                // the start of the video.
                loadSubtitles()
                // Posting with a 300 ms delay on a view defers playback. The isDestroyed check
                // stops a player from being built after the activity is gone.
                coverContainer.postDelayed({ if (!isDestroyed) playCurrentUrl() }, 300)
            } catch (t: Throwable) {
                Log.w(TAG, "loadData failed task=$taskId sec=$sectionId", t)
                Toast.makeText(this@PartRelistenActivity, "加载失败，请检查网络后再试", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private suspend fun loadSubtitles() {
        if (captionUrls.isEmpty()) return
        // Each caption URL is read on the IO dispatcher. A failing URL is logged and skipped, so
        // cues from the other files still load. Cues from all files are merged and then sorted
        // below.
        val cues = withContext(Dispatchers.IO) {
            buildList {
                captionUrls.forEach { url ->
                    runCatching {
                        java.io.BufferedReader(
                            java.io.InputStreamReader(java.net.URL(url).openStream(), Charsets.UTF_8), 8192,
                        ).use { addAll(LrcParser.parseReader(it)) }
                    }.onFailure { Log.w(TAG, "load subtitle failed url=$url", it) }
                }
            }
        }
        subtitles = cues.sortedBy { it.startMs }
        recyclerView.adapter?.notifyDataSetChanged()
    }

    // ---- 字幕高亮 ----
    private fun updateCurrentCue(position: Long) {
        // Scans in order for the first cue whose inclusive range holds the position. If the
        // position falls in a gap between cues, the method returns and the previous highlight
        // stays. With cues [0..2000] and [2000..4000], position 2000 picks index 0 because the
        // first match wins.
        val idx = subtitles.indexOfFirst { position in it.startMs..it.endMs }.takeIf { it != -1 } ?: return
        // Notifying and scrolling only when the index changes limits full rebinds to cue
        // boundaries instead of every progress tick.
        if (idx == currentCueIndex) return
        currentCueIndex = idx
        recyclerView.adapter?.notifyDataSetChanged()
        recyclerView.smoothScrollToPosition(idx)
    }

    // ---- 播放控制 ----
    private fun togglePlayPause() {
        // With no player yet, for example on a tap before loading finished or after the builder
        // failed, the tap tries to start the URL instead. That does nothing while videoUrl is
        // still null.
        val p = mediaPlayer ?: run { playCurrentUrl(); return }
        if (p.isPlaying) p.pause() else p.resume()
    }

    private fun toggleSpeed() {
        fastSpeed = !fastSpeed
        btnRate.setImageResource(if (fastSpeed) R.drawable.conch_parts_icon_fast_open else R.drawable.conch_parts_icon_fast_close)
        // Takes effect at once if a player exists; otherwise ensurePlayer applies the speed when
        // it builds one.
        mediaPlayer?.setSpeed(if (fastSpeed) 1.25f else 1.0f)
        Toast.makeText(this, if (fastSpeed) "快速播放" else "原速播放", Toast.LENGTH_SHORT).show()
    }

    private fun toggleSubtitles() {
        subtitlesVisible = !subtitlesVisible
        // INVISIBLE rather than GONE keeps the list's space in the layout while hiding the text.
        recyclerView.visibility = if (subtitlesVisible) View.VISIBLE else View.INVISIBLE
        btnSubtitle.setImageResource(if (subtitlesVisible) R.drawable.conch_parts_icon_subtitle_open else R.drawable.conch_parts_icon_subtitle_close)
        Toast.makeText(this, if (subtitlesVisible) "开启字幕" else "关闭字幕", Toast.LENGTH_SHORT).show()
    }

    private fun playCurrentUrl() {
        val url = videoUrl ?: return
        val player = ensurePlayer() ?: return
        runCatching {
            val request = AudioResource.RequestBuilder()
                .setUrl(url).setTag("conch_relisten").build()
            // Errors from building the request or setting the item are only logged, with no toast.
            player.setMediaItem(request)
        }.onFailure { Log.w(TAG, "video play() failed url=$url", it) }
    }

    private fun updatePlayIcon() {
        ivPlayIcon.setImageResource(
            if (playing) R.drawable.conch_parts_icon_pause else R.drawable.conch_parts_icon_play,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.conch_activity_part_relisten)
        courseId = intent.getStringExtra("courseId") ?: ""
        taskId = intent.getStringExtra("taskId") ?: ""
        sectionId = intent.getStringExtra("sectionId") ?: ""

        navBar = requireViewById(R.id.nav_bar)
        coverContainer = requireViewById(R.id.cover_container)
        videoView = requireViewById(R.id.video_view)
        btnPlay = requireViewById(R.id.btn_play)
        ivPlayIcon = requireViewById(R.id.iv_play_icon)
        tvPosition = requireViewById(R.id.tv_position)
        tvDuration = requireViewById(R.id.tv_duration)
        seekBar = requireViewById(R.id.seek_bar)
        recyclerView = requireViewById(R.id.recycler_view)
        btnSubtitle = requireViewById(R.id.btn_subtitle)
        btnRate = requireViewById(R.id.btn_rate)
        btnTrain = requireViewById(R.id.btn_train)

        navBar.setTitle("重听全文")
        navBar.setOnBackClick { finish() }

        // 封面按 16:9 撑满宽度
        val lp = coverContainer.layoutParams
        // Integer math: a width of 1080 px gives a height of 1080*9/16 = 607 px.
        lp.height = resources.displayMetrics.widthPixels * 9 / 16
        coverContainer.layoutParams = lp

        // 视频点击切换暂停/播放
        btnPlay.setOnClickListener { togglePlayPause() }
        btnTrain.setOnClickListener {
            val intent = TaskListActivity.createIntent(this, courseId)
            // CLEAR_TOP with SINGLE_TOP reuses a TaskListActivity already in the back stack
            // instead of stacking a new one. This screen then finishes.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent); finish()
        }
        btnSubtitle.setOnClickListener { toggleSubtitles() }
        btnRate.setOnClickListener { toggleSpeed() }

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) tvPosition.text = formatTime(progress.toLong())
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) { seeking = true }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seeking = false
                // The seek happens only on release. While dragging, onProgressChanged updates only
                // the position label.
                mediaPlayer?.seekTo((seekBar?.progress ?: 0).toLong())
            }
        })

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = SubtitleAdapter()
        loadData()
    }

    override fun onDestroy() {
        // The callback is cleared before release so no listener event reaches a destroyed
        // activity. Failures during release are swallowed.
        super.onDestroy(); mediaPlayer?.let {
            runCatching { it.setCallback(null); it.release() }; mediaPlayer = null
        }; scope.cancel()
    }

    override fun onPause() {
        super.onPause()
        // The tracker stops on every pause, whether or not the video was playing.
        mediaPlayer?.let { if (it.isPlaying) { resumePending = true; it.pause() } }
        timeTracker.stop()
    }

    override fun onResume() {
        super.onResume()
        if (resumePending) { resumePending = false; mediaPlayer?.resume() }
        timeTracker.start()
    }

    companion object {
        private const val TAG = "PartRelisten"

        /**
         * JvmOverloads gives Java callers a three-argument overload without sectionId. Null ids
         * are not put into the intent, and onCreate reads missing extras as "".
         */
        @JvmStatic @JvmOverloads
        fun createIntent(context: Context, courseId: String?, taskId: String?, sectionId: String? = null) =
            Intent(context, PartRelistenActivity::class.java).apply {
                courseId?.let { putExtra("courseId", it) }
                taskId?.let { putExtra("taskId", it) }
                sectionId?.let { putExtra("sectionId", it) }
            }
    }

    private inner class SubtitleAdapter : RecyclerView.Adapter<SubtitleViewHolder>() {
        override fun onCreateViewHolder(p: ViewGroup, vt: Int) = SubtitleViewHolder(
            LayoutInflater.from(p.context).inflate(R.layout.conch_view_subtitle_item, p, false),
        )
        override fun onBindViewHolder(h: SubtitleViewHolder, pos: Int) {
            // The highlight comes from currentCueIndex at bind time, so notifyDataSetChanged is
            // what moves it between rows.
            h.bind(subtitles[pos], pos == currentCueIndex)
            // Tapping a row seeks to that cue's start and resumes if paused. It does nothing if
            // there is no player yet.
            h.itemView.setOnClickListener {
                subtitles.getOrNull(pos)?.let { cue ->
                    mediaPlayer?.let { p ->
                        p.seekTo(cue.startMs)
                        if (!p.isPlaying) p.resume()
                    }
                }
            }
        }
        override fun getItemCount(): Int = subtitles.size
    }

    private class SubtitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val root: LinearLayout = itemView.requireViewById(R.id.root)
        private val subtitleText: TextView = itemView.requireViewById(R.id.tv_subtitle)
        fun bind(cue: LyricCue, current: Boolean) {
            subtitleText.text = cue.lines.joinToString("\n")
            // One fixed ARGB color marks the current cue and the other fills every other row.
            root.setBackgroundColor(if (current) 0xFFFFFFFF.toInt() else 0xFFEFF1F8.toInt())
        }
    }
}
