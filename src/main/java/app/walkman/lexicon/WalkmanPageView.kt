/*
 * Builds and drives the sleep-mode listening screen for a word walkthrough, with the player
 * calling it through the WalkmanCallbacks methods. startPlayback must run first, because it
 * inflates the binding and stores the context and params that every other method reads. After
 * that, bindActivity wires the buttons, and showNotification fills in each word as playback
 * advances. showFloatingWindow switches the play icon, and removeWalkmanFunction applies the
 * shield setting. The backgrounds and word colours come from SceneColors, indexed by the sleep
 * scene and split by the dark-mode flag read once when the object is created.
 */
package app.walkman.lexicon

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.solvilix.bay.biz.words.v2.walkman.WalkmanDrawableIds
import com.solvilix.bay.biz.words.v2.walkman.databinding.BizWordsWalkmanActivityLexiconListenLearningV3SleepPadBinding
import com.solvilix.biz.common.utils.FontUtils
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.extensions.getDrawableOrThrow
import app.garsavik.highlightVocab
import app.walkman.WalkmanSettings
import learn.ItemData
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import walkman.PageWalkmanParams
import walkman.WalkmanCallbacks
import walkman.WalkmanCallbacks.ErrorClickListener

class WalkmanPageView: WalkmanCallbacks {

    /**
     * Set in startPlayback and used later by showNotification for highlighting and icons, so those
     * calls throw if made before startPlayback.
     */
    private lateinit var context: Context
    private lateinit var walkmanParams: PageWalkmanParams

    private lateinit var binding: BizWordsWalkmanActivityLexiconListenLearningV3SleepPadBinding

    private val themeTable: SceneColors = SceneColors
    /**
     * Read once when the object is built, so a theme change later in the screen's life doesn't
     * switch the tables or colours used here.
     */
    private val darkMode: Boolean = ThemeUtils.isDarkMode()

    /**
     * Null until updateParams runs, and the safe calls below make taps before then do nothing.
     */
    private var clickListener: ErrorClickListener? = null

    /**
     * Reads the binding and walkmanParams, so it is only valid after startPlayback has set both
     * lateinit fields.
     */
    override fun bindActivity(activity: WgActivity) {
        activity.title = "单词模式"

        binding.tvIpa.typeface = FontUtils.getTypeface(activity, "Lato-Regular.otf")
        binding.tvVocabType.text = vocabTypeLabel
        showListenMode()

        // Each button only forwards to the listener, which owns what the tap means.
        binding.tvReportError.setOnClickListener {
            clickListener?.reportErrorClick()
        }

        binding.ivNext.setOnClickListener {
            clickListener?.onPlayClick()
        }

        binding.ivPre.setOnClickListener {
            clickListener?.onCloseClick()
        }

        binding.ivPlayer.setOnClickListener {
            clickListener?.onPauseClick()
        }
    }

    /**
     * Maps the vocabType codes 0 to 9 to their labels, and any other code shows an empty label;
     * for example, 6 gives "今日任务".
     */
    private val vocabTypeLabel: String
        get() = when (walkmanParams.vocabType) {
            0 -> "今日新词"
            1 -> "今日复习"
            2 -> "全书在学"
            3 -> "全书未学"
            4 -> "全书简单词"
            5 -> "全书词表"
            6 -> "今日任务"
            7 -> "在学单词"
            8 -> "未学单词"
            9 -> "简单词"
            else -> ""
        }

    private fun showListenMode() {
        binding.tvListenMode.text = "助眠模式"
        showTimer()
    }

    override fun updateParams(viewClickListener: ErrorClickListener) {
        this.clickListener = viewClickListener
    }

    override fun startPlayback(activity: WgActivity, walkmanParams: PageWalkmanParams) {
        this.context = activity
        this.walkmanParams = walkmanParams

        // 初始化布局
        binding = BizWordsWalkmanActivityLexiconListenLearningV3SleepPadBinding.inflate(
            activity.layoutInflater
        )
        // The inflated root replaces the activity's content, so any earlier layout and its views
        // are dropped.
        activity.setContentView(binding.root)
        activity.applyNightTheme(true)

        // The scene is an index into both theme tables, so it must be within their bounds or the
        // lookup throws.
        applyThemeBackgrounds(activity, walkmanParams.sleepScene)
        loadBackground(activity, walkmanParams.sleepScene)
        if (darkMode) binding.viewDarkShadow.visibility = View.VISIBLE
        else binding.viewDarkShadow.visibility = View.GONE

    }

    /**
     * Each table entry holds three parts, and this uses the second for the tip wrapper and the
     * third for the content container; the first is left to loadBackground.
     */
    private fun applyThemeBackgrounds(context: Context, mode: Int) {
        if (darkMode) {
            binding.llTipWrapper.background =
                ContextCompat.getDrawable(context, themeTable.getDarkColors()[mode].second)
            binding.contentContainer.background =
                ContextCompat.getDrawable(context, themeTable.getDarkColors()[mode].third)
        } else {
            binding.llTipWrapper.background =
                ContextCompat.getDrawable(context, themeTable.getLightColors()[mode].second)
            binding.contentContainer.background =
                ContextCompat.getDrawable(context, themeTable.getLightColors()[mode].third)
        }
    }

    private fun loadBackground(context: Context, mode: Int) {
        // Glide.with on the activity ties the request to its lifecycle, and the result is applied
        // only once it loads, so the wrapper keeps its old background until then.
        Glide.with(context)
            .load(if (darkMode) themeTable.getDarkColors()[mode].first else themeTable.getLightColors()[mode].first)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.llWrapper.background = resource
                }
                // Leaves the current background in place when Glide clears the target.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Despite its name, this only swaps the in-page player icon and its accessibility label: "暂停"
     * while playing, "播放" while stopped.
     */
    override fun showFloatingWindow(context: Context, play: Boolean) {
        val icon = if (play) WalkmanDrawableIds.biz_words_icon_player_playing_v3 else WalkmanDrawableIds.biz_words_icon_player_stopping_v3
        binding.ivPlayer.setImageDrawable(context.getDrawableOrThrow(icon))
        binding.ivPlayer.contentDescription = if (play) "暂停" else "播放"
    }

    override fun showNotification(context: Context, itemData: ItemData, position: Int, max: Int) {
        binding.tvWord.text = itemData.words
        // Wraps the phonetic in slashes, so "wɜːd" becomes "/wɜːd/", while a null or empty value
        // clears the field.
        binding.tvIpa.text = if (itemData.ipa.isNullOrEmpty()) "" else "/${itemData.ipa}/"

        // 释义1
        if (itemData.firstPos.isNullOrEmpty() && itemData.firstCn.isNullOrEmpty()) {
            binding.senseWrapper1.visibility = View.GONE
        } else {
            binding.senseWrapper1.visibility = View.VISIBLE
            binding.tvPos1.text = itemData.firstPos
            binding.tvSense1.text = itemData.firstCn
        }

        // 释义2
        if (itemData.secondPos.isNullOrEmpty() && itemData.secondCn.isNullOrEmpty()) {
            binding.senseWrapper2.visibility = View.GONE
        } else {
            binding.senseWrapper2.visibility = View.VISIBLE
            binding.tvPos2.text = itemData.secondPos
            binding.tvSense2.text = itemData.secondCn
        }

        // 例句
        if (itemData.example.isNullOrEmpty()) {
            binding.tvExampleCn.visibility = View.GONE
            binding.tvExampleEn.visibility = View.GONE
            binding.ivExample.visibility = View.GONE
            binding.tvExampleSource.visibility = View.GONE
        } else {
            binding.tvExampleCn.visibility = View.VISIBLE
            binding.tvExampleEn.visibility = View.VISIBLE
            binding.ivExample.visibility = View.VISIBLE
            binding.tvExampleSource.visibility = View.VISIBLE
            binding.tvExampleCn.text = itemData.exampleCn
            binding.tvExampleEn.text = context.highlightVocab(itemData.example)
            binding.tvExampleSource.text = "来源：${itemData.exampleSource}"
        }

        // The outer example container is hidden on every word, whatever the checks above set.
        binding.exampleContainer.visibility = View.GONE

        // The position is zero-based and shown one-based: position 0 of 20 reads "1/20".
        binding.tvProgress.text = "${position + 1}/$max"

        // A new word always shows the playing icon, then the content scrolls back to the top so
        // the next word doesn't open where the last one was scrolled.
        showFloatingWindow(context, true)
        binding.contentContainer.scrollTo(0, 0)
    }

    /**
     * Dark mode always uses white text. In light mode, scenes 0 and 1 get white and scenes 2 and 3
     * get dark grey, and any other scene keeps the current colour.
     */
    private fun applyWordColor(scene: Int) {
        if (darkMode) {
            binding.tvWord.setTextColor(Color.parseColor("#ffffff"))
            binding.tvIpa.setTextColor(Color.parseColor("#ffffff"))
        } else {
            when (scene) {
                0, 1 -> {
                    binding.tvWord.setTextColor(Color.parseColor("#ffffff"))
                    binding.tvIpa.setTextColor(Color.parseColor("#ffffff"))
                }
                2, 3 -> {
                    binding.tvWord.setTextColor(Color.parseColor("#333333"))
                    binding.tvIpa.setTextColor(Color.parseColor("#333333"))
                }
            }
        }
    }

    /** 显示计时器，隐藏遮挡按钮 */
    private fun showTimer() {
        binding.tvTimer.visibility = View.VISIBLE
        binding.tvShield.visibility = View.GONE
    }

    /**
     * With the shield on, the button gets the shield_off icon and the "显示" label, and the reverse
     * with it off. The two branches show opposite sets of views.
     */
    override fun removeWalkmanFunction(walkmanFunction: WalkmanSettings) {
            val iconRes = if (walkmanFunction.playSenseShield) WalkmanDrawableIds.biz_words_icon_walkman_v3_shield_off else WalkmanDrawableIds.biz_words_icon_walkman_v3_shield_on
            binding.tvShield.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0)
            if (walkmanFunction.playSenseShield) {
                // INVISIBLE rather than GONE keeps the hidden word and meanings taking up their
                // space, so the layout doesn't shift when the shield toggles.
                binding.layoutContent.visibility = View.INVISIBLE
                binding.listenWordsIpaCover.visibility = View.VISIBLE
                binding.tvWord.visibility = View.INVISIBLE
                binding.tvIpa.visibility = View.INVISIBLE
                binding.tvShield.text = "显示"
            } else {
                binding.layoutContent.visibility = View.VISIBLE
                binding.listenWordsIpaCover.visibility = View.GONE
                binding.tvWord.visibility = View.VISIBLE
                binding.tvIpa.visibility = View.VISIBLE
                binding.tvShield.text = "隐藏"
            }
            // Here the theme index is sleepScene, as in startPlayback.
            applyThemeBackgrounds(context, walkmanFunction.sleepScene)
            loadBackground(context, walkmanFunction.sleepScene)
            // The word colour is only set here, so until this method runs the word and phonetic
            // keep the layout's colours.
            applyWordColor(walkmanFunction.sleepScene)
    }

}
