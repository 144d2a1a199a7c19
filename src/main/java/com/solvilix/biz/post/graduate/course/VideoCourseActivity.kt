/*
 * Plays one post-graduate course video and tracks the learner's completion of it. onCreate reads
 * the course, train and plan ids, wires up the player and dialog listeners, then loads the video
 * data zipped with next-part info. The result fills mVideoData, isStudyFinished and the views, and
 * hands the video to the player. Once 80% has been watched, progress callbacks report the course
 * as finished. After that, the finish button and the back key lead through a one-time rating
 * dialog to either closing or an achievement dialog for the next part. Menu items start downloads
 * or save a frame, a local broadcast refreshes the download icon, and onDestroy sends view and
 * play statistics.
 */
package com.solvilix.biz.post.graduate.course

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.solvilix.bay.lib.service.ServiceLocator
import com.solvilix.biz.base.dialog.evaluation.CommonEvaluation
import com.solvilix.biz.base.dialog.evaluation.CommonEvaluationDialog
import com.solvilix.biz.base.ktx.bindLifecycle
import com.solvilix.biz.base.ktx.boldText
import com.solvilix.biz.base.ktx.getColorCompat
import com.solvilix.biz.base.ktx.getDrawableCompat
import com.solvilix.biz.base.ktx.hide
import com.solvilix.biz.base.ktx.setVisible
import com.solvilix.biz.course.data.evaluation.EvaluationRecords
import com.solvilix.tp.base.ktx.saveToPhotoAlbum
import com.solvilix.tp.base.ktx.showConfirmDialog
import com.solvilix.biz.base.ktx.subscribeSafely
import com.solvilix.biz.base.media.video.helper.NetworkCheckHelper
import com.solvilix.biz.base.media.video.player.VideoModel
import com.solvilix.biz.base.media.video.player.DefaultVideoPlayer
import com.solvilix.biz.base.media.video.proxy.VideoPlayerProxy
import com.solvilix.biz.common.BizActivity
import app.channel.ChannelUtils
import com.solvilix.biz.common.cview.IndicatorWrapper
import com.solvilix.biz.common.utils.LinkUtils
import com.solvilix.biz.post.graduate.R
import com.solvilix.biz.post.graduate.common.api.GraduateApi
import com.solvilix.biz.post.graduate.common.api.model.NextPartInfo
import com.solvilix.biz.post.graduate.common.api.model.SkillCourseVideoData
import com.solvilix.biz.post.graduate.common.api.model.isNextPartEmpty
import com.solvilix.biz.post.graduate.common.api.model.isStudyFinished
import com.solvilix.biz.post.graduate.common.api.model.toAchievement
import com.solvilix.biz.post.graduate.course.mapper.toOutlines
import com.solvilix.biz.post.graduate.course.components.dialog.AchievementDialogHelper
import com.solvilix.biz.post.graduate.course.components.dialog.CourseAchievementDialog
import com.solvilix.biz.post.graduate.course.components.outline.OutlineItemView
import com.solvilix.biz.exam.plan.download.DownloadHelper
import com.solvilix.biz.exam.plan.download.DownloadVideoActivity
import com.solvilix.biz.post.graduate.web.PostGraduateWebViewListener
import com.solvilix.biz.post.gradute.sdk.GraduateSdkService
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.lib.anr.mt.MethodTrace
import com.solvilix.tools.logger.tracker.Tracker
import com.solvilix.ui.cview.indicator.IndicatorFailureListener
import org.jetbrains.anko.backgroundColor
import rx.Observable
import rx.functions.Func1
import rx.functions.Func2
import java.io.File

class VideoCourseActivity : BizActivity() {

    companion object IntentHelper {

        /**
         * Packs the three ids under the extra keys that onCreate reads back; a missing extra later
         * becomes an empty string there.
         */
        fun createIntent(context: Context, courseId: String, trainId: String, planId: String): Intent {
            MethodTrace.enter(9999)
            return Intent(context, VideoCourseActivity::class.java).apply {
                putExtra("key_data_course_id", courseId)
                putExtra("key_data_train_id", trainId)
                putExtra("key_data_plan_id", planId)
            }.run {
                MethodTrace.exit(9999); this
            }
        }
    }

    /**
     * Created on first access, which happens in initEvent during onCreate. The same instance
     * serves both the finish-button path and the back-key path.
     */
    private val evaluationDialog by lazy {
        MethodTrace.enter(10077)
        val result = CommonEvaluationDialog(this)
        MethodTrace.exit(10077)
        result
    }

    private val achievementDialog: CourseAchievementDialog by lazy {
        MethodTrace.enter(10069)
        val result = CourseAchievementDialog(this)
        MethodTrace.exit(10069)
        result
    }

    /**
     * Chooses what a rating submit does next. It is true when the finish button opened the dialog,
     * so submitting goes on to finishOrShowNextPart. It is false when the back key opened it, so
     * submitting just finishes.
     */
    private var shouldFinish = false

    /**
     * Filled only by onCreateOptionsMenu. Until then it is null, and updateDownloadIcon's safe
     * calls change nothing.
     */
    private var downloadMenuItem: MenuItem? = null

    /**
     * Set only by a successful fetch. isStudyFinished becomes true only after that fetch or after
     * playback, which itself starts from bindVideoInfoViews, so the dialog paths that read this
     * field run after it is set.
     */
    private lateinit var mVideoData : SkillCourseVideoData

    /**
     * isPlayCompleted guards against sending the finish request twice while it is in flight.
     * isStudyFinished is the state of the course as confirmed by the fetch or by the progress
     * update.
     */
    private var isPlayCompleted = false
    private var isStudyFinished = false

    /**
     * Makes reportViewClick fire at most once per activity instance, even if key points load again
     * after a retry.
     */
    private var hasReportedView = false
    private var startTimeMillis = 0L
    private var courseId = ""
    private var trainId = ""
    private var planId = ""
    private var videoId = ""
    /**
     * -1 means nothing was played; reportPlayStats then reports zero duration and progress. These
     * two values only move forward together in onProgress.
     */
    private var lastPlayPosition = -1L
    private var videoDuration = -1L

    private val videoPlayer: VideoPlayerProxy by lazy {
        MethodTrace.enter(10080)
        // The player draws into the root FrameLayout, so setContentView must run before the first
        // access; initPlayer in onCreate is that first access.
        val result = VideoPlayerProxy(this, DefaultVideoPlayer(this, findViewById<FrameLayout>(R.id.video_course_layout_root)))
        MethodTrace.exit(10080)
        result
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTrace.enter(10096)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_post_graduate_activity_video_course)

        window.run {
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // FLAG_SECURE keeps the system from capturing this window; frames are saved only
            // through handleScreenshot's captureFrame.
            addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        // All setup, including receiver registration, happens only with an intent; the ids fall
        // back to empty strings when an extra is absent.
        if (intent != null) {
            courseId = requireNotNull(intent).getStringExtra("key_data_course_id") ?: ""
            trainId = requireNotNull(intent).getStringExtra("key_data_train_id") ?: ""
            planId = requireNotNull(intent).getStringExtra("key_data_plan_id") ?: ""
            // The start of the view time that reportPlayStats measures in onDestroy.
            startTimeMillis = System.currentTimeMillis()
            initPlayer()
            initFinishButton()
            initEvent()
            // The receiver field is initialised at construction time, before this point, so the
            // registration always gets a non-null object.
            fetchVideoCourseData()
            LocalBroadcastManager.getInstance(this).registerReceiver(downloadStatusReceiver,
                    IntentFilter("DownloadAction"))

        }
        MethodTrace.exit(10096)
    }

    override fun getToolbar(): Toolbar = run {
        MethodTrace.enter(10097)
        val result = findViewById<Toolbar>(R.id.video_course_toolbar)
        MethodTrace.exit(10097)
        result
    }

    private fun initFinishButton() {
        MethodTrace.enter(10098)
        findViewById<Button>(R.id.video_course_btn_finish_study).boldText()
        MethodTrace.exit(10098)
    }

    private fun initEvent() {
        MethodTrace.enter(10099)
        // The retry button on the failure indicator just repeats the fetch; renderOutlines clears
        // old rows, so a repeat does not duplicate them.
        findViewById<IndicatorWrapper>(R.id.indicator_wrapper).setOnHandleFailureListener(object : IndicatorFailureListener {
            override fun onTryAgain() {
                MethodTrace.enter(10028)
                fetchVideoCourseData()
                MethodTrace.exit(10028)
            }
        })
        evaluationDialog.setListener {
            // The grade and comment are reported once per evaluation key. The dialog then closes
            // the screen directly or via the next-part flow, depending on shouldFinish.
            onSubmit { grade, comment ->
                MethodTrace.enter(10031)
                reportRemark(grade, comment)
                if (shouldFinish) {
                    finishOrShowNextPart()
                } else {
                    finish()
                }
                MethodTrace.exit(10031)
            }
        }

        achievementDialog.configure {
            setOnClose {
                MethodTrace.enter(10037)
                finish()
                MethodTrace.exit(10037)
            }
            // Opens the next part's link and closes this screen; if nextPart is null, nothing
            // happens and the dialog's own handling applies.
            setOnNext {
                MethodTrace.enter(10040)
                mVideoData.nextPart?.let {
                    openUrlOrWeb(it.jumpUrl)
                    finish()
                }
                MethodTrace.exit(10040)
            }
        }

        // Does nothing until the study is finished. After that, the first tap shows the rating
        // dialog unless this course was already rated. A tap with the dialog showing, or after
        // rating, moves on to finishOrShowNextPart.
        findViewById<Button>(R.id.video_course_btn_finish_study).setOnClickListener { view ->
            MethodTrace.enter(10045)
            if (isStudyFinished) {
                if (evaluationDialog.isShowing || EvaluationRecords.isSubmitted(this, buildEvaluationKey())) {
                    finishOrShowNextPart()
                } else {
                    evaluationDialog.show()
                    shouldFinish = true
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            MethodTrace.exit(10045)
        }
        MethodTrace.exit(10099)
    }

    /**
     * With no next part the screen just closes. Otherwise the achievement dialog is prepared and
     * shown with data built from the next part, and its buttons are wired in initEvent.
     */
    private fun finishOrShowNextPart() {
        MethodTrace.enter(10100)
        if (isNextPartEmpty(mVideoData.nextPart)) {
            finish()
        } else {
            AchievementDialogHelper.prepare(achievementDialog)
            achievementDialog.showAchievement(toAchievement(mVideoData.nextPart))
        }
        MethodTrace.exit(10100)
    }

    /**
     * The submitted check makes the tracker event one-shot per key, so a second submit after the
     * record is stored sends nothing.
     */
    private fun reportRemark(grade: Int, comment: String) {
        MethodTrace.enter(10101)
        if (!EvaluationRecords.isSubmitted(this, buildEvaluationKey())) {
            Tracker.getInstance().event("tp_video_RemarkClick")
                    .put("plan_id", planId)
                    .put("jump_type", 9)
                    .put("grade", grade)
                    .put("resource_id", courseId)
                    .put("comment", comment)
                    .put("resource_title", mVideoData.title)
                    .send()
            EvaluationRecords.markSubmitted(this, buildEvaluationKey())
        }
        MethodTrace.exit(10101)
    }

    /**
     * Joins the channel, the course id and a fixed suffix, e.g. channel C and course 42 give
     * "C_42_pg_course_evaluation". The rating record is therefore per channel and per course, not
     * per plan.
     */
    private fun buildEvaluationKey(): String{
        MethodTrace.enter(10102)
        val result = "${ChannelUtils.getChannel(this)}_${courseId}_pg_course_evaluation"
        MethodTrace.exit(10102)
        return result
    }

    /**
     * Runs after each successful fetch. The player gets its video last, after title, download
     * icon, outlines, button style and rating options are in place.
     */
    private fun bindVideoInfoViews() {

        MethodTrace.enter(10103)
        setTitle(mVideoData.title)

        updateDownloadIcon(mVideoData.title)

        renderOutlines()

        refreshFinishButtonStyle()

        // A question with five answer options, ordered from least to most helpful.
        evaluationDialog.setEvaluation(CommonEvaluation("这节课的内容对你有帮助吗？",
                listOf(
                        "没帮助，基本没学到",
                        "少量帮助，不太满意",
                        "有些帮助，仍可提升",
                        "比较有帮助，还不错",
                        "有极大帮助，非常满意")))

        // Only one URL and one cover are passed; videoId is set from the fetch result just before
        // this call.
        videoPlayer.setVideo(VideoModel(
                urls = listOf(mVideoData.videoUrl),
                title = mVideoData.title,
                coverUrls = listOf(mVideoData.coverImageUrl),
                videoId = videoId
        ))
        MethodTrace.exit(10103)
    }

    /**
     * A link that LinkUtils handles stops here. Otherwise writing-process URLs go to the graduate
     * SDK service, and every other URL opens in the web activity with the post-graduate layout and
     * listener.
     */
    private fun openUrlOrWeb(url: String) {
        MethodTrace.enter(10104)
        if (LinkUtils.handleLink(this@VideoCourseActivity, url, true)) {
            MethodTrace.exit(10104); return
        }
        if (url.contains("/postgraduate/camp/writing/process")) {
            startActivity(ServiceLocator.instance()
                    .getService(GraduateSdkService::class.java)
                    .open(this@VideoCourseActivity, url))
        } else {
            startActivity(WebIntentBuilder(this@VideoCourseActivity)
                    .setLayout(R.layout.biz_post_graduate_activity_web)
                    .setListener(PostGraduateWebViewListener::class.java)
                    .setUrl(url)
                    .build())
        }
        MethodTrace.exit(10104)
    }

    private fun renderOutlines() {
        MethodTrace.enter(10105)
        // With an empty outline, any rows already in the container stay as they are.
        if (mVideoData.outline.isEmpty()) {
            MethodTrace.exit(10105); return
        }

        // Cleared before rebinding, so a retry or refetch does not stack a second copy of the
        // rows.
        findViewById<LinearLayout>(R.id.video_course_container_outlines).removeAllViews()

        toOutlines(mVideoData).forEach {
            OutlineItemView(this, findViewById<LinearLayout>(R.id.video_course_container_outlines), false)
                    .bind(it)
        }
        MethodTrace.exit(10105)
    }

    /**
     * A green gradient marks the button as usable; grey marks it as not yet usable. The click
     * handler checks isStudyFinished separately.
     */
    private fun refreshFinishButtonStyle() {

        MethodTrace.enter(10106)
        if (isStudyFinished) {
            findViewById<Button>(R.id.video_course_btn_finish_study).background = getDrawableCompat(R.drawable.biz_post_graduate_bg_gradient_btn_green)
        } else {
            findViewById<Button>(R.id.video_course_btn_finish_study).backgroundColor = getColorCompat(R.color.biz_post_graduate_color_bababa)
        }
        MethodTrace.exit(10106)
    }

    private fun initPlayer() {
        MethodTrace.enter(10107)
        videoPlayer.setListener {
            // When key points load, playback starts and the view event is reported; the once-only
            // guard stops repeats.
            onKeyPointsLoaded {
                MethodTrace.enter(10048)
                downloadOrPlayVideo()
                reportViewClick()
                MethodTrace.exit(10048)
            }
            onRetry {
                MethodTrace.enter(10051)
                downloadOrPlayVideo()
                MethodTrace.exit(10051)
            }
            onProgress { position, totalDuration ->
                MethodTrace.enter(10054)
                // Keeps the furthest position reached. A seek back does not lower it, and the
                // duration is stored with it.
                if (position > this@VideoCourseActivity.lastPlayPosition) {
                    lastPlayPosition = position
                    videoDuration = totalDuration
                }
                // The threshold is 80% of the total, e.g. a total of 600000 triggers at 480000.
                // The two flags stop a resend while a request is pending and after completion.
                if (!isPlayCompleted && !isStudyFinished && position >= totalDuration * 0.8f) {
                    isPlayCompleted = true
                    updateFinishVideoCourse()
                }
                MethodTrace.exit(10054)
            }
            onEnterFullScreen {
                MethodTrace.enter(10057)
                findViewById<Toolbar>(R.id.video_course_toolbar).hide()
                MethodTrace.exit(10057)
            }
            onExitFullScreen {
                MethodTrace.enter(10060)
                findViewById<Toolbar>(R.id.video_course_toolbar).hide()
                MethodTrace.exit(10060)
            }
            // The toolbar follows the player's controls, so it shows and hides along with them.
            onControlsVisibilityChanged {
                MethodTrace.enter(10063)
                findViewById<Toolbar>(R.id.video_course_toolbar).setVisible(it)
                MethodTrace.exit(10063)
            }
        }
        MethodTrace.exit(10107)
    }

    private fun downloadOrPlayVideo() {

        MethodTrace.enter(10108)
        val file = getLocalVideoFile(mVideoData.title)
        // A title-matched download that still exists on disk plays from position 0 with a toast.
        // Anything else plays online.
        if (file != null && file.exists()) {
            Toast.makeText(this, "已经为您从本地缓存加载视频!", Toast.LENGTH_SHORT).show()
            videoPlayer.playFile(file, 0L)
        } else {
            playOnlineVideo()
        }
        MethodTrace.exit(10108)
    }

    private fun playOnlineVideo() {
        MethodTrace.enter(10109)
        // Playback starts only through the network check's callback; if the check does not call
        // back, play is never called.
        NetworkCheckHelper.checkNetwork(this, {
            MethodTrace.enter(10085)
            videoPlayer.play(); MethodTrace.exit(10085)
        })
        MethodTrace.exit(10109)
    }

    private fun getLocalVideoFile(title: String): File? {
        MethodTrace.enter(10110)
        // Returns the file only for a non-blank title that DownloadHelper reports as downloaded;
        // the also block leaves the trace before returning.
        return if (!title.isNullOrBlank() && DownloadHelper.isDownloaded(this, title)) {
            DownloadHelper.getFile(this, title).also { MethodTrace.exit(10110); return it }
        } else null.also { MethodTrace.exit(10110); }
    }

    private fun updateDownloadIcon(title: String?) {
        MethodTrace.enter(10111)
        if (!title.isNullOrBlank() && DownloadHelper.isDownloaded(this, title)) {
            downloadMenuItem?.icon = getDrawableCompat(R.drawable.biz_post_graduate_icon_have_download)
        } else {
            downloadMenuItem?.icon = getDrawableCompat(R.drawable.biz_post_graduate_icon_not_download)
        }
        MethodTrace.exit(10111)
    }

    private fun handleDownload() {
        MethodTrace.enter(10112)
        // Refuses when the course id is blank, no data has loaded yet, or there is no video URL.
        // The isInitialized check keeps a menu tap before the fetch from reading the lateinit
        // field.
        if (courseId.isNullOrBlank() || !this::mVideoData.isInitialized || mVideoData.videoUrl.isNullOrBlank()) {
            Toast.makeText(this, "下载数据异常!", Toast.LENGTH_SHORT).show(); MethodTrace.exit(10112); return
        }
        val title = mVideoData.title
        val url = mVideoData.videoUrl
        // Already-downloaded videos and Wi-Fi connections skip the data-use warning. Other
        // networks need the positive button of the confirm dialog.
        if (DownloadHelper.isDownloaded(this, title) || NetworkCheckHelper.isWifiConnected(this)) {
            startDownloadVideo(url, title, courseId); MethodTrace.exit(10112); return
        }
        showConfirmDialog(content = "您正在使用非wifi网络，下载视频将产生大量流量，可能导致运营商向您收取更多费用", negativeText = "取消", positiveText = "继续下载") {
            MethodTrace.enter(10020)
            startDownloadVideo(url, title, courseId)
            MethodTrace.exit(10020)
        }
        MethodTrace.exit(10112)
    }

    private fun startDownloadVideo(videoUrl: String, title: String, courseId: String) {
        MethodTrace.enter(10113)
        // The download work is handed to DownloadVideoActivity with an empty first argument; its
        // result comes back through the "DownloadAction" broadcast.
        startActivity(DownloadVideoActivity.createIntent(this, "", videoUrl, title, courseId))
        MethodTrace.exit(10113)
    }

    private fun handleScreenshot() {
        MethodTrace.enter(10114)
        // If captureFrame returns null, only the retry-later toast shows. Otherwise the save
        // callbacks report success, or failure with the exception message.
        videoPlayer.captureFrame()?.let {
            it.saveToPhotoAlbum(this, {
                MethodTrace.enter(10023)
                Toast.makeText(this, "视频截图已为您保存在相册~", Toast.LENGTH_SHORT).show()
                MethodTrace.exit(10023)
            }, {
                MethodTrace.enter(10026)
                Toast.makeText(this, "视频截图失败: ${(it.message)}", Toast.LENGTH_SHORT).show()
                MethodTrace.exit(10026)
            })
        } ?: Toast.makeText(this, "视频截图失败，请稍后再试!", Toast.LENGTH_SHORT).show()
        MethodTrace.exit(10114)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        MethodTrace.enter(10115)
        menuInflater.inflate(R.menu.biz_post_graduate_video_course, menu)
        downloadMenuItem = menu?.findItem(R.id.course_menu_download)
        val screenshotItem = menu?.findItem(R.id.course_menu_screenshot)
        // A menu item with a custom action view does not reach onOptionsItemSelected by itself, so
        // this listener forwards the tap by hand.
        screenshotItem?.actionView?.setOnClickListener { view ->
            MethodTrace.enter(10082)
            onOptionsItemSelected(screenshotItem)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            MethodTrace.exit(10082)
        }

        MethodTrace.exit(10115)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        MethodTrace.enter(10116)
        // A null item skips the menu dispatch; the superclass call and click tracking run on every
        // path.
        if (item == null) {
            val result = super.onOptionsItemSelected(item)
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
            MethodTrace.exit(10116)
            return result
        }
        when(item.itemId) {
            R.id.course_menu_download -> handleDownload()
            R.id.course_menu_screenshot -> handleScreenshot()
        }

        val result = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        MethodTrace.exit(10116)
        return result
    }

    private fun fetchVideoCourseData() {
        MethodTrace.enter(10117)
        findViewById<IndicatorWrapper>(R.id.indicator_wrapper).showLoading()

        // The next-part request falls back to a single null on error, so its failure does not fail
        // the zip. Only a failure of the main video-data request shows the failure indicator.
        Observable.zip(
                GraduateApi.getService(this)
                        .fetchSkillCourseVideoData(courseId, planId),
                GraduateApi.getService(this)
                        .fetchNextPart(9, courseId, planId, trainId)
                        .onErrorResumeNext(NextPartErrorHandler),
                VideoDataNextPartZip)
                .bindLifecycle(this)
                .subscribeSafely(
                        { videoData ->
                            MethodTrace.enter(10011)
                            mVideoData = videoData
                            // The finished flag comes from the server data, so an already-finished
                            // course has an active finish button and never reports completion
                            // again.
                            isStudyFinished = videoData.isStudyFinished()
                            videoId = videoData.videoId ?: ""
                            findViewById<IndicatorWrapper>(R.id.indicator_wrapper).showContent()
                            bindVideoInfoViews()
                            MethodTrace.exit(10011)
                        },
                        {
                            MethodTrace.enter(10014)
                            findViewById<IndicatorWrapper>(R.id.indicator_wrapper).showFailure()
                            MethodTrace.exit(10014)
                        }
                )
        MethodTrace.exit(10117)
    }

    private fun updateFinishVideoCourse() {
        MethodTrace.enter(10118)
        // Sends status 2 as the completion marker.
        GraduateApi.getService(this)
                .updateSkillCourseProgress(courseId, planId, trainId, mapOf("status" to 2))
                .bindLifecycle(this)
                .subscribeSafely(
                        { _ ->
                            MethodTrace.enter(10088)
                            // On success the course counts as finished, and the button turns
                            // green.
                            isPlayCompleted = false
                            isStudyFinished = true
                            refreshFinishButtonStyle()
                            MethodTrace.exit(10088)
                        },
                        { _ ->
                            MethodTrace.enter(10091)
                            // isPlayCompleted is cleared on failure, so the next progress tick
                            // past 80% sends the request again.
                            isPlayCompleted = false
                            isStudyFinished = false
                            refreshFinishButtonStyle()
                            MethodTrace.exit(10091)
                        }
                )
        MethodTrace.exit(10118)
    }

    override fun onStop() {
        MethodTrace.enter(10119)
        super.onStop()
        // Pauses whenever the screen leaves view; resuming is left to the player and user.
        videoPlayer.pause()
        MethodTrace.exit(10119)
    }

    override fun onDestroy() {
        MethodTrace.enter(10120)
        // Unregistering happens before release, and stats are sent last while the progress fields
        // still hold their final values.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadStatusReceiver)
        videoPlayer.release()

        reportPlayStats()

        super.onDestroy()
        MethodTrace.exit(10120)
    }

    private fun reportViewClick(){    // 上报视频点击事件
        MethodTrace.enter(10121)
        if (!hasReportedView) {
            hasReportedView = true
            Tracker.getInstance()
                .event("pg_video_Click")
                .put("pg_plan_id", planId)
                .put("pg_jump_type", 9)
                .put("pg_resource_id", courseId)
                .send()
        }
        MethodTrace.exit(10121)
    }

    private fun reportPlayStats(){        //上报播放停留时间与进度
        MethodTrace.enter(10122)
        // Example: lastPlayPosition 90000 with videoDuration 120000 gives playDuration 90 and
        // playProgress "0.75". playProgress is a two-decimal string, or the integer 0 when nothing
        // played.
        val playDuration = if (this.lastPlayPosition < 0) 0 else this.lastPlayPosition / 1000
        val playProgress = if (this.lastPlayPosition < 0) 0 else "%1.2f".format((lastPlayPosition.toFloat() / this.videoDuration))
        // Whole seconds from onCreate to destroy, whether or not the video played.
        val viewDuration = (System.currentTimeMillis() - startTimeMillis) / 1000
        Tracker.getInstance()
            .event("pg_video_view")
            .put("pg_plan_id", planId)
            .put("pg_jump_type", 9)
            .put("pg_resource_id", courseId)
            .put("pg_play_duration", playDuration)
            .put("pg_play_progress", playProgress)
            .put("pg_view_duration", viewDuration)
            .send()
        MethodTrace.exit(10122)
    }

    /**
     * The player gets the first chance at the back key, then an open rating dialog is closed and
     * submitted. A finished, unrated course shows the rating dialog once with shouldFinish false,
     * so submitting just finishes. Only after all that does the screen close.
     */
    override fun onBackPressed() {
        MethodTrace.enter(10123)
        if (videoPlayer.handleBackPressed()) {
            MethodTrace.exit(10123); return
        }
        if (evaluationDialog.hideAndSubmit()) {
            MethodTrace.exit(10123); return
        }
        if (!evaluationDialog.isShowing && !EvaluationRecords.isSubmitted(this, buildEvaluationKey()) && isStudyFinished) {
            evaluationDialog.show(); shouldFinish = false
            MethodTrace.exit(10123); return
        }
        super.onBackPressed()
        MethodTrace.exit(10123)
    }



    private val downloadStatusReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            MethodTrace.enter(10074)
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            if (context == null || intent == null) {
                MethodTrace.exit(10074)
                return
            }
            val itemName = intent.getStringExtra("key_download_item_name")
            // Only a broadcast for this course's title refreshes the icon; broadcasts before data
            // has loaded are ignored.
            if (this@VideoCourseActivity::mVideoData.isInitialized && mVideoData.title == itemName) {
                updateDownloadIcon(itemName)
            }
            MethodTrace.exit(10074)
        }
    }

    /**
     * Turns any next-part error into one null item, so the zip in fetchVideoCourseData can still
     * combine it with the video data.
     */
    private object NextPartErrorHandler: Func1<Throwable, Observable<NextPartInfo?>> {
        override fun call(t: Throwable?): Observable<NextPartInfo?> {
            MethodTrace.enter(10002)
            val result = emptyOnError(t)
            MethodTrace.exit(10002)
            return result
        }

        fun emptyOnError(it: Throwable?): Observable<NextPartInfo?> {
            MethodTrace.enter(10003)
            val result = Observable.just(null as NextPartInfo?)
            MethodTrace.exit(10003)
            return result
        }
    }

    /**
     * Copies the next part into the video data object itself and returns that object, so later
     * code reads mVideoData.nextPart, which may be null.
     */
    private object VideoDataNextPartZip: Func2<SkillCourseVideoData, NextPartInfo, SkillCourseVideoData> {
        override fun call(svd: SkillCourseVideoData?, npi: NextPartInfo?): SkillCourseVideoData {
            MethodTrace.enter(10006)
            val result = attachNextPart(svd, npi)
            MethodTrace.exit(10006)
            return result
        }

        fun attachNextPart(svd: SkillCourseVideoData?, npi: NextPartInfo?): SkillCourseVideoData {
            MethodTrace.enter(10007)
            val result = svd!!.apply { nextPart = npi }
            MethodTrace.exit(10007)
            return result
        }
    }

}
