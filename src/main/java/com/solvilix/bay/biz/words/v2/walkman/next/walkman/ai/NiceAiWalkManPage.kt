/*
 * Drives the AI listening-mode player screen: it inflates the layout, restores the saved
 * background scene, routes taps to the host's click listener and shows the play state through
 * icons and animations. startPlayback must run first, because it creates the lateinit binding that
 * every other method reads. bindActivity then wires the click handlers and schedules the
 * content-height measurement. showNotification fills in each item and calls showFloatingWindow to
 * switch the controls to playing, which starts the rotating circle and the voice animation.
 * Picking a scene swaps the background, saves the index and reapplies the blur shortly afterwards.
 */
package com.solvilix.bay.biz.words.v2.walkman.next.walkman.ai

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import app.extensions.ContextExt
import app.resources.DimenRes
import app.walkman.WalkmanSettings
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.v2.walkman.WalkmanDrawableIds
import com.solvilix.bay.biz.words.v2.walkman.databinding.BizWordsWalkmanActivityNiceListenLearningAiBinding
import com.solvilix.bay.biz.words.v2.walkman.function.dialog.SleepTimerDialog
import com.solvilix.bay.biz.words.v2.walkman.function.dialog.WalkmanNiceMoreDialogView
import com.solvilix.biz.common.utils.FontUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import learn.ItemData
import walkman.PageWalkmanParams
import walkman.WalkmanCallbacks
import walkman.logging.WalkmanTracker

/**
 * AI 单词播放页（Walkman）
 *
 * 负责 AI 听力学习模式下的 UI 展示、动画播放、场景切换与点击事件处理。
 */
class NiceAiWalkManPage : WalkmanCallbacks {

    private lateinit var binding: BizWordsWalkmanActivityNiceListenLearningAiBinding
    private lateinit var walkmanParams: PageWalkmanParams
    private lateinit var activity: WgActivity

    /**
     * Created on first use, so the binding must already exist. It turns the circle a full 360
     * degrees every 3000 ms at constant speed and restarts from 0 forever until onDestroy cancels
     * it.
     */
    private val rotationAnimator by lazy {
        ObjectAnimator.ofFloat(binding.ivAiCircle, View.ROTATION, 0f, 360f).apply {
            duration = 3000
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Stays null until updateParams runs; before then the safe calls in the click handlers do
     * nothing.
     */
    private var viewClickListener: WalkmanCallbacks.ErrorClickListener? = null
    /**
     * Holds 0 until computeContentHeight has run after layout; onAiTipsClick treats 0 as not yet
     * measured.
     */
    private var contentHeight: Float = 0f

    /**
     * 应用毛玻璃效果到指定的容器控件
     * 统一管理所有背景模糊效果
     */
    private fun applyBlurEffects() {
        // 播放控制栏
        binding.llPlayer.setClipToOutline(true)
        // Each blur container is clipped to its outline and blurs what is behind it in blTarget at
        // radius 8. The frame clear drawable is blTarget's current background, so this setup has
        // to run again after that background changes.
        binding.llPlayer.setupWith(binding.blTarget)
            .setFrameClearDrawable(binding.blTarget.background)
            .setBlurRadius(8f)
        
        // 更多设置按钮区域
        binding.tvMore.setClipToOutline(true)
        binding.tvMore.setupWith(binding.blTarget)
            .setFrameClearDrawable(binding.blTarget.background)
            .setBlurRadius(8f)
        
        binding.tvScene.setClipToOutline(true)
        binding.tvScene.setupWith(binding.blTarget)
            .setFrameClearDrawable(binding.blTarget.background)
            .setBlurRadius(8f)
        
        // 单词详情内容区域
        binding.llContentWrapper.setClipToOutline(true)
        binding.llContentWrapper.setupWith(binding.blTarget)
            .setFrameClearDrawable(binding.blTarget.background)
            .setBlurRadius(8f)
        
        // 设置弹窗内的模糊容器（setting_blur_view）
        binding.settingBlurView.setClipToOutline(true)
        binding.settingBlurView.setupWith(binding.blTarget)
            .setFrameClearDrawable(binding.blTarget.background)
            .setBlurRadius(8f)
        
        // 场景弹窗内的模糊容器（scene_blur_view）
        binding.sceneBlurView.setClipToOutline(true)
        binding.sceneBlurView.setupWith(binding.blTarget)
            .setFrameClearDrawable(binding.blTarget.background)
            .setBlurRadius(8f)
    }

    /**
     * 配置语音波形动画控件
     */
    private fun setupVoiceAnimation() {
        binding.lavVoice.setImageAssetsFolder("assets/anim/")
        binding.lavVoice.setAnimation("anim/biz_words_walkman_anim_voice.json")
        binding.lavVoice.repeatCount = ObjectAnimator.INFINITE
    }

    @SensorsDataInstrumented
    private fun onAiTipsClick(view: View) {
        // The tag records the panel state. "retract" means collapsed, so this tap expands it. Any
        // other tag value collapses it.
        if (binding.ivAiExpand.tag.equals("retract")) {
            binding.ivAiExpand.rotation = 180f
            // If the height has not been measured yet, expanding only turns the arrow and flips
            // the tag, and the panel stays hidden.
            if (contentHeight != 0f) {
                binding.nsvContent.layoutParams.height = contentHeight.toInt()
                binding.llContentInner.visibility = View.VISIBLE
            }
            binding.ivAiExpand.tag = "expand"
        } else {
            binding.ivAiExpand.rotation = 0f
            binding.nsvContent.layoutParams.height = 0
            binding.llContentInner.visibility = View.GONE
            binding.ivAiExpand.tag = "retract"
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onReportErrorClick(view: View) {
        viewClickListener?.reportErrorClick(true)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onScene3Click(view: View) {
        // Scene taps go through selectScene, which also saves the choice and closes the scene
        // dialog.
        selectScene(3)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onNextClick(view: View) {
        // This handler forwards to the listener's onPlayClick.
        viewClickListener?.onPlayClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onPreClick(view: View) {
        // This handler forwards to the listener's onCloseClick.
        viewClickListener?.onCloseClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onPlayerClick(view: View) {
        // This handler forwards to the listener's onPauseClick.
        viewClickListener?.onPauseClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onMoreClick(view: View) {
        showSettingDialog()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onSceneClick(view: View) {
        binding.sceneDialog.show()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onScene0Click(view: View) {
        selectScene(0)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onScene1Click(view: View) {
        selectScene(1)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onScene2Click(view: View) {
        selectScene(2)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun selectScene(sceneIndex: Int) {
        // An index outside 0..3 leaves the background as it is, but it is still saved and the
        // dialog is still hidden.
        when (sceneIndex) {
            0 -> {
                setSceneBackground(WalkmanDrawableIds.biz_words_walkman_nice_scene_bg_0)
            }

            1 -> {
                setSceneBackground(WalkmanDrawableIds.biz_words_walkman_nice_scene_bg_1)
            }

            2 -> {
                setSceneBackground(WalkmanDrawableIds.biz_words_walkman_nice_scene_bg_2)
            }

            3 -> {
                setSceneBackground(WalkmanDrawableIds.biz_words_walkman_nice_scene_bg_3)
            }
        }
        // The blur setup is redone 100 ms later so that it picks up the newly set background.
        binding.llWrapper.postDelayed({
            refreshBlurViews()
        }, 100)
        // Saving the index lets startPlayback restore the same scene next time.
        WalkmanSettings.setSleepScene(activity, sceneIndex)
        binding.sceneDialog.hide()
    }

    /**
     * 刷新所有毛玻璃效果（当背景改变时调用）
     */
    private fun refreshBlurViews() {
        // This reruns the full blur setup and then invalidates all six containers so they redraw
        // against the new background.
        applyBlurEffects()
        // 刷新所有毛玻璃容器，触发重新绘制
        binding.llPlayer.invalidate()
        binding.tvMore.invalidate()
        binding.tvScene.invalidate()
        binding.llContentWrapper.invalidate()
        binding.settingBlurView.invalidate()
        binding.sceneBlurView.invalidate()
    }

    private fun showSettingDialog() {
        binding.settingDialog.show()
        WalkmanTracker.trackWalkmanSetClick("ai")
    }

    private fun startRotation() {
        // Resuming a paused animator keeps its current angle. Starting only when it is not running
        // means repeated play-state updates do not snap the circle back to 0.
        if (rotationAnimator.isPaused) {
            rotationAnimator.resume()
        } else if (!rotationAnimator.isRunning) {
            rotationAnimator.start()
        }
    }

    private fun pauseRotation() {
        // Pausing instead of cancelling keeps the angle, so startRotation can continue from the
        // same spot.
        if (rotationAnimator.isRunning) {
            rotationAnimator.pause()
        }
    }

    // 有场景图控件时设置图片，否则设置为背景
    private fun setSceneBackground(resId: Int) {
        binding.ivSceneBg?.setImageResource(resId)
            ?: binding.blTarget.setBackgroundResource(resId)
    }

    private fun postContentHeightUpdate(activity: WgActivity) {
        // The height is read inside post so that it runs after the first layout pass, when the
        // views have real sizes.
        binding.llContent.post {
            computeContentHeight(activity)
        }
    }

    private fun computeContentHeight(activity: WgActivity) {

        val contentH = binding.llContent.height
        val scrollHeight = activity.resources.getDimension(DimenRes.margin40)
        val point1 = IntArray(2)
        val point2 = IntArray(2)
        binding.tvIpa.getLocationOnScreen(point1)
        binding.tvWord.getLocationOnScreen(point2)
        // This is the on-screen vertical distance from the word's top to the IPA line's top, not a
        // bottom coordinate.
        val wordBottom = point1[1] - point2[1]
        val aiTips = binding.llAiTips.bottom - binding.llAiTips.top
        // Example: llContent is 1200 px tall and margin40 resolves to 80 px. The IPA top is at y
        // 400 and the word top at y 300, giving 100, and the tips row is 60 px. The result is 1200
        // - 80 - 100 - 60 = 960 px.
        contentHeight = contentH - scrollHeight - wordBottom - aiTips
    }

    override fun bindActivity(activity: WgActivity) {
        // This needs the binding from startPlayback, so it must be called after it.
        binding.tvIpa.typeface = FontUtils.loadTypeface(activity, "Lato-Regular.otf")
        postContentHeightUpdate(activity)
        binding.llAiTips.setOnClickListener(this::onAiTipsClick)
        binding.tvReportError.setOnClickListener(this::onReportErrorClick)
        binding.ivNext.setOnClickListener(this::onNextClick)
        binding.ivPre.setOnClickListener(this::onPreClick)
        binding.ivPlayer.setOnClickListener(this::onPlayerClick)
        binding.tvMore.setOnClickListener(this::onMoreClick)
        binding.tvScene.setOnClickListener(this::onSceneClick)
        binding.ivScene0.setOnClickListener(this::onScene0Click)
        binding.ivScene1.setOnClickListener(this::onScene1Click)
        binding.ivScene2.setOnClickListener(this::onScene2Click)
        binding.ivScene3.setOnClickListener(this::onScene3Click)
        setupVoiceAnimation()
    }

    override fun showFloatingWindow(context: Context, isPlaying: Boolean) {
        // Despite its name, this method only updates the play button icon, its accessibility label
        // and the two animations on this page.
        val resId = if (isPlaying) {
            WalkmanDrawableIds.biz_words_icon_player_playing_nice
        } else {
            WalkmanDrawableIds.biz_words_icon_player_stopping_nice
        }
        binding.ivPlayer.setImageDrawable(ContextExt.getDrawableOrThrow(context, resId))
        // The label names the action the tap would perform: pause while playing, play while
        // stopped.
        binding.ivPlayer.contentDescription = if (isPlaying) "暂停" else "播放"
        if (isPlaying) {
            startRotation()
            binding.lavVoice.playAnimation()
        } else {
            pauseRotation()
            binding.lavVoice.cancelAnimation()
        }
    }

    override fun setMoreDialogListener(eventListener: WalkmanNiceMoreDialogView.WalkmanNiceListener) {
        // The listener is set before updatePrepareWriteVisibility is called.
        binding.settingDialogView.setEventListener(eventListener)
        binding.settingDialogView.updatePrepareWriteVisibility()
    }

    override fun setTimeOffsetListener(timeOffSetListener: SleepTimerDialog.TimeSelectListener) {
        binding.settingDialogView.setTimeOffSetListener(timeOffSetListener)
    }

    override fun setWalkmanFunction(walkmanFunction: WalkmanSettings) {
        binding.settingDialogView.setWalkmanFunction(walkmanFunction)
    }

    /**
     * This must be the first call. It sets the activity, params and binding that the other methods
     * rely on.
     */
    override fun startPlayback(activity: WgActivity, walkmanParams: PageWalkmanParams) {
        this.activity = activity
        this.walkmanParams = walkmanParams
        this.binding = BizWordsWalkmanActivityNiceListenLearningAiBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        activity.title = ""
        activity.setImmersive(true)
        val sceneIndex = WalkmanSettings.getSleepScene(activity)
        // The saved scene index is applied right away, which also schedules the blur setup.
        selectScene(sceneIndex)
    }

    override fun removeWalkmanFunction(function: WalkmanSettings) {
    }

    /**
     * 设置页面点击事件回调
     */
    override fun updateParams(viewClickListener: WalkmanCallbacks.ErrorClickListener) {
        this.viewClickListener = viewClickListener
    }

    override fun showNotification(context: Context, itemData: ItemData, position: Int, total: Int) {
        binding.tvWord.text = itemData.words
        // Null or empty IPA shows nothing; otherwise it is wrapped in slashes, so "wɜːd" becomes
        // "/wɜːd/".
        binding.tvIpa.text = when (itemData.ipa) {
            null, "" -> ""
            else -> "/${itemData.ipa}/"
        }
        val aiExplanation = itemData.aiExplanation
        // Without an AI explanation, the no-tips notice replaces the explanation container.
        if (aiExplanation != null) {
            binding.tvContent.text = aiExplanation.content
            binding.tvNoAiTip.visibility = View.GONE
            binding.llContentWrapper.visibility = View.VISIBLE
        } else {
            binding.tvNoAiTip.visibility = View.VISIBLE
            binding.llContentWrapper.visibility = View.GONE
        }
        // position is zero-based, so position 4 of 20 shows "5/20".
        binding.tvProgress.text = "${position + 1}/$total"
        // Every new item switches the controls to the playing state, and the scroll view goes back
        // to the top.
        showFloatingWindow(context, true)
        binding.nsvContent.scrollTo(0, 0)
    }

    override fun onDestroy() {
        // Cancelling stops the endless rotation so it does not keep running after the page is
        // destroyed.
        rotationAnimator.cancel()
    }
}
