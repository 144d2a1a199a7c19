/*
 * Plays the video at a URL in a translucent full-window dialog using a VideoView, with its own
 * play/pause button, seek bar, time labels and fullscreen toggle. onCreate binds the views, wires
 * the listeners and calls setVideoURI. Once the player is prepared, the prepared listener sets the
 * duration, starts playback and begins a polling loop. While the user drags the seek bar,
 * isTracking stops the loop from moving the thumb. Fullscreen mode rotates the host activity and
 * hides the system bars, and both back and dismiss undo this. Dismiss stops the polling loop,
 * clears the AudioPlayer callback and stops playback.
 */
package com.solvilix.biz.conch.skill

import android.app.Activity
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import media.AudioPlayer
import app.res2.DrawableRes2
import app.res2.LayoutRes2
import app.res2.ViewIds
import java.util.Locale

/**
 * 功法详情视频弹窗，使用系统 VideoView 播放，支持自定义进度条（拖动 seek）
 */
class SkillDetailVideoDialog(
    private val hostActivity: Activity,
    private val url: String
) : Dialog(hostActivity, android.R.style.Theme_Translucent_NoTitleBar) {

    /**
     * The view fields are lateinit and assigned in onCreate, and the listeners and
     * progressRunnable read them, so none of these may run before onCreate.
     */
    private lateinit var rootView: FrameLayout
    private lateinit var dialogColumn: LinearLayout
    private lateinit var videoFrame: FrameLayout
    private lateinit var videoView: VideoView
    private lateinit var progressLoading: ProgressBar
    private lateinit var actionBar: LinearLayout
    private lateinit var btnPlayPause: ImageView
    private lateinit var tvPosition: TextView
    private lateinit var tvTotal: TextView
    private lateinit var seekBar: SeekBar
    private lateinit var btnFullscreen: ImageView
    private lateinit var btnClose: ImageView

    private var mediaPlayer: MediaPlayer? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the duration in milliseconds. It is also the seek bar's max, so seek bar progress
     * values are positions in milliseconds.
     */
    private var duration = 0
    private var isFullscreen = false
    private var isTracking = false // 用户正在拖动进度条
    /**
     * Holds the host activity's requested orientation, captured when fullscreen starts and
     * restored when fullscreen ends or the dialog is dismissed.
     */
    private var savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    /**
     * Polls the position every 200 ms. It skips the update while the user drags or while playback
     * is paused, so a drag in progress is not overwritten.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            if (!isTracking && videoView.isPlaying) {
                val pos = videoView.currentPosition
                seekBar.progress = pos
                tvPosition.text = formatTime(pos)
            }
            // The loop reschedules itself on every pass, even when it made no update, so it keeps
            // running until the dismiss listener removes it.
            handler.postDelayed(this, 200)
        }
    }

    /**
     * The first back press only leaves fullscreen, and a second back press dismisses the dialog.
     */
    override fun onBackPressed() {
        if (isFullscreen) {
            toggleFullscreen()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(LayoutRes2.conch_dialog_skill_detail_video)

        // The window is full size and transparent, so rootView covers the whole screen and a tap
        // anywhere outside the video area reaches its dismiss listener.
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        rootView = requireViewById(ViewIds.video_dialog_root)
        dialogColumn = requireViewById(ViewIds.video_dialog_column)
        videoFrame = requireViewById(ViewIds.video_frame)
        videoView = requireViewById(ViewIds.video_view)
        progressLoading = requireViewById(ViewIds.progress_loading)
        actionBar = requireViewById(ViewIds.action_bar)
        btnPlayPause = requireViewById(ViewIds.btn_play_pause)
        tvPosition = requireViewById(ViewIds.tv_position)
        tvTotal = requireViewById(ViewIds.tv_total)
        seekBar = requireViewById(ViewIds.seek_bar)
        btnFullscreen = requireViewById(ViewIds.btn_fullscreen)
        btnClose = requireViewById(ViewIds.btn_close)

        // 初始为竖直全屏宽高比 16:9
        setVideoFrameRatio()

        btnClose.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        rootView.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Giving videoFrame its own click listener consumes taps on the video, so they do not
        // reach rootView and close the dialog.
        videoFrame.setOnClickListener {
            // 只防冒泡，避免点击视频区域关闭弹窗
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        btnPlayPause.setOnClickListener {
            togglePlayback()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        btnFullscreen.setOnClickListener {
            toggleFullscreen()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // SeekBar 拖动
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only user drags update the label here, because progressRunnable writes the label
            // itself when it moves the thumb.
            override fun onProgressChanged(sb: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    tvPosition.text = formatTime(progress)
                }
            }
            override fun onStartTrackingTouch(sb: SeekBar) {
                isTracking = true
            }
            @SensorsDataInstrumented
            override fun onStopTrackingTouch(sb: SeekBar) {
                isTracking = false
                // Progress is passed straight to seekTo as milliseconds, which works because max
                // equals the duration.
                videoView.seekTo(sb.progress)
                SensorsDataAutoTrackHelper.trackViewOnClick(sb)
            }
        })

        // Cleanup runs on every dismiss, whether from the close button, a tap on the root, the
        // back key or a call from code.
        setOnDismissListener {
            handler.removeCallbacks(progressRunnable)
            // 清理全局音频停止回调
            if (AudioPlayer.beforePlayCallback != null) {
                AudioPlayer.beforePlayCallback = null
            }
            // Any Throwable from stopPlayback is ignored, so the orientation and system bars are
            // still restored afterwards.
            try { videoView.stopPlayback() } catch (e: Throwable) {}
            // Orientation is restored only if the dialog is still fullscreen. Otherwise
            // toggleFullscreen has already restored it.
            if (isFullscreen) {
                // 恢复原屏幕方向
                hostActivity.requestedOrientation = savedOrientation
                setSystemBarsHidden(false)
            }
        }

        videoView.setOnPreparedListener { mp ->
            mediaPlayer = mp
            mp.isLooping = false
            // A negative duration is clamped to 0, which leaves a seek bar max of 0 and a total of
            // "0:00".
            duration = mp.duration.coerceAtLeast(0)
            seekBar.max = duration
            tvTotal.text = formatTime(duration)
            progressLoading.visibility = View.GONE
            actionBar.visibility = View.VISIBLE
            videoView.start()
            updatePlayIcon(true)
            handler.post(progressRunnable)

            // 注册全局音频停止回调
            AudioPlayer.beforePlayCallback = { pausePlayer() }
        }

        videoView.setOnCompletionListener {
            // 播放完成：重置到开头并暂停
            videoView.seekTo(0)
            seekBar.progress = 0
            // This string is the same as formatTime(0).
            tvPosition.text = "0:00"
            updatePlayIcon(false)
        }

        // Returning true marks the error as handled, so VideoView shows no error dialog of its own
        // and the completion listener is not called.
        videoView.setOnErrorListener { _, what, extra ->
            progressLoading.visibility = View.GONE
            Log.w("SkillVideoDialog", "video error url=$url what=$what extra=$extra")
            Toast.makeText(context, "视频加载失败", Toast.LENGTH_SHORT).show()
            true
        }

        // Preparation is asynchronous, and the prepared listener above continues the setup once it
        // finishes.
        videoView.setVideoURI(Uri.parse(url))
    }

    private fun togglePlayback() {
        if (videoView.isPlaying) {
            videoView.pause()
            updatePlayIcon(false)
        } else {
            videoView.start()
            updatePlayIcon(true)
        }
    }

    /**
     * Unlike togglePlayback, this only ever pauses and never resumes, so it does nothing when
     * playback is already paused.
     */
    private fun pausePlayer() {
        if (videoView.isPlaying) {
            videoView.pause()
            updatePlayIcon(false)
        }
    }

    private fun updatePlayIcon(playing: Boolean) {
        btnPlayPause.setImageResource(
            if (playing) DrawableRes2.conch_parts_icon_pause
            else DrawableRes2.conch_parts_icon_play
        )
    }

    private fun toggleFullscreen() {
        // The flag is flipped first, and the icon chosen below shows the action available next,
        // which is the exit icon while fullscreen.
        isFullscreen = !isFullscreen
        btnFullscreen.setImageResource(
            if (isFullscreen) DrawableRes2.conch_ic_fullscreen_exit
            else DrawableRes2.conch_ic_fullscreen
        )

        if (isFullscreen) {
            // 进入全屏：旋转到横屏
            savedOrientation = hostActivity.requestedOrientation
            hostActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            // 视频铺满整个屏幕
            fillVideoFrame()
            // 隐藏关闭按钮
            btnClose.visibility = View.GONE
            // 藏系统UI
            setSystemBarsHidden(true)
        } else {
            // 退出全屏：恢复原屏幕方向
            hostActivity.requestedOrientation = savedOrientation
            // 恢复16:9比例
            setVideoFrameRatio()
            btnClose.visibility = View.VISIBLE
            setSystemBarsHidden(false)
        }
    }

    /**
     * 视频框 match_parent，填充整个弹窗区域（全屏时使用）
     */
    private fun fillVideoFrame() {
        // Both dimensions are set to MATCH_PARENT, so the frame fills its parent instead of
        // keeping the 16:9 height.
        val dm = hostActivity.resources.displayMetrics
        val lp = videoFrame.layoutParams
        // 铺满整个屏幕
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        val minDim = minOf(dm.widthPixels, dm.heightPixels)
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        videoFrame.layoutParams = lp
    }

    private fun setSystemBarsHidden(hidden: Boolean) {
        // Acts on the dialog's window, which holds focus, and is undone on exit or
        // dismissal.
        val window = this.window ?: return
        // On Android 11 (API 30) and later, the insets controller hides the bars, and a swipe
        // shows them for a short time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = window.insetsController ?: return
            if (hidden) {
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                controller.hide(WindowInsets.Type.systemBars())
            } else {
                controller.show(WindowInsets.Type.systemBars())
            }
        } else {
            // Older versions use the deprecated visibility flags, where IMMERSIVE_STICKY keeps the
            // bars hidden after a swipe brings them back.
            @Suppress("DEPRECATION")
            if (hidden) {
                window.decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            } else {
                // Leaving fullscreen clears every flag except LAYOUT_STABLE.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }

    /**
     * The height comes from the display width with integer division. For example, a 1080 px wide
     * display gives a height of 1080*9/16 = 607 px.
     */
    private fun setVideoFrameRatio() {
        val dm = hostActivity.resources.displayMetrics
        val lp = videoFrame.layoutParams
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = (dm.widthPixels * 9 / 16)  // 16:9
        videoFrame.layoutParams = lp
    }

    /**
     * Gives minutes and seconds only, with no hours. For example, 75500 ms becomes "1:15" and
     * 3725000 ms becomes "62:05", and negative input shows "0:00".
     */
    private fun formatTime(ms: Int): String {
        val totalSec = (ms / 1000).coerceAtLeast(0)
        val min = totalSec / 60
        val sec = totalSec % 60
        return String.format(Locale.US, "%d:%02d", min, sec)
    }
}
