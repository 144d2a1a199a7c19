/*
 * Drives the listening screen for this walkman mode. It inflates its own layout, fills the word
 * card for each item the player pushes, and turns button taps into calls on a listener supplied
 * from outside. startPlayback must run first, because it creates the binding and stores the
 * activity and params that every other method reads; bindActivity then wires the click handlers
 * and loads the voice animation. Choosing a scene swaps the background, persists the choice
 * through WalkmanSettings and re-applies blur to the floating panels after a short delay. Play
 * state drives the player icon, its spoken label and the voice animation together.
 */
package walkman.free

import android.content.Context
import android.view.View
import app.extensions.getDrawableOrThrow
import app.garsavik.highlightVocabWithFlags
import app.walkman.WalkmanSettings
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.v2.walkman.WalkmanDrawableIds
import com.solvilix.bay.biz.words.v2.walkman.databinding.BizWordsWalkmanActivityNiceListenLearningFreeBinding
import com.solvilix.bay.biz.words.v2.walkman.function.dialog.SleepTimerDialog
import com.solvilix.bay.biz.words.v2.walkman.function.dialog.WalkmanNiceMoreDialogView
import com.solvilix.biz.common.utils.FontUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import learn.ItemData
import walkman.PageWalkmanParams
import walkman.WalkmanCallbacks
import walkman.logging.WalkmanTracker

/**
 * 精选模式下的 activity_walkman 页面布局
 */
class NiceListenLearningView : WalkmanCallbacks {

    /**
     * Assigned only in startPlayback. Reading it before then throws
     * UninitializedPropertyAccessException, so bindActivity and every callback depend on
     * startPlayback having run.
     */
    private lateinit var binding: BizWordsWalkmanActivityNiceListenLearningFreeBinding
    private lateinit var walkmanParams: PageWalkmanParams
    private lateinit var activity: WgActivity
    /**
     * Stays null until updateParams is called. Until then the button handlers only record the
     * click for analytics and do nothing else.
     */
    private var viewClickListener: WalkmanCallbacks.ErrorClickListener? = null

    /**
     * Reads binding, so it must follow startPlayback. It takes an activity parameter, but the
     * click handlers and selectScene use the activity stored by startPlayback instead.
     */
    override fun bindActivity(activity: WgActivity) {
        activity.setTitle("")
        binding.tvIpa.typeface = FontUtils.loadTypeface(activity, "Lato-Regular.otf")

        binding.tvReportError.setOnClickListener { onReportErrorClick(it) }
        binding.ivNext.setOnClickListener { onNextClick(it) }
        binding.ivPre.setOnClickListener { onPreClick(it) }
        binding.ivPlayer.setOnClickListener { onPlayerClick(it) }

        binding.tvMore.setOnClickListener { onMoreClick(it) }
        binding.tvScene.setOnClickListener { onSceneTextClick(it) }

        binding.ivScene0.setOnClickListener { onScene0Click(it) }
        binding.ivScene1.setOnClickListener { onScene1Click(it) }
        binding.ivScene2.setOnClickListener { onScene2Click(it) }
        binding.ivScene3.setOnClickListener { onScene3Click(it) }
        // Only loads and loops the animation. Playback starts when showFloatingWindow is called
        // with isPlaying true.
        setupVoiceAnimation()
    }

    /**
     * Only syncs the player button with play state. When isPlaying is true it sets the playing
     * icon, the accessibility label 暂停 and a running voice animation. When false it sets the
     * stopped icon, 播放 and a cancelled animation.
     */
    override fun showFloatingWindow(context: Context, isPlaying: Boolean) {
        binding.ivPlayer.setImageDrawable(
            context.getDrawableOrThrow(
                if (isPlaying) {
                    WalkmanDrawableIds.biz_words_icon_player_playing_nice
                } else {
                    WalkmanDrawableIds.biz_words_icon_player_stopping_nice
                }
            )
        )
        binding.ivPlayer.contentDescription = if (isPlaying) {
            "暂停"
        } else {
            "播放"
        }

        if (isPlaying) {
            binding.lavVoice.playAnimation()
        } else {
            binding.lavVoice.cancelAnimation()
        }
    }

    override fun setMoreDialogListener(eventListener: WalkmanNiceMoreDialogView.WalkmanNiceListener) {
        binding.settingDialogView.setEventListener(eventListener)
        // Refreshes one row of the settings panel after its listener is in place, which is why it
        // follows setEventListener.
        binding.settingDialogView.updatePrepareWriteVisibility()
    }

    override fun setTimeOffsetListener(timeOffSetListener: SleepTimerDialog.TimeSelectListener) {
        binding.settingDialogView.setTimeOffSetListener(timeOffSetListener)
    }

    override fun setWalkmanFunction(walkmanFunction: WalkmanSettings) {
        binding.settingDialogView.setWalkmanFunction(walkmanFunction)
    }

    override fun removeWalkmanFunction(walkmanFunction: WalkmanSettings) {
    }

    override fun startPlayback(activity: WgActivity, walkmanParams: PageWalkmanParams) {
        this.walkmanParams = walkmanParams
        this.activity = activity
        // The view is built here rather than in bindActivity, so the layout exists before the
        // saved scene is applied just below.
        binding = BizWordsWalkmanActivityNiceListenLearningFreeBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        activity.setupStatusBar(true)
        // Restores the last saved scene. selectScene also writes it back, closes the picker and
        // schedules the blur pass.
        selectScene(
            sceneType = WalkmanSettings.getSleepScene(activity)
        )
    }

    override fun updateParams(viewClickListener: WalkmanCallbacks.ErrorClickListener) {
        this.viewClickListener = viewClickListener
    }

    /**
     * Fills the card for one item, updates the progress counter and marks playback as running.
     */
    override fun showNotification(context: Context, itemData: ItemData, index: Int, total: Int) {
        binding.tvWord.text = itemData.words
        // 音标
        val noteText = if (!itemData.ipa.isNullOrEmpty()) "/${itemData.ipa}/" else ""
        binding.tvIpa.text = noteText

        // Each sense row is shown when either its part of speech or its Chinese meaning is
        // present. The other half is still assigned as text even if it is empty.
        if (!itemData.firstPos.isNullOrEmpty() || !itemData.firstCn.isNullOrEmpty()) {
            binding.senseWrapper1.visibility = View.VISIBLE
            binding.tvPos1.text = itemData.firstPos
            binding.tvSense1.text = itemData.firstCn
        } else {
            binding.senseWrapper1.visibility = View.GONE
        }

        if (!itemData.secondPos.isNullOrEmpty() || !itemData.secondCn.isNullOrEmpty()) {
            binding.senseWrapper2.visibility = View.VISIBLE
            binding.tvPos2.text = itemData.secondPos
            binding.tvSense2.text = itemData.secondCn
        } else {
            binding.senseWrapper2.visibility = View.GONE
        }

        // The three example lines are shown or hidden together, based only on whether the English
        // example is present.
        if (!itemData.example.isNullOrEmpty()) {
            binding.tvExampleCn.visibility = View.VISIBLE
            binding.tvExampleEn.visibility = View.VISIBLE
            binding.tvExampleSource.visibility = View.VISIBLE

            binding.tvExampleCn.text = itemData.exampleCn
            // 例句
            binding.tvExampleEn.text = context.highlightVocabWithFlags(itemData.example, true, false)
            binding.tvExampleSource.text = "来源：${itemData.exampleSource}"
        } else {
            binding.tvExampleCn.visibility = View.GONE
            binding.tvExampleEn.visibility = View.GONE
            binding.tvExampleSource.visibility = View.GONE
        }

        // Separately from the lines above, the whole example block is visible only when vocabType
        // is 5. Other types hide it even when an example exists.
        if (walkmanParams.vocabType != 5) {
            binding.exampleContainer.visibility = View.GONE
        } else {
            binding.exampleContainer.visibility = View.VISIBLE
        }

        // index is zero-based, so index 0 with total 20 shows "1/20".
        binding.tvProgress.text = "${index + 1}/$total"

        // A new card implies playback, so the player button switches to its playing state here.
        showFloatingWindow(context, true)

        // 把内容区域，滚到顶部
        binding.contentContainer.scrollTo(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 播放或暂停
     */
    @SensorsDataInstrumented
    private fun onPlayerClick(v: View) {
        // If no listener has been set, the tap is only tracked.
        viewClickListener?.onPauseClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 下一个
     */
    @SensorsDataInstrumented
    private fun onNextClick(v: View) {
        viewClickListener?.onPlayClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 上一个
     */
    @SensorsDataInstrumented
    private fun onPreClick(v: View) {
        viewClickListener?.onCloseClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 错词纠错
     */
    @SensorsDataInstrumented
    private fun onReportErrorClick(v: View) {
        viewClickListener?.reportErrorClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 更多
     */
    @SensorsDataInstrumented
    private fun onMoreClick(v: View) {
        // Shows the settings panel and records the tap under the label "ai".
        showSettingDialog()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 场景列表
     */
    @SensorsDataInstrumented
    private fun onSceneTextClick(v: View) {
        // Opens the scene picker; selectScene hides it again once a scene is chosen.
        binding.sceneDialog.show()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 场景0
     */
    @SensorsDataInstrumented
    private fun onScene0Click(v: View) {
        selectScene(0)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 场景1
     */
    @SensorsDataInstrumented
    private fun onScene1Click(v: View) {
        selectScene(1)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 场景2
     */
    @SensorsDataInstrumented
    private fun onScene2Click(v: View) {
        selectScene(2)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 场景3
     */
    @SensorsDataInstrumented
    private fun onScene3Click(v: View) {
        selectScene(3)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Only 0 to 3 map to backgrounds. Any other value, such as a saved 7, leaves the current
     * background in place. It is still persisted, still triggers the blur pass and still closes
     * the picker.
     */
    private fun selectScene(sceneType: Int) {
        when (sceneType) {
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

        // 磨砂背景，要延迟初始化
        binding.llWrapper.postDelayed({
            // Runs 100 ms after the background change, so the blur views are set up against the
            // newly applied scene. The posted action reads binding only when it fires.
            invalidateViews()
        }, 100)

        // 持久化存储
        WalkmanSettings.setSleepScene(activity, sceneType)

        // 隐藏
        binding.sceneDialog.hide()
    }

    /**
     * Re-runs the blur setup, then invalidates each blurred view so it redraws against the current
     * background.
     */
    private fun invalidateViews() {
        applyBlurEffects()

        binding.llPlayer.invalidate()
        binding.tvMore.invalidate()
        binding.tvScene.invalidate()
        binding.settingBlurView.invalidate()
        binding.sceneBlurView.invalidate()
        binding.listenSense.invalidate()
        binding.listenExample.invalidate()
    }

    /**
     * 更多
     */
    private fun showSettingDialog() {
        binding.settingDialog.show()
        WalkmanTracker.trackWalkmanSetClick("ai")
    }

    /**
     * 设置 activity 背景
     */
    private fun setSceneBackground(resId: Int) {
        // ivSceneBg is nullable in the binding, which means some layout variant lacks that view.
        // In that case the scene is applied as blTarget's own background instead.
        val scenBg = binding.ivSceneBg
        if (scenBg != null) {
            scenBg.setImageResource(resId)
        } else {
            binding.blTarget.setBackgroundResource(resId)
        }
    }

    /**
     * 组件磨砂
     */
    private fun applyBlurEffects() {
        // Every blurred view uses blTarget as its source and blTarget's current background as the
        // frame clear drawable. When the scene went into ivSceneBg, that drawable is the layout's
        // own background, not the scene image. Each call sets up all seven views again from
        // scratch.
        val radius = 8f
        // Clipping to the outline keeps the blurred content inside the view's outline shape, such
        // as rounded corners, instead of its full rectangle.
        binding.llPlayer.setClipToOutline(true)
        binding.llPlayer
            .setupWith(binding.blTarget)
            .setFrameClearDrawable(binding.blTarget.background)
            .setBlurRadius(radius)

        binding.tvMore.setClipToOutline(true)
        binding.tvMore
            .setupWith(binding.blTarget)
            .setFrameClearDrawable(binding.blTarget.background)
            .setBlurRadius(radius)

        binding.tvScene.setClipToOutline(true)
        binding.tvScene
            .setupWith(binding.blTarget)
            .setFrameClearDrawable(binding.blTarget.background)
            .setBlurRadius(radius)

        binding.listenSense.setClipToOutline(true)
        binding.listenSense
            .setupWith(binding.blTarget)
            .setFrameClearDrawable(binding.blTarget.background)
            .setBlurRadius(radius)

        binding.listenExample.setClipToOutline(true)
        binding.listenExample
            .setupWith(binding.blTarget)
            .setFrameClearDrawable(binding.blTarget.background)
            .setBlurRadius(radius)

        binding.settingBlurView.setClipToOutline(true)
        binding.settingBlurView
            .setupWith(binding.blTarget)
            .setFrameClearDrawable(binding.blTarget.background)
            .setBlurRadius(radius)

        binding.sceneBlurView.setClipToOutline(true)
        binding.sceneBlurView
            .setupWith(binding.blTarget)
            .setFrameClearDrawable(binding.blTarget.background)
            .setBlurRadius(radius)
    }

    /**
     * 播放顶部的声音动画
     */
    private fun setupVoiceAnimation() {
        // Images referenced by the animation JSON are resolved from this assets folder.
        binding.lavVoice.setImageAssetsFolder("assets/anim/")
        binding.lavVoice.setAnimation("anim/biz_words_walkman_anim_voice.json")
        // 无限循环
        binding.lavVoice.setRepeatCount(-1)
    }
}
