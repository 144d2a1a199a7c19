/*
 * Drives a one-screen word player view. startPlayback inflates the layout, makes it the activity
 * content and loads a themed background. bindActivity then fills the static labels, attaches the
 * shimmer background, schedules a post-layout height measurement and wires the click listeners.
 * showNotification renders each word with its phonetic, optional explanation and progress, and
 * marks playback as running. showFloatingWindow swaps the play icon and spins or pauses a rotating
 * ring, button taps go to the listener given to updateParams, and onDestroy stops the shimmer and
 * the spin.
 */
package com.solvilix.bay.biz.words.v2.walkman.next.walkman.ai

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator
import app.resources.DimenRes
import app.extensions.ContextExt
import app.walkman.WalkmanSettings
import learn.ItemData
import walkman.PageWalkmanParams
import walkman.WalkmanCallbacks
import com.bumptech.glide.Glide
import com.solvilix.bay.biz.words.v2.walkman.WalkmanDrawableIds
import com.solvilix.bay.biz.words.v2.walkman.databinding.BizWordsWalkmanActivityLexiconListenLearningAiBinding
import com.solvilix.bay.biz.words.v2.walkman.view.GradientRingDrawable
import com.solvilix.biz.common.utils.FontUtils
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

class AiWalkManPage : WalkmanCallbacks {

    /**
     * Assigned only in startPlayback, so that must run before any other method here that touches
     * views, including onDestroy through the animator.
     */
    private lateinit var binding: BizWordsWalkmanActivityLexiconListenLearningAiBinding

    /**
     * Null until updateParams is called; taps before then are dropped by the safe calls.
     */
    private var viewClickListener: WalkmanCallbacks.ErrorClickListener? = null

    private lateinit var walkmanParams: PageWalkmanParams

    private val shimmerDrawable = GradientRingDrawable()

    /**
     * Stays 0 until the posted measurement runs, and the expand toggle treats 0 as not yet
     * measured.
     */
    private var expandedHeight: Float = 0f

    /**
     * Built on first use, which must come after binding is set; one full turn every 3000 ms,
     * repeated forever at constant speed.
     */
    private val rotationAnimator by lazy {
        ObjectAnimator.ofFloat(binding.ivAiCircle, View.ROTATION, 0f, 360f).apply {
            duration = 3000
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
        }
    }

    private fun startRotation() {
        // Resuming a paused animation keeps the current angle instead of jumping back to 0 as
        // start would; a running one is left alone.
        if (rotationAnimator.isPaused) {
            rotationAnimator.resume()
        } else if (!rotationAnimator.isRunning) {
            rotationAnimator.start()
        }
    }

    private fun pauseRotation() {
        // Pauses rather than cancels so startRotation can resume from the same angle.
        if (rotationAnimator.isRunning) {
            rotationAnimator.pause()
        }
    }

    private fun scheduleHeightCalculation(activity: WgActivity) {
        // Posting defers the measurement until llContent has been laid out and its height, top and
        // bottom are real values.
        binding.llContent.post {
            calculateExpandedHeight(this, activity)
        }
    }

    // Height left in llContent for the explanation once the word row and the tips row are laid out
    private fun calculateExpandedHeight(page: AiWalkManPage, activity: WgActivity) {
        val llContentHeight = page.binding.llContent.height
        val marginBottom = activity.resources.getDimension(DimenRes.margin40)
        val wordLoc = IntArray(2)
        val phoneticLoc = IntArray(2)
        page.binding.tvIpa.getLocationOnScreen(wordLoc)
        page.binding.tvWord.getLocationOnScreen(phoneticLoc)
        // Vertical screen offset of tvIpa relative to tvWord, the space taken by the word row.
        val phoneticToWordDistance = wordLoc[1] - phoneticLoc[1]
        // Bottom minus top of llAiTips gives its height.
        val tipsBottomToTop = page.binding.llAiTips.bottom
        val tipsTopToBottom = page.binding.llAiTips.top
        // Example: llContent 900px, margin 120px, word offset 60px and tips 100px give
        // 900-120-60-100 = 620px for the scroll area.
        page.expandedHeight =
        (llContentHeight - marginBottom - phoneticToWordDistance - (tipsBottomToTop - tipsTopToBottom))
        // The shimmer begins only once the measurement is done.
        shimmerDrawable.start()
    }

    /**
     * Each sleepScene from 0 to 9 picks a fixed label; any other value leaves tvVocabType empty.
     */
    private fun getVocabTypeLabel() = when (walkmanParams.sleepScene) {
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

    override fun bindActivity(activity: WgActivity) {
        binding.tvIpa.let {
            it.typeface = FontUtils.getTypeface(activity, "Lato-Regular.otf")
        }
        // Reads walkmanParams, so startPlayback must have stored it first.
        binding.tvVocabType.text = getVocabTypeLabel()
        binding.llContentWrapper.background = shimmerDrawable
        scheduleHeightCalculation(activity)
        binding.llAiTips.setOnClickListener(onExpandToggleClick)
        binding.tvReportError.setOnClickListener(onReportErrorClick)
        binding.ivNext.setOnClickListener(onNextClick)
        binding.ivPre.setOnClickListener(onPreClick)
        binding.ivPlayer.setOnClickListener(onPlayerClick)
    }

    private val onExpandToggleClick = View.OnClickListener {
        val that = this@AiWalkManPage
        // Any tag other than RETRACT is treated as expanded, so this tap collapses.
        if (binding.ivAiExpand.tag.equals(ViewTag.RETRACT)) {
            binding.ivAiExpand.apply {
                rotation = 180f
            }
            // Before measurement the arrow and the tag still flip, but the scroll area keeps its
            // size and the inner content stays hidden.
            if (that.expandedHeight != 0f) {
                binding.nsvContent.layoutParams.height = that.expandedHeight.toInt()
                binding.llContentInner.visibility = View.VISIBLE
            }
            binding.ivAiExpand.tag = ViewTag.EXPAND
        } else {
            binding.ivAiExpand.apply {
                rotation = 0f
            }
            // Height 0 plus GONE content hides the explanation completely until the next expand.
            binding.nsvContent.layoutParams.height = 0
            binding.llContentInner.visibility = View.GONE
            binding.ivAiExpand.tag = ViewTag.RETRACT
        }

    }

    object ViewTag {
        const val EXPAND = "expand"
        const val RETRACT = "retract"
    }

    private val onReportErrorClick = View.OnClickListener {
        viewClickListener?.reportErrorClick(true)
    }

    private val onNextClick = View.OnClickListener {
        viewClickListener?.onPlayClick()
    }

    private val onPreClick = View.OnClickListener {
        viewClickListener?.onCloseClick()
    }

    private val onPlayerClick = View.OnClickListener {
        viewClickListener?.onPauseClick()
    }

    private fun loadBackground(activity: WgActivity) {
        // Night mode picks the dark image; Glide loads it asynchronously and the CustomTarget sets
        // it on llWrapper once ready.
        Glide.with(activity)
            .load(
                if (ThemeUtils.isNightMode())
                    WalkmanDrawableIds.biz_words_walkman_v2_bg_dark
                else
                    WalkmanDrawableIds.biz_words_walkman_v2_bg
            )
            .into(object : com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: com.bumptech.glide.request.transition.Transition<in Drawable>?,
                ) {
                    binding.llWrapper.background = resource
                }

                // Nothing happens on clear, so the last background stays on llWrapper.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    override fun removeWalkmanFunction(function: WalkmanSettings) {
    }

    override fun startPlayback(activity: WgActivity, walkmanParams: PageWalkmanParams) {
        this.walkmanParams = walkmanParams
        // Inflating here builds a fresh view tree and binding each time this runs.
        binding = BizWordsWalkmanActivityLexiconListenLearningAiBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        activity.title = "单词随身听"
        activity.applyTheme(ThemeUtils.isNightMode())
        loadBackground(activity)
    }

    override fun updateParams(viewClickListener: WalkmanCallbacks.ErrorClickListener) {
        this.viewClickListener = viewClickListener
    }

    override fun showNotification(
        context: Context,
        itemData: ItemData,
        position: Int,
        size: Int,
    ) {
        binding.apply {
            tvWord.text = itemData.words
            // Wraps the phonetic in slashes, for example kæt becomes /kæt/; null or empty shows
            // nothing.
            tvIpa.text =
                if (itemData.ipa.isNullOrEmpty()) "" else "/${itemData.ipa}/"
            // The let block ends in an assignment, so it yields Unit rather than null. The
            // fallback lambda therefore runs only when aiExplanation is null, and it shows the
            // no-explanation tip instead.
            itemData.aiExplanation?.let {
                binding.tvContent.text = it.content
                binding.tvNoAiTip.visibility = View.GONE
                binding.llContentWrapper.visibility = View.VISIBLE
            }?:{
                binding.tvNoAiTip.visibility = View.VISIBLE
                binding.llContentWrapper.visibility = View.GONE
            }()
            // position is zero-based, so position 0 of 20 shows 1/20.
            tvProgress.text = "${position + 1}/$size"
        }
        // A newly shown word counts as playing, so the icon switches and the ring spins.
        showFloatingWindow(context, true)
        // Resets the explanation scroll to the top for the new word.
        binding.nsvContent.scrollTo(0, 0)
    }

    override fun showFloatingWindow(context: Context, isPlaying: Boolean) {
        val imgId =
            if (isPlaying)
                WalkmanDrawableIds.biz_words_icon_player_playing_v3
            else
                WalkmanDrawableIds.biz_words_icon_player_stopping_v3

        binding.ivPlayer.setImageDrawable(ContextExt.getDrawable(context, imgId))
        binding.ivPlayer.contentDescription = if (isPlaying) "暂停" else "播放"

        if (isPlaying) {
            startRotation()
        } else {
            pauseRotation()
        }
    }

    override fun onDestroy() {
        // Cancelling builds the lazy animator if it never was, which needs binding to exist.
        shimmerDrawable.stop()
        rotationAnimator.cancel()
    }

}
