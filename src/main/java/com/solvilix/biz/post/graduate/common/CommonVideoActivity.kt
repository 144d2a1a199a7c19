/*
 * Plays one course video in a native player above a web page that reports on it, taking the video
 * id and page URL from the launching intent. onCreate shows the loading indicator, builds and
 * loads the web container, and starts playback only once a video id is known. Player callbacks
 * update the progress fields, and key-point data decides whether a downloaded file or the online
 * stream plays. The web listener is given trackCallBack and resetVideo, so the page can receive
 * progress calls and the video can be swapped, which clears per-video state. Download broadcasts
 * and menu creation both refresh the download icon.
 */
package com.solvilix.biz.post.graduate.common

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solvilix.tp.base.ktx.showConfirmDialog
import com.solvilix.biz.base.ktx.getDrawableCompat
import com.solvilix.tp.base.ktx.startActivitySafely
import com.solvilix.tp.base.ktx.hide
import com.solvilix.tp.base.ktx.saveToPhotoAlbum
import com.solvilix.biz.base.ktx.setVisible
import com.solvilix.biz.base.media.video.helper.NetworkCheckHelper
import com.solvilix.biz.base.media.video.player.DefaultVideoPlayer
import com.solvilix.biz.base.media.video.player.VideoModel
import com.solvilix.biz.base.media.video.proxy.VideoPlayerProxy
import com.solvilix.tp.base.tpfoundation.api.model.VideoKeyPoints
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.post.graduate.R
import com.solvilix.tp.post.graduate.download.CommonDownloadActivity
import com.solvilix.biz.post.graduate.download.VideoDownloadManager
import com.solvilix.biz.post.graduate.web.VideoWebViewListener
import com.solvilix.biz.web.container.BayWebViewContainer
import app.activity.ActivityHolder as WebContainerHost
import com.solvilix.lib.webview.core.IWebView
import com.solvilix.ui.cview.indicator.IndicatorFailureListener
import java.io.File
import java.util.Locale
import android.view.ViewGroup
import com.solvilix.biz.common.cview.IndicatorWrapper

class CommonVideoActivity : BizActivity() {

    /**
     * Each of these getters calls findViewById on every access, and the !! throws if the layout
     * lacks the view, so they are usable only after setContentView.
     */
    private val parent_indicator: IndicatorWrapper get() = findViewById<IndicatorWrapper>(R.id.parent_indicator)!!
    private val toolbar_video: Toolbar get() = findViewById<Toolbar>(R.id.toolbar_video)!!
    private val parent_video_player: ViewGroup get() = findViewById<ViewGroup>(R.id.parent_video_player)!!
    private val common_web_view: ViewGroup get() = findViewById<ViewGroup>(R.id.common_web_view)!!

    /**
     * Assigned in initWebView, which runs from onCreate; the lifecycle overrides below forward to
     * it and would throw if it were uninitialized.
     */
    private lateinit var mWebViewContainer: BayWebViewContainer
    private lateinit var mWebView: IWebView
    private var downloadMenuItem: MenuItem? = null
    /**
     * A blank id means no video is known yet; startPlayback then keeps the loading indicator and
     * the delayed checks may switch it to failure.
     */
    private lateinit var mVideoId: String
    private var playStartTime = 0L
    private lateinit var mWebUrl: String
    /**
     * Null until the player reports key points; it gates the download menu, the icon refresh and
     * local-file playback.
     */
    private var keyPoints: VideoKeyPoints? = null
    /**
     * Makes onVideoFinished fire once per video; resetVideo clears it.
     */
    private var videoFinished = false
    /**
     * Set in onBackPressed and never cleared, so any later onBack answer other than "0" closes the
     * screen.
     */
    private var backPressed = false
    /**
     * The -1 values mark "no progress yet"; maxProgress holds the furthest position reached and
     * duration is the length recorded with it.
     */
    private var currentPosition = -1L
    private var maxProgress = -1L
    private var duration = -1L
    /**
     * Milliseconds to wait before checking again whether a video id has arrived.
     */
    private val retryDelay = 5000L

    /**
     * Lazy, so the player and its view lookup are created on first use, after setContentView has
     * run.
     */
    private val player: VideoPlayerProxy by lazy {
        VideoPlayerProxy(this, DefaultVideoPlayer(this, parent_video_player))
    }

    /**
     * Refreshes the icon only when the broadcast names the current video; broadcasts arriving
     * before key points load are ignored.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null || intent == null) {
                return
            }
            val name = intent.getStringExtra("key_download_item_name")
            keyPoints?.let {
                if (name == it.videoName) {
                    updateDownloadIcon(it.title, it.business)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_post_graduate_activity_common_video_play)
        // Keeps the screen on during playback; FLAG_SECURE keeps the window out of system
        // screenshots and recordings.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Missing extras become empty strings, so both lateinit fields are always set here.
        mVideoId = intent.getStringExtra("key_video_id").orEmpty()
        mWebUrl = intent.getStringExtra("key_web_url").orEmpty()
        title = ""
        setupIndicator()
        // Must run before any retry click, trackCallBack or lifecycle callback, since it assigns
        // mWebView and mWebViewContainer.
        initWebView(savedInstanceState)
        startPlayback()
        // Unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, IntentFilter("DownloadAction"))
    }

    private fun setupIndicator() {
        parent_indicator.showContent()
        parent_indicator.setOnHandleFailureListener(object : IndicatorFailureListener {
            // Reloads the page, then after retryDelay shows failure again if the page still has
            // not produced a video id.
            override fun onTryAgain() {
                mWebView.loadUrl(mWebUrl)
                parent_indicator.postDelayed({
                    showIndicatorIfNoVideoId()
                }, retryDelay)
            }
        })
        // The indicator ends in the loading state; startPlayback hides it once an id exists.
        parent_indicator.showLoading()
    }

    /**
     * Does nothing when an id is present, leaving whatever state startPlayback chose.
     */
    private fun showIndicatorIfNoVideoId() {
        if (mVideoId.isBlank()) {
            parent_indicator.showFailure()
        }
    }

    override fun getToolbar(): Toolbar = findViewById(R.id.toolbar_video)

    /**
     * The menu can be created after key points have loaded, so the icon is refreshed here; before
     * this runs, downloadMenuItem is null and updateDownloadIcon has no effect.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.biz_post_graduate_video_course, menu)
        downloadMenuItem = menu?.findItem(R.id.course_menu_download)
        // This item shows an action view, so its clicks are forwarded by hand to
        // onOptionsItemSelected.
        menu?.findItem(R.id.course_menu_screenshot)?.let { item ->
            item.actionView?.setOnClickListener { onOptionsItemSelected(item) }
        }
        keyPoints?.let {
            updateDownloadIcon(it.title, it.business)
        }
        return true
    }

    private fun initWebView(savedInstanceState: Bundle?) {
        val host = WebContainerHost(this)
        mWebViewContainer = BayWebViewContainer.Builder(
            host,
            VideoWebViewListener(host, ::trackCallBack, ::resetVideo),
            common_web_view
        ).build()
        mWebView = mWebViewContainer.webView
        mWebViewContainer.onCreate(intent, savedInstanceState)
        mWebView.loadUrl(mWebUrl)
        // If resetVideo supplies an id within the delay, the delayed check finds it non-blank and
        // shows no failure.
        if (mVideoId.isBlank()) {
            parent_indicator.postDelayed({
                showIndicatorIfNoVideoId()
            }, retryDelay)
        }
    }

    /**
     * Runs on every startPlayback, so the listener is installed again for each new video.
     */
    private fun setupVideoPlayer() {
        player.setListener {
            onReload {
                playVideo()
            }
            onRetry {
                playVideo()
            }
            onProgress { position, videoDuration ->
                currentPosition = position
                // Seeking backwards never lowers maxProgress, so the reported progress is the
                // furthest point reached.
                if (position > maxProgress) {
                    maxProgress = position
                    duration = videoDuration
                }
                // 80% watched counts as finished
                if (!videoFinished && position >= videoDuration * 0.8f) {
                    // Set before the callback so it cannot fire twice; with a 600000 ms video it
                    // fires once position reaches 480000.
                    videoFinished = true
                    trackCallBack("onVideoFinished")
                }
            }
            // The toolbar hides in full screen and when controls hide, and otherwise follows
            // control visibility.
            onEnterFullScreen {
                toolbar_video.hide()
            }
            onControlsHidden {
                toolbar_video.hide()
            }
            onControlsVisibilityChanged {
                toolbar_video.setVisible(it)
            }
            onKeyPointsLoaded {
                applyKeyPoints(it)
            }
        }
    }

    /**
     * Stores the data, refreshes the icon, then lets playVideo choose between a local file and the
     * stream.
     */
    private fun applyKeyPoints(keyPoints1: VideoKeyPoints) {
        keyPoints = keyPoints1
        updateDownloadIcon(keyPoints1.title, keyPoints1.business)
        playVideo()
    }

    /**
     * Clears all per-video progress so the new video reports from zero; a null URL keeps the
     * current page loaded.
     */
    private fun resetVideo(newVideoId: String, newUrl: String?) {
        mVideoId = newVideoId
        keyPoints = null
        videoFinished = false
        currentPosition = -1L
        maxProgress = -1L
        duration = -1L
        newUrl?.let {
            mWebUrl = it
            mWebView.loadUrl(mWebUrl)
        }
        startPlayback()
    }

    /**
     * With a blank id only the loading indicator shows; otherwise the play start time is recorded
     * for the elapsed seconds in trackCallBack.
     */
    private fun startPlayback() {
        if (mVideoId.isBlank()) {
            parent_indicator.showLoading()
        } else {
            parent_indicator.hideIndicator()
            setupVideoPlayer()
            playStartTime = System.currentTimeMillis()
            player.setVideo(VideoModel(videoId = mVideoId))
            player.play()
        }
    }

    /**
     * Called when key points load and on reload or retry; a recorded download whose file no longer
     * exists falls back to the stream.
     */
    private fun playVideo() {
        keyPoints?.let {
            var file = getDownloadedVideoFile(it.title, it.business)
            if (file != null) {
                if (!file.exists()) {
                    file = null
                }
            }
            if (file != null) {
                Toast.makeText(this, "已经为您从本地缓存加载视频!", Toast.LENGTH_SHORT).show()
                // Resumes from the last position, turning the -1 sentinel into 0 so a fresh video
                // starts at the beginning.
                player.playFile(file, currentPosition = if (currentPosition > 0) currentPosition else 0)
            } else {
                playOnlineVideo()
            }
        } ?: run {
            playOnlineVideo()
        }
    }

    private fun playOnlineVideo() {
        // Playback starts only from inside this callback, once the network check allows it.
        NetworkCheckHelper.checkNetwork(this) {
            player.play()
        }
    }

    private fun getDownloadedVideoFile(key: String, business: Int): File? {
        // A blank title never counts as downloaded.
        return if (key.isNotBlank() && VideoDownloadManager.isDownloaded(this, key, business)) {
            VideoDownloadManager.getDownloadedFile(this, key, business)
        } else {
            null
        }
    }

    private fun updateDownloadIcon(key: String, business: Int) {
        // Has no effect until onCreateOptionsMenu has stored the menu item.
        downloadMenuItem?.icon = if (key.isNotBlank() && VideoDownloadManager.isDownloaded(this, key, business)) {
            getDrawableCompat(R.drawable.biz_post_graduate_icon_have_download)
        } else {
            getDrawableCompat(R.drawable.biz_post_graduate_icon_not_download)
        }
    }

    // Reports watch progress to the page; after a back press the page's answer decides whether to finish
    private fun trackCallBack(name: String) {
        val progress = if (maxProgress < 0) {
            "0"
        } else {
            // Locale.US keeps a dot as the decimal separator so the text is a valid JavaScript
            // number; maxProgress 450000 with duration 600000 gives "0.75".
            String.format(Locale.US, "%1.2f", maxProgress.toFloat() / duration)
        }
        val position = if (maxProgress >= 0) {
            // Milliseconds to whole seconds, e.g. 450000 becomes 450.
            maxProgress / 1000
        } else {
            0
        }
        val elapsedSeconds = (System.currentTimeMillis() - playStartTime) / 1000
        // Builds a call such as window.tp.onBack(0.75,450,120) with progress, position and elapsed
        // seconds.
        val function = "window.tp.$name($progress,$position,$elapsedSeconds)"
        mWebView.evaluateJavascript(function) {
            // The page's result arrives as text; only an onBack call after a back press can finish
            // the activity, and a result of "0" keeps it open.
            if (backPressed && name == "onBack" && it != "0") {
                finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        mWebViewContainer.onStart()
    }

    override fun onResume() {
        super.onResume()
        mWebViewContainer.onResume()
        // Resumes playback when returning, but only once a video id is known.
        if (!mVideoId.isBlank()) {
            player.play()
        }
    }

    override fun onPause() {
        super.onPause()
        mWebViewContainer.onPause()
    }

    override fun onStop() {
        super.onStop()
        mWebViewContainer.onStop()
        // The player pauses on stop rather than on pause.
        player.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mWebViewContainer.onDestroy()
        player.release()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each lifecycle and result callback is passed on to the web container.
        mWebViewContainer.onActivityResult(requestCode, resultCode, data)
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray) {
        mWebViewContainer.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        mWebViewContainer.onNewIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mWebViewContainer.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mWebViewContainer.onRestoreInstanceState(savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Download needs key points; without them the click is still consumed and nothing happens.
        when (item.itemId) {
            R.id.course_menu_download -> {
                keyPoints?.let {
                    handleDownload(it.title, it.business)
                }
            }
            R.id.course_menu_screenshot -> {
                handleScreenshot()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun handleScreenshot() {
        // A null frame means capture failed; otherwise the album save reports success or the error
        // message.
        val bitmap = player.captureFrame()
        if (bitmap == null) {
            Toast.makeText(this, "视频截图失败，请稍后再试试!", Toast.LENGTH_SHORT).show()
        } else {
            bitmap.saveToPhotoAlbum(this, {
                Toast.makeText(this, "视频截图已为您保存在相册~", Toast.LENGTH_SHORT).show()
            }, {
                Toast.makeText(this, "视频截图失败: ${it.message}", Toast.LENGTH_SHORT).show()
            })
        }
    }

    override fun onBackPressed() {
        // When the player consumes the press it ends here; otherwise the screen closes only if the
        // page's onBack answer allows it.
        if (player.handleBackPressed()) {
            return
        }
        backPressed = true
        trackCallBack("onBack")
    }

    private fun handleDownload(title: String, business: Int) {
        // A video already downloaded or a Wi-Fi connection opens the download screen at once;
        // otherwise the user must first confirm the mobile-data warning.
        if (VideoDownloadManager.isDownloaded(this, title, business) || NetworkCheckHelper.isWifiConnected(this)) {
            keyPoints?.let {
                CommonDownloadActivity.createIntent(
                    this,
                    it.videoUrl,
                    it.title,
                    mVideoId,
                    it.business).startActivitySafely(this)
            }
        } else {
            showConfirmDialog(
                content = "您正在使用非wifi网络，下载视频将产生大量流量，可能导致运营商向您收取更多费用",
                negativeText = "取消",
                positiveText = "继续下载",
                onPositiveClick = {
                    keyPoints?.let {
                        CommonDownloadActivity.createIntent(
                            this,
                            it.videoUrl,
                            it.title,
                            mVideoId,
                            it.business).startActivitySafely(this)
                    }
                }
            )
        }
    }

    companion object {

        /**
         * The extra keys must match the ones read in onCreate.
         */
        fun createIntent(context: Context, videoId: String, webUrl: String): Intent {
            return Intent(context, CommonVideoActivity::class.java).apply {
                putExtra("key_video_id", videoId)
                putExtra("key_web_url", webUrl)
            }
        }
    }
}
