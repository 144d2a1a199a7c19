/*
 * Plays one video from intent extras, keeps the furthest playback position it reaches and reports
 * viewing stats to SensorsData when the screen is destroyed. onCreate reads the extras, wires
 * player callbacks that show or hide the toolbar and record progress, then sets up the player. On
 * back, the player handles it first, then a one-time rating dialog, whose submission sends a
 * rating event and finishes. trackArguments is shared: the rating fields written on submit also go
 * out with the view event in onDestroy.
 */
package com.solvilix.tp.exam.plan.course

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.base.dialog.evaluation.CommonEvaluation
import com.solvilix.biz.base.dialog.evaluation.CommonEvaluationDialog
import com.solvilix.tp.base.ktx.getBooleanPref
import com.solvilix.tp.base.ktx.getColorCompat
import com.solvilix.tp.base.ktx.hide
import com.solvilix.tp.base.ktx.putBooleanPref
import com.solvilix.tp.base.ktx.saveToPhotoAlbum
import com.solvilix.tp.base.ktx.setVisible
import com.solvilix.tp.base.media.video.player.ComponentVideoPlayer
import com.solvilix.tp.base.media.video.player.PlayerConfig
import com.solvilix.tp.databinding.TpActivityCommonVideoBinding
import com.solvilix.tp.databinding.TpToolbarVideoBinding
import com.solvilix.kaoyan.R.color as ColorRes
import res.MenuRes
import app.res4.ResourceIds
import exam.plan.ExamPlan

import org.json.JSONException
import org.json.JSONObject

class CETVideoActivity: BizActivity() {
    private lateinit var binding: TpActivityCommonVideoBinding
    private lateinit var toolbarBinding: TpToolbarVideoBinding

    private var videoId: String = ""
    private var videoUrl: String = ""

    private var planId: String? = null
    private var trackArguments: JSONObject? = null
    /**
     * Furthest position reached, in milliseconds; -1 means no progress callback has arrived yet,
     * which reportVideoView treats as zero.
     */
    private var playPosition: Long = -1L
    private var duration: Long = -1L

    /**
     * Set in onCreate and used to compute view_duration as whole seconds spent on the screen.
     */
    private var startTime: Long = 0

    /**
     * Created on first use and reads binding, so it must not be touched before onCreate inflates
     * the layout.
     */
    private val mVideoPlayer: ComponentVideoPlayer by lazy {
        ComponentVideoPlayer(this, binding.readingVideoLayoutRoot)
    }

    private val mEvaluationDialog: CommonEvaluationDialog by lazy {
        CommonEvaluationDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TpActivityCommonVideoBinding.inflate(layoutInflater)
        toolbarBinding = TpToolbarVideoBinding.bind(binding.toolbar.root)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // Returning here leaves the player without a listener or setup.
        if(intent == null) return
        val intent = requireNotNull(this.intent)
        planId = intent.getStringExtra("key_data_plan_id") ?: ExamPlan.getPlanId(this)
        videoId = intent.getStringExtra("key_data_video_id") ?: ""
        videoUrl = intent.getStringExtra("key_data_video_url") ?: ""
        // A blank string gives null, which turns off both the rating dialog and the view report.
        trackArguments = intent.getStringExtra("key_data_track_arguments")
            ?.takeIf { it.isNotBlank() }
            ?.let { JSONObject(it) }

        title = "视频解析"

        startTime = System.currentTimeMillis()
        mVideoPlayer.registerListener {
            onReady {
                mVideoPlayer.updateControls()
            }

            // Only forward movement is kept, so seeking back from 60s to 10s leaves playPosition
            // at 60000 and duration at its last recorded value.
            onProgress { currentTimeMs, durationMs ->
                if (currentTimeMs > playPosition) {
                    playPosition = currentTimeMs
                    duration = durationMs
                }
            }

            onComplete {
                mVideoPlayer.updateControls()
            }

            onPlay {
                toolbarBinding.toolbarVideo.hide()
            }

            onSeek {
                toolbarBinding.toolbarVideo.hide()
            }

            // The toolbar is shown only in fullscreen; play and seek hide it again.
            onFullscreenChanged { fullscreen ->
                toolbarBinding.toolbarVideo.setVisible(fullscreen)
            }
        }

        //setup player
        mVideoPlayer.setup(
            PlayerConfig(
                urls = listOf(videoUrl),
                title = "",
                ratio = 16.0 / 9,
                autoRotate = true,
                videoId = videoId,
            )
        )
    }

    override fun findToolbarById(): Toolbar {
        return toolbarBinding.toolbarVideo
    }

    /**
     * Each step can consume the press. The dialog step succeeds at most once per key, so a later
     * back press reaches super.
     */
    override fun onBackPressed() {
        if (mVideoPlayer.onBackPressed()) return
        if (showEvaluationDialog()) return
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(MenuRes.tp_menu_course, menu)
        val screenshotMenuItem = menu?.findItem(ResourceIds.course_menu_screenshot)

        // A menu item with a custom action view does not fire onOptionsItemSelected by itself, so
        // the click is forwarded by hand.
        screenshotMenuItem?.actionView?.setOnClickListener {
            onOptionsItemSelected(screenshotMenuItem)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // After the screenshot is handled the item still goes to super, and the result of super is
        // returned.
        if(item.itemId == ResourceIds.course_menu_screenshot) {
            handleScreenshot()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
        mVideoPlayer.pause()
    }

    /**
     * The report runs before release and uses the progress fields gathered while playing.
     */
    override fun onDestroy() {
        super.onDestroy()
        reportVideoView()
        mVideoPlayer.release()
    }

    companion object {
        /**
         * The extra keys here must match the keys read in onCreate.
         */
        fun createIntent(context: Context, planId: String, videoId: String, videoUrl: String, trackArguments: String): Intent {
            return Intent(context, CETVideoActivity::class.java).apply {
                putExtra("key_data_video_id", videoId)
                putExtra("key_data_plan_id", planId)
                putExtra("key_data_video_url", videoUrl)
                putExtra("key_data_track_arguments", trackArguments)
            }
        }
    }

    override fun statusBarModeChange() {
        softBar.statusBarColor(this.getColorCompat(ColorRes.color_000_black)).commit()
    }

    private fun handleScreenshot() {
        // A null frame shows the failure toast and skips saving. Save errors show the exception
        // message instead.
        mVideoPlayer.captureFrame()?.let { bitmap ->
            bitmap.saveToPhotoAlbum(this,
            onSuccess = {
                Toast.makeText(this, "视频截图已为您保存在相册~", Toast.LENGTH_SHORT).show()
            },
            onError = {
                Toast.makeText(this, "视频截图失败: ${it.message}", Toast.LENGTH_SHORT).show()
            })
        } ?: Toast.makeText(this, "视频截图失败，请稍后再试试!", Toast.LENGTH_SHORT).show()
    }

    private fun showEvaluationDialog(): Boolean {
        // Without tracking arguments no dialog is shown, and back proceeds normally.
        val arguments = trackArguments ?: return false
        // the dialog is shown only once per plan and resource
        val key = try {
            "cet_video_${arguments.getString("plan_id")}_${trackArguments?.getString("resource_id")}"
        } catch (e: JSONException) {
            ""
        }
        if (this.getBooleanPref(key)) {
            return false
        }
        // The flag is stored before the dialog appears, so closing the dialog without submitting
        // still stops it from showing again.
        this.putBooleanPref(key, true)
        mEvaluationDialog.setEvaluation(
            CommonEvaluation(
                title = "视频解析能解答你的疑惑吗？",
                selectionTitles = listOf("没帮助，基本没学到", "少量帮助，不太满意", "有些帮助，仍可提升", "比较有帮助，还不错", "有极大帮助，非常满意")
            )
        )
        mEvaluationDialog.setListener {
            onSubmit { score, comment ->
                submitEvaluation(score, comment)
            }
        }
        mEvaluationDialog.show()
        return true
    }

    /**
     * The score and comment are written into the shared trackArguments, so the view event sent
     * later from onDestroy carries them too.
     */
    private fun submitEvaluation(score: Int, comment: String) {
        trackArguments?.apply {
            put("grade", score)
            put("comment", comment)
            SensorsDataAPI.sharedInstance().track("tp_video_RemarkClick", this)
        }
        finish()
    }

    private fun reportVideoView() {
        if (trackArguments != null) {
            // For example, with playPosition 45000 and duration 90000, this gives 45 seconds and a
            // progress of "0.50". If no progress arrived, both values are 0.
            val playSeconds = if (playPosition < 0) 0 else (playPosition / 1000)
            // playRatio is the integer 0 in one branch and a formatted string in the other, so
            // play_progress changes type depending on the branch.
            val playRatio = if (playPosition < 0) 0 else String.format("%1.2f", playPosition.toFloat() / duration)
            val viewDuration = (System.currentTimeMillis() - startTime) / 1000
            trackArguments?.apply {
                put("play_duration", playSeconds)
                put("play_progress", playRatio)
                put("view_duration", viewDuration)
            }
            // The event is tracked with the same object that the apply block above has just
            // updated.
            SensorsDataAPI.sharedInstance().track("cettp_video_view", trackArguments)
        }
    }
}
