/*
 * Implements VideoStage over a VideoEngine. Playback commands forward to the engine. Load runs
 * only inside the gate's confirm callback, and progress is saved through ProgressStore: throttled
 * on every progress event, or directly on demand. Fullscreen changes the activity's requested
 * orientation and reports it through a single orientation callback. A screenshot captures a frame
 * from the engine's view, requests storage permission on API 23–28, writes a JPEG to MediaStore on
 * a new thread, and shows the result as a toast on the UI thread.
 */
package com.solvilix.tp.commerce.video.core

import android.app.Activity
import android.content.ContentValues
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import com.solvilix.tp.commerce.video.core.services.ConfirmAction
import com.solvilix.tp.commerce.video.core.services.ProgressStore
import com.solvilix.tp.commerce.video.core.services.ScreenshotCapturer
import playback.AudioResource
import vw.PermissionCallback
import vw.PermissionManager
import vw.StoragePermissions

/**
 * 媒体视频舞台，实现视频作为展示舞台的功能，不仅仅是普通的视频播放。
 * 详见 `VideoStage` 接口注释。
 */
class MediaVideoStage(
    private val activity: Activity,
    private val videoId: String,
    private var coverUrl: String?,
    private val engine: VideoEngine,
    private val screenshotHelper: ScreenshotCapturer,
    private val progressTracker: ProgressStore,
    private val gate: ConfirmAction,
    private val autoRotate: Boolean
) : VideoStage {

    /**
     * Tracks only what this class requested, not the actual device orientation; toggleFullscreen
     * decides from it.
     */
    private var isLandscape = false
    private var orientationCallback: ((Boolean) -> Unit)? = null
    /**
     * Set by pauseAndRemember and read by resume; resume without an earlier pauseAndRemember does
     * nothing.
     */
    private var wasPlayingBeforePause = false

    init {
        // 注册进度监听
        engine.addListener(object : PlaybackListener {
            override fun onProgress(position: Long, duration: Long) {
                // Every progress report goes to the throttled save under this stage's videoId.
                progressTracker.saveProgressThrottled(position, videoId)
            }
            override fun onStateChanged(state: PlayState) {}
            override fun onCompleted() {}
        })
    }

    // --- PlaybackCommands ---
    override fun play() = engine.play()
    override fun pause() = engine.pause()
    override fun seekTo(position: Long) = engine.seek(position)
    override fun setSpeed(speed: Float) = engine.setSpeed(speed)

    override fun toggleFullscreen() {
        if (isLandscape) exitFullscreen() else enterFullscreen()
    }

    /**
     * 请求系统进入横屏，并触发 `orientationCallback` 以便 UI 响应。
     */
    fun enterFullscreen() {
        isLandscape = true
        // SENSOR_LANDSCAPE lets the sensor pick either landscape direction.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        orientationCallback?.invoke(true)
    }

    /**
     * 退出全屏：autoRotate 为 true 时跟随传感器方向，否则恢复竖屏。
     */
    fun exitFullscreen() {
        isLandscape = false
        activity.requestedOrientation = if (autoRotate) {
            // FULL_SENSOR allows all four orientations.
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        orientationCallback?.invoke(false)
    }

    // 使用 `ScreenshotCapturer` 捕获当前帧，帧为空时提示失败。
    override fun takeScreenshot() {
        // A null frame shows a toast and stops before any permission request or save.
        val bitmap = captureFrame()
        if (bitmap == null) {
            activity.runOnUiThread {
                Toast.makeText(activity, toastShotNull, Toast.LENGTH_SHORT).show()
            }
            return
        }
        // 检查存储权限后保存到相册
        savePhotoToAlbum(bitmap)
    }

    /**
     * 从引擎持有的视图捕获当前帧（同时传入封面地址）。
     */
    fun captureFrame(): Bitmap? {
        return screenshotHelper.captureScreenshot(engine.view, coverUrl)
    }

    // --- Lifecycle & Wiring ---
    override fun addListener(listener: PlaybackListener) = engine.addListener(listener)
    /**
     * Replaces any earlier callback; only one is held.
     */
    override fun setOrientationCallback(callback: (Boolean) -> Unit) { this.orientationCallback = callback }
    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    /**
     * The bar gets this stage as its commands and engine events directly; the engine ignores a
     * repeated add of the same bar.
     */
    override fun bindControlBar(bar: ControlBar) {
        bar.setCommands(this)
        engine.addListener(bar)
    }

    override val isPlaying: Boolean
        get() = engine.isPlaying

    override fun load(item: AudioResource, startAtMs: Long) {
        // Loading and playback start only if the gate invokes this block; load has already seeked
        // to startAtMs before play.
        gate.confirm {
            engine.load(item, startAtMs)
            engine.play()
        }
    }

    /**
     * Clearing the callback first stops orientation reports after release; engine release also
     * drops the progress listener added in init.
     */
    override fun release() {
        orientationCallback = null
        engine.release()
    }

    override fun pauseAndRemember() {
        // isPlaying is read before pausing; otherwise it would always be false.
        wasPlayingBeforePause = engine.isPlaying
        engine.pause()
    }

    override fun resume() {
        if (wasPlayingBeforePause) {
            engine.play()
        }
    }

    override fun saveProgress() {
        // Saves the current engine position directly, bypassing the throttled path.
        progressTracker.saveProgress(engine.position, this.videoId)
    }

    override fun setCoverUrl(url: String?) {
        this.coverUrl = url
    }

    // Android 6.0 至 9 需先申请存储权限，再保存到相册
    private fun savePhotoToAlbum(bitmap: Bitmap) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionManager.hasPermissions(activity, arrayOf(StoragePermissions.WRITE_STORAGE))) {
                PermissionManager.with(activity)
                    .rationale("尊敬的用户，我们需要外部存储设备权限来保存你的图片到相册!")
                    .permissions(arrayOf(StoragePermissions.WRITE_STORAGE))
                    .request(object : PermissionCallback {
                        override fun onGranted(permissions: List<String>?, isAllGranted: Boolean) {
                            // A partial grant neither saves nor shows a toast.
                            if (isAllGranted) {
                                saveToGallery(bitmap)
                            }
                        }
                        override fun onDenied(permissions: List<String>?, isAllDenied: Boolean) {
                            Toast.makeText(activity, toastShotFailNoPermission, Toast.LENGTH_SHORT).show()
                        }
                    })
                return
            }
        }
        // Reached below API 23, from API 29 on, or when permission is already held.
        saveToGallery(bitmap)
    }

    private fun saveToGallery(bitmap: Bitmap) {
        // Starts a new thread per screenshot, so compression and the MediaStore write stay off the
        // caller's thread.
        Thread { writeBitmapToMediaStore(bitmap) }.start()
    }

    private fun writeBitmapToMediaStore(bitmap: Bitmap) {
        // Any Throwable, including a failed insert or open, counts as not saved.
        val saved = try {
            val values = ContentValues().apply {
                // The file name is unique per millisecond, e.g. solvilix_<currentTimeMillis>.jpg.
                put(MediaStore.Images.Media.DISPLAY_NAME, "solvilix_${System.currentTimeMillis()}.jpg")
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // RELATIVE_PATH is set only from API 29; older versions use the collection's
                    // default location.
                    put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Solvilix")
                }
            }
            val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val uri = activity.contentResolver.insert(collection, values)
            // A null uri or stream falls through to false via the elvis operator.
            val stream = uri?.let { activity.contentResolver.openOutputStream(it) }
            stream?.use {
                // Writes JPEG at quality 95; use closes the stream afterwards.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)
                true
            } ?: false
        } catch (_: Throwable) {
            false
        }
        // Posted to the UI thread because this runs on the worker thread.
        activity.runOnUiThread {
            val msg = if (saved) toastShotOk else toastShotFail
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * User-facing toast texts for each screenshot outcome.
     */
    companion object {
        private const val toastShotFail = "截图保存失败"
        private const val toastShotOk = "已保存到相册"
        private const val toastShotFailNoPermission = "截图保存失败：未授予存储权限"
        private const val toastShotNull = "截图失败：帧为空"
    }
}
