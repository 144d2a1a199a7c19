/*
 * Renders a full-screen walkman listening page that shows one vocabulary item at a time and routes
 * its buttons to a click listener supplied from outside. startPlayback must run first: it inflates
 * the binding, sets it as the activity content and applies the saved scene, and every other method
 * reads the lateinit binding. showNotification fills in the word, phonetics, up to two senses and
 * the progress for each item. Two pairs of flags, enabled from settings and revealed by tapping,
 * decide whether blur covers hide the word and the senses. A scene change swaps the background and
 * then re-attaches the blur views to it after a short delay.
 */
package com.solvilix.bay.biz.words.v2.walkman.next.walkman.normal

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.walkman.WalkmanDrawableIds
import com.solvilix.bay.biz.words.v2.walkman.databinding.BizWordsWalkmanActivityLexiconListenLearningNiceBinding
import com.solvilix.bay.biz.words.v2.walkman.function.dialog.WalkmanNiceMoreDialogView
import com.solvilix.biz.common.utils.FontUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.extensions.ContextExt
import app.extensions.RxExt
import learn.ItemData
import app.base.AppNavigator
import registry.ComponentRegistryImpl
import app.walkman.WalkmanSettings
import walkman.logging.WalkmanTracker
import walkman.PageWalkmanParams
import walkman.WalkmanCallbacks

class NiceNormalWalkManPage : WalkmanCallbacks {
  /**
   * Set in startPlayback and read later by switchScene, the prepare-write listener and the
   * no-paper request.
   */
  private lateinit var activity: WgActivity
  /**
   * Stays null until updateParams is called, so the report, next, previous and play taps do
   * nothing before then.
   */
  private var viewClickListener: WalkmanCallbacks.ErrorClickListener? = null
  private lateinit var binding: BizWordsWalkmanActivityLexiconListenLearningNiceBinding
  private lateinit var walkmanParams: PageWalkmanParams
  /**
   * Set from the example shield setting; together with exampleRevealed it decides whether the
   * senses sit under the blur cover.
   */
  private var exampleEnabled = false
  /**
   * Cleared for each new item in showNotification and set once the user taps the example cover.
   */
  private var exampleRevealed = false
  /**
   * True when the current item has a part of speech or a meaning for that sense; also read by
   * updateExampleVisibility.
   */
  private var hasSense1 = false
  private var hasSense2 = false
  /**
   * Word shield setting, paired with wordRevealed, which is reset per item and set by tapping the
   * word cover.
   */
  private var wordEnabled = false
  private var wordRevealed = false

  /**
   * Points every blurred panel and cover at blTarget, which holds the scene background, and clips
   * each one to its outline so the blur follows rounded shapes.
   */
  private fun setupBlurViews() {
    binding.llPlayer.clipToOutline = true
    binding.llPlayer.setBlurTarget(binding.blTarget)
      .setFrameClearDrawable(binding.blTarget.background)
      .setBlurRadius(8f)
    binding.tvMore.clipToOutline = true
    binding.tvMore.setBlurTarget(binding.blTarget)
      .setFrameClearDrawable(binding.blTarget.background)
      .setBlurRadius(8f)
    binding.tvScene.clipToOutline = true
    binding.tvScene.setBlurTarget(binding.blTarget)
      .setFrameClearDrawable(binding.blTarget.background)
      .setBlurRadius(8f)
    binding.settingBlurView.clipToOutline = true
    binding.settingBlurView.setBlurTarget(binding.blTarget)
      .setFrameClearDrawable(binding.blTarget.background)
      .setBlurRadius(8f)
    binding.sceneBlurView.clipToOutline = true
    binding.sceneBlurView.setBlurTarget(binding.blTarget)
      .setFrameClearDrawable(binding.blTarget.background)
      .setBlurRadius(8f)
    binding.bvHideWord.clipToOutline = true
    binding.bvHideWord.setBlurTarget(binding.blTarget)
      .setFrameClearDrawable(binding.blTarget.background)
      .setBlurRadius(8f)
    binding.bvHideExample.clipToOutline = true
    binding.bvHideExample.setBlurTarget(binding.blTarget)
      .setFrameClearDrawable(binding.blTarget.background)
      .setBlurRadius(8f)
  }

  /**
   * Loads the looping voice animation, which showFloatingWindow later plays or pauses with the
   * playback state.
   */
  private fun setupVoiceAnimation() {
    binding.lavVoice.imageAssetsFolder = "assets/anim/"
    binding.lavVoice.setAnimation("anim/biz_words_walkman_anim_voice.json")
    binding.lavVoice.repeatCount = ValueAnimator.INFINITE
  }

  private fun switchScene(scene: Int) {
    // Only scenes 0 to 3 have a background; any other value leaves the current background, but the
    // blur refresh, dialog hide and save below still run.
    when (scene) {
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
    // Runs 100 ms later so the new background is in place before the blur views are pointed at it
    // again and redrawn.
    binding.llWrapper.postDelayed({
      setupBlurViews()
      // 模糊图强制刷新
      binding.llPlayer.invalidate()
      binding.tvMore.invalidate()
      binding.tvScene.invalidate()
      binding.settingBlurView.invalidate()
      binding.sceneBlurView.invalidate()
      binding.bvHideWord.invalidate()
      binding.bvHideExample.invalidate()
    }, 100L)
    binding.sceneDialog.hide()
    // Saves the choice, which startPlayback reads back to restore the same scene next time.
    WalkmanSettings.setSleepScene(activity, scene)
  }

  private fun setSceneBackground(resId: Int) {
    val ivSceneBg = binding.ivSceneBg
    // When the layout has ivSceneBg, the image goes there; otherwise it becomes the background of
    // blTarget, which the blur views sample.
    if (ivSceneBg != null) {
      ivSceneBg.setImageResource(resId)
    } else {
      binding.blTarget.setBackgroundResource(resId)
    }
  }

  private fun revealExample() {
    // Does nothing when no cover is showing, so repeated taps leave the state unchanged.
    if (!shouldShowExample()) {
      return
    }
    exampleRevealed = true
    updateExampleVisibility()
  }

  private fun updateExampleVisibility() {
    val show = shouldShowExample()
    // The senses go INVISIBLE rather than GONE under the cover so they keep their space. For
    // example, with one sense, the shield on and nothing revealed, the cover is VISIBLE and sense
    // 1 INVISIBLE; after a tap the cover is GONE and sense 1 VISIBLE. A missing sense is always
    // GONE.
    binding.bvHideExample.visibility = if (show) View.VISIBLE else View.GONE
    binding.senseWrapper1.visibility = if (hasSense1) {
      if (show) View.INVISIBLE else View.VISIBLE
    } else {
      View.GONE
    }
    binding.senseWrapper2.visibility = if (hasSense2) {
      if (show) View.INVISIBLE else View.VISIBLE
    } else {
      View.GONE
    }
  }

  private fun shouldShowExample(): Boolean {
    // Needs at least one sense, the shield switched on and no tap on the cover yet.
    return (hasSense1 || hasSense2) && exampleEnabled && !exampleRevealed
  }

  private fun setExampleEnabled(enabled: Boolean) {
    // Called from the settings dialog switch and from setWalkmanFunction, and the view is updated
    // right away.
    exampleEnabled = enabled
    updateExampleVisibility()
  }

  private fun revealWord() {
    if (!shouldShowWord()) {
      return
    }
    wordRevealed = true
    updateWordVisibility()
  }

  private fun updateWordVisibility() {
    val show = shouldShowWord()
    binding.bvHideWord.visibility = if (show) View.VISIBLE else View.GONE
    // The word and phonetics stay INVISIBLE under the cover so the cover keeps their size.
    binding.tvWord.visibility = if (show) View.INVISIBLE else View.VISIBLE
    binding.tvIpa.visibility = if (show) View.INVISIBLE else View.VISIBLE
  }

  private fun shouldShowWord(): Boolean {
    return wordEnabled && !wordRevealed
  }

  private fun setWordEnabled(enabled: Boolean) {
    wordEnabled = enabled
    updateWordVisibility()
  }

  private fun closeSettingDialog() {
    binding.settingDialogView.updatePrepareWriteVisibility()
    binding.settingDialog.hide()
    // Vocab type 2 is tracked as "english_dictation"; every other type is tracked as
    // "chinese_dictation".
    val source = if (walkmanParams.vocabType == 2) {
      "english_dictation"
    } else {
      "chinese_dictation"
    }
    WalkmanTracker.trackWalkmanSetClick(source)
  }

  override fun updateParams(viewClickListener: WalkmanCallbacks.ErrorClickListener) {
    this.viewClickListener = viewClickListener
  }

  override fun startPlayback(activity: WgActivity, walkmanParams: PageWalkmanParams) {
    this.activity = activity
    this.walkmanParams = walkmanParams
    // Must come before any other call that touches the binding, because the binding is lateinit
    // and only assigned here.
    binding =
      BizWordsWalkmanActivityLexiconListenLearningNiceBinding.inflate(activity.layoutInflater)
    activity.setContentView(binding.root)
    activity.setImmersive(true)
    // Restores the saved scene, which also starts the delayed blur setup.
    val scene = WalkmanSettings.getSleepScene(activity)
    switchScene(scene)
  }

  override fun removeWalkmanFunction(function: WalkmanSettings) {
    // 无需处理
  }

  override fun showNotification(
    context: Context,
    itemData: ItemData,
    index: Int,
    learningProgress: Int,
  ) {
    // Resets both reveal flags so a new item starts hidden again when the shields are on.
    wordRevealed = false
    exampleRevealed = false
    binding.tvWord.text = itemData.words
    // Adds slashes only when there is a transcription, so an empty or null ipa shows nothing.
    binding.tvIpa.text = if (itemData.ipa.isNullOrEmpty()) "" else "/${itemData.ipa}/"
    // A sense counts as present if it has either a part of speech or a meaning; the sense views
    // are shown here and then adjusted by updateExampleVisibility below.
    hasSense1 = !itemData.firstPos.isNullOrEmpty() || !itemData.firstCn.isNullOrEmpty()
    if (!hasSense1) {
      binding.senseWrapper1.visibility =View.GONE
    } else {
      binding.senseWrapper1.visibility = View.VISIBLE
      binding.tvPos1.text = itemData.firstPos
      binding.tvSense1.text = itemData.firstCn
    }
    hasSense2 = !itemData.secondPos.isNullOrEmpty() || !itemData.secondCn.isNullOrEmpty()
    if (!hasSense2) {
      binding.senseWrapper2.visibility = View.GONE
      binding.tvPos2.text = ""
      binding.tvSense2.text = ""
    } else {
      binding.senseWrapper2.visibility = View.VISIBLE
      binding.tvPos2.text = itemData.secondPos
      binding.tvSense2.text = itemData.secondCn
    }
    // Index is zero-based, so index 0 of 20 shows "1/20".
    binding.tvProgress.text = "${index + 1}/$learningProgress"
    // A new item always shows the playing state.
    showFloatingWindow(context, true)
    // Runs after the has-sense flags are set, because updateExampleVisibility reads them.
    updateWordVisibility()
    updateExampleVisibility()
  }

  override fun showFloatingWindow(
    context: Context,
    showPlaying: Boolean,
  ) {
    binding.ivPlayer.setImageDrawable(
      ContextExt.getDrawableOrThrow(
        context,
        if (showPlaying) {
          WalkmanDrawableIds.biz_words_icon_player_playing_nice
        } else {
          WalkmanDrawableIds.biz_words_icon_player_stopping_nice
        }
      )
    )
    // Labels the button with the action a tap will perform, pause while playing and play while
    // stopped.
    binding.ivPlayer.contentDescription = if (showPlaying) "暂停" else "播放"
    if (showPlaying) {
      binding.lavVoice.playAnimation()
    } else {
      binding.lavVoice.pauseAnimation()
    }
  }

  override fun bindActivity(activity: WgActivity) {
    activity.title = ""
    binding.tvIpa.typeface = FontUtils.getTypeface(activity, "Lato-Regular.otf")
    binding.tvReportError.setOnClickListener {
      viewClickListener?.reportErrorClick()
    }
    binding.bvHideWord.setOnClickListener {
      revealWord()
    }
    binding.bvHideExample.setOnClickListener {
      revealExample()
    }
    binding.ivNext.setOnClickListener {
      viewClickListener?.onPlayClick()
    }
    binding.ivPre.setOnClickListener {
      viewClickListener?.onCloseClick()
    }
    binding.ivPlayer.setOnClickListener {
      viewClickListener?.onPauseClick()
    }
    binding.tvMore.setOnClickListener {
      closeSettingDialog()
    }
    binding.tvScene.setOnClickListener {
      binding.sceneDialog.show()
    }
    binding.ivScene0.setOnClickListener {
      switchScene(0)
    }
    binding.ivScene1.setOnClickListener {
      switchScene(1)
    }
    binding.ivScene2.setOnClickListener {
      switchScene(2)
    }
    binding.ivScene3.setOnClickListener {
      switchScene(3)
    }
    // The first callback drives the word shield and the second drives the example shield.
    binding.settingDialogView.setShieldListeners(
      { enabled -> setWordEnabled(enabled) },
      { enabled -> setExampleEnabled(enabled) }
    )
    binding.settingDialogView.setPrepareWriteListener(object : WalkmanNiceMoreDialogView.PrepareWriteListener {
      override fun onPrepareWriteClick() {
        binding.settingDialog.show()
        WalkmanNiceMoreDialogView.markListenModeGuideShown(activity)
      }

      // Loads the current user book bound to the activity lifecycle, with a progress dialog shown
      // during the request.
      override fun onNoPaperClick() {
        val activity = activity
        activity.showProgressDialog()
        val api = PrileVikService.getInstance(activity)
        RxExt.subscribeWithCallbacks(
          RxExt.bindLifecycle(
            api.getCurrentUserBook(),
            activity
          ),
          activity,
          { userBook ->
            activity.dismissProgressDialog()
            // On success, opens the share screen built from the book's identifiers and example
            // flags, then finishes this page.
            val share = ComponentRegistryImpl.getInstance().get(AppNavigator::class.java).createShareIntent(
              activity,
              userBook.prilevikId,
              userBook.prilevik.dictionaryId,
              userBook.prilevik.useExtExample,
              userBook.prilevik.useOriginalExample
            )
            activity.startActivity(share)
            activity.finish()
          },
          {
            // On failure, the progress dialog is dismissed and the settings dialog is shown again.
            activity.dismissProgressDialog()
            binding.settingDialog.show()
          }
        )
      }
    })
    binding.lavVoice.let {
      setupVoiceAnimation()
    }
    // Opens the settings dialog once, 160 ms after binding, until the guide has been marked as
    // shown; that mark stops it from opening again.
    if (!WalkmanNiceMoreDialogView.isListenModeGuideShown(activity)) {
      binding.root.postDelayed({
        autoShowMoreDialog(activity)
      }, 160)
    }
  }

  override fun setMoreDialogListener(eventListener: WalkmanNiceMoreDialogView.WalkmanNiceListener) {
    binding.settingDialogView.setEventListener(eventListener)
    // Refreshes the prepare-write option after the new listener is attached.
    binding.settingDialogView.updatePrepareWriteVisibility()
  }

  override fun setWalkmanFunction(walkmanFunction: WalkmanSettings) {
    binding.settingDialogView.setWalkmanFunction(walkmanFunction)
    // 同步掩盖开关
    setWordEnabled(walkmanFunction.niceWordShield)
    setExampleEnabled(walkmanFunction.niceExampleShield)
  }

  /**
   * 自动展开 MoreDialogView，收起它打开的弹窗
   */
  private fun autoShowMoreDialog(activity: WgActivity) {
    // Marking the guide as shown here keeps bindActivity from opening the dialog again later.
    binding.settingDialog.show()
    WalkmanNiceMoreDialogView.markListenModeGuideShown(activity)
  }

}
