/*
 * Hosts a video player page. onCreate secures the window and sets the orientation, then assemble
 * builds a MediaPlayerEngine, wraps it in a MediaVideoStage, binds a control bar and two info
 * cards, and hands everything to a presenter backed by network repositories. The presenter calls
 * back through the CommerceVideoView methods to toggle the info container's visibility, order and
 * slide, and to set the paused state. The fullscreen and paused flags feed
 * getVideoTranslationOffset, so each change to them is followed by updateVideoTranslation.
 * Lifecycle callbacks pause and save progress, resume only what was playing, and release the
 * stage.
 */
package com.solvilix.tp.commerce.video.feature

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import commerce.video.banner.ViewOrderer
import com.solvilix.base.http.SBClient
import com.solvilix.biz.common.BizActivity
import com.solvilix.tools.media.MediaPlayer
import com.solvilix.tools.media.widget.video.VideoView
import com.solvilix.biz.base.media.video.helper.NetworkCheckHelper
import com.solvilix.tp.base.tpfoundation.api.TpVideoCenterApi
import com.solvilix.tp.commerce.video.core.MediaPlayerEngine
import com.solvilix.tp.commerce.video.core.MediaVideoStage
import com.solvilix.tp.commerce.video.core.VideoStage
import com.solvilix.tp.commerce.video.core.services.GatedConfirmAction
import com.solvilix.tp.commerce.video.core.services.HistoryProgressStore
import com.solvilix.tp.commerce.video.core.services.ScreenshotComposer
import com.solvilix.tp.commerce.video.core.services.WatermarkRenderer
import com.solvilix.tp.commerce.video.data.BusinessConfigApi
import com.solvilix.tp.commerce.video.data.CommonVideoApi
import com.solvilix.tp.commerce.video.feature.controlbar.ExclusionHitTester
import com.solvilix.tp.commerce.video.feature.controlbar.ImmersiveControlBar
import com.solvilix.tp.commerce.video.feature.entry.BusinessEntryView
import com.solvilix.tp.commerce.video.feature.entry.CourseInfoView
import com.solvilix.tp.commerce.video.sheet.BottomSheetProductSheetView
import com.solvilix.tp.commerce.video.sheet.CommerceProductSheet
import com.solvilix.tp.commerce.video.tracking.SensorsVideoCourseTracking
import com.solvilix.tp.commerce.video.web.CommerceWebViewListener
import playback.AudioResource
import video.repo.AdBannerRepository
import video.repo.CommonVideoRepository
import video.repo.KeyPointsRepository
import app.res4.LayoutIds
import app.res4.ResourceIds
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 带货视频学习页 Activity 外壳——负责装配与呈现，业务逻辑在 [CommerceVideoPresenter]，播放行为委托给 [VideoStage]：
 *
 *  - **装配依赖**：播放器 [MediaPlayer] 及其包裹的 [MediaPlayerEngine]、水印渲染器/截图合成器、进度仓、网络确认动作，
 *    一并注入 [MediaVideoStage]，随后 stage 绑定到控制栏。
 *  - **组件**：创建沉浸式控制栏、课程信息片 [CourseInfoView] 与业务入口片 [BusinessEntryView]，
 *    两张卡片放进同一个容器 [infoEntryContainer]。
 *  - **信息卡可见性 & 位置**：由 [refreshLayout] 与 [setAdBannerHidden] 控制容器可见性，
 *    由 [setControlsVisible] 控制容器的纵向位移。
 *  - **播放串联**：进后台暂停并保存进度，回前台按需恢复播放。
 */
class CommerceVideoActivity : BizActivity(), CommerceVideoView {

    /**
     * Both are assigned inside assemble, which onCreate calls; onPause, onResume and onDestroy
     * check isInitialized before touching them.
     */
    private lateinit var stage: VideoStage
    private lateinit var presenter: CommerceVideoPresenter

    /** 整屏根容器，播放手势铺在其上 */
    private lateinit var rootView: FrameLayout

    /** 控制栏挂载层 — 沉浸式控制栏的根 View 加到这里 */
    private lateinit var controlLayer: FrameLayout

    /** 课程信息片与业务入口片的纵向容器 */
    private lateinit var infoEntryContainer: LinearLayout

    /** 视频 View — 位置由 [updateVideoTranslation] 调整 */
    private lateinit var videoView: VideoView

    /** 水印 TextView — 随视频一起平移 */
    private lateinit var watermarkView: TextView
    /**
     * Created in assemble and added to infoEntryContainer; setAdBannerPosition may later remove it
     * and re-add it next to businessEntry.view.
     */
    private lateinit var infoView: CourseInfoView

    /** 业务入口片 — 与课程信息片一起由 [ViewOrderer] 排序 */
    private lateinit var businessEntry: BusinessEntryView

    /** 沉浸式控制栏 */
    private lateinit var controlBar: ImmersiveControlBar

    /**
     * Evaluated once on first access, so rotation does not change it; a smallest width of 600dp or
     * more selects the pad path for orientation, container width, autoRotate and configuration
     * handling.
     */
    private val isPad: Boolean by lazy { resources.configuration.smallestScreenWidthDp >= 600 }

    /** 是否全屏，由 [applyFullscreen] 写入 */
    private var fullscreen = false

    /** 是否处于暂停态，由 [setPausedState] 写入，影响视频的纵向偏移 */
    private var paused = false

    /** 进后台时是否正在播放——用来在回前台时恢复播放.  */
    private var resumeOnActive = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ── 1. Window setup ────────────────────────────────────────────
        // 禁止截屏/录屏
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        window.statusBarColor = Color.BLACK
        // Runs while fullscreen is still false, so at start only the navigation bar is hidden.
        updateSystemUi()

        // PAD 增加方向判断限制
        requestedOrientation = if (isPad) ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // ── 2. Inflate ─────────────────────────────────────────────────
        setContentView(LayoutIds.activity_commerce_video)
        // The !! makes a missing view id fail at once inside onCreate instead of at a later use.
        rootView = findViewById<FrameLayout>(ResourceIds.commerce_video_root)!!
        controlLayer = findViewById<FrameLayout>(ResourceIds.control_layer)!!
        infoEntryContainer = findViewById<LinearLayout>(ResourceIds.info_entry_container)!!
        videoView = findViewById<VideoView>(ResourceIds.video_view)!!
        watermarkView = findViewById<TextView>(ResourceIds.video_watermark)!!
        // On pads the container is pinned bottom-start at 480dp wide, e.g. 960px at density 2.0;
        // if its params are not FrameLayout.LayoutParams, as? yields null and nothing is changed.
        if (isPad) {
            (infoEntryContainer.layoutParams as? FrameLayout.LayoutParams)?.let { lp ->
                lp.width = (480 * resources.displayMetrics.density).toInt()
                lp.gravity = android.view.Gravity.BOTTOM or android.view.Gravity.START
                infoEntryContainer.layoutParams = lp
            }
        }

        // Reads the key that createIntent writes; without the extra, orEmpty passes an empty id on
        // rather than null.
        val resourceId = intent.getStringExtra("resource_id").orEmpty()
        assemble(resourceId, videoView)

        // 布局完成后按当前状态放置一次视频位置.
        videoView.post { updateVideoTranslation(false) }
    }

    // ========== 系统 UI / inset.==========

    private fun updateSystemUi() {
        // 始终隐藏导航栏；全屏时再隐藏状态栏。
        window.decorView.systemUiVisibility = if (fullscreen) {
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } else {
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    /**
     * 根据横竖屏状态和暂停/播放状态调整视频的 translationY。
     *
     * 统一入口：所有横竖屏切换、暂停/播放状态变更、初始化时的视觉调整都经过此处。与控
     * 制栏显隐无关，信息卡的位移由 [setControlsVisible] 管理。
     */
    private fun updateVideoTranslation(animate: Boolean) {
        // Recomputed from the current flags and display metrics on every call; nothing is cached.
        val ty = getVideoTranslationOffset()
        // Video and watermark get the same offset in both branches so the watermark stays over the
        // picture.
        if (animate) {
            videoView.animate().translationY(ty).setDuration(200).start()
            watermarkView.animate().translationY(ty).setDuration(200).start()
        } else {
            videoView.translationY = ty
            watermarkView.translationY = ty
        }
    }

    /**
     * The single progressStore instance goes to the stage as progressTracker and to the presenter
     * as progress, so both work on the same store.
     */
    private fun assemble(resourceId: String, hostView: VideoView) {
        val engine = MediaPlayerEngine(MediaPlayer(this), hostView)
        val progressStore = HistoryProgressStore()
        // The gate wraps NetworkCheckHelper.checkNetwork and passes it the onGrant callback;
        // autoRotate follows isPad.
        val stage = MediaVideoStage(
            activity = this,
            videoId = resourceId,
            coverUrl = null,
            engine = engine,
            screenshotHelper = ScreenshotComposer(WatermarkRenderer()),
            progressTracker = progressStore,
            gate = GatedConfirmAction(
                gate = { onGrant -> NetworkCheckHelper.checkNetwork(this, onGrant) }
            ),
            autoRotate = isPad
        )
        // The local name shadows the field, so this. is needed to store it.
        this.stage = stage

        // 控制栏：铺满控制层并绑定到 stage.
        controlBar = ImmersiveControlBar(this)
        controlLayer.addView(controlBar, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The bar is bound only after it has been added to controlLayer.
        stage.bindControlBar(controlBar)
        // Back from the control bar finishes the activity, while the system back key is swallowed
        // by onBackPressed.
        controlBar.setOnRequestBack { finish() }

        // 播放手势铺在整个根容器上；信息卡可见时，其所在区域从手势中排除.
        controlBar.attachGestures(rootView) {
            // The control bar evaluates this lambda whenever it needs exclusion zones. Because
            // View.x and y include translation, the rectangle follows the slide from
            // setControlsVisible. For example, y=1500 and height=300 exclude rows 1500 to 1800. A
            // GONE container returns an empty list, so gestures work everywhere.
            if (infoEntryContainer.visibility == View.VISIBLE) {
                listOf(ExclusionHitTester.Bounds(
                    infoEntryContainer.x.toInt(),
                    infoEntryContainer.y.toInt(),
                    (infoEntryContainer.x + infoEntryContainer.width).toInt(),
                    (infoEntryContainer.y + infoEntryContainer.height).toInt()
                ))
            } else emptyList()
        }

        infoView = CourseInfoView(this)
        businessEntry = BusinessEntryView(this)
        // Default order is info card first, then the business entry.
        infoEntryContainer.addView(infoView)
        infoEntryContainer.addView(businessEntry.view)

        // The factory makes a CommerceWebViewListener for each host and wires its onDismiss to the
        // dismiss callback it receives.
        val sheet = CommerceProductSheet(
            sheetView = BottomSheetProductSheetView(
                hostActivity = this,
                webViewListenerFactory = { host, dismiss ->
                    CommerceWebViewListener(host).also { listener ->
                        listener.onDismiss = dismiss
                    }
                }
            )
        )

        // One shared client creates all three API proxies below.
        val client = SBClient.getInstanceV3(this).client
        // Urls become AudioResource items through mediaItemFactory; work runs on Schedulers.io()
        // and results are delivered on the Android main thread.
        val presenter = CommerceVideoPresenter(
            resourceId = resourceId,
            stage = stage,
            controlBar = controlBar,
            infoView = infoView,
            businessEntry = businessEntry,
            common = CommonVideoRepository(
                client.create(CommonVideoApi::class.java)
            ),
            detail = KeyPointsRepository(
                client.create(TpVideoCenterApi::class.java)
            ),
            businessConfig = AdBannerRepository(
                client.create(BusinessConfigApi::class.java)
            ),
            sheet = sheet,
            tracker = SensorsVideoCourseTracking(),
            progress = progressStore,
            isPad = isPad,
            mediaItemFactory = { url -> AudioResource.RequestBuilder().url(url).build() },
            ioScheduler = Schedulers.io(),
            mainScheduler = AndroidSchedulers.mainThread(),
        ).also { this.presenter = it }
        // setView precedes presenter.onCreate, so the view is attached when the presenter starts.
        presenter.setView(this)

        // Orientation changes reported by the stage all go through applyFullscreen.
        stage.setOrientationCallback { on -> applyFullscreen(on) }
        presenter.onCreate()

        // Posted so the first slide runs after the container and control bar have been laid out.
        infoEntryContainer.post { setControlsVisible(true) }

        // The window starts non-fullscreen, so the initial inset is the status bar height.
        controlBar.setTopInset(getStatusBarHeight())
    }

    // ========== 横/竖屏 ========== //

    private fun applyFullscreen(fullscreen: Boolean) {
        // The flag is written first because updateSystemUi, getVideoTranslationOffset and
        // refreshLayout all read it.
        this.fullscreen = fullscreen
        controlBar.setFullscreen(fullscreen)
        presenter.onSheetToggled(fullscreen)
        updateSystemUi()
        // 同步顶部 inset
        controlBar.setTopInset(if (fullscreen) 0 else getStatusBarHeight())
        // In fullscreen the offset is 0, so the video returns to its laid-out position without
        // animation.
        updateVideoTranslation(false)
    }

    // ========== top inset（系统状态栏）==========

    /**
     * 系统状态栏高度 px，取不到时为 0.
     */
    private fun getStatusBarHeight(): Int {
        // getIdentifier returns 0 when the dimen is absent, which leads to the 0 fallback.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * 计算视频区域在当前屏幕下的垂直偏移量。
     * 全屏返回 0f。
     *
     * 宽 ≥ 高时：暂停——偏移 = -屏幕高 / 2；播放——偏移 0。
     * 高 > 宽时，记 centerOffset = (屏幕高 - 16:9 视频高) / 2：
     *   - 暂停状态——偏移 = -centerOffset
     *   - 播放状态——偏移 = 屏幕高 * 222 / 812 - centerOffset
     */
    private fun getVideoTranslationOffset(): Float {
        // Fullscreen takes precedence over the paused flag.
        if (fullscreen) return 0f
        val screenH = resources.displayMetrics.heightPixels.toFloat()
        val screenW = resources.displayMetrics.widthPixels.toFloat()
        // Wide screen example: at 2000x1200, paused gives -600 and playing gives 0.
        if (screenW >= screenH) {
            return if (paused) -screenH * 1f / 2f else 0f
        }
        // Tall screen example: at 1080x2340, videoH=607.5 and centerOffset=866.25. Paused gives
        // -866.25; playing gives 2340*222/812 ≈ 639.75, minus 866.25 ≈ -226.5.
        val videoH = 9f * screenW / 16f
        val centerOffset = (screenH - videoH) / 2f
        if (paused) {
            // 暂停
            return -centerOffset
        } else {
            // 播放：按 222/812 的屏高比例定位
            return screenH * 222f / 812f - centerOffset
        }
    }

    // ========== CommerceVideoView ========== //

    override fun refreshLayout() {
        // The container is visible only when the mode shows the entry and the presenter does not
        // report the banner as hidden.
        val mode = PresentationMode.fromFlags(isPad, resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE, fullscreen)
        infoEntryContainer.visibility = if (mode.showsEntry && !presenter.isAdBannerHidden()) View.VISIBLE else View.GONE
    }

    override fun setAdBannerHidden(hidden: Boolean) {
        // Unlike refreshLayout, this looks only at the hidden flag.
        infoEntryContainer.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    override fun setPausedState(paused: Boolean, animate: Boolean) {
        // The paused flag only feeds the vertical video offset.
        this.paused = paused
        // The animate flag picks between the 200ms animation and an instant jump.
        updateVideoTranslation(animate)
    }

    override fun setControlsVisible(visible: Boolean) {
        // The final translationY is -slide plus whatever OffsetCalculator.computeOffset returns
        // for the visibility and slide, animated over 200ms. The gesture exclusion reads the
        // container's y, so it follows this move.
        val slide = controlBar.getBottomBarHeightPx()
        infoEntryContainer.animate().translationY(-slide.toFloat() +
                OffsetCalculator.computeOffset(visible, slide)).setDuration(200).start()
    }

    override fun seekTo(timeMs: Long) {
        // Milliseconds are truncated to whole seconds and negatives are clamped to 0. For example,
        // 125900ms shows 02:05, and 3725000ms shows 62:05 because minutes are not capped. Only a
        // toast is shown here.
        val total = (timeMs / 1000).coerceAtLeast(0L)
        val text = "已为您定位至 %02d:%02d".format(total / 60, total % 60)
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    // ========== lifecycle ========== //

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Pad 由 presenter 处理配置变化，其余交给 stage；之后重新放置视频.
        if (isPad) presenter.onConfigurationChanged(newConfig)
        else stage.onConfigurationChanged(newConfig)
        // Runs after either handler so the offset reflects the new screen size.
        updateVideoTranslation(false)
    }

    override fun onDestroy() {
        if (::presenter.isInitialized) {
            // The presenter gets onPause before onDestroy, and the stage is released only after
            // the presenter.
            presenter.onPause()
            presenter.onDestroy()
        }
        if (::stage.isInitialized) stage.release()
        super.onDestroy()
    }

    /**
     * 进后台 - [VideoStage.saveProgress]；回前台 - 按前后台恢复播放。
     */
    override fun onPause() {
        super.onPause()
        if (::stage.isInitialized) {
            // isPlaying is captured before pause() would make it false.
            resumeOnActive = stage.isPlaying
            stage.pause()
            // Progress is saved after pausing.
            stage.saveProgress()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::stage.isInitialized && resumeOnActive) {
            // Cleared before play, so a later onResume without an onPause in between does not
            // start playback again.
            resumeOnActive = false
            stage.play()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Reapplies the flags for the current fullscreen state.
        super.onWindowFocusChanged(hasFocus)
        // 重新获得焦点时恢复系统栏设置.
        if (hasFocus) updateSystemUi()
    }

    // ========== 业务模块位置 ========== //

    override fun setAdBannerPosition(position: String) {
        // ViewOrderer decides the order from the position string. All children are removed and
        // re-added with MATCH_PARENT width, and each view after the first gets a 12dp top margin,
        // e.g. 36px at density 3.
        val ordered = ViewOrderer.orderViews(infoView, businessEntry.view, position)
        infoEntryContainer.removeAllViews()
        val gap = (12 * resources.displayMetrics.density).toInt()
        ordered.forEachIndexed { index, view ->
            infoEntryContainer.addView(view, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { if (index > 0) topMargin = gap })
        }
    }

    override fun statusBarModeChange() {
        // softBar comes from BizActivity; the color matches the black status bar set in onCreate.
        softBar.setStatusBarColor(Color.BLACK)
    }

    // 屏蔽系统返回键
    override fun onBackPressed() {

    }

    companion object {

        /**
         * Writes the resource_id extra that onCreate reads.
         */
        fun createIntent(context: Context, resourceId: String): Intent = Intent(context, CommerceVideoActivity::class.java)
            .putExtra("resource_id", resourceId)
    }
}
