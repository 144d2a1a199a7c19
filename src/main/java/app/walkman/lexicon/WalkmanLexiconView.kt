/*
 * Drives a sleep-mode listen screen for single words through the WalkmanCallbacks hooks.
 * startPlayback must run first: it stores the context and params, inflates the binding and applies
 * the scene-indexed backgrounds. Every other method reads binding or walkmanParams, so calling one
 * earlier throws on an uninitialised lateinit field. bindActivity then sets the labels and routes
 * four clickable views to the listener passed to updateParams, showNotification fills the card for
 * one word, and removeWalkmanFunction applies shield visibility, scene backgrounds and word
 * colours from the settings. Dark mode is read once, at construction, and picks the dark or light
 * scene table for the object's whole life.
 */
package app.walkman.lexicon

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import app.garsavik.highlightVocab
import app.walkman.WalkmanSettings
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.solvilix.bay.biz.words.v2.walkman.R
import com.solvilix.bay.biz.words.v2.walkman.databinding.BizWordsWalkmanActivityLexiconListenLearningV3SleepBinding
import com.solvilix.biz.common.utils.FontUtils
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import learn.ItemData
import walkman.PageWalkmanParams
import walkman.WalkmanCallbacks

class WalkmanLexiconView : WalkmanCallbacks {
    private lateinit var walkmanParams: PageWalkmanParams
    private lateinit var binding: BizWordsWalkmanActivityLexiconListenLearningV3SleepBinding
    /**
     * Stays null until updateParams runs, and the safe calls ignore clicks until then.
     */
    private var viewClickListener: WalkmanCallbacks.ErrorClickListener? = null
    /**
     * Each scene entry is read through first, second and third: first is the background loaded
     * into llWrapper, while second and third are the tip-wrapper and content-container
     * backgrounds.
     */
    private val colors = SceneColors
    private lateinit var activityContext: Context
    /**
     * Captured once, when the object is created, so a later theme change switches neither the
     * colour tables nor the shadow overlay.
     */
    private val darkMode: Boolean = ThemeUtils.isDarkMode()

    override fun startPlayback(activity: WgActivity, walkmanParams: PageWalkmanParams) {
        this.activityContext = activity
        this.walkmanParams = walkmanParams
        binding = BizWordsWalkmanActivityLexiconListenLearningV3SleepBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        activity.setupWindow(true)
        // The initial look uses sleepScene as the scene index, as removeWalkmanFunction does later.
        applyTipBackgrounds(activity, walkmanParams.sleepScene)
        loadBackgroundIcon(activity, walkmanParams.sleepScene)

        // The shadow view is set only here, so its visibility follows the mode captured at
        // construction.
        if (darkMode) {
            binding.viewDarkShadow.visibility = View.VISIBLE
        } else {
            binding.viewDarkShadow.visibility = View.GONE
        }
    }

    /**
     * Needs startPlayback first, because getVocabTypeLabel reads walkmanParams and every line here
     * touches binding.
     */
    override fun bindActivity(activity: WgActivity) {
        activity.title = "单词模式"
        binding.tvIpa.typeface = FontUtils.getTypeface(activity, "Lato-Regular.otf")
        binding.tvVocabType.text = getVocabTypeLabel()
        showSleepModeLabel()
        // Each lambda reads viewClickListener when the click happens, so a listener set by
        // updateParams after this method still takes effect.
        binding.tvReportError.setOnClickListener { viewClickListener?.reportErrorClick() }
        binding.ivNext.setOnClickListener { viewClickListener?.onPlayClick() }
        binding.ivPre.setOnClickListener { viewClickListener?.onCloseClick() }
        binding.ivPlayer.setOnClickListener { viewClickListener?.onPauseClick() }
    }

    /**
     * Only stores the listener and touches no view, so it can run before or after startPlayback.
     */
    override fun updateParams(viewClickListener: WalkmanCallbacks.ErrorClickListener) {
        this.viewClickListener = viewClickListener
    }

    override fun showNotification(context: Context, itemData: ItemData, curIndex: Int, totalWords: Int) {
        binding.tvWord.text = itemData.words
        // Wraps the IPA in slashes, so "ə" becomes "/ə/". A null or empty IPA sets empty text, so
        // the previous word's IPA does not stay on screen.
        binding.tvIpa.text = if (!itemData.ipa.isNullOrEmpty()) "/${itemData.ipa}/" else ""

        // A sense row is hidden only when both its part of speech and its meaning are null or
        // empty. If just one of them is present, the row shows and the other text view is set to
        // the missing value.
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

        // The English example alone decides whether all four example views show. When it does, a
        // null exampleSource is rendered by the string template as "来源：null".
        if (!itemData.example.isNullOrEmpty()) {
            binding.tvExampleCn.visibility = View.VISIBLE
            binding.tvExampleEn.visibility = View.VISIBLE
            binding.ivExample.visibility = View.VISIBLE
            binding.tvExampleSource.visibility = View.VISIBLE
            binding.tvExampleCn.text = itemData.exampleCn
            binding.tvExampleEn.text = context.highlightVocab(itemData.example)
            binding.tvExampleSource.text = "来源：${itemData.exampleSource}"
        } else {
            binding.tvExampleCn.visibility = View.GONE
            binding.tvExampleEn.visibility = View.GONE
            binding.ivExample.visibility = View.GONE
            binding.tvExampleSource.visibility = View.GONE
        }
        // The outer example container is hidden for every word, whichever branch above ran.
        binding.exampleContainer.visibility = View.GONE
        // curIndex is zero-based, so index 0 of 20 words shows "1/20".
        binding.tvProgress.text = "${curIndex + 1}/$totalWords"
        // Each new word puts the button back to its playing icon.
        showFloatingWindow(context, true)

        // Returns to the top, so a long previous card does not leave the next word scrolled down.
        binding.contentContainer.scrollTo(0,0)
    }

    /**
     * 显示词库标签
     */
    private fun getVocabTypeLabel(): String {
        // Unknown type values give an empty label.
        return when (walkmanParams.vocabType) {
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
    }

    /**
     * 显示睡眠模式
     */
    private fun showSleepModeLabel() {
        binding.tvListenMode.text = "助眠模式"
        // Sleep mode shows the timer and hides the shield toggle, but removeWalkmanFunction still
        // updates the toggle's icon and text.
        showTimerHideShield()
    }


    /**
     * 切换播放按钮的图标
     */
    override fun showFloatingWindow(context: Context, isPlaying: Boolean) {
        binding.ivPlayer.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                if (isPlaying) R.drawable.biz_words_icon_player_playing_v3 else R.drawable.biz_words_icon_player_stopping_v3
            )
        )
        binding.ivPlayer.contentDescription = if (isPlaying) "暂停" else "播放"
    }

    /**
     * -------------------------------------------------防护盾功能-------------------------------------------------
     */

    override fun removeWalkmanFunction(walkmanSettings: WalkmanSettings) {

        // The icon is the opposite of the flag: while the shield is on, the "off" drawable and the
        // text "显示" are shown, which offers the reverse action.
        val iconShield: Int = if (walkmanSettings.playSenseShield) {
            R.drawable.biz_words_icon_walkman_v3_shield_off
        } else {
            R.drawable.biz_words_icon_walkman_v3_shield_on
        }
        binding.tvShield.setCompoundDrawablesWithIntrinsicBounds(0, iconShield, 0, 0)
        if (walkmanSettings.playSenseShield) {
            // INVISIBLE keeps the hidden views' space, so the layout does not shift while the
            // cover is showing.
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
        // Takes the scene from the settings, not from walkmanParams, and unlike startPlayback also
        // sets the word colours. Relies on activityContext having been set by startPlayback.
        applyTipBackgrounds(activityContext, walkmanSettings.sleepScene)
        loadBackgroundIcon(activityContext, walkmanSettings.sleepScene)
        applyWordColors(walkmanSettings.sleepScene)
    }

    private fun showTimerHideShield() {
        binding.tvTimer.visibility = View.VISIBLE
        binding.tvShield.visibility = View.GONE
    }


    /**
     * -------------------------------------------------黑夜主题背景功能-------------------------------------------------
     */
    private fun loadBackgroundIcon(context: Context, sceneType: Int) {
        // sceneType indexes the table directly, so it must be a valid index into the list.
        val backgroundRes: Int = if (darkMode) {
            colors.getDarkColors()[sceneType].first
        } else {
            colors.getLightColors()[sceneType].first
        }
        // The drawable arrives asynchronously and is set on llWrapper when ready. Each call starts
        // a new load, and onLoadCleared leaves the current background in place.
        Glide.with(context).load(backgroundRes)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.llWrapper.background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Resolves the second and third resources synchronously with ContextCompat, unlike the
     * Glide-loaded background.
     */
    private fun applyTipBackgrounds(context: Context, sceneType: Int) {
        if (darkMode) {
            binding.llTipWrapper.background = (
                    ContextCompat.getDrawable(
                        context, colors.getDarkColors()[sceneType].second
                    )
                    )
            binding.contentContainer.background = (
                    ContextCompat.getDrawable(
                        context, colors.getDarkColors()[sceneType].third
                    )
                    )
        } else {
            binding.llTipWrapper.background = (
                    ContextCompat.getDrawable(
                        context, colors.getLightColors()[sceneType].second
                    )
                    )
            binding.contentContainer.background = (
                    ContextCompat.getDrawable(
                        context, colors.getLightColors()[sceneType].third
                    )
                    )
        }
    }

    /**
     * Dark mode always uses white text. In light mode, scenes 0 and 1 get white and scenes 2 and 3
     * get dark grey, while any other scene keeps the colour set earlier.
     */
    private fun applyWordColors(sceneType: Int) {
        if (darkMode) {
            binding.tvWord.setTextColor(Color.parseColor("#ffffff"))
            binding.tvIpa.setTextColor(Color.parseColor("#ffffff"))
        } else {
            when (sceneType) {
                0, 1 -> {
                    binding.tvWord.setTextColor(Color.parseColor("#ffffff"))
                    binding.tvIpa.setTextColor(Color.parseColor("#ffffff"))
                }

                2, 3 -> {
                    binding.tvWord.setTextColor(Color.parseColor("#333333"))
                    binding.tvIpa.setTextColor(Color.parseColor("#333333"))
                }

                else -> {}
            }
        }
    }

    /**
     * Only delegates to the WalkmanCallbacks default implementation.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

}
