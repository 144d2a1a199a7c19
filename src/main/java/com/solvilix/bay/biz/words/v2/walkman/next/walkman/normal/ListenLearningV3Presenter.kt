/*
 * Drives a word-listening screen through the WalkmanCallbacks hooks, holding one inflated layout
 * binding, the page parameters and a click listener as shared state. startPlayback inflates and
 * installs the layout, applies the theme and loads the background. bindActivity then fills the
 * static labels from the parameters and routes button taps to the listener supplied through
 * updateParams. Each showNotification call renders one word entry and the progress count, and
 * removeWalkmanFunction switches the shield that hides the word, phonetics and meanings.
 */
package com.solvilix.bay.biz.words.v2.walkman.next.walkman.normal

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.solvilix.bay.biz.words.v2.walkman.R
import com.solvilix.bay.biz.words.v2.walkman.databinding.BizWordsWalkmanActivityLexiconListenLearningV3PadBinding
import com.solvilix.bay.biz.words.v2.walkman.function.dialog.SleepTimerDialog
import com.solvilix.bay.biz.words.v2.walkman.function.dialog.WalkmanNiceMoreDialogView
import com.solvilix.biz.common.utils.FontUtils
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import androidx.core.content.ContextCompat
import app.garsavik.highlightVocab
import app.walkman.WalkmanSettings
import learn.ItemData
import walkman.PageWalkmanParams
import walkman.WalkmanCallbacks

class ListenLearningV3Presenter : WalkmanCallbacks {

    /**
     * Every view update in this class goes through this binding, so it has to be set before any
     * view is touched.
     */
    private lateinit var binding: BizWordsWalkmanActivityLexiconListenLearningV3PadBinding

    /**
     * vocabTypeText, updateListenMode and showNotification read this, so the screen's labels and
     * example visibility follow whatever was passed to startPlayback.
     */
    private lateinit var walkmanParams: PageWalkmanParams

    /**
     * Stays null until updateParams runs, and the safe calls in bindActivity make taps before then
     * do nothing.
     */
    private var viewClickListener: WalkmanCallbacks.ErrorClickListener? = null

    /**
     * Recomputed on every read from the current parameters: each vocabType code from 0 to 9 maps
     * to a fixed label, and any other code gives an empty label.
     */
    private val vocabTypeText: String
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

    /**
     * The timer and shield buttons are mutually exclusive, so exactly one of them is visible after
     * this call.
     */
    private fun updateTimerAndShield(isTimerVisible: Boolean) {
        binding.tvTimer.visibility = if (isTimerVisible) View.VISIBLE else View.GONE
        binding.tvShield.visibility = if (isTimerVisible) View.GONE else View.VISIBLE
    }

    /**
     * Only listen modes 2, 3 and 5 are handled. Mode 5 shows the timer, while 2 and 3 show the
     * shield. Any other mode leaves the label text and the timer and shield visibility as the
     * layout defined them.
     */
    private fun updateListenMode() {
        when (walkmanParams.listenMode) {
            3 -> {
                // 中文听写模式
                binding.tvListenMode.text = "中文听写模式"
                updateTimerAndShield(false)
            }
            5 -> {
                // 自由模式
                binding.tvListenMode.text = "自由模式"
                updateTimerAndShield(true)
            }
            2 -> {
                // 英文听写模式
                binding.tvListenMode.text = "英文听写模式"
                updateTimerAndShield(false)
            }
        }
    }

    /**
     * Chooses the dark or light background from the current theme mode and loads it asynchronously
     * through Glide.
     */
    private fun loadBackground(activity: WgActivity) {
        val imageRes = if (ThemeUtils.isDarkMode()) {
            R.drawable.biz_words_walkman_v2_bg_dark
        } else {
            R.drawable.biz_words_walkman_v2_bg
        }
        Glide.with(activity)
            .load(imageRes)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // The loaded drawable becomes the wrapper's background once it arrives. The
                    // empty onLoadCleared below leaves that background in place when the request
                    // is cleared.
                    binding.llWrapper.background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    /**
     * Reads the page parameters, so it depends on startPlayback having stored them and inflated
     * the binding.
     */
    override fun bindActivity(activity: WgActivity) {
        activity.title = "单词模式"
        binding.tvIpa.typeface = FontUtils.getTypeface(activity, "Lato-Regular.otf")
        binding.tvVocabType.text = vocabTypeText
        updateListenMode()
        // Each button forwards its tap to the matching listener method. The listener is looked up
        // at tap time, so a listener set later through updateParams still takes effect.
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

    /**
     * Only swaps the play button's icon and accessibility text. For example, isPlaying = true
     * shows the playing icon with the pause description.
     */
    override fun showFloatingWindow(context: Context, isPlaying: Boolean) {
        val player = if (isPlaying) {
            R.drawable.biz_words_icon_player_playing_v3
        } else {
            R.drawable.biz_words_icon_player_stopping_v3
        }
        binding.ivPlayer.setImageDrawable(ContextCompat.getDrawable(context, player))
        binding.ivPlayer.contentDescription = if (isPlaying) "暂停" else "播放"
    }

    /**
     * These overrides only call the interface's default implementations and add no behaviour of
     * their own.
     */
    override fun setMoreDialogListener(listener: WalkmanNiceMoreDialogView.WalkmanNiceListener) {
        super.setMoreDialogListener(listener)
    }

    override fun setTimeOffsetListener(listener: SleepTimerDialog.TimeSelectListener) {
        super.setTimeOffsetListener(listener)
    }

    override fun setWalkmanFunction(function: WalkmanSettings) {
        super.setWalkmanFunction(function)
    }

    override fun startPlayback(activity: WgActivity, walkmanParams: PageWalkmanParams) {
        // startPlayback must run before any other callback: binding and walkmanParams are
        // lateinit, and reading either earlier throws UninitializedPropertyAccessException.
        this.walkmanParams = walkmanParams
        binding = BizWordsWalkmanActivityLexiconListenLearningV3PadBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        // The theme is applied after the content view is set, and the background load comes last
        // so its callback finds the binding already assigned.
        activity.applyTheme(ThemeUtils.isDarkMode())
        loadBackground(activity)
    }

    /**
     * When playSenseShield is true, the content, word and phonetics become INVISIBLE, which keeps
     * their space so the layout does not shift. The cover view appears in their place, and the
     * button shows the off icon with the label for revealing them. When false, everything is
     * reversed.
     */
    override fun removeWalkmanFunction(function: WalkmanSettings) {
        val shieldResId = if (function.playSenseShield) {
            R.drawable.biz_words_icon_walkman_v3_shield_off
        } else {
            R.drawable.biz_words_icon_walkman_v3_shield_on
        }
        binding.tvShield.setCompoundDrawablesWithIntrinsicBounds(0, shieldResId, 0, 0)
        if (function.playSenseShield) {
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

    override fun updateParams(viewClickListener: WalkmanCallbacks.ErrorClickListener) {
        this.viewClickListener = viewClickListener
    }

    /**
     * Fills the views for one item. Phonetics are wrapped in slashes, so ipa "kæt" shows as
     * "/kæt/", and a null or empty value shows nothing.
     */
    override fun showNotification(context: Context, itemData: ItemData, currPosition: Int, totalPosition: Int) {
        binding.tvWord.text = itemData.words
        binding.tvIpa.text = if (itemData.ipa.isNullOrEmpty()) "" else "/" + itemData.ipa + "/"
        // A sense row is hidden only when both its part of speech and its meaning are empty, so a
        // row with just one of them is still shown.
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
        // Whether the example views are shown depends on the English example alone.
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
        // Independently of the per-item example views above, the whole example container is shown
        // only in listen mode 5.
        if (walkmanParams.listenMode != 5) {
            binding.exampleContainer.visibility = View.GONE
        } else {
            binding.exampleContainer.visibility = View.VISIBLE
        }
        // currPosition is zero-based, so position 0 of 20 items shows "1/20".
        binding.tvProgress.text = "${currPosition + 1}/$totalPosition"

        // 切换为播放中状态
        showFloatingWindow(context, true)
        // 重置滚动条位置
        binding.contentContainer.scrollTo(0, 0)
    }

    /**
     * Only calls the interface's default implementation and adds no behaviour of its own.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
