/*
 * Plays a guidance course video passed in as JSON, shows its intro text, and offers a rating
 * dialog before the user leaves. The Launcher companion puts the course into an Intent as JSON,
 * and onCreate reads it back under the same key and hands it to bindCourse. Player callbacks start
 * playback once the network check passes, keep the furthest progress reached and toggle the
 * toolbar. On back press the player, then the dialog, then any pending evaluation get a turn
 * before the screen closes. One JSON object is shared by the evaluation submission and both
 * analytics events, so fields written for one also go out with the others.
 */
package com.solvilix.biz.course.guidance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.base.http.Model
import com.solvilix.biz.base.dialog.evaluation.CommonEvaluation
import com.solvilix.biz.base.dialog.evaluation.CommonEvaluationDialog
import com.solvilix.biz.base.ktx.applyTitleStyle
import com.solvilix.biz.base.ktx.getColorCompat
import com.solvilix.biz.base.ktx.setVisible
import com.solvilix.tp.base.ktx.saveToPhotoAlbum
import com.solvilix.biz.base.media.video.helper.NetworkCheckHelper
import com.solvilix.biz.base.media.video.player.VideoModel
import com.solvilix.biz.base.media.video.player.VideoPlayer
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.course.R
import com.solvilix.biz.course.data.evaluation.EvaluationRecords
import com.solvilix.biz.course.data.evaluation.EvaluationSubmitter
import com.solvilix.biz.course.sdk.GuidanceCourseRouter
import com.solvilix.biz.course.sdk.model.VModelGuidanceCourse
import org.jetbrains.anko.linkTextColor
import org.json.JSONObject

/**
 * 引导课 Activity
 */
class GuidanceCourseActivity : BizActivity() {

    /**
     * Built on first use, so the layout must already be set; the first use is in initViews, after
     * setContentView.
     */
    private val videoPlayer by lazy {
        VideoPlayer(
                this,
                findViewById(R.id.guidance_course_video_view_root)!!
        )
    }

    private val evaluationDialog by lazy {
        CommonEvaluationDialog(this)
    }

    /**
     * Assigned only in bindCourse; saveEvaluation and onBackPressed read it, so they depend on
     * onCreate having bound a course.
     */
    private lateinit var guideCourse: VModelGuidanceCourse
    private var startTime: Long = 0L
    /**
     * Set to -1 until the first progress callback; trackVideoView reports 0 for both play values
     * while it stays negative.
     */
    private var playProgress: Long = -1L
    private var videoDuration: Long = -1L
    /**
     * Ensures the click event is sent at most once, whether triggered by audio-only binding or by
     * the first prepare.
     */
    private var videoClickTracked: Boolean = false

    /**
     * The same object as the course evaluation's jsonObject, not a copy. The grade and comment
     * written by saveEvaluation and the view metrics written by trackVideoView both land in it.
     */
    private var evaluationJson: JSONObject? = null

    companion object Launcher : GuidanceCourseRouter {
        override fun createIntent(context: Context, course: VModelGuidanceCourse): Intent {
            // The extra key must match the one onCreate reads.
            return Intent(context, GuidanceCourseActivity::class.java).also {
                it.putExtra(
                        "key_data_guidance_course",
                        Model.toJson(course)
                )
            }
        }
    }

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.toolbar_video)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_course_activity_guidance_course)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        intent?.let {
            // This local shadows the property; the property is only filled later by bindCourse.
            val guideCourse = Model.fromJson(
                    it.getStringExtra("key_data_guidance_course"),
                    VModelGuidanceCourse::class.java
            )

            // Compared with true so that null counts as not secure; FLAG_SECURE stops system
            // screenshots and screen recording of this window.
            if (guideCourse.isSecure == true) {
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
            title = guideCourse.title
            // Start of the viewing time that trackVideoView reports on destroy.
            startTime = System.currentTimeMillis()
            initViews()
            bindCourse(guideCourse)
        }
    }

    private fun initViews() {
        findViewById<TextView>(R.id.guidance_course_tv_intro_title)!!.applyTitleStyle()
        findViewById<TextView>(R.id.guidance_course_tv_intro_info)!!.apply {
            // Lets links in the intro text be tapped while the text stays selectable.
            movementMethod = LinkMovementMethod.getInstance()
            isFocusable = false
            setTextIsSelectable(true)
            linkTextColor = this@GuidanceCourseActivity.getColorCompat(R.color.biz_course_color_80c24a)
        }
        initVideoPlayer()
        initDialog()
    }

    private fun initDialog() {
        evaluationDialog.setListener {
            // Submitting a rating also closes the screen.
            onSubmit { grade, comment ->
                saveEvaluation(grade, comment)
                finish()
            }
        }
    }

    private fun saveEvaluation(grade: Int, comment: String) {
        guideCourse.evaluation?.also {
            // Skips courses already recorded as submitted, so a rating is sent once per uniqueId.
            if (!EvaluationRecords.isSubmitted(this, it.uniqueId)) {
                it.jsonObject.put("grade", grade)
                it.jsonObject.put("comment", comment)
                EvaluationSubmitter.submit(it)
                EvaluationRecords.markSubmitted(this, it.uniqueId)
            }
        }
    }

    private fun initVideoPlayer() {
        videoPlayer.setListener {
            onPrepare {
                // Playback and the click event are started from the prepare callback, not from
                // bindCourse.
                startPlayVideo()
                trackVideoClick()
            }
            onProgress { progress, duration ->
                // 只记录播放到的最远进度
                if (progress > playProgress) {
                    playProgress = progress
                    videoDuration = duration
                }
            }
            // Restarts playback whenever it stops, so the video loops.
            onVideoStop {
                videoPlayer.play()
            }
            onFullscreenChanged {
                // Leaving or entering fullscreen always brings the toolbar back.
                setToolbarVisible(true)
            }
            setOnControlsVisibilityChange { visible ->
                setToolbarVisible(visible)
            }
        }
    }

    private fun setToolbarVisible(visible: Boolean) {
        findViewById<Toolbar>(R.id.toolbar_video)!!.setVisible(visible)
    }

    private fun startPlayVideo() {
        // Playback begins only inside the callback, after the network check allows it.
        NetworkCheckHelper.checkNetwork(this) {
            videoPlayer.play()
        }
    }

    private fun bindCourse(guidanceCourse: VModelGuidanceCourse) {
        this.guideCourse = guidanceCourse
        evaluationJson = guidanceCourse.evaluation?.jsonObject

        // A non-blank title replaces the static label. Without a title, the label shows only when
        // there is intro text to go under it.
        if (guidanceCourse.introTitle.isNotBlank()) {
            findViewById<TextView>(R.id.guidance_course_tv_intro_label)!!.visibility = View.GONE
            findViewById<TextView>(R.id.guidance_course_tv_intro_title)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.guidance_course_tv_intro_title)!!.text = guidanceCourse.introTitle
        } else {
            findViewById<TextView>(R.id.guidance_course_tv_intro_label)!!.setVisible(guidanceCourse.introInfo.isNotBlank())
            findViewById<TextView>(R.id.guidance_course_tv_intro_title)!!.visibility = View.GONE
        }

        findViewById<TextView>(R.id.guidance_course_tv_intro_info)!!.setVisible(guidanceCourse.introInfo.isNotBlank())
        findViewById<TextView>(R.id.guidance_course_tv_intro_info)!!.text = guidanceCourse.introInfo

        //video
        videoPlayer.setVideoModel(VideoModel(urls = guidanceCourse.videoUrls.toList(),
                title = guidanceCourse.title,
                coverUrls = guidanceCourse.coverUrls.toList(),
                ratio = guidanceCourse.videoScale,
                videoId = guidanceCourse.videoId))

        //纯音频播放
        if (guidanceCourse.isAudioPlay) {
            // Audio-only courses send the click event at bind time, before any prepare callback.
            trackVideoClick()
        }

        //evaluation
        guidanceCourse.evaluation?.also {
            // Without an evaluation the dialog gets no content, and onBackPressed never shows it.
            evaluationDialog.setEvaluation(CommonEvaluation(it.title, it.selectionTitles.toList()))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.biz_course_menu_guideline_course, menu)
        menu?.findItem(R.id.guideline_course_menu_screenshot)?.let { item ->
            item.actionView?.setOnClickListener {
                onOptionsItemSelected(item)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.guideline_course_menu_screenshot) saveScreenshot()
        return super.onOptionsItemSelected(item).also {
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        }
    }

    private fun saveScreenshot() {
        // A null capture shows the retry message; otherwise the success or error toast comes from
        // the save callbacks.
        videoPlayer.captureScreenshot()?.let { bitmap ->
            bitmap.saveToPhotoAlbum(this, {
                Toast.makeText(this, "视频截图已为您保存在相册~", Toast.LENGTH_SHORT).show()
            }, {
                Toast.makeText(this, "视频截图失败: ${it.message}", Toast.LENGTH_SHORT).show()
            })
        } ?: Toast.makeText(this, "视频截图失败，请稍后再试试!", Toast.LENGTH_SHORT).show()
    }

    override fun onPause() {
        super.onPause()
        videoPlayer.pause()
    }

    override fun onStop() {
        super.onStop()
        videoPlayer.pause()
    }

    override fun onBackPressed() {
        // The player gets the first chance to use the back press, for example to leave fullscreen.
        if (videoPlayer.handleBackPressed()) return
        // If the dialog was open and took the back press, the screen stays open.
        if (evaluationDialog.hideAndSubmit()) return

        // The rating dialog appears on the first back press only while this course's evaluation is
        // unsubmitted; later presses with the dialog showing fall through and close the screen.
        val needEvaluation = guideCourse.evaluation != null &&
                !EvaluationRecords.isSubmitted(this, guideCourse.evaluation?.uniqueId ?: "")
        if (needEvaluation && !evaluationDialog.isShowing) {
            evaluationDialog.show()
        } else {
            super.onBackPressed()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Sent before the player is released, using the progress recorded so far.
        trackVideoView()
        videoPlayer.release()
    }

    private fun trackVideoClick() {
        if (!videoClickTracked) {
            videoClickTracked = true
            evaluationJson?.also {
                // The event is skipped when the course has no evaluation, because its JSON is the
                // event payload.
                SensorsDataAPI.sharedInstance().track("pg_video_Click", evaluationJson)
            }
        }
    }

    private fun trackVideoView() {
        evaluationJson?.also {
            // Example: playProgress 45000 and videoDuration 90000 give playDuration 45 and
            // progress "0.50"; with no progress callback both are 0.
            val playDuration = if (playProgress < 0) 0L else playProgress / 1000
            val progress = if (playProgress < 0) 0 else
                "%1.2f".format(playProgress.toFloat() / videoDuration)
            // Whole seconds since onCreate bound the course.
            val viewDuration = (System.currentTimeMillis() - startTime) / 1000
            it.put("pg_play_duration", playDuration)
            it.put("pg_play_progress", progress)
            it.put("pg_view_duration", viewDuration)
            SensorsDataAPI.sharedInstance().track("pg_video_view", evaluationJson)
        }
    }

}
