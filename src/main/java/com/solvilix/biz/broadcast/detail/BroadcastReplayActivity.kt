/*
 * Plays back a recorded live session passed in as a parcelled VModelLiveReplay, showing the video
 * beside a list of timeline tags that highlights the current paragraph as playback moves. onCreate
 * reads the extra, sets up the list and the player listeners, hands the video model to the player
 * and requests the tags. The tag response fills the adapter and turns tag clicks into seeks.
 * Progress callbacks record the furthest position reached, which drives both the evaluation dialog
 * offered on back press and the view event sent from onDestroy.
 */
package com.solvilix.biz.broadcast.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.base.http.Model
import com.solvilix.biz.base.dialog.evaluation.CommonEvaluation
import com.solvilix.biz.base.dialog.evaluation.CommonEvaluationDialog
import com.solvilix.biz.base.ktx.getColorCompat
import com.solvilix.tp.base.ktx.getBooleanPref
import com.solvilix.tp.base.ktx.saveToPhotoAlbum
import com.solvilix.tp.base.ktx.putBooleanPref
import com.solvilix.biz.base.ktx.setVisible
import com.solvilix.tp.base.ktx.subscribeTo
import com.solvilix.biz.base.media.video.helper.NetworkCheckHelper
import com.solvilix.biz.base.media.video.player.VideoModel
import com.solvilix.biz.base.media.video.player.VideoPlayer
import com.solvilix.biz.base.tpfoundation.api.VideoTagApi
import com.solvilix.tp.base.tpfoundation.api.model.VideoTag
import com.solvilix.biz.broadcast.R
import com.solvilix.biz.broadcast.common.api.model.BroadcastItem
import com.solvilix.biz.broadcast.detail.components.ParagraphAdapter
import com.solvilix.biz.broadcast.detail.components.ParagraphDecoration
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.common.UserUtils as ContextUtils
import com.solvilix.tools.logger.trace.Tracker
import rx.Subscription

class BroadcastReplayActivity : BizActivity() {

    /**
     * Wall-clock time when the screen was set up; it stays -1 if no intent was present, and then
     * the page-view duration is reported as 0.
     */
    private var startTimeMillis = -1L

    /**
     * Holds the furthest playback position seen, not the current one: onProgress only raises it,
     * so seeking back never lowers it. -1 means no progress has arrived yet.
     */
    private var playPositionMs = -1L
    private var durationMs = -1L

    /**
     * Lazy because the root view exists only after setContentView; it is first touched from
     * initVideoPlayer, and touching it any earlier would throw on the !!.
     */
    private val videoPlayer by lazy {
        VideoPlayer(
                this,
                findViewById<FrameLayout>(R.id.live_replay_video_view_root)!!
        )
    }

    private val paragraphAdapter by lazy { ParagraphAdapter() }
    private val paragraphDecoration by lazy {
        ParagraphDecoration(getColorCompat(R.color.biz_broadcast_color_ececec))
    }

    /**
     * Preference key that marks the evaluation as already offered for this user and video;
     * replayData must be set before its first use.
     */
    private val uniqueId by lazy {
        "${ContextUtils.getUserId(this)}_${replayData.videoId}_evaluation_live"
    }
    private val evaluationDialog by lazy { CommonEvaluationDialog(this) }

    /**
     * Null until the tag request answers; progress callbacks skip highlighting while it is null.
     */
    private var videoTags: List<VideoTag>? = null

    private lateinit var replayData: VModelLiveReplay

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.toolbar_video)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_broadcast_activity_live_replay)
        // FLAG_SECURE keeps system screenshots and recordings from capturing this window; the
        // in-app screenshot menu takes its frame from the player instead.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // The extra is required, so a missing one throws. setupRecyclerView must run before
        // renderData because it installs the player listener that reacts to prepare and progress.
        intent?.let { intent ->
            replayData = intent.getParcelableExtra(KEY_DATA_LIVE_REPLAY)!!
            title = replayData.title
            setupRecyclerView()
            renderData(replayData)
            startTimeMillis = System.currentTimeMillis()
        }
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.live_replay_paragraph_recycler)!!.apply {
            layoutManager = LinearLayoutManager(this@BroadcastReplayActivity)
        }
        findViewById<RecyclerView>(R.id.live_replay_paragraph_recycler)!!.addItemDecoration(paragraphDecoration)
        initVideoPlayer()
    }

    private fun showEvaluationDialog(): Boolean {
        // The dialog is offered at most once per user and video: the flag is stored before
        // showing, so a later back press goes straight on to closing.
        if (getBooleanPref(uniqueId)) return false

        // 只有观看超过 10% 才弹
        if (playPositionMs < 0 || playPositionMs.toFloat() / durationMs < 0.1) return false

        putBooleanPref(uniqueId, true)
        evaluationDialog.setEvaluation(CommonEvaluation(
                "这节直播课你感觉怎么样？", listOf("非常不满意", "不太满意", "一般般", "还不错", "非常满意")
        ))
        // Submitting a grade logs it and then finishes the screen through trackRemarkClick.
        evaluationDialog.setListener {
            onSubmit { grade, comment ->
                trackRemarkClick(grade, comment)
            }
        }
        evaluationDialog.show()
        // Returning true tells onBackPressed the press was consumed, so the screen stays open
        // while the dialog is up.
        return true
    }

    private fun trackRemarkClick(grade: Int, remark: String) {
        Tracker
            .getInstance()
            .event("tp_video_RemarkClick")
            .put("plan_id", replayData.planId)
            .put("grade", grade)
            .put("resource_id", replayData.videoId)
            .put("resource_title", replayData.title)
            .put("comment", remark)
            .put("type", "直播")
            .commit()
        finish()
    }

    private fun trackVideoView() {
        // Worked example: a furthest position of 90000 ms out of 600000 ms gives a play_duration
        // of 90 s and a play_progress of 0.15.
        val playDuring = if (playPositionMs < 0) 0 else playPositionMs / 1000
        val playProgress = if (playPositionMs < 0) 0 else playPositionMs.toFloat() / durationMs
        val pgViewDuring = if (startTimeMillis < 0) 0 else (System.currentTimeMillis() - startTimeMillis) / 1000
        Tracker
            .getInstance()
            .event("tp_video_view")
            .put("plan_id", replayData.planId)
            .put("type", "直播")
            .put("part_title", "回放")
            .put("resource_id", replayData.videoId)
            .put("resource_title", replayData.title)
            .put("pg_view_duration", pgViewDuring)
            .put("play_duration", playDuring)
            .put("play_progress", playProgress)
            .commit()
    }

    private fun initVideoPlayer() {
        videoPlayer.setListener {

            onPrepare {
                startPlayVideo()
            }

            // When playback stops, the highlight is cleared and play is called again.
            onVideoStop {
                paragraphAdapter.setCurrentIndex(-1)
                videoPlayer.play()
            }

            onPlayStarted {
                setToolbarVisible(true)
            }

            onPlayPaused {
                setToolbarVisible(true)
            }

            // The toolbar follows the player controls, but it is forced visible whenever playback
            // starts or pauses.
            setOnControlsVisibilityChange {
                setToolbarVisible(it)
            }

            onVideoDataChanged {
                paragraphAdapter.notifyDataSetChanged()
            }

            // The scan relies on tags being ordered by seconds: it highlights the tag just before
            // the first tag whose start is still ahead. Example: at 4500 ms, seconds is 5; with
            // tags at 0, 10 and 30, index 1 is the first tag ahead, so index 0 is highlighted. A
            // position before the first tag gives -1.
            onProgress { progressMs, totalMs ->
                if (progressMs > playPositionMs) {
                    playPositionMs = progressMs
                    durationMs = totalMs
                }
                val seconds = (progressMs / 1000) + 1
                videoTags?.let {
                    for ((index, tag) in it.withIndex()) {
                        if (seconds < tag.seconds) {
                            paragraphAdapter.setCurrentIndex(index - 1)
                            return@onProgress
                        }
                    }
                }
                // This is reached only when no tag lies ahead, so the last tag stays highlighted;
                // an empty list gives -1.
                videoTags?.let { paragraphAdapter.setCurrentIndex(it.size - 1) }
            }
        }
    }

    private fun setToolbarVisible(visible: Boolean) {
        findViewById<Toolbar>(R.id.toolbar_video)!!.setVisible(visible)
    }

    private fun startPlayVideo() {
        // Playback starts only inside the helper's callback, not directly when the player reports
        // it is prepared.
        NetworkCheckHelper.checkNetwork(this) {
            videoPlayer.play()
        }
    }

    private fun renderData(vModelLiveReplay: VModelLiveReplay) : Subscription {
        videoPlayer.setVideoModel(VideoModel(
                urls = vModelLiveReplay.videoUrls,
                title = vModelLiveReplay.title,
                coverUrls = vModelLiveReplay.coverUrls,
                ratio = 1.6
        ))
        // The tags load asynchronously; the list gets its adapter only once the response arrives.
        return subscribeTo(VideoTagApi
                .instance(this)
                .videoTags(vModelLiveReplay.isPrivate, vModelLiveReplay.videoName), {
                    renderRecyclerView(it.tags)
                }, null)
    }

    private fun renderRecyclerView(tags: List<VideoTag>) {
        videoTags = tags
        paragraphAdapter.setData(tags)
        paragraphAdapter.bindItems {
            onItemClick { index ->
                videoPlayer.reset()
                videoPlayer.seekTo(tags[index].seconds * 1000L)
                Tracker.getInstance().event("cetlive_RecordVideo_Timeline_Click").put("plan_id", replayData.planId).put("course_id", replayData.videoId).commit()
            }
        }
        findViewById<RecyclerView>(R.id.live_replay_paragraph_recycler)!!.adapter = paragraphAdapter
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.biz_broadcast_menu_live_replay, menu)
        val snapshotMenuItem = menu?.findItem(R.id.live_replay_video_screenshot)
        // An action view takes over the normal menu click, so its click is routed back into
        // onOptionsItemSelected.
        snapshotMenuItem?.actionView?.setOnClickListener {
            onOptionsItemSelected(snapshotMenuItem)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.live_replay_video_screenshot -> {
                handleScreenshot()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun handleScreenshot() {
        // A null bitmap means the player could not grab a frame. Saving to the album reports
        // success or the error through its two callbacks.
        val bitmap = videoPlayer.captureScreenshot()
        if (bitmap == null) {
            Toast.makeText(this, "视频截图失败，请稍后再试试!",
                    Toast.LENGTH_SHORT).show()
        } else {
            bitmap.saveToPhotoAlbum(this,
                    {
                        Toast.makeText(this, "视频截图已为您保存在相册~",
                                Toast.LENGTH_SHORT).show()
                    },
                    {
                        Toast.makeText(this, "视频截图失败: ${it.message}",
                                Toast.LENGTH_SHORT).show()
                    }
            )
        }
    }

    override fun onPause() {
        super.onPause()
        videoPlayer.pause()
    }

    override fun onStop() {
        super.onStop()
        videoPlayer.pause()
    }

    /**
     * The order matters: the player gets the first claim on back, then an open dialog is closed
     * and submitted, then the one-time dialog may open. The screen closes only when none of these
     * consumes the press.
     */
    override fun onBackPressed() {
        if (videoPlayer.handleBackPressed()) return
        if (evaluationDialog.hideAndSubmit()) return
        if (showEvaluationDialog()) return
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tracking runs before release and uses the furthest position captured during playback.
        trackVideoView()
        videoPlayer.release()
    }

    companion object {
        private const val KEY_DATA_LIVE_REPLAY = "key_data_live_replay"

        fun createIntent(context: Context, course: VModelLiveReplay): Intent {
            val intent = Intent(context, BroadcastReplayActivity::class.java)
            intent.putExtra(KEY_DATA_LIVE_REPLAY, course)
            return intent
        }

        fun createIntentFromJson(context: Context, planId: String, data: String): Intent {
            // A missing cover URL, video URL or video name becomes an empty string, so each list
            // always has exactly one entry.
            val broadcastItem: BroadcastItem = Model.fromJson(data, BroadcastItem::class.java)
            val replayData = VModelLiveReplay(
                    broadcastItem.title,
                    listOf(broadcastItem.coverImageUrl ?: ""),
                    listOf(broadcastItem.recordedVideoUrl ?: ""),
                    broadcastItem.recordedVideoName ?: "",
                    broadcastItem.isRecordedVideoPrivate,
                    planId,
                    broadcastItem.id
            )
            return createIntent(context, replayData)
        }
    }
}
