/*
 * Drives the sleep-mode walkman screen: it inflates its own layout, shows the current word with
 * its phonetics and up to two senses, mirrors the play state on the player button and the voice
 * animation, and loops a chosen scene video behind everything. The host must call startPlayback
 * first, because only that method assigns binding, context and walkmanParams. bindActivity then
 * wires the buttons and starts the saved scene. Button taps go to whichever ErrorClickListener
 * updateParams last supplied, and each scene pick is saved in WalkmanSettings and posted on
 * EventBus.
 */
package app.walkman.lexicon

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import com.solvilix.bay.biz.words.v2.walkman.WalkmanDrawableIds as ResDrawable
import com.solvilix.bay.biz.words.v2.walkman.databinding.BizWordsWalkmanActivityLexiconListenLearningNiceSleepBinding
import com.solvilix.bay.biz.words.v2.walkman.function.dialog.SleepTimerDialog
import com.solvilix.bay.biz.words.v2.walkman.function.dialog.WalkmanNiceMoreDialogView
import com.solvilix.biz.common.utils.FontUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.solvilix.tools.media.MediaPlayer
import app.extensions.getDrawableOrThrow
import app.walkman.WalkmanSettings
import playback.AudioResource
import learn.ItemData
import bus.EventBus
import walkman.PageWalkmanParams
import walkman.WalkmanCallbacks
import walkman.logging.WalkmanTracker

class WalkmanSleepView : WalkmanCallbacks {
    /**
     * Assigned only in startPlayback, so calling any view-based method before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BizWordsWalkmanActivityLexiconListenLearningNiceSleepBinding
    private lateinit var walkmanParams: PageWalkmanParams
    private lateinit var context: Context
    /**
     * Stays null until updateParams runs, so taps before then are dropped by the safe calls.
     */
    private var viewClickListener: WalkmanCallbacks.ErrorClickListener? = null

    /**
     * Holds at most one scene player: playScene releases the previous one before creating another,
     * and onDestroy releases the last.
     */
    private var player: MediaPlayer? = null
    private val sceneProvider = SleepVideoList

    override fun removeWalkmanFunction(function: WalkmanSettings) {
        // Applies the shield flag. When it is true, layoutContent, the word and the IPA become
        // INVISIBLE, which keeps their space so the layout does not shift. The icon and the button
        // label switch to the other variant.
        val shieldIcon = if (function.playSenseShield) {
            ResDrawable.biz_words_icon_walkman_v3_shield_off
        } else {
            ResDrawable.biz_words_icon_walkman_v3_shield_on
        }
        binding.tvShield.setCompoundDrawablesWithIntrinsicBounds(0, shieldIcon, 0, 0)
        if (function.playSenseShield) {
            binding.layoutContent.visibility = View.INVISIBLE
            binding.tvWord.visibility = View.INVISIBLE
            binding.tvIpa.visibility = View.INVISIBLE
            binding.tvShield.text = "显示"
        } else {
            binding.layoutContent.visibility = View.VISIBLE
            binding.tvWord.visibility = View.VISIBLE
            binding.tvIpa.visibility = View.VISIBLE
            binding.tvShield.text = "隐藏"
        }
    }

    override fun bindActivity(activity: WgActivity) {
        activity.title = ""
        //设置音标为Lato字体
        binding.tvIpa.typeface = FontUtils.getTypeface(activity, "Lato-Regular.otf")
        //设置报错、下一个、上一个、播放按钮
        binding.tvReportError.setOnClickListener { viewClickListener?.reportErrorClick() }
        // Taps are forwarded as wired here: next calls onPlayClick, previous calls onCloseClick
        // and the player button calls onPauseClick.
        binding.ivNext.setOnClickListener { viewClickListener?.onPlayClick() }
        binding.ivPre.setOnClickListener { viewClickListener?.onCloseClick() }
        binding.ivPlayer.setOnClickListener { viewClickListener?.onPauseClick() }
        // hideSettingDialog actually shows the settings sheet, and the tap is logged with the tag
        // "sleep".
        binding.tvMore.setOnClickListener {
            hideSettingDialog()
            WalkmanTracker.trackWalkmanSetClick("sleep")
        }

        binding.tvScene.setOnClickListener {
            binding.sceneDialog.show()
        }
        // Each thumbnail passes a fixed index from 0 to 3, and each index must be a valid position
        // in the list from sceneProvider.getVideos().
        binding.ivScene0.setOnClickListener {
            playScene(activity, 0)
        }
        binding.ivScene1.setOnClickListener {
            playScene(activity, 1)
        }
        binding.ivScene2.setOnClickListener {
            playScene(activity, 2)
        }
        binding.ivScene3.setOnClickListener {
            playScene(activity, 3)
        }
        // Restores the saved scene on entry, which also saves it again, posts a SleepSenseChange
        // and logs a background choice.
        playScene(activity, WalkmanSettings.getNiceSleepScene(activity))
        setupBlurViews()
        setupVoiceAnimation()
    }


    override fun updateParams(viewClickListener: WalkmanCallbacks.ErrorClickListener) {
        this.viewClickListener = viewClickListener
    }

    override fun startPlayback(activity: WgActivity, walkmanParams: PageWalkmanParams) {
        // These assignments create binding, so they must run before any other callback.
        context = activity
        this.walkmanParams = walkmanParams
        binding = BizWordsWalkmanActivityLexiconListenLearningNiceSleepBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        activity.setupStatusBar(true)
    }

    override fun showNotification(context: Context, itemData: ItemData, position: Int, totalSize: Int ){
        binding.tvWord.text = itemData.words
        // For example, an ipa of "kæt" shows as "/kæt/", while a null or empty ipa gives an empty
        // label.
        binding.tvIpa.text = itemData.ipa.takeIf { !it.isNullOrEmpty() }?.let { "/${itemData.ipa}/" } ?: ""
        // A sense row is hidden with GONE only when both the part of speech and the meaning are
        // empty. If only one is present, the row still shows and the other text is null or empty.
        if (itemData.firstPos.isNullOrEmpty() && itemData.firstCn.isNullOrEmpty()) {
            binding.senseWrapper1.visibility = View.GONE
        } else {
            binding.senseWrapper1.visibility = View.VISIBLE
            binding.tvPos1.text = itemData.firstPos
            binding.tvSense1.text = itemData.firstCn
        }
        if (itemData.secondPos.isNullOrEmpty() && itemData.secondCn.isNullOrEmpty()) {
            binding.senseWrapper2.visibility = View.GONE
        } else {
            binding.senseWrapper2.visibility = View.VISIBLE
            binding.tvPos2.text = itemData.secondPos
            binding.tvSense2.text = itemData.secondCn
        }
        // position is zero-based, so position 4 with a total of 20 shows "5/20".
        binding.tvProgress.text = "${position + 1}/$totalSize"
        // Showing a new item always sets the player to the playing state.
        showFloatingWindow(context, true)
    }

    override fun showFloatingWindow(context: Context, isPlaying: Boolean) {
        binding.ivPlayer.setImageDrawable(
            context.getDrawableOrThrow(if (isPlaying) ResDrawable.biz_words_icon_player_playing_nice else ResDrawable.biz_words_icon_player_stopping_nice))
        binding.ivPlayer.contentDescription = if (isPlaying) "暂停" else "播放"
        // The voice animation runs only while playing and is cancelled otherwise.
        if (isPlaying) {
            binding.lavVoice.playAnimation()
        } else {
            binding.lavVoice.cancelAnimation()
        }
    }

    override fun onDestroy() {
        // Releasing the player and setting it to null stops the looping background video.
        player?.release()
        player = null
        super.onDestroy()
    }

    override fun setMoreDialogListener(eventListener: WalkmanNiceMoreDialogView.WalkmanNiceListener) {
        binding.settingDialogView.setEventListener(eventListener)
        // On this screen the settings view shows only its timer section.
        binding.settingDialogView.showTimerOnly()

    }

    override fun setTimeOffsetListener(timeOffSetListener: SleepTimerDialog.TimeSelectListener) {
        binding.settingDialogView.setTimeOffSetListener(timeOffSetListener)
    }

    override fun setWalkmanFunction(walkmanFunction: WalkmanSettings) {
        binding.settingDialogView.setWalkmanFunction(walkmanFunction)
    }

    private fun hideSettingDialog() {
        binding.settingDialog.show()
    }

    //切换场景背景视频，并保存所选场景
    private fun playScene(activity: WgActivity, index: Int) {
        binding.bgVideo.visibility = View.VISIBLE
        // The old player is released before the new one is built, so two players never target
        // bgVideo at once.
        player?.apply {
            release()
        }
        player = MediaPlayer(activity)
        player!!.setVideoView(binding.bgVideo)
        val audioResource: AudioResource = AudioResource.RequestBuilder().setUrl(sceneProvider.getVideos()[index]).build()
        player!!.apply {
            // REPEAT_MODE_ONE loops the single scene video without end.
            setRepeatMode(MediaPlayer.RepeatMode.REPEAT_MODE_ONE)
            setMediaItem(audioResource)
        }
        // Closes the scene picker, then posts the choice, saves it as the sleep scene and tracks
        // it.
        binding.sceneDialog.hide()
        EventBus.post(SleepSenseChange(index))
        WalkmanSettings.setNiceSleepScene(activity, index)
        WalkmanTracker.trackWalkmanBgmChoose(index)
    }

    private fun setupVoiceAnimation() {
        binding.lavVoice.imageAssetsFolder = "assets/anim/"
        binding.lavVoice.setAnimation("anim/biz_words_walkman_anim_voice.json")
        // INFINITE makes the animation loop for as long as showFloatingWindow keeps it playing.
        binding.lavVoice.repeatCount = ValueAnimator.INFINITE
    }

    private fun setupBlurViews() {
        // clipToOutline trims each blurred view to its outline shape. All five views blur the
        // content of blTarget at radius 8 and clear each frame with blTarget's background.
        binding.llPlayer.clipToOutline = true
        binding.llPlayer.setupWith(binding.blTarget).setFrameClearDrawable(binding.blTarget.background).setBlurRadius(8F)
        binding.tvMore.clipToOutline = true
        binding.tvMore.setupWith(binding.blTarget).setFrameClearDrawable(binding.blTarget.background).setBlurRadius(8F)
        binding.tvScene.clipToOutline = true
        binding.tvScene.setupWith(binding.blTarget).setFrameClearDrawable(binding.blTarget.background).setBlurRadius(8F)
        binding.bottomBlurView.clipToOutline = true
        binding.bottomBlurView.setupWith(binding.blTarget).setFrameClearDrawable(binding.blTarget.background).setBlurRadius(8F)
        binding.sceneBlurView.clipToOutline = true
        binding.sceneBlurView.setupWith(binding.blTarget).setFrameClearDrawable(binding.blTarget.background).setBlurRadius(8F)
    }
}
