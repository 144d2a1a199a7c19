/*
 * Shows one skill course as a scrolling list: it fetches the skill by the id passed in the intent,
 * turns each content page's template text into title, text, image, audio and video rows, and
 * reveals the pages one at a time through a load-more row until a done row takes its place. The
 * shared list items is rebuilt by refreshItems and read by ItemAdapter, and contentPage decides
 * how many pages go into it. While they are attached, audio rows follow the global AudioPlayer
 * flows, and each url auto-plays once after its row first appears. The done button either opens an
 * evaluation dialog or submits progress and finishes.
 */
package com.solvilix.biz.conch.skill

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.solvilix.biz.conch.api.EvaluationRequest
import com.solvilix.biz.conch.api.model.Skill
import com.solvilix.biz.conch.api.model.SkillContent
import com.solvilix.biz.conch.common.BaseConchActivity
import com.solvilix.biz.conch.widget.NavBarView
import com.solvilix.biz.conch.widget.SkillAppraiseDialog
import app.res2.DrawableRes2
import app.res2.LayoutRes2
import app.res2.ViewIds
import services.ApiServiceHolder
import media.AudioPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class SkillDetailActivity : BaseConchActivity() {

    private lateinit var navBar: NavBarView
    private lateinit var floatingTitle: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var loadingProgress: View

    /**
     * Set from the intent extra in onCreate; when the extra is missing the activity finishes
     * before loadDetail, so later reads happen only after it is set.
     */
    private lateinit var skillCourseId: String

    /**
     * Null until fetchSkillDetail succeeds; while null, refreshItems leaves the list empty and
     * onDoneClick just finishes.
     */
    private var skill: Skill? = null
    /**
     * Index of the last content page shown, starting at 0; loadMore never moves it past
     * contents.size - 1.
     */
    private var contentPage = 0
    private val items = mutableListOf<SkillItem>()

    /**
     * In-memory mark that loadMore ran on this screen, so the tip hides at once without waiting
     * for the stored flag.
     */
    private var advancing = false

    /**
     * True when the server already has an evaluation or once the dialog has been shown; picks the
     * branch in onDoneClick.
     */
    private var popAppraiseShown = false

    private val tipPrefs by lazy {
        getSharedPreferences("conch_skill_detail", Context.MODE_PRIVATE)
    }

    /**
     * The tip stays hidden once load-more was used on this screen or on any earlier visit, because
     * updateTipState writes the flag to preferences.
     */
    private fun hasSeenTip() = advancing || tipPrefs.getBoolean(KEY_HAS_SEEN_TIP, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.conch_activity_skill_detail)

        // Without a course id nothing can be loaded, so the activity finishes before any view is
        // bound.
        skillCourseId = intent.getStringExtra(EXTRA_SKILL_COURSE_ID) ?: run {
            finish()
            return
        }

        navBar = requireViewById(ViewIds.nav_bar)
        floatingTitle = requireViewById(ViewIds.floating_title)
        recyclerView = requireViewById(ViewIds.skill_detail_recycler)
        loadingProgress = requireViewById(ViewIds.loading_progress)

        // The nav bar stays blank; floatingTitle shows the skill title once the skill arrives.
        navBar.setTitle("")

        navBar.setOnBackClick { finish() }

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = ItemAdapter()

        floatingTitle.visibility = View.VISIBLE

        loadDetail()
    }

    override fun onPause() {
        super.onPause()
        // Stops any audio when the screen leaves the foreground; playedUrls is kept, so rows seen
        // before do not auto-play again after resume.
        AudioPlayer.reset()
    }

    /**
     * Example: evalStatus null or 0 leaves popAppraiseShown false, so the first done tap opens the
     * evaluation dialog; any positive value sends the first tap straight to progress submission.
     */
    private fun bindSkill(s: Skill) {
        skill = s
        // 进入详情页时仅标记“是否已提交评价”（用于决定完成按钮走评价还是直接完成）
        val userInfo = s.userInfo
        val eval = userInfo?.evalStatus ?: 0
        popAppraiseShown = eval > 0
        Log.d(
            TAG,
            "applySkill id=${s.id} userInfo=${s.userInfo} evalStatus=${s.userInfo?.evalStatus} hasPopAppraise=$popAppraiseShown",
        )
        floatingTitle.text = "- ${s.title ?: ""} -"
        // A freshly bound skill always starts from its first page.
        contentPage = 0
        loadingProgress.visibility = View.GONE
        refreshItems()
    }


    /**
     * Runs in lifecycleScope, so it is cancelled with the activity; on failure it only logs, which
     * leaves the progress view showing and the list empty.
     */
    private fun loadDetail() {
        lifecycleScope.launch {
            try {
                val skill = ApiServiceHolder.skillApiService(this@SkillDetailActivity).fetchSkillDetail(skillCourseId)
                bindSkill(skill)
            } catch (e: Throwable) {
                Log.w(TAG, "fetchSkillDetail failed id=$skillCourseId", e)
            }
        }
    }

    // 点“完成本节”的逻辑：如果没弹过，就弹；否则直接进度+Finish。
    private fun onDoneClick() {
        // With nothing loaded there is no id to report, so the page just closes.
        val s = skill ?: run {
            finish()
            return
        }

        // The first tap only shows the dialog and returns without finishing; the flag is set
        // before the dialog shows, so the next tap takes the progress path whatever level was
        // chosen or whether submission failed.
        if (!popAppraiseShown) {
            popAppraiseShown = true
            SkillAppraiseDialog(this).apply {
                setOnLevelSelected { level: Int ->
                    lifecycleScope.launch {
                        try {
                            val resp = ApiServiceHolder.skillApiService(this@SkillDetailActivity).submitEvaluation(
                                EvaluationRequest(skillCourseId = s.id, level = level),
                            )
                            Log.d(TAG, "submitEvaluation OK id=${s.id} level=$level resp=$resp")
                        } catch (e: Throwable) {
                            Log.w(TAG, "submitEvaluation FAILED id=${s.id} level=$level", e)
                        }
                    }
                    // The listener must return Unit rather than the Job that launch returns.
                    Unit
                }
            }.show()
            return
        }

        // finish runs after submitProgress whether it succeeds or throws.
        lifecycleScope.launch {
            try {
                ApiServiceHolder.skillApiService(this@SkillDetailActivity).submitProgress(s.id)
            } catch (e: Throwable) {
                // 提交失败也直接结束页面
            }
            finish()
        }
    }

    /**
     * Example: with 3 pages, taps move contentPage 0→1→2 and stop at 2 (total - 1); with no pages
     * total - 1 is -1, so it returns at once.
     */
    private fun loadMore() {
        val total = skill?.contents?.size ?: 0
        if (contentPage >= total - 1) return
        contentPage++
        // 底部 loadMore 一旦触发，就说明用户已经体验过“加载更多”，后续直接隐藏提示，不再显示“加载更多”文案。
        updateTipState(loadingMore = true)
        refreshItems()
        // Posted so the scroll runs after the rebuilt list is laid out, landing on the new last
        // row (LoadMore or Done).
        recyclerView.post { scrollToLast() }
    }

    private fun scrollToLast() {
        recyclerView.smoothScrollToPosition(items.size - 1)
    }

    /**
     * Text between ${type:key} placeholders becomes Text rows, and each placeholder's key is
     * looked up in staticResource. Example: "Hi ${img:a} bye" with a→"u" gives Text("Hi"),
     * Image("u"), Text("bye"). A key with no resource, or an unknown type, produces no row.
     */
    private fun parseContent(content: SkillContent, avatarUrl: String): List<SkillItem> {
        val raw = content.content?.trim().orEmpty()
        val resources = content.staticResource.orEmpty()
        if (raw.isEmpty()) return emptyList()

        // Group 1 is the word-character type; group 2 is everything up to the first closing brace.
        val regex = Regex("""\$\{(\w+):([^}]+)\}""")
        val result = mutableListOf<SkillItem>()
        var lastEnd = 0

        regex.findAll(raw).forEach { match ->
            val start = match.range.first
            if (start > lastEnd) {
                val text = raw.substring(lastEnd, start).trim()
                if (text.isNotEmpty()) result.add(SkillItem.Text(text))
            }

            val outerType = match.groupValues[1]
            val arg = match.groupValues[2].trim()

            // Compound placeholder: ${video:v$img:c} is rebuilt as "video:v$img:c" and split on
            // '$' into the main token "video:v" and the attribute "img:c", whose key c supplies
            // the cover url.
            if (arg.contains('$')) {
                val tokens = "$outerType:$arg".split('$').filter { it.isNotEmpty() }
                if (tokens.isEmpty()) return@forEach

                val mainToken = tokens.first()
                val attrTokens = tokens.drop(1)

                val mainType = mainToken.substringBefore(':')
                val mainKey = mainToken.substringAfter(':').trim()
                val mainUrl = resources[mainKey]?.trim().orEmpty()

                // Empty when there is no img: attribute or its key has no resource.
                val imgUrl = attrTokens
                    .firstOrNull { it.startsWith("img:") }
                    ?.substringAfter(':')
                    ?.trim()
                    ?.let { resources[it]?.trim().orEmpty() }
                    .orEmpty()

                // markdown rows carry the resource value itself as text, which formatText renders
                // later.
                when (mainType) {
                    "audio" -> if (mainUrl.isNotEmpty()) result.add(SkillItem.Audio(mainUrl, avatarUrl))
                    "img" -> if (mainUrl.isNotEmpty()) result.add(SkillItem.Image(mainUrl))
                    "markdown" -> if (mainUrl.isNotEmpty()) result.add(SkillItem.Text(mainUrl))
                    "video" -> if (mainUrl.isNotEmpty()) result.add(SkillItem.Video(url = mainUrl, coverUrl = imgUrl))
                }
            } else {
                // Plain placeholder: the whole argument is the resource key.
                val key = arg
                val url = resources[key]?.trim().orEmpty()
                when (outerType) {
                    "audio" -> if (url.isNotEmpty()) result.add(SkillItem.Audio(url, avatarUrl))
                    "img" -> if (url.isNotEmpty()) result.add(SkillItem.Image(url))
                    "markdown" -> if (url.isNotEmpty()) result.add(SkillItem.Text(url))
                    // video 没有封面信息，走占位图
                    "video" -> if (url.isNotEmpty()) result.add(SkillItem.Video(url = url, coverUrl = ""))
                }
            }

            // The next text segment starts just after the closing brace.
            lastEnd = match.range.last + 1
        }

        // Text after the last placeholder, or the whole string when there were none.
        if (lastEnd < raw.length) {
            val tail = raw.substring(lastEnd).trim()
            if (tail.isNotEmpty()) result.add(SkillItem.Text(tail))
        }

        return result
    }

    /**
     * Rebuilds the list from scratch: Title, the parsed rows of pages 0..contentPage, then Done on
     * the last page or LoadMore otherwise. Example: 3 pages with contentPage 1 gives pages 0 and 1
     * plus LoadMore. No pages: maxPage is -1, the loop is skipped and Done is added.
     */
    private fun refreshItems() {
        items.clear()
        val s = skill ?: return
        items.add(SkillItem.Title(s.title.orEmpty()))

        val contents = s.contents.orEmpty()
        val avatarUrl = s.avatarUrl.orEmpty()
        val maxPage = contents.size - 1
        val endPage = min(contentPage, maxPage)
        if (endPage >= 0) {
            for (i in 0..endPage) {
                items.addAll(parseContent(contents[i], avatarUrl))
            }
        }

        val next: SkillItem = if (contentPage >= maxPage) {
            SkillItem.Done
        } else {
            SkillItem.LoadMore(showTip = !hasSeenTip())
        }
        items.add(next)
        // The whole list is replaced, so the adapter is told that everything changed.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Only a true argument is persisted; false just clears the in-memory mark.
     */
    private fun updateTipState(loadingMore: Boolean) {
        advancing = loadingMore
        if (!loadingMore) return
        tipPrefs.edit { putBoolean(KEY_HAS_SEEN_TIP, true) }
    }

    /**
     * Urls already auto-played on this screen; ItemAdapter uses it to start each url at most once.
     */
    private val playedUrls = mutableSetOf<String>()

    /**
     * Auto-play gives way when AudioPlayer has a beforePlayCallback, and does not restart a url
     * that is already playing, paused by the user or still loading.
     */
    private fun playAudioUrl(url: String) {
        if (AudioPlayer.beforePlayCallback != null) return
        if (AudioPlayer.playingUrlFlow.value == url) return
        if (AudioPlayer.pausedUrlFlow.value == url) return
        if (AudioPlayer.loadingUrlFlow.value == url) return
        AudioPlayer.playUrl(url)
    }

    /**
     * One entry per list row; ItemAdapter maps each kind to a view type, and LoadMore and Done
     * share one holder.
     */
    private sealed interface SkillItem {
        data class Title(val title: String) : SkillItem
        data class Text(val text: String) : SkillItem
        data class Image(val url: String) : SkillItem
        data class LoadMore(val showTip: Boolean) : SkillItem
        data object Done : SkillItem
        data class Audio(val url: String, val avatarUrl: String) : SkillItem
        data class Video(val url: String, val coverUrl: String) : SkillItem
    }

    private class AudioVH(view: View) : RecyclerView.ViewHolder(view) {

        private val avatarView: ImageView = view.requireViewById(ViewIds.iv_avatar)
        private val durationView: TextView = view.requireViewById(ViewIds.tv_duration)
        private val playButton: ImageView = view.requireViewById(ViewIds.btn_play)
        private val seekBar: SeekBar = view.requireViewById(ViewIds.seek_bar)

        /**
         * Readable outside so ItemAdapter can auto-play the url of an attached row.
         */
        var boundUrl: String = ""
            private set
        private var boundAvatarUrl: String = ""

        /**
         * Total length kept once the player reports it for this url, so the row still shows a
         * length after another track takes over.
         */
        private var boundDurationMs: Long = 0L

        /**
         * While true, updateUi leaves the seek bar alone so the thumb does not jump under the
         * finger.
         */
        private var isUserSeeking: Boolean = false

        /**
         * -1 means none; a drag made while this url is not playing is stored here and applied by
         * the collector once a duration arrives.
         */
        private var pendingSeekMs: Long = -1L

        init {
            playButton.setOnClickListener { togglePlay() }
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    sb: SeekBar,
                    progress: Int,
                    fromUser: Boolean,
                ) = Unit

                override fun onStartTrackingTouch(sb: SeekBar) {
                    isUserSeeking = true
                }

                // Example: duration 120000 ms, max 100, progress 25 gives a target of 30000 ms.
                // With no known duration the drag is ignored.
                override fun onStopTrackingTouch(sb: SeekBar) {
                    isUserSeeking = false
                    val durationMs = boundDurationMs
                    if (durationMs <= 0) return
                    // coerceAtLeast(1) keeps a zero max from dividing by zero.
                    val target = (durationMs * sb.progress.toLong() / sb.max.coerceAtLeast(1))
                        .coerceIn(0L, durationMs)
                    if (AudioPlayer.playingUrlFlow.value == boundUrl) {
                        AudioPlayer.seek(target)
                    } else {
                        pendingSeekMs = target
                    }
                }
            })
        }

        /**
         * Collector of the player flows; it lives only between onAttached and onDetached.
         */
        private var job: Job? = null

        /**
         * Taps are ignored while loading; playing pauses; paused resumes, falling back to playUrl
         * when resumeIfPaused returns false; anything else starts the url.
         */
        private fun togglePlay() {
            val url = boundUrl
            if (url.isEmpty()) return

            if (AudioPlayer.loadingUrlFlow.value == url) return
            if (AudioPlayer.playingUrlFlow.value == url) {
                AudioPlayer.pause()
                return
            }
            if (AudioPlayer.pausedUrlFlow.value == url) {
                if (!AudioPlayer.resumeIfPaused(url)) {
                    AudioPlayer.playUrl(url)
                }
                return
            }

            AudioPlayer.playUrl(url)
        }

        /**
         * Holders are recycled across rows, so the duration and pending seek from the previous url
         * are cleared here.
         */
        fun bind(item: SkillItem.Audio) {
            boundUrl = item.url
            boundAvatarUrl = item.avatarUrl
            // duration 展示为总时长：先用占位，等播放就拿到 durationFlow
            boundDurationMs = 0L
            pendingSeekMs = -1L

            if (boundAvatarUrl.isNotEmpty()) {
                Glide.with(avatarView)
                    .load(boundAvatarUrl)
                    .transform(CircleCrop())
                    .into(avatarView)
            } else {
                // Clearing cancels any earlier Glide load, so a recycled row cannot later show the
                // previous avatar.
                Glide.with(avatarView).clear(avatarView)
                avatarView.setImageDrawable(null)
            }

            updateUi()
        }

        /**
         * Cancelling first keeps at most one collector per holder. The url in each snapshot is the
         * playing url, or the loading one when nothing plays, and distinctUntilChanged drops
         * repeated snapshots.
         */
        fun onAttached(scope: CoroutineScope) {
            job?.cancel()
            job = scope.launch {
                combine(
                    AudioPlayer.playingUrlFlow,
                    AudioPlayer.loadingUrlFlow,
                    AudioPlayer.positionFlow,
                    AudioPlayer.durationFlow,
                ) { playing, loading, position, duration ->
                    AudioStreamState(
                        url = playing ?: loading,
                        pos = position,
                        dur = duration,
                    )
                }
                    .distinctUntilChanged()
                    .collect { st ->
                        // 当前 VH 所属的音频是否在播放/加载
                        val isCurrentAudio = boundUrl.isNotEmpty() && st.url == boundUrl
                        val duration = st.dur

                        // duration 一旦拿到就锁定展示（总时长不应该跑成“已播放时长”）
                        if (isCurrentAudio && duration > 0) {
                            // Kept so the shown length stays the total rather than the time
                            // already played.
                            boundDurationMs = duration
                            // 如果拖动发生在“等待加载完成”期间，这里用总时长兜底，并在 ready 时 seek 到这个位置
                            if (pendingSeekMs >= 0L) {
                                // Example: a pending 30000 ms against a 20000 ms track seeks to
                                // 20000.
                                val target = pendingSeekMs.coerceIn(0L, duration)
                                pendingSeekMs = -1L
                                AudioPlayer.seek(target)
                            }
                        }

                        // updateUi reads the flows' current values, not the snapshot.
                        updateUi()
                    }
            }
        }

        fun onDetached() {
            job?.cancel()
            job = null
        }

        /**
         * The pause icon shows while this url plays or loads. The length comes from the live
         * duration when current, else the stored one. Example: position 30000 of 120000 with max
         * 100 gives progress 25; rows that are not current show 0.
         */
        private fun updateUi() {
            val url = boundUrl
            val isCurrentAudio = url.isNotEmpty() && (
                    AudioPlayer.playingUrlFlow.value == url || AudioPlayer.loadingUrlFlow.value == url
                    )
            playButton.setImageResource(
                if (isCurrentAudio) {
                    DrawableRes2.conch_parts_icon_pause
                } else {
                    DrawableRes2.conch_parts_icon_play
                },
            )

            val duration = AudioPlayer.durationFlow.value
            val durationMs = when {
                isCurrentAudio && duration > 0L -> duration
                boundDurationMs > 0L -> boundDurationMs
                else -> 0L
            }

            // position 只在“当前音频”时才有意义；未播放时进度为 0
            val positionMs = AudioPlayer.positionFlow.value
            val currentMs = if (isCurrentAudio) positionMs else 0L

            val displayDurationMs = if (durationMs > 0L) durationMs else 0L
            durationView.text = formatTime(displayDurationMs)

            if (!isUserSeeking) {
                val progress = if (durationMs > 0L && isCurrentAudio) {
                    ((currentMs.toFloat() / durationMs.toFloat()) * seekBar.max).toInt()
                        .coerceIn(0, seekBar.max)
                } else {
                    0
                }
                seekBar.progress = progress
            }
        }

        /**
         * Example: 125000 ms → 125 s → "02:05"; minutes are not wrapped, so 3700 s gives "61:40".
         * Locale.US keeps the digits ASCII.
         */
        private fun formatTime(ms: Long): String {
            val totalSec = max(ms / 1000L, 0L)
            val minutes = totalSec / 60L
            val seconds = totalSec % 60L
            return "%02d:%02d".format(Locale.US, minutes, seconds)
        }
    }

    /**
     * As a data class it compares by fields, which distinctUntilChanged relies on.
     */
    private data class AudioStreamState(
        val url: String?,
        val pos: Long,
        val dur: Long,
    )

    /**
     * Inner so it can read items and call loadMore, onDoneClick and playAudioUrl.
     */
    private inner class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = items.size

        /**
         * These numbers must match onCreateViewHolder; 5 and 6 both fall to the else branch there.
         */
        override fun getItemViewType(position: Int): Int = when (items[position]) {
            is SkillItem.Title -> 0
            is SkillItem.Text -> 1
            is SkillItem.Image -> 2
            is SkillItem.Audio -> 3
            is SkillItem.Video -> 4
            is SkillItem.LoadMore -> 5
            SkillItem.Done -> 6
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                0 -> TitleViewHolder(inflater.inflate(LayoutRes2.conch_view_skill_detail_title, parent, false))
                1 -> TextViewHolder(inflater.inflate(LayoutRes2.conch_view_skill_detail_text, parent, false))
                2 -> ImageViewHolder(inflater.inflate(LayoutRes2.conch_view_skill_detail_image, parent, false))
                3 -> AudioVH(inflater.inflate(LayoutRes2.conch_view_skill_detail_audio, parent, false))
                4 -> VideoViewHolder(inflater.inflate(LayoutRes2.conch_view_skill_detail_video, parent, false))
                else -> LoadMoreViewHolder(inflater.inflate(LayoutRes2.conch_view_skill_detail_load_more, parent, false))
            }
        }

        /**
         * The casts hold only while getItemViewType and onCreateViewHolder stay in step.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val item = items[position]) {
                is SkillItem.Title -> (holder as TitleViewHolder).bindTitle(item)
                is SkillItem.Text -> (holder as TextViewHolder).bindText(item)
                is SkillItem.Image -> (holder as ImageViewHolder).bindImage(item)
                is SkillItem.Audio -> (holder as AudioVH).bind(item)
                is SkillItem.Video -> (holder as VideoViewHolder).bindVideo(item)
                is SkillItem.LoadMore -> (holder as LoadMoreViewHolder).bindLoadMore(item)
                SkillItem.Done -> (holder as LoadMoreViewHolder).showDoneButton()
            }
        }

        /**
         * Each attach restarts the row's collector. Only a url's first attachment schedules
         * auto-play: after 300 ms, and only once the activity is resumed.
         */
        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            super.onViewAttachedToWindow(holder)
            if (holder is AudioVH) {
                holder.onAttached(lifecycleScope)

                val url = holder.boundUrl
                if (url.isEmpty()) return
                // 只触发一次；回滚/复用时不会重复播放
                if (!playedUrls.add(url)) return

                lifecycleScope.launch {
                    delay(300L)
                    lifecycle.withResumed { playAudioUrl(url) }
                }
            }
        }

        /**
         * Stops the collector so rows off screen stop reacting to the player.
         */
        override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
            super.onViewDetachedFromWindow(holder)
            if (holder is AudioVH) {
                holder.onDetached()
            }
        }
    }

    private class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.requireViewById(ViewIds.tv_title)

        fun bindTitle(item: SkillItem.Title) {
            title.text = item.title
        }
    }

    /**
     * The layout's root must itself be a TextView, or this cast throws.
     */
    private class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val text: TextView = view as TextView

        fun bindText(item: SkillItem.Text) {
            text.text = formatText(item.text)
        }
    }

    /**
     * Inner so the activity can serve as the preview dialog's context.
     */
    private inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image: ImageView = view.requireViewById(ViewIds.iv_image)

        fun bindImage(item: SkillItem.Image) {
            Glide.with(image)
                .load(item.url)
                .placeholder(DrawableRes2.conch_bg_skill_card)
                .error(DrawableRes2.conch_bg_skill_card)
                .into(image)
            // The listener is set again on each bind so it captures the current item.
            itemView.setOnClickListener {
                if (item.url.isEmpty()) return@setOnClickListener

                // 预览图片时：暂停当前音频；关闭预览后：若之前在播放则继续
                val pausedUrl = AudioPlayer.playingUrlFlow.value
                if (pausedUrl != null) {
                    AudioPlayer.pause()
                }

                ImagePreviewDialog(this@SkillDetailActivity, item.url).apply {
                    setOnDismissListener {
                        if (pausedUrl != null) {
                            AudioPlayer.resumeIfPaused(pausedUrl)
                        }
                    }
                }.show()
            }
        }
    }

    /**
     * Same pause-and-resume handling around the video dialog as image rows use.
     */
    private inner class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val coverImage: ImageView = view.requireViewById(ViewIds.iv_video_cover)

        fun bindVideo(item: SkillItem.Video) {
            if (item.coverUrl.isNotEmpty()) {
                Glide.with(coverImage)
                    .load(item.coverUrl)
                    .placeholder(DrawableRes2.conch_bg_skill_card)
                    .error(DrawableRes2.conch_bg_skill_card)
                    .into(coverImage)
            } else {
                Glide.with(coverImage).clear(coverImage)
                coverImage.setImageResource(DrawableRes2.conch_bg_skill_card)
            }
            itemView.setOnClickListener {
                if (item.url.isEmpty()) return@setOnClickListener

                val pausedUrl = AudioPlayer.playingUrlFlow.value
                if (pausedUrl != null) {
                    AudioPlayer.pause()
                }

                SkillDetailVideoDialog(this@SkillDetailActivity, item.url).apply {
                    setOnDismissListener {
                        if (pausedUrl != null) {
                            AudioPlayer.resumeIfPaused(pausedUrl)
                        }
                    }
                }.show()
            }
        }
    }

    /**
     * One holder serves both LoadMore and Done, so each bind sets both visibilities.
     */
    private inner class LoadMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val loadMoreContainer: View = view.requireViewById(ViewIds.load_more_container)
        private val loadMoreIcon: View = view.requireViewById(ViewIds.iv_load_more)
        private val loadMoreTips: View = view.requireViewById(ViewIds.iv_load_more_tips)
        private val doneButton: View = view.requireViewById(ViewIds.btn_done)

        init {
            loadMoreContainer.setOnClickListener { loadMore() }
        }

        fun bindLoadMore(item: SkillItem.LoadMore) {
            loadMoreContainer.visibility = View.VISIBLE
            doneButton.visibility = View.GONE

            loadMoreTips.visibility = if (item.showTip) View.VISIBLE else View.GONE

            // The cast needs the icon's parent to be a FrameLayout. With the tip shown the icon is
            // pushed down 48dp (144 px at density 3), and layoutParams are set only when the
            // margin changes.
            val lp = loadMoreIcon.layoutParams as FrameLayout.LayoutParams
            val targetTopMargin =
                if (item.showTip) (48f * itemView.resources.displayMetrics.density).toInt() else 0
            if (lp.topMargin != targetTopMargin) {
                lp.topMargin = targetTopMargin
                loadMoreIcon.layoutParams = lp
            }
        }

        fun showDoneButton() {
            loadMoreContainer.visibility = View.GONE
            doneButton.visibility = View.VISIBLE
            doneButton.setOnClickListener { onDoneClick() }
        }
    }


    companion object {
        private const val EXTRA_SKILL_COURSE_ID = "skillCourseId"


        /**
         * Preferences key for the flag that hides the load-more tip.
         */
        private const val KEY_HAS_SEEN_TIP = "key_skill_detail_first"

        private const val TAG = "SkillDetailActivity"

        /**
         * A null id adds no extra, and onCreate then finishes at once.
         */
        @JvmOverloads
        @JvmStatic
        fun newIntent(
            context: Context,
            skillCourseId: String? = null,
        ): Intent = Intent(context, SkillDetailActivity::class.java).apply {
            skillCourseId?.let {
                putExtra(EXTRA_SKILL_COURSE_ID, it)
            }
        }

        @JvmStatic
        fun formatText(text: String): CharSequence {
            val normalized = text.replace("</br>", "<br/>", ignoreCase = true)
            val html = Regex("""\*\*(.+?)\*\*""").replace(normalized, "<b>$1</b>")
            return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).trimTrailingNewlines()
        }

        /**
         * Strips only trailing '\n' characters and returns the same instance when there are none.
         * Example: "ab\n\n" → "ab".
         */
        private fun CharSequence.trimTrailingNewlines(): CharSequence {
            var end = length
            while (end > 0 && this[end - 1] == '\n') end--
            return if (end == length) this else subSequence(0, end)
        }
    }
}
