/*
 * Shows the word-listening screen during walkman playback and reacts to the playback callbacks.
 * startPlayback must run first: it sets the lateinit params and binding, inflates the layout,
 * styles the status bar and loads the theme background. bindActivity then fills the static labels
 * and wires the four buttons to a listener that updateParams supplies. After that,
 * showNotification redraws the word card for each item, showFloatingWindow swaps the play icon,
 * and removeWalkmanFunction hides or reveals the word according to the shield setting.
 */
package com.solvilix.bay.biz.words.v2.walkman.next.walkman.normal

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import app.extensions.ContextExt
import app.garsavik.highlightVocab
import app.walkman.WalkmanSettings
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.solvilix.bay.biz.words.v2.walkman.WalkmanDrawableIds
import com.solvilix.bay.biz.words.v2.walkman.databinding.BizWordsWalkmanActivityLexiconListenLearningV3Binding
import com.solvilix.biz.common.utils.FontUtils
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import learn.ItemData
import walkman.PageWalkmanParams
import walkman.WalkmanCallbacks
import walkman.WalkmanCallbacks.ErrorClickListener

class WalkmanLexiconListenView : WalkmanCallbacks {

    /**
     * Set only in startPlayback; any other override that runs before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BizWordsWalkmanActivityLexiconListenLearningV3Binding
    /**
     * Stays null until updateParams runs. The click handlers use a safe call, so taps before then
     * do nothing.
     */
    private var viewClickListener: ErrorClickListener? = null
    private lateinit var walkmanParams: PageWalkmanParams

    override fun startPlayback(activity: WgActivity, walkmanParams: PageWalkmanParams) {
        this.walkmanParams = walkmanParams
        this.binding = BizWordsWalkmanActivityLexiconListenLearningV3Binding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        val isDark = ThemeUtils.isDark()
        activity.setupStatusBar(isDark)
        loadBackground(activity, isDark)
    }

    override fun bindActivity(activity: WgActivity) {
        activity.setTitle("单词模式")
        binding.tvIpa.typeface = FontUtils.getLatoTypeface(activity, "Lato-Regular.otf")
        binding.tvVocabType.text = getVocabTypeText()
        updateListenMode()
        // Each handler reads viewClickListener at tap time, so a later updateParams takes effect
        // without rewiring the buttons.
        binding.tvReportError.setOnClickListener {
            viewClickListener?.reportErrorClick()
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
    }

    private fun updateListenMode() {
        // 2: English dictation, 3: Chinese dictation, 5: free mode
        when (walkmanParams.vocabType) {
            2 -> {
                binding.tvListenMode.text = "英文听写模式"
                applyTimerShield(false)
            }

            3 -> {
                binding.tvListenMode.text = "中文听写模式"
                applyTimerShield(false)
            }

            5 -> {
                binding.tvListenMode.text = "自由模式"
                applyTimerShield(true)
            }
        }
    }

    /**
     * The timer and the shield button are mutually exclusive. Free mode (5) passes true and shows
     * the timer; the two dictation modes show the shield button instead.
     */
    private fun applyTimerShield(isTimerShielded: Boolean) {
        binding.tvTimer.visibility = if (isTimerShielded) View.VISIBLE else View.GONE
        binding.tvShield.visibility = if (isTimerShielded) View.GONE else View.VISIBLE
    }

    override fun showFloatingWindow(context: Context, isPlayer: Boolean) {
        // Passing true shows the playing icon and sets the accessibility text to "pause", so the
        // button names the action a tap would take.
        val iconId = if (isPlayer) {
            WalkmanDrawableIds.biz_words_icon_player_playing_v3
        } else {
            WalkmanDrawableIds.biz_words_icon_player_stopping_v3
        }
        binding.ivPlayer.setImageDrawable(ContextExt.getDrawableOrThrow(context, iconId))
        binding.ivPlayer.contentDescription = if (isPlayer) "暂停" else "播放"
    }

    override fun updateParams(viewClickListener: ErrorClickListener) {
        this.viewClickListener = viewClickListener
    }

    override fun showNotification(context: Context, itemData: ItemData, currentIndex: Int, total: Int) {
        binding.tvWord.text = itemData.words
        // A null or empty IPA gives a blank line. Otherwise it is wrapped in slashes, so "test"
        // becomes "/test/".
        binding.tvIpa.text = if (itemData.ipa.isNullOrEmpty()) "" else "/${itemData.ipa}/"
        // The sense row is hidden only when both part of speech and meaning are empty. If just one
        // is present, the row shows with the other text left blank.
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
        // Only the English example decides visibility, so the Chinese line and the source row show
        // or hide together with it.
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
        // Examples are only shown in free mode
        if (walkmanParams.vocabType != 5) {
            binding.exampleContainer.visibility = View.GONE
        } else {
            binding.exampleContainer.visibility = View.VISIBLE
        }
        // currentIndex is zero-based, so the first of 20 items reads "1/20".
        binding.tvProgress.text = "${currentIndex + 1}/${total}"
        // Every new item resets the button to the playing state.
        showFloatingWindow(context, true)
        // Scrolls back to the top so a new word is not shown partway down the previous item's
        // scroll position.
        binding.contentContainer.scrollTo(0, 0)
    }

    /**
     * Maps sleepScene values 0 to 9 to a word-list label; any other value yields an empty label.
     */
    private fun getVocabTypeText(): String = when (walkmanParams.sleepScene) {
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

    private fun loadBackground(
        activity: WgActivity,
        isDark: Boolean
    ) {
        // The request is tied to the activity's lifecycle. The custom target sets the drawable as
        // the wrapper's background, because the wrapper is not an ImageView.
        Glide.with(activity)
            .load(
                if (isDark) {
                    WalkmanDrawableIds.biz_words_walkman_v2_bg_dark
                } else {
                    WalkmanDrawableIds.biz_words_walkman_v2_bg
                }
            )
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    binding.llWrapper.background = resource
                }

                // Nothing is done when the load is cleared, so the last background stays on the
                // wrapper.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    override fun removeWalkmanFunction(function: WalkmanSettings) {
        // The icon shows the opposite of the current state. With the shield active, the button
        // shows "shield off" and the label "显示" (show), offering the action a tap would take.
        val iconId = if (function.playSenseShield) {
            WalkmanDrawableIds.biz_words_icon_walkman_v3_shield_off
        } else {
            WalkmanDrawableIds.biz_words_icon_walkman_v3_shield_on
        }
        binding.tvShield.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0)
        if (function.playSenseShield) {
            // INVISIBLE keeps the views' space, so the card does not shift when the shield toggles
            // while the cover sits over the word and IPA.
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
    }
}
