/*
 * Drives the film-style listening screen: it inflates its own layout, shows one word at a time,
 * and passes button taps back to a listener. startPlayback must run first, because it sets the
 * lateinit binding, activity and params that every other method reads. After that, bindActivity
 * wires the clicks and loads the voice animation. Picking a scene (at start from the stored
 * setting, later from one of four scene buttons) swaps the background, saves the choice and
 * re-applies the blur overlays. Each showNotification call fills the word, senses, example and
 * progress, then switches the player into its playing state.
 */
package walkman.sentence

import android.content.Context
import android.view.View
import app.extensions.getDrawableOrThrow
import app.garsavik.highlightVocabWithFlags
import app.walkman.WalkmanSettings
import com.airbnb.lottie.LottieDrawable
import com.solvilix.bay.biz.words.v2.walkman.WalkmanDrawableIds
import com.solvilix.bay.biz.words.v2.walkman.databinding.BizWordsWalkmanActivityNiceListenLearningFilmBinding
import com.solvilix.bay.biz.words.v2.walkman.function.dialog.SleepTimerDialog
import com.solvilix.bay.biz.words.v2.walkman.function.dialog.WalkmanNiceMoreDialogView
import com.solvilix.biz.common.utils.FontUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import learn.ItemData
import ui.blur.BlurViewFacade
import walkman.PageWalkmanParams
import walkman.WalkmanCallbacks
import walkman.logging.WalkmanTracker

class WalkmanFilmView : WalkmanCallbacks {

    private lateinit var walkmanParams: PageWalkmanParams
    private lateinit var activity: WgActivity
    private lateinit var binding: BizWordsWalkmanActivityNiceListenLearningFilmBinding
    /**
     * Set only through updateParams; until then the player, previous, next and report buttons do
     * nothing, because every click goes through a safe call.
     */
    private var viewClickListener: WalkmanCallbacks.ErrorClickListener? = null
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Must be the first call. Every other method reads binding, and reading a lateinit field
     * before it is set throws.
     */
    override fun startPlayback(activity: WgActivity,walkmanParams: PageWalkmanParams) {
        this.walkmanParams = walkmanParams
        this.activity = activity
        binding = BizWordsWalkmanActivityNiceListenLearningFilmBinding.inflate(activity.getLayoutInflater())
        activity.setContentView(binding.root)
        activity.setImmersive(true)
        // The stored scene is applied right away, so the screen opens on the background chosen
        // last time.
        val scene = WalkmanSettings.getSleepScene(activity)
        selectScene(scene)
    }

    /**
     * Only 0 to 3 map to a background. Any other value, say 5, leaves the background unchanged but
     * is still saved and still triggers the blur refresh.
     */
    private fun selectScene(scene: Int) {
        when (scene) {
            0 -> setSceneBackground(WalkmanDrawableIds.biz_words_walkman_nice_scene_bg_0)
            1 -> setSceneBackground(WalkmanDrawableIds.biz_words_walkman_nice_scene_bg_1)
            2 -> setSceneBackground(WalkmanDrawableIds.biz_words_walkman_nice_scene_bg_2)
            3 -> setSceneBackground(WalkmanDrawableIds.biz_words_walkman_nice_scene_bg_3)
        }
        // Runs about 100 ms later on the UI thread, after the new background has been applied. The
        // blur is then rebuilt with blTarget's current background.
        binding.llWrapper.postDelayed({ refreshViews() }, 100)
        // This is saved on every call, including the first one from startPlayback, so the stored
        // value is simply written back then.
        WalkmanSettings.setSleepScene(activity, scene)
        // Hidden here so that a tap on a scene button also closes the scene picker.
        binding.sceneDialog.hide()
    }

    /**
     * Rebuilds all six blur overlays and then invalidates each blurred view so it redraws against
     * the new scene.
     */
    private fun refreshViews() {
        applyBlurEffects()
        binding.llPlayer.invalidate()
        binding.tvMore.invalidate()
        binding.settingBlurView.invalidate()
        binding.sceneBlurView.invalidate()
        binding.listenSense.invalidate()
        binding.listenExample.invalidate()
    }

    override fun removeWalkmanFunction(walkmanFunction: WalkmanSettings) {
    }

    override fun setWalkmanFunction(walkmanFunction: WalkmanSettings) {
        binding.settingDialogView.setWalkmanFunction(walkmanFunction)
    }

    override fun bindActivity(context: WgActivity) {
        context.title = ""
        // Only the phonetic line gets this font, loaded from the font file by name.
        binding.tvIpa.setTypeface(
            FontUtils.getTypeface(
                context,
                "Lato-Regular.otf"
            )
        )
        binding.tvReportError.setOnClickListener(View.OnClickListener { view: View -> onReportErrorClick(view) })
        binding.ivNext.setOnClickListener(View.OnClickListener { view: View -> onNextClick(view) })
        binding.ivPre.setOnClickListener(View.OnClickListener { view: View -> onPreClick(view) })
        binding.ivPlayer.setOnClickListener(View.OnClickListener { view: View -> onPlayerClick(view) })
        binding.tvMore.setOnClickListener(View.OnClickListener { view: View -> onMoreClick(view) })

        binding.ivScene0.setOnClickListener(View.OnClickListener { view: View ->
            onSceneZeroClick(
                view
            )
        })
        binding.ivScene1.setOnClickListener(View.OnClickListener { view: View ->
            onSceneOneClick(
                view
            )
        })
        binding.ivScene2.setOnClickListener(View.OnClickListener { view: View ->
            onSceneTwoClick(
                view
            )
        })
        binding.ivScene3.setOnClickListener(View.OnClickListener { view: View ->
            onSceneThreeClick(
                view
            )
        })
        // Loads the voice animation here, so it is ready before showFloatingWindow starts or
        // cancels it.
        setupVoiceAnimation()
    }

    private fun onMoreClick(view: View) {
        showSettingDialog()
    }

    private fun onSceneZeroClick(view: View) {
        selectScene(0)
    }

    private fun onSceneOneClick(view: View) {
        selectScene(1)
    }

    private fun onSceneTwoClick(view: View) {
        selectScene(2)
    }

    private fun onSceneThreeClick(view: View) {
        selectScene(3)
    }


    override fun updateParams(
        viewClickListener: WalkmanCallbacks.ErrorClickListener
    ) {
        this.viewClickListener = viewClickListener
    }

    override fun setTimeOffsetListener(timeOffSetListener: SleepTimerDialog.TimeSelectListener) {
        binding.settingDialogView.setTimeOffSetListener(timeOffSetListener)
    }

    override fun setMoreDialogListener(eventListener: WalkmanNiceMoreDialogView.WalkmanNiceListener) {
        binding.settingDialogView.setEventListener(eventListener)
        binding.settingDialogView.showPlayContentOnlyHidden()
    }

    /**
     * Refreshes every field for the current word. index is zero-based and total is shown as given,
     * so index 2 with total 10 reads "3/10".
     */
    override fun showNotification(
        context: Context,
        itemData: ItemData,
        index: Int,
        total: Int,
    ) {
        binding.tvWord.setText(itemData.words)
        binding.tvIpa.setText(
            if (itemData.ipa.isNullOrEmpty()) "" else "/" + itemData.ipa + "/"
        )
        // A sense row is hidden only when both its part of speech and its meaning are empty. If
        // either one has text, the row is shown and both fields are set.
        if (itemData.firstPos.isNullOrEmpty() && itemData.firstCn.isNullOrEmpty()) {
            binding.senseWrapper1.setVisibility(View.GONE)
        } else {
            binding.senseWrapper1.setVisibility(View.VISIBLE)
            binding.tvPos1.setText(itemData.firstPos)
            binding.tvSense1.setText(itemData.firstCn)
        }
        if (itemData.secondPos.isNullOrEmpty() && itemData.secondCn.isNullOrEmpty()) {
            binding.senseWrapper2.setVisibility(View.GONE)
        } else {
            binding.senseWrapper2.setVisibility(View.VISIBLE)
            binding.tvPos2.setText(itemData.secondPos)
            binding.tvSense2.setText(itemData.secondCn
            )
        }
        // Only the English example decides this branch. When it exists, the translation and source
        // lines are shown even if their own values are empty.
        if (!itemData.example.isNullOrEmpty()) {
            binding.tvExampleCn.setVisibility(View.VISIBLE)
            binding.tvExampleEn.setVisibility(View.VISIBLE)
            binding.tvExampleSource.setVisibility(View.VISIBLE)
            binding.tvExampleCn.setText(itemData.exampleCn)
            binding.tvExampleEn.setText(context.highlightVocabWithFlags(itemData.example, true, false))
            binding.tvExampleSource.setText("来源：" + itemData.exampleSource)
        } else {
            binding.tvExampleEn.setVisibility(View.VISIBLE)
            binding.tvExampleEn.setText("该单词暂无原声例句")
            binding.tvExampleCn.setVisibility(View.GONE)
            binding.tvExampleSource.setVisibility(View.GONE)
        }
        binding.exampleContainer.setVisibility(View.VISIBLE)
        binding.tvProgress.setText((index + 1).toString() + "/" + total)
        // Showing a new word always puts the player into its playing state, with the matching icon
        // and a running animation.
        showFloatingWindow(context, true)
        // Each new word starts scrolled back to the top.
        binding.contentContainer.scrollTo(0, 0)
    }

    /**
     * The icon, the accessibility label and the voice animation all follow isPlaying together, so
     * they stay in sync.
     */
    override fun showFloatingWindow(context: Context, isPlaying: Boolean) {
        binding.ivPlayer.setImageDrawable(
            context.getDrawableOrThrow(
                if (isPlaying
                ) WalkmanDrawableIds.biz_words_icon_player_playing_nice
                else WalkmanDrawableIds.biz_words_icon_player_stopping_nice
            )
        )
        binding.ivPlayer.setContentDescription(if (isPlaying) "暂停" else "播放")
        // The animation repeats without end (see setupVoiceAnimation), so it keeps running until a
        // call with false cancels it.
        if (isPlaying) binding.lavVoice.playAnimation() else binding.lavVoice.cancelAnimation()
    }

    private fun onPlayerClick(view: View) {
        viewClickListener?.onPauseClick()
    }

    private fun onPreClick(view: View) {
        viewClickListener?.onCloseClick()
    }

    private fun onNextClick(view: View) {
        viewClickListener?.onPlayClick()
    }

    private fun showSettingDialog() {
        binding.settingDialog.show()
        // Each time the dialog opens, a settings-click event tagged "film" is recorded.
        WalkmanTracker.trackWalkmanSetClick("film")
    }

    private fun onReportErrorClick(view: View) {
        viewClickListener?.reportErrorClick()
    }

    private fun setupVoiceAnimation() {
        binding.lavVoice.setImageAssetsFolder("assets/anim/")
        binding.lavVoice.setAnimation("anim/biz_words_walkman_anim_voice.json")
        // Infinite repeat keeps the voice animation looping while playback is on.
        binding.lavVoice.setRepeatCount(LottieDrawable.INFINITE)
    }

    /**
     * The scene parameter is a drawable resource id, not a scene index. ViewBinding makes
     * ivSceneBg nullable when the view is missing from some layout variants, so those variants
     * fall back to painting blTarget's own background.
     */
    private fun setSceneBackground(scene: Int) {
        if (binding.ivSceneBg != null) {
            binding.ivSceneBg!!.setImageResource(scene)
        } else {
            binding.blTarget.setBackgroundResource(scene)
        }
    }

    /**
     * Gives each of the six overlay views the same setup: it is clipped to its outline and blurred
     * at radius 8 against blTarget. Each view uses blTarget's background as the frame-clear
     * drawable. The method runs again after every scene change.
     */
    private fun applyBlurEffects() {
        var blurView: BlurViewFacade
        binding.llPlayer.setClipToOutline(true)
        blurView = binding.llPlayer.setupWith(binding.blTarget)
        blurView.setFrameClearDrawable(binding.blTarget.background).setBlurRadius(8f)

        binding.tvMore.setClipToOutline(true)
        blurView = binding.tvMore.setupWith(binding.blTarget)
        blurView.setFrameClearDrawable(binding.blTarget.background).setBlurRadius(8f)

        binding.listenSense.setClipToOutline(true)
        blurView = binding.listenSense.setupWith(binding.blTarget)
        blurView.setFrameClearDrawable(binding.blTarget.background).setBlurRadius(8f)

        binding.listenExample.setClipToOutline(true)
        blurView = binding.listenExample.setupWith(binding.blTarget)
        blurView.setFrameClearDrawable(binding.blTarget.background).setBlurRadius(8f)

        binding.settingBlurView.setClipToOutline(true)
        blurView = binding.settingBlurView.setupWith(binding.blTarget)
        blurView.setFrameClearDrawable(binding.blTarget.background).setBlurRadius(8f)

        binding.sceneBlurView.setClipToOutline(true)
        blurView = binding.sceneBlurView.setupWith(binding.blTarget)
        blurView.setFrameClearDrawable(binding.blTarget.background).setBlurRadius(8f)
    }
}
