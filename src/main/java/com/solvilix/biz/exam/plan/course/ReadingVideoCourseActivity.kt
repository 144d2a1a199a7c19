/*
 * Shows one course part as a video screen. It reads the course, part and plan ids from the intent,
 * then loads the video, the part status and the next part together; that fills the outline, the
 * buttons and the player. Player progress callbacks track the latest and furthest positions and
 * unlock the finish button at 85 %. Leaving or finishing uploads the video offset and the time
 * spent since the last upload. A server reply marked finished opens the rating dialog and swaps
 * the finish button for the next-part button. A local download broadcast refreshes the menu icon,
 * and onDestroy reports play statistics when tracking arguments were passed.
 */
package com.solvilix.biz.exam.plan.course

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.solvilix.base.http.exception.RespException
import com.solvilix.biz.base.dialog.evaluation.CommonEvaluation
import com.solvilix.biz.base.dialog.evaluation.CommonEvaluationDialog
import com.solvilix.biz.base.ktx.applyTitleStyle
import com.solvilix.biz.base.ktx.bindActivity
import com.solvilix.biz.base.ktx.getColorCompat
import com.solvilix.biz.base.ktx.getDrawableCompat
import com.solvilix.biz.base.ktx.hide
import com.solvilix.tp.base.ktx.saveToPhotoAlbum
import com.solvilix.tp.base.ktx.showConfirmDialog
import com.solvilix.biz.base.ktx.subscribeSafely
import com.solvilix.biz.base.ktx.visible
import com.solvilix.biz.base.ktx.visibleOrGone
import com.solvilix.biz.base.media.video.helper.NetworkCheckHelper
import com.solvilix.biz.base.media.video.player.VideoModel
import com.solvilix.biz.base.media.video.player.DefaultVideoPlayer
import com.solvilix.biz.base.media.video.proxy.VideoPlayerProxy
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.common.cview.IndicatorWrapper
import com.solvilix.biz.common.error.ErrorHandler
import com.solvilix.biz.common.utils.LinkUtils
import com.solvilix.biz.exam.plan.R
import com.solvilix.biz.exam.plan.common.api.ExamPlanApiFactory
import com.solvilix.biz.exam.plan.common.api.model.Outline
import com.solvilix.biz.exam.plan.common.api.model.Progress
import com.solvilix.biz.exam.plan.common.api.model.SkillCourseNextPart
import com.solvilix.biz.exam.plan.common.api.model.SkillCoursePart
import com.solvilix.biz.exam.plan.common.api.model.SkillPartProgress
import com.solvilix.biz.exam.plan.common.api.model.SkillVideo
import com.solvilix.biz.exam.plan.common.cview.QuitConfirmDialog
import com.solvilix.biz.exam.plan.common.storage.PlanStorage
import com.solvilix.biz.exam.plan.download.DownloadHelper
import com.solvilix.biz.exam.plan.download.DownloadVideoActivity
import com.solvilix.lib.anr.mt.MethodTrace
import com.solvilix.ui.cview.indicator.IndicatorFailureListener
import org.json.JSONObject
import rx.Observable
import rx.Subscription
import java.io.File

/**
 * Expects the extras written by createIntent; missing id extras fall back to empty strings, and a
 * missing plan id falls back to the stored plan id.
 */
class ReadingVideoCourseActivity : BizActivity() {

    /**
     * Stays empty when the extra is absent, and handleDownload refuses to start a download while
     * it is blank.
     */
    private var courseId = ""
    private var partId = ""
    /**
     * Assigned in onCreate from the extra or PlanStorage, and used by every progress, next-part
     * and download request.
     */
    private lateinit var planId: String
    /**
     * Null until onCreateOptionsMenu runs, so an icon update before the menu exists changes
     * nothing.
     */
    private var downloadMenuItem: MenuItem? = null

    /**
     * Set by renderComponents once loading succeeds. The receiver, playVideo, handleDownload and
     * updateVideoProgress all treat null as not loaded yet.
     */
    private var video: SkillVideo? = null

    /**
     * startTime covers the whole visit, for view_duration. segmentStartTime is reset on each
     * status upload, so each upload reports only new time. Example: open at 0 s, tap finish at 120
     * s, go back at 150 s; the two uploads send 120 and 30.
     */
    private var startTime: Long = 0L
    private var segmentStartTime: Long = 0L

    /**
     * finished comes from server status or the finish tap. nearlyFinished flips once, so
     * onProgress calls enableFinishButton a single time.
     */
    private var finished: Boolean = false
    private var nearlyFinished: Boolean = false

    /**
     * Written inside the zip in loadCourseData before renderComponents runs, so updateButtons and
     * the next-part click can read it.
     */
    private lateinit var nextPart: SkillCourseNextPart

    /**
     * Parsed from the JSON text extra; JSONObject throws on malformed text. It stays null when the
     * extra is missing or blank, and then no analytics events are sent.
     */
    private var trackArguments: JSONObject? = null

    /**
     * Looks the toolbar up on every call instead of caching it.
     */
    override fun getToolbar(): Toolbar {
        MethodTrace.enter(5709)
        val toolbar = findViewById<Toolbar>(R.id.toolbar_video)
        MethodTrace.exit(5709)
        return toolbar
    }

    /**
     * Built on first access in setupComponents, which runs after setContentView so the root frame
     * exists. The activity only talks to the proxy that wraps the default player.
     */
    private val videoPlayerLazy = lazy {
        MethodTrace.enter(5651)
        DefaultVideoPlayer(this, findViewById<FrameLayout>(R.id.reading_video_layout_root))
                .let {
                    VideoPlayerProxy(this, it)
                }.let {
                    MethodTrace.exit(5651)
                    it
                }
    }
    private val videoPlayer: VideoPlayerProxy by videoPlayerLazy

    /**
     * Created on first use in showEvaluationDialog and reused for later completions.
     */
    private val evaluationDialogLazy = lazy {
        MethodTrace.enter(5645)
        CommonEvaluationDialog(this)
                .let {
                    MethodTrace.exit(5645)
                    it
                }

    }
    private val evaluationDialog: CommonEvaluationDialog by evaluationDialogLazy

    /**
     * Not cancelable, so the user must choose an action. It is built when bindListeners attaches
     * the quit listener.
     */
    private val quitConfirmDialogLazy = lazy {
        MethodTrace.enter(5648)
        QuitConfirmDialog(this)
                .apply {
                    setCancelable(false)
                }.let {
                    MethodTrace.exit(5648)
                    it
                }
    }
    private val quitConfirmDialog by quitConfirmDialogLazy

    /**
     * Starts at -1 until the first progress callback. saveProgress skips the video offset upload
     * while it is negative, and playVideo treats values up to 0 as start from the beginning.
     */
    private var latestPlayPosition = -1L // 视频播放的最新位置（毫秒）
    private var maxPlayPosition = -1L // 视频播放的最远位置，用于数据埋点
    private var videoDuration = -1L // 视频的时长，用于数据埋点，与 maxPlayPosition 同时更新

    /**
     * Registered in onCreate on LocalBroadcastManager for "DownloadAction" and unregistered in
     * onDestroy. Downloads are keyed by title, so only a broadcast naming the current video's
     * title refreshes the icon.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            MethodTrace.enter(5643)
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            if (context == null || intent == null) {
                MethodTrace.exit(5643)
                return
            }

            val itemName = intent.getStringExtra("key_download_item_name")
            // A local copy of the mutable property lets the null check smart-cast it.
            val video = video
            if (video != null && video.title == itemName) {
                updateDownloadIcon(itemName)
            }
            MethodTrace.exit(5643)
        }
    }

    /**
     * setContentView must come first because the lazy player and every findViewById need the
     * layout. FLAG_SECURE keeps the window out of system screenshots and recordings, and
     * KEEP_SCREEN_ON stops the display sleeping during playback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTrace.enter(5710)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_exam_plan_activity_reading_course)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(
                WindowManager.LayoutParams.FLAG_SECURE
        )

        if (intent == null) {
            MethodTrace.exit(5710)
            return
        }

        courseId = intent.getStringExtra("key_data_course_id") ?: ""
        partId = intent.getStringExtra("key_data_part_id") ?: ""
        // An explicit plan id wins; otherwise the id saved by PlanStorage is used.
        planId = intent.getStringExtra("key_data_plan_id") ?: PlanStorage.getPlanId(this)

        intent.getStringExtra("key_data_track_arguments")
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    trackArguments = JSONObject(it)
                }

        // The player listener and the retry listener are attached before loading starts, so the
        // first setVideo and any failure already have their handlers.
        setupComponents()
        bindListeners()

        loadCourseData()

        // Both timers start at the same instant, just after the load request is issued.
        segmentStartTime = System.currentTimeMillis()
        startTime = segmentStartTime
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, IntentFilter("DownloadAction"))

        MethodTrace.exit(5710)
    }

    /**
     * Shows the loading state and zips three requests. zip emits only when all three succeed; any
     * failure shows the failed state, and the retry button calls this method again.
     */
    private fun loadCourseData() {
        MethodTrace.enter(5711)
        findViewById<IndicatorWrapper>(R.id.indicator_wrapper).loading()

        val courseObs = ExamPlanApiFactory.get(this).fetchSkillVideo(courseId)
        val partObs = ExamPlanApiFactory.get(this).fetchPartStatus(partId)

        val nextObs = ExamPlanApiFactory.get(this).fetchNextPart(planId, partId)
        Observable.zip(courseObs, partObs, nextObs) { course: SkillVideo, part: SkillCoursePart, nextPart: SkillCourseNextPart ->
                    MethodTrace.enter(5614)
                    // 状态 2 表示该部分已完成
                    finished = part.status == 2
                    // A part already done counts as past the 85 % mark, so updateButtons enables
                    // the finish button straight away.
                    if (finished) {
                        nearlyFinished = true
                    }
                    this.nextPart = nextPart
                    MethodTrace.exit(5614)
                    // Only the video goes on to the subscriber; the part status and next part are
                    // stored as side effects above.
                    course
                }.bindActivity(this)
                .subscribeSafely({
                    MethodTrace.enter(5617)
                    findViewById<IndicatorWrapper>(R.id.indicator_wrapper).success()
                    renderComponents(it)
                    MethodTrace.exit(5617)
                }, {
                    MethodTrace.enter(5620)
                    findViewById<IndicatorWrapper>(R.id.indicator_wrapper).failed()
                    MethodTrace.exit(5620)
                })
        MethodTrace.exit(5711)
    }

    /**
     * Wires the retry, finish, next-part and quit actions; they all depend on state filled by
     * loadCourseData.
     */
    private fun bindListeners() {
        MethodTrace.enter(5712)
        findViewById<IndicatorWrapper>(R.id.indicator_wrapper)
                .setOnHandleFailureListener(object : IndicatorFailureListener {
                    override fun onTryAgain() {
                        MethodTrace.enter(5631)
                        loadCourseData()
                        MethodTrace.exit(5631)
                    }
                })
        findViewById<AppCompatButton>(R.id.finish_video_btn).setOnClickListener {
            MethodTrace.enter(5633)
            // The flag is set before the upload so updateCourseStatus sends status 2 instead of 1.
            finished = true
            updateCourseStatus()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            MethodTrace.exit(5633)
        }
        findViewById<AppCompatButton>(R.id.next_part_btn).setOnClickListener {
            MethodTrace.enter(5635)
            // Reads nextPart, which is filled when the zipped load succeeds.
            LinkUtils.openUrl(this, nextPart.url)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            MethodTrace.exit(5635)
        }

        // Confirming quit uploads the offset and part status, then closes the screen without
        // waiting for the replies.
        quitConfirmDialog.setOnQuitListener {
            onConfirm {
                MethodTrace.enter(5638)
                saveProgress()
                finish()
                MethodTrace.exit(5638)
            }
        }
        MethodTrace.exit(5712)
    }

    private fun setupComponents() {
        MethodTrace.enter(5713)
        // Key-point loading and retry both go through playVideo, so a downloaded copy is preferred
        // in either case.
        videoPlayer.setListener {
            onKeyPointsLoaded {
                playVideo()
            }
            onRetry {
                playVideo()
            }
            onProgress { position: Long, duration: Long ->
                latestPlayPosition = position
                // Example: duration 600000 ms gives a threshold of 510000 ms. The nearlyFinished
                // guard stops further progress ticks from enabling the button again.
                if (position >= duration * 0.85F && !nearlyFinished) {
                    nearlyFinished = true
                    // 进度至少到达 85 % 后才可以标记完成
                    enableFinishButton()
                }
                // 记录最远位置，用于上报 play_duration 和 play_progress
                if (position > maxPlayPosition) {
                    maxPlayPosition = position
                    videoDuration = duration
                }
            }
            // The video toolbar follows the player: hidden in full screen, and shown or gone with
            // the controls.
            onEnterFullScreen {
                findViewById<Toolbar>(R.id.toolbar_video).hide()
            }
            onExitFullScreen {
                findViewById<Toolbar>(R.id.toolbar_video).visible()
            }
            onControlsVisibilityChanged { visible: Boolean ->
                findViewById<Toolbar>(R.id.toolbar_video)
                        .visibleOrGone(visible)
            }
        }
        findViewById<TextView>(R.id.video_intro_title).applyTitleStyle()
        findViewById<AppCompatButton>(R.id.next_part_btn).applyTitleStyle()

        MethodTrace.exit(5713)
    }

    /**
     * Stores the video, updates the title, icon and buttons, shows the first outline entry, then
     * asks for the saved offset. The outline list must hold at least one entry.
     */
    private fun renderComponents(video: SkillVideo): Subscription {
        MethodTrace.enter(5714)
        this.video = video

        title = video.title
        updateDownloadIcon(video.title)
        updateButtons()

        renderOutline(video.outline[0])

        val model = VideoModel(
                title = video.title,
                coverUrls = listOf(video.thumbnailUrl),
                videoId = video.videoId
        )
        // The saved offset is in seconds and the player wants milliseconds: 95 becomes 95000. If
        // the request fails, the video is still set with the model's default start position.
        val subscription = ExamPlanApiFactory.get(this).fetchVideoProgress(video.videoId, planId)
                .bindActivity(this)
                .subscribeSafely({
                    MethodTrace.enter(5661)
                    model.startPosition = it.offset * 1000L
                    videoPlayer.setVideo(model)
                    MethodTrace.exit(5661)
                }, {
                    MethodTrace.enter(5664)
                    videoPlayer.setVideo(model)
                    MethodTrace.exit(5664)
                })
        MethodTrace.exit(5714)
        return subscription
    }

    /**
     * Offers five rating labels, ordered from least to most helpful. Submitting passes the grade
     * and remark straight to submitRemark.
     */
    private fun showEvaluationDialog() {
        MethodTrace.enter(5715)

        evaluationDialog.setEvaluation(
                CommonEvaluation(
                        title = "这节课的内容对你有帮助吗？",
                        selectionTitles = listOf(
                                "没帮助，基本没学到",
                                "少量帮助，不太满意",
                                "有些帮助，仍可提升",
                                "比较有帮助，还不错",
                                "有极大帮助，非常满意"
                        )
                )
        )
        evaluationDialog.setListener {
            MethodTrace.enter(5689)
            onSubmit { grade, remark ->
                MethodTrace.enter(5687)
                submitRemark(grade, remark)
                MethodTrace.exit(5687)
            }
            MethodTrace.exit(5689)
        }
        evaluationDialog.show()
        MethodTrace.exit(5715)
    }

    /**
     * Writes grade and comment into the shared trackArguments object itself. Those keys therefore
     * also appear in the later view event sent by reportPlayStats.
     */
    private fun submitRemark(grade: Int, remark: String) {
        MethodTrace.enter(5716)
        trackArguments
                ?.let {
                    it.put("grade", grade)
                    it.put("comment", remark)
                    SensorsDataAPI.sharedInstance().track("tp_video_RemarkClick", it)
                }
        MethodTrace.exit(5716)
    }

    /**
     * Runs from onDestroy. Durations are whole seconds, and progress is the furthest position over
     * the duration reported with it. Example: max 90500 ms of 120000 ms gives play_duration 90 and
     * play_progress "0.75".
     */
    private fun reportPlayStats() {
        MethodTrace.enter(5717)
        trackArguments
                ?.let {

                    // If the player never reported progress, both play_duration and play_progress
                    // are sent as 0.
                    val playDuration = if (maxPlayPosition < 0) {
                        0L
                    } else {
                        maxPlayPosition / 1000
                    }
                    val playProgress: Any = if (maxPlayPosition < 0) {
                        0
                    } else {
                        // Two decimals of a fraction from 0 to 1, sent as text; this is why
                        // playProgress is typed Any.
                        String.format("%1.2f", maxPlayPosition / videoDuration.toFloat())
                    }
                    // Measured from startTime, so it includes loading and paused time as well as
                    // playing time.
                    val viewDuration = (System.currentTimeMillis() - startTime) / 1000

                    it.put("play_duration", playDuration)
                    it.put("play_progress", playProgress)
                    it.put("view_duration", viewDuration)

                    SensorsDataAPI.sharedInstance()
                            .track("cettp_video_view", trackArguments)
                }
        MethodTrace.exit(5717)
    }

    // 悬浮按钮状态
    private fun updateButtons() {
        // The finish group shows while the part is open; the next-part group shows once it is
        // finished. The label takes the form "Part idx·title". This method needs nextPart, which
        // holds because it is called only after the zipped load.
        MethodTrace.enter(5718)
        val finishButtonGroup = findViewById<Group>(R.id.finish_video_btn_group)
        finishButtonGroup.visibleOrGone(!finished)
        if (nearlyFinished) {
            enableFinishButton()
        }

        val nextPartButtonGroup = findViewById<Group>(R.id.next_part_btn_group)
        nextPartButtonGroup.visibleOrGone(finished)

        val nextPartButton = findViewById<AppCompatButton>(R.id.next_part_btn)
        nextPartButton.text = "Part ${nextPart.userSkillCoursePart.idx}·${nextPart.userSkillCoursePart.title}"

        MethodTrace.exit(5718)
    }

    private fun renderOutline(outline: Outline) {
        MethodTrace.enter(5719)
        findViewById<TextView>(R.id.video_intro_title).text = outline.title
        findViewById<TextView>(R.id.video_intro_content).text = outline.outlineContent
        MethodTrace.exit(5719)
    }

    private fun playVideo() {
        MethodTrace.enter(5720)
        val videoTitle = video?.title ?: ""
        val localFile = findDownloadedFile(videoTitle)
        if (localFile != null && localFile.exists()) {
            Toast.makeText(this, "已经为您从本地缓存加载视频!", Toast.LENGTH_SHORT)
                    .show()
            // Resumes from the last reported position; before any progress (-1) it starts at 0.
            videoPlayer.playFile(localFile, if (latestPlayPosition <= 0) 0 else latestPlayPosition)
        } else {
            // Without a downloaded copy, playback starts from the network after the helper's
            // network check.
            playOnlineVideo()
        }
        MethodTrace.exit(5720)
    }

    private fun playOnlineVideo() {
        MethodTrace.enter(5721)
        NetworkCheckHelper.checkNetwork(this, {
            MethodTrace.enter(5656)
            videoPlayer.play()
            MethodTrace.exit(5656)
        })
        MethodTrace.exit(5721)
    }

    /**
     * A blank title returns null without asking DownloadHelper, since downloads are looked up by
     * title.
     */
    private fun findDownloadedFile(title: String): File? {
        MethodTrace.enter(5722)
        if (title.isNotBlank()
                && DownloadHelper.isDownloaded(this, title)) {
            val file = DownloadHelper.getFile(this, title)
            MethodTrace.exit(5722)
            return file
        }
        MethodTrace.exit(5722)
        return null
    }

    /**
     * A null or blank title always shows the not-downloaded icon.
     */
    private fun updateDownloadIcon(title: String?) {
        MethodTrace.enter(5723)
        val itemName = title ?: ""
        if (itemName.isNotBlank()
                && DownloadHelper.isDownloaded(this, itemName)) {
            downloadMenuItem?.icon = getDrawableCompat(R.drawable.biz_exam_plan_icon_have_download)
        } else {
            downloadMenuItem?.icon = getDrawableCompat(R.drawable.biz_exam_plan_icon_not_download)
        }
        MethodTrace.exit(5723)
    }

    private fun handleDownload() {
        MethodTrace.enter(5724)
        val videoUrl = videoPlayer.getVideoUrl()
        // Needs a course id, a loaded video and a player URL; if any is missing, it only shows a
        // toast.
        if (courseId.isBlank() || video == null || videoUrl.isNullOrBlank()) {
            Toast.makeText(this, "下载数据异常!", Toast.LENGTH_SHORT).show()
            MethodTrace.exit(5724)
            return
        }

        val title = requireNotNull(video).title
        // An already downloaded video or a Wi-Fi connection opens the download page directly; on
        // other networks the user must confirm the data use first.
        if (DownloadHelper.isDownloaded(this, title)
                || NetworkCheckHelper.isWifiConnected(this)) {
            openDownloadPage(videoUrl, title, courseId)
        } else {
            showConfirmDialog(
                    content = "您正在使用非wifi网络，下载视频将产生大量流量，可能导致运营商向您收取更多费用",
                    negativeText = "取消",
                    positiveText = "继续下载") {
                MethodTrace.enter(5623)
                openDownloadPage(videoUrl, title, courseId)
                MethodTrace.exit(5623)
            }
        }
        MethodTrace.exit(5724)
    }

    /**
     * Passes the plan id along with the URL, title and course id to the download screen.
     */
    private fun openDownloadPage(url: String, title: String, courseId: String) {
        MethodTrace.enter(5725)
        startActivity(DownloadVideoActivity.createIntent(this, planId, url, title, courseId))
        MethodTrace.exit(5725)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        MethodTrace.enter(5726)
        menuInflater.inflate(R.menu.biz_exam_plan_menu_course, menu)
        downloadMenuItem = menu?.findItem(R.id.course_menu_download)
        // The screenshot item uses an action view, whose clicks do not reach onOptionsItemSelected
        // by themselves. They are forwarded there and tracked by hand.
        menu?.findItem(R.id.course_menu_screenshot)
                ?.also {
                    it.actionView?.setOnClickListener { view ->
                        onOptionsItemSelected(it)
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                }
        MethodTrace.exit(5726)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        MethodTrace.enter(5727)
        // A null item goes straight to the superclass, and the click is still tracked.
        if (item == null) {
            return super.onOptionsItemSelected(item)
                    .also {
                        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
                        MethodTrace.exit(5727)
                    }
        }
        when (item.itemId) {
            R.id.course_menu_download -> handleDownload()
            R.id.course_menu_screenshot -> handleScreenshot()
        }
        return super.onOptionsItemSelected(item)
                .also {
                    SensorsDataAutoTrackHelper.trackMenuItem(this, item)
                    MethodTrace.exit(5727)
                }
    }

    /**
     * FLAG_SECURE blocks system screenshots, so this grabs the current frame from the player and
     * saves it to the photo album. A null frame only shows a failure toast.
     */
    private fun handleScreenshot() {
        MethodTrace.enter(5728)
        val bitmap = videoPlayer.captureFrame()
        if (bitmap == null) {
            Toast.makeText(this, "视频截图失败，请稍后再试试!", Toast.LENGTH_SHORT).show()
        } else {
            bitmap.saveToPhotoAlbum(
                    this,
                    onSuccess = {
                        MethodTrace.enter(5626)
                        Toast.makeText(this, "视频截图已为您保存在相册~", Toast.LENGTH_SHORT).show()
                        MethodTrace.exit(5626)
                    },
                    onError = { e: Throwable ->
                        MethodTrace.enter(5629)
                        Toast.makeText(this, "视频截图失败: ${e.message}", Toast.LENGTH_SHORT).show()
                        MethodTrace.exit(5629)
                    }
            )
        }
        MethodTrace.exit(5728)
    }

    override fun onStop() {
        MethodTrace.enter(5729)
        super.onStop()
        // Pausing here stops playback while the screen is hidden; positions already recorded are
        // kept for saveProgress.
        videoPlayer.pause()
        MethodTrace.exit(5729)
    }

    /**
     * Sends the stats before releasing the player; the values used come from fields already
     * recorded.
     */
    override fun onDestroy() {
        MethodTrace.enter(5730)
        super.onDestroy()
        reportPlayStats()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver)
        videoPlayer.release()
        MethodTrace.exit(5730)
    }

    override fun onBackPressed() {
        MethodTrace.enter(5731)
        // The player gets the first chance at back, and a consumed press does nothing else.
        if (videoPlayer.handleBackPressed()) {
            MethodTrace.exit(5731)
            return
        }

        // Leaving an unfinished part requires the quit dialog, whose confirm path saves progress
        // itself.
        if (!finished) {
            quitConfirmDialog.show()
            MethodTrace.exit(5731)
            return
        }

        saveProgress()
        super.onBackPressed()
        MethodTrace.exit(5731)
    }

    /**
     * Uploads the offset in whole seconds (95400 ms becomes 95), then always uploads the part
     * status with the time spent in this segment.
     */
    private fun saveProgress() {
        MethodTrace.enter(5732)
        if (latestPlayPosition >= 0) {
            updateVideoProgress((latestPlayPosition / 1000).toInt())
        }
        updateCourseStatus()
        MethodTrace.exit(5732)
    }

    override fun statusBarModeChange() {
        MethodTrace.enter(5733)
        softBar
                .setColor(getColorCompat(R.color.color_000_black))
        MethodTrace.exit(5733)
    }

    /**
     * Enables both the button and its separate text view, so the text's enabled styling matches
     * the button.
     */
    private fun enableFinishButton() {
        MethodTrace.enter(5734)
        findViewById<AppCompatButton>(R.id.finish_video_btn).also {
            it.isEnabled = true
        }
        findViewById<TextView>(R.id.finish_video_btn_text).also {
            it.isEnabled = true
        }
        MethodTrace.exit(5734)
    }

    /**
     * Each call sends the seconds since the previous upload and resets the segment clock, so time
     * is never counted twice. Status is 2 when finished and 1 otherwise.
     */
    private fun updateCourseStatus() {
        MethodTrace.enter(5735)
        val endTime = System.currentTimeMillis()
        val duration = (endTime - segmentStartTime) / 1000
        segmentStartTime = endTime
        ExamPlanApiFactory.get(this)
                .uploadPartStatus(
                        partId,
                        SkillPartProgress(0, duration.toFloat(), if (finished) 2 else 1)
                ).bindActivity(this)
                .subscribeSafely({
                    MethodTrace.enter(5693)
                    // The server decides completion: only its isFinished flag triggers the dialog
                    // and the button swap; otherwise a non-blank message is shown.
                    if (it.isFinished) {
                        // 完成了
                        onCourseFinished()
                    } else if (it.msg.isNotBlank()) {
                        Toast.makeText(this, it.msg, Toast.LENGTH_SHORT).show()
                    }
                    MethodTrace.exit(5693)
                }, { err: Throwable? ->
                    MethodTrace.enter(5696)
                    // With no throwable, fallback text is shown; otherwise the throwable's string
                    // form is shown.
                    Toast.makeText(this, "${err ?: "请求异常请稍后重试"}", Toast.LENGTH_SHORT).show()
                    MethodTrace.exit(5696)
                })
        MethodTrace.exit(5735)
    }

    /**
     * Shows the rating dialog, then hides the finish group and shows the next-part group.
     */
    private fun onCourseFinished() {
        MethodTrace.enter(5736)
        showEvaluationDialog()
        findViewById<Group>(R.id.finish_video_btn_group).hide()
        findViewById<Group>(R.id.next_part_btn_group).visible()
        MethodTrace.exit(5736)
    }

    private fun updateVideoProgress(offset: Int) {
        MethodTrace.enter(5737)
        val api = ExamPlanApiFactory.get(this)
        // Nothing is sent while no video is loaded; a failure is logged and passed to
        // ErrorHandler.
        video?.videoId?.also {
            api.uploadVideoProgress(it, planId, Progress(offset))
                    .bindActivity(this)
                    .subscribeSafely({
                        MethodTrace.enter(5699)
                        Log.d("ExamPlanVideo", "视频播放进度，同步成功")
                        MethodTrace.exit(5699)
                    }, { err: Throwable? ->
                        MethodTrace.enter(5703)
                        Log.d("ExamPlanVideo", "视频播放进度，同步失败 ${err?.message}")
                        ErrorHandler.handle(err)
                        MethodTrace.exit(5703)
                    })
        }
        MethodTrace.exit(5737)
    }

    companion object {
        init {
            MethodTrace.enter(5739)
            MethodTrace.exit(5739)
        }

        /**
         * Writes the extra keys that onCreate reads. trackArguments must be JSON object text, or
         * blank to turn analytics off.
         */
        fun createIntent(
                context: Context,
                courseId: String,
                planId: String,
                partId: String,
                trackArguments: String
        ): Intent {
            MethodTrace.enter(5610)
            val intent = Intent(context, ReadingVideoCourseActivity::class.java)
            intent.putExtra("key_data_course_id", courseId)
            intent.putExtra("key_data_plan_id", planId)
            intent.putExtra("key_data_part_id", partId)
            intent.putExtra("key_data_track_arguments", trackArguments)
            MethodTrace.exit(5610)
            return intent
        }
    }
}
