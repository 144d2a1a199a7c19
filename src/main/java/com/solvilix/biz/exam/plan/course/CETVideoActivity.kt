/*
 * Plays one course video in a screen-on, secure-flagged activity, records how far it was watched,
 * and can ask for a rating when the user leaves. createIntent packs the plan, video id, URL and
 * tracking JSON into extras. onCreate reads them, wires the player listener, then starts playback.
 * Progress callbacks keep the furthest position reached, which trackVideoView reports on destroy
 * with the time spent on screen. Back presses go first to the player, then to the evaluation
 * dialog (once per stored key), and only then close the activity.
 */
package com.solvilix.biz.exam.plan.course

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.biz.base.dialog.evaluation.CommonEvaluation
import com.solvilix.biz.base.dialog.evaluation.EvaluationDialog
import com.solvilix.biz.base.ktx.getBooleanPref
import com.solvilix.biz.base.ktx.getColorCompat
import com.solvilix.biz.base.ktx.putBooleanPref
import com.solvilix.biz.base.ktx.saveToAlbum
import com.solvilix.biz.base.ktx.visible
import com.solvilix.biz.base.ktx.visibleIf
import com.solvilix.biz.base.media.video.player.VideoModel
import com.solvilix.biz.base.media.video.player.VideoPlayer
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.exam.plan.R
import com.solvilix.biz.exam.plan.common.prefs.PlanPrefs
import com.solvilix.lib.anr.mt.MethodTrace
import org.json.JSONException
import org.json.JSONObject

class CETVideoActivity : BizActivity() {
    override fun provideToolbar(): Toolbar {
        MethodTrace.enter(5586)
        return findViewById<Toolbar>(R.id.toolbar_video)
            .also { MethodTrace.exit(5586) }
    }

    /**
     * Built on first use in setupPlayer, which runs after setContentView, so the root FrameLayout
     * lookup can find the inflated view.
     */
    private val videoPlayer: VideoPlayer by lazy {
        MethodTrace.enter(5553)
        VideoPlayer(this, findViewById<FrameLayout>(R.id.reading_video_layout_root))
            .also { MethodTrace.exit(5553) }
    }
    private val evaluationDialog: EvaluationDialog by lazy {
        MethodTrace.enter(5550)
        EvaluationDialog(this)
            .also { MethodTrace.exit(5550) }
    }
    private var planId: String? = null
    private var videoId: String = ""
    private var videoUrl: String = ""
    private var trackArguments: JSONObject? = null
    /**
     * Set in onCreate; trackVideoView subtracts it from the current time to get seconds spent on
     * screen.
     */
    private var startTimeMillis = 0L
    private var videoDuration: Long = -1
    /**
     * -1 means no progress callback has arrived yet; trackVideoView then reports zero duration and
     * zero progress.
     */
    private var playPosition: Long = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTrace.enter(5587)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_exam_plan_activity_common_video)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Setup, player wiring and playback all run only when an intent is present.
        intent?.also {
            // A missing plan extra falls back to the plan id kept in PlanPrefs.
            planId = it.getStringExtra("key_data_plan_id")
                ?: PlanPrefs.getPlanId(this)
            videoId = it.getStringExtra("key_data_video_id")
                ?: ""
            videoUrl = it.getStringExtra("key_data_video_url")
                ?: ""
            // A missing or blank string leaves this null, which turns off both view tracking and
            // the evaluation dialog. A non-blank value must be JSON object text, or the JSONObject
            // constructor throws.
            trackArguments = it.getStringExtra("key_data_track_arguments")
                ?.takeIf { arguments -> arguments.isNotBlank() }
                ?.let { arguments -> JSONObject(arguments) }
            title = "视频解析"
            startTimeMillis = System.currentTimeMillis()
            // The listener is installed before loadVideo so early player events are not missed.
            setupPlayer()
            loadVideo()
        }
        MethodTrace.exit(5587)
    }

    private fun loadVideo() {
        MethodTrace.enter(5588)
        videoPlayer.play(
            model = VideoModel(
                url = listOf(videoUrl),
                coverUrl = "",
                ratio = 1.7777777777777777,
                templateId = videoId,
                showError = true
            )
        )
        MethodTrace.exit(5588)
    }

    private fun setupPlayer() {
        MethodTrace.enter(5589)
        videoPlayer.setEventListener {
            onCompleted { videoPlayer.showController() }
            onProgress { position, duration ->
                if (position > playPosition) {
                    playPosition = position
                    videoDuration = duration
                }
            }
            onError { videoPlayer.showController() }
            onPaused { findViewById<Toolbar>(R.id.toolbar_video).visible() }
            onStopped { findViewById<Toolbar>(R.id.toolbar_video).visible() }
            // The toolbar follows the controller, and it is forced visible on pause and stop so
            // the screenshot menu stays reachable.
            onControllerVisibilityChanged { show -> findViewById<Toolbar>(R.id.toolbar_video).visibleIf(show) }
        }
        MethodTrace.exit(5589)
    }

    private fun showEvaluationDialog(): Boolean {
        MethodTrace.enter(5590)
        val arguments = trackArguments
            ?: return false
                .also { MethodTrace.exit(5590) }
        // The key combines the plan_id and resource_id fields of the tracking JSON. For example,
        // "p1" and "r2" give "cet_video_p1_r2".
        val key = try {
            "cet_video_${arguments.getString("plan_id")}_${arguments.getString("resource_id")}"
        } catch (e: JSONException) {
            ""
        }
        // The evaluation is asked only once per key
        return if (getBooleanPref(key)) {
            false
        } else {
            // The flag is stored before the dialog shows, so the dialog is not offered again for
            // this key even if no grade is submitted.
            putBooleanPref(key, true)
            evaluationDialog.setEvaluation(
                CommonEvaluation(
                    title = "视频解析能解答你的疑惑吗？",
                    entries = listOf("没帮助，基本没学到", "少量帮助，不太满意", "有些帮助，仍可提升", "比较有帮助，还不错", "有极大帮助，非常满意")
                )
            )
            // A submission sends the grade and comment and then finishes the activity.
            evaluationDialog.setListener { onSubmit { grade, comment -> submitEvaluation(grade, comment) } }
            evaluationDialog.show()
            // Returning true tells onBackPressed that the press was used and the activity must
            // stay open.
            true
        }.also { MethodTrace.exit(5590) }
    }

    private fun submitEvaluation(grade: Int, comment: String) {
        MethodTrace.enter(5591)
        // put changes the shared trackArguments object, so grade and comment are also carried into
        // the view event sent from onDestroy.
        trackArguments?.put("grade", grade)
            ?.put("comment", comment)
            ?.also { SensorsDataAPI.sharedInstance().track("tp_video_RemarkClick", it) }
        finish()
        MethodTrace.exit(5591)
    }

    private fun trackVideoView() {
        MethodTrace.enter(5592)
        trackArguments?.also {
            // Integer division gives whole seconds, so 90500 ms becomes 90.
            val playDuration = (if (playPosition < 0) 0L else (playPosition / 1000))
            // Watched fraction as a two-decimal string, for example 90000 / 120000 gives "0.75".
            // It is the Int 0 when no progress was recorded.
            val playProgress = if (playPosition < 0) 0 else String.format("%1.2f", playPosition.toFloat() / videoDuration)
            // Whole seconds since onCreate, covering time paused as well as time playing.
            val viewDuration = (System.currentTimeMillis() - startTimeMillis) / 1000
            it.put("play_duration", playDuration)
                .put("play_progress", playProgress)
                .put("view_duration", viewDuration)
            SensorsDataAPI.sharedInstance().track("cettp_video_view", trackArguments)
        }
        MethodTrace.exit(5592)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        MethodTrace.enter(5593)
        this.menuInflater.inflate(R.menu.biz_exam_plan_menu_course, menu)
        menu?.findItem(R.id.course_menu_screenshot)
            ?.also {
                // A custom action view takes its own clicks, so the click is passed on to
                // onOptionsItemSelected by hand.
                it.actionView?.setOnClickListener { v ->
                    onOptionsItemSelected(it)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
        return true
            .also { MethodTrace.exit(5593) } }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        MethodTrace.enter(5594)
        when (item?.itemId) {
            R.id.course_menu_screenshot -> takeScreenshot()
        }
        // Always returns super's result, even after the screenshot item was handled.
        return super.onOptionsItemSelected(item)
            .also {
                SensorsDataAutoTrackHelper.trackMenuItem(this, item)
                MethodTrace.exit(5594)
            }
    }

    private fun takeScreenshot() {
        MethodTrace.enter(5595)
        // A null frame shows the retry toast. A captured frame is saved to the album, and a toast
        // reports success or the error message.
        videoPlayer.captureFrame()?.apply {
            saveToAlbum(
                this@CETVideoActivity,
                { Toast.makeText(this@CETVideoActivity, "视频截图已为您保存在相册~", Toast.LENGTH_SHORT).show() },
                { e -> Toast.makeText(this@CETVideoActivity, "视频截图失败: ${e.message}", Toast.LENGTH_SHORT).show() }
            )
        } ?: Toast.makeText(this, "视频截图失败，请稍后再试试!", Toast.LENGTH_SHORT).show()
        MethodTrace.exit(5595)
    }

    override fun onStop() {
        MethodTrace.enter(5596)
        super.onStop()
        // Pausing on stop keeps playback from going on while the activity is not visible.
        videoPlayer.pause()
        MethodTrace.exit(5596)
    }

    override fun onDestroy() {
        MethodTrace.enter(5597)
        super.onDestroy()
        // Runs before release, while playPosition and videoDuration still hold the last reported
        // values.
        trackVideoView()
        videoPlayer.release()
        MethodTrace.exit(5597)
    }

    override fun onBackPressed() {
        MethodTrace.enter(5598)
        when {
            // Each branch is tried in order: if the player uses the press, nothing else happens.
            // Otherwise the evaluation dialog may show, and only when neither uses it does the
            // activity close normally.
            videoPlayer.handleBackPressed() -> Unit
            showEvaluationDialog() -> Unit
            else -> super.onBackPressed()
        }
        MethodTrace.exit(5598)
    }

    override fun setupStatusBar() {
        MethodTrace.enter(5599)
        // A black status bar matches the video screen.
        statusBarBuilder()
            .setColor(getColorCompat(R.color.color_000_black))
            .commit()
        MethodTrace.exit(5599)
    }

    companion object {

        /**
         * trackArguments is parsed as JSON in onCreate, and passing a blank string turns off
         * tracking and the evaluation dialog.
         */
        fun createIntent(
            context: Context,
            planId: String,
            videoId: String,
            videoUrl: String,
            trackArguments: String
        ): Intent {
            MethodTrace.enter(5540)
            return Intent(context, CETVideoActivity::class.java)
                .apply {
                    putExtra("key_data_video_id", videoId)
                    putExtra("key_data_plan_id", planId)
                    putExtra("key_data_video_url", videoUrl)
                    putExtra("key_data_track_arguments", trackArguments)
                }
                .also { MethodTrace.exit(5540) }
        }
    }
}
