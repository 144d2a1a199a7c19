package com.solvilix.biz.wg.base.appcomponents.activity

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import app.screen.AutoSizeHelper
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.nightmode.renderer.NightThemeCover
import com.solvilix.kaoyan.R
import navigation.IntentFactory

open class WgActivity : BizActivity() {

    val themeHelper = AutoSizeHelper()

    private var recreateOnConfigChange = true

    /**
     * 需夜间模式改造才可打开。
     */
    open fun shouldApplyNightTheme() = false

    /**
     * Goes back to the main screen with the given extras, closing the screens above it.
     */
    fun home(extras: Bundle) {
        startActivity(IntentFactory.createMainIntent(this).putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    private var nightThemeApplied = false
    /**
     * Runs at most once per activity instance, so a night mode change after the first qualifying
     * onResume is not reapplied here.
     */
    private fun applyNightThemeCover() {
        if (nightThemeApplied) return
        nightThemeApplied = true
        if (ThemeUtils.isNightMode()) {
            val root = window.decorView.rootView as ViewGroup
            // Only the first child of the decor root is covered or uncovered.
            NightThemeCover.cover(root.getChildAt(0))
        } else {
            val root = window.decorView.rootView as ViewGroup
            NightThemeCover.uncover(root.getChildAt(0))
        }
    }

    /**
     * Covers the screen's content with the night filter when [night] is true, and removes it
     * otherwise.
     */
    fun applyNightTheme(night: Boolean) {
        val content = (window.decorView.rootView as ViewGroup).getChildAt(0)
        if (night) NightThemeCover.cover(content) else NightThemeCover.uncover(content)
    }

    protected override fun initNightMode() {
        ThemeUtils.initNightMode()
    }

    /**
     * 执行 `immerse`
     *
     * @param dark              是否是暗色模式，控制状态栏图标是黑色还是白色
     */
    fun setImmersive(
        dark: Boolean,
        disableGestureNavBar: Boolean = false
    ) {
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // navigationBarDividerColor exists from API 28 and isNavigationBarContrastEnforced from
        // API 29, so older versions skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.navigationBarDividerColor = Color.TRANSPARENT
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
        WindowCompat.getInsetsController(window, window.decorView)?.apply {
            isAppearanceLightStatusBars = !dark
            isAppearanceLightNavigationBars = !dark
        }
        // With the default false, content draws behind the transparent bars; passing true keeps
        // content inset from them.
        WindowCompat.setDecorFitsSystemWindows(window, disableGestureNavBar)
    }

    /** Lets content draw behind transparent bars, with icons for a dark or light screen. */
    fun setupWindow(dark: Boolean) {
        setImmersive(dark)
    }

    /** Immersive bars with icons for the dark or light background that a screen sets next. */
    fun applyTheme(dark: Boolean) {
        setImmersive(dark)
    }

    /** Colours the status bar for a dark or light screen; the icons follow its colour. */
    fun setupStatusBar(dark: Boolean) {
        softBar.setColor(ThemeUtils.getStatusBarColor(dark))
    }

    /** Draws the content through the filter, or plainly when it is null. */
    fun setActivityFilter(filter: ColorFilter?) {
        val content = (window.decorView.rootView as ViewGroup).getChildAt(0) ?: return
        if (filter == null) {
            content.setLayerType(View.LAYER_TYPE_NONE, null)
        } else {
            content.setLayerType(View.LAYER_TYPE_HARDWARE, Paint().apply { colorFilter = filter })
        }
    }

    fun <T : View> registerViewHandler(
        viewClass: Class<T>,
        handler: AutoSizeHelper.ViewScaleHandler<T>
    ) {
        themeHelper.registerHandler(viewClass, handler)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // recreateOnConfigChange is never cleared in this class, so registered handlers are
        // reapplied on every configuration change.
        if (recreateOnConfigChange) {
            themeHelper.apply()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attach here and detach in onDestroy to tie the helper to this activity's lifetime.
        themeHelper.attach(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        themeHelper.detach()
    }

    override fun onResume() {
        super.onResume()
        if (shouldApplyNightTheme()) {
            applyNightThemeCover()
        }
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        // 访问 toolbar，触发其初始化
        toolbar
        statusBarModeChange()
    }

    override fun statusBarModeChange() {
        super.statusBarModeChange()
        // Runs after the base mode change so this color overrides whatever it set.
        softBar.setColorRes(R.color.biz_wg_color_ffffff)
    }
}
