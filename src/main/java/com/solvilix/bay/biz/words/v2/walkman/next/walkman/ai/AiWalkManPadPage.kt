/*
 * Runs a tablet-layout listening page that shows one word at a time with its IPA, an optional AI
 * explanation, a progress count and play and navigation buttons. startPlayback must run before any
 * other callback, because it stores the activity and params, inflates the binding, loads a
 * theme-dependent background and installs the layout listener. The AI panel toggles between
 * collapsed (height 0) and expanded, with the state kept as a string in the expand icon's tag. The
 * expanded height is measured after layout and measured again whenever the wrapper's height
 * changes. showNotification fills in each new word and restarts the spinning ring, and onDestroy
 * stops both animations.
 */
package com.solvilix.bay.biz.words.v2.walkman.next.walkman.ai

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.solvilix.bay.biz.words.v2.walkman.WalkmanDrawableIds
import com.solvilix.bay.biz.words.v2.walkman.databinding.BizWordsWalkmanActivityLexiconListenLearningAiPadBinding
import com.solvilix.bay.biz.words.v2.walkman.view.GradientRingDrawable
import com.solvilix.biz.common.utils.FontUtils
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.extensions.ContextExt
import learn.ItemData
import app.resources.DimenRes
import app.walkman.WalkmanSettings
import walkman.PageWalkmanParams
import walkman.WalkmanCallbacks

class AiWalkManPadPage: WalkmanCallbacks {

    private lateinit var activity: WgActivity
    private lateinit var binding: BizWordsWalkmanActivityLexiconListenLearningAiPadBinding
    private lateinit var walkmanParams: PageWalkmanParams
    private var viewClickListener: WalkmanCallbacks.ErrorClickListener? = null
    /**
     * Height in pixels given to the scroll view when the panel expands; it stays 0 until the first
     * measurement runs.
     */
    private var expandedContentHeight: Float = 0f
    private var layoutObserver: ViewTreeObserver? = null
    /**
     * Last wrapper height the listener saw; 0 means no layout has happened yet, so the first pass
     * only records it.
     */
    private var wrapperHeight = 0

    /**
     * Set as the content wrapper's background, started after every height measurement and stopped
     * in onDestroy.
     */
    private val typingAnimator = GradientRingDrawable()
    /**
     * Lazy because it reads binding, which does not exist until startPlayback inflates it; it
     * turns ivAiCircle one full turn every 3000 ms at constant speed, repeating forever.
     */
    private val rotationAnimator by lazy {
        ObjectAnimator.ofFloat(binding.ivAiCircle, View.ROTATION, 0f, 360f).apply {
                setDuration(3000)
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                interpolator=LinearInterpolator()
            }
    }

    // Collapses the AI content whenever the wrapper's height changes after the first layout.
    private fun addLayoutListener() {
        layoutObserver = binding.llWrapper.getViewTreeObserver()
        layoutObserver?.addOnGlobalLayoutListener {
            // Skipping the first pass stops the initial layout from collapsing the panel; for
            // example, a wrapper that goes from 1600 to 1200 px collapses and measures again,
            // while an unchanged 1600 does nothing.
            if (wrapperHeight != 0) {
                if( wrapperHeight != binding.llWrapper.height) {
                    collapseContent()
                }
            }
            wrapperHeight = binding.llWrapper.height
        }
    }

    private fun collapseContent(){
        // Leaves the panel in the same state as the click handler's collapse branch.
        if(binding.ivAiExpand.tag.equals("expand")) {
            binding.ivAiExpand.rotation = 0f
            binding.nsvContent.layoutParams.height = 0
            binding.llContentInner.visibility = View.GONE
            binding.ivAiExpand.tag = "retract"
        }
        // Runs even when the panel was already collapsed, so the next expand uses the new height.
        postMeasureExpand(activity)
    }

    private fun loadBackground(activity: WgActivity){
        val resId = if (ThemeUtils.isDarkMode()) WalkmanDrawableIds.biz_words_walkman_v2_bg_dark else WalkmanDrawableIds.biz_words_walkman_v2_bg
        Glide.with(activity).load(resId)
            .into(object : CustomTarget<Drawable>() {

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.llWrapper.background = resource

                }
                // Does nothing here, so the last loaded drawable stays as the wrapper background.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    private fun startRotation() {
        // Resuming keeps the current angle; start() only runs when the animator was never started
        // or was cancelled.
        if (rotationAnimator.isPaused) {
            rotationAnimator.resume()
        } else if (!rotationAnimator.isRunning) {
            rotationAnimator.start()
        }
    }

    private fun pauseRotation() {
        if (rotationAnimator.isRunning) {
            rotationAnimator.pause()
        }
    }

    private fun postMeasureExpand(activity: WgActivity){
        // Posting waits until llContent has been laid out, so the heights and screen positions
        // read below are not zero.
        binding.llContent.post {
            measureExpandHeight(activity)
        }
    }

    // Height left for the expanded AI content below the word header and the tips row.
    private fun measureExpandHeight(activity: WgActivity){
        val totalH = binding.llContent.height
        val margin40 = activity.resources.getDimension(DimenRes.margin40)
        val awcLocation = IntArray(2)
        val wLocation = IntArray(2)
        binding.tvIpa.getLocationOnScreen(awcLocation)
        binding.tvWord.getLocationOnScreen(wLocation)
        // Vertical space the word takes above the IPA line; for example, tvWord at y=300 and tvIpa
        // at y=380 give 80.
        val wordDisableHeight = awcLocation[1] - wLocation[1]

        val awcHeight = binding.llAiTips.bottom - binding.llAiTips.top

        // With totalH 1500, margin40 at 60 px, a word height of 80 and a tips row of 100, the
        // panel gets 1260 px.
        expandedContentHeight = totalH.toFloat() - margin40 - wordDisableHeight - awcHeight
        typingAnimator.start()
    }

    private fun getVocabTypeText(): String{
        // Maps the scene codes 0 to 9 to a label; any other value leaves the label empty.
        return when(walkmanParams.sleepScene) {
            0 ->"今日新词"
            1 ->"今日复习"
            2 ->"全书在学"
            3 ->"全书未学"
            4 ->"全书简单词"
            5 ->"全书词表"
            6 ->"今日任务"
            7 ->"在学单词"
            8 ->"未学单词"
            9 ->"简单词"
            else -> ""
        }
    }

    override fun bindActivity(activity: WgActivity){
        binding.tvIpa.typeface = FontUtils.getTypeface(activity, "Lato-Regular.otf")
        binding.tvVocabType.text = getVocabTypeText()
        binding.llContentWrapper.background = typingAnimator
        postMeasureExpand(activity)
        binding.llAiTips.setOnClickListener {
            if (binding.ivAiExpand.tag.equals("retract")) {
                binding.ivAiExpand.rotation = 180f
                // If no measurement has run yet, the tag still flips to "expand" while the panel
                // stays at height 0.
                if (expandedContentHeight != 0f) {
                    binding.nsvContent.layoutParams.height = expandedContentHeight.toInt()
                    binding.llContentInner.visibility = View.VISIBLE
                }
                binding.ivAiExpand.tag = "expand"
            } else {
                binding.ivAiExpand.rotation = 0f
                binding.nsvContent.layoutParams.height = 0
                binding.llContentInner.visibility = View.GONE
                binding.ivAiExpand.tag = "retract"
            }
        }
        binding.tvReportError.setOnClickListener{
            viewClickListener?.reportErrorClick(true)
        }
        // Each button forwards to the listener set by updateParams: ivNext calls onPlayClick,
        // ivPre calls onCloseClick and ivPlayer calls onPauseClick. Clicks made before a listener
        // is set are dropped.
        binding.ivNext.setOnClickListener{
            viewClickListener?.onPlayClick()
        }
        binding.ivPre.setOnClickListener{
            viewClickListener?.onCloseClick()
        }
        binding.ivPlayer.setOnClickListener{
            viewClickListener?.onPauseClick()
        }
    }

    override fun startPlayback(activity: WgActivity, walkmanParams: PageWalkmanParams) {
        this.walkmanParams = walkmanParams
        this.activity = activity
        binding = BizWordsWalkmanActivityLexiconListenLearningAiPadBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        activity.title = "单词随身听"
        activity.setupStatusBar(ThemeUtils.isDarkMode())
        loadBackground(activity)
        addLayoutListener()
    }

    override fun removeWalkmanFunction(function: WalkmanSettings) {

    }

    override fun updateParams(listener: WalkmanCallbacks.ErrorClickListener){
        // Replaces any earlier listener; only the latest one receives clicks.
        viewClickListener = listener
    }

    override fun showNotification(
        context: Context,
        itemData: ItemData,
        currentItem: Int,
        totalCount: Int
    ) {
        binding.tvWord.text = itemData.words
        val ipa = itemData.ipa
        // A null or empty IPA shows nothing; "həˈləʊ" is shown as "/həˈləʊ/".
        binding.tvIpa.text = if(ipa.isNullOrEmpty()) "" else "/${itemData.ipa}/"
        // Without an AI explanation the wrapper is hidden and the no-AI tip is shown instead.
        if (itemData.aiExplanation != null) {
            binding.tvContent.text = itemData.aiExplanation.content
            binding.tvNoAiTip.visibility = View.GONE
            binding.llContentWrapper.visibility = View.VISIBLE
        } else {
            binding.tvNoAiTip.visibility = View.VISIBLE
            binding.llContentWrapper.visibility = View.GONE
        }
        // currentItem counts from zero, so item 0 of 20 shows "1/20".
        binding.tvProgress.text = "${currentItem+1}/$totalCount"
        // Every new word puts the player in the playing state, which starts or resumes the ring.
        showFloatingWindow(context, true)
        // Resets the scroll so each new explanation starts at its top.
        binding.nsvContent.scrollTo(0, 0)
    }

    override fun showFloatingWindow(context: Context, isPlaying: Boolean) {
        // The icon, the spoken description and the ring rotation change together; the description
        // names the action a tap will perform.
        if(isPlaying){
            binding.ivPlayer.setImageDrawable(ContextExt.getDrawableOrThrow(context,
                WalkmanDrawableIds.biz_words_icon_player_playing_v3))
            binding.ivPlayer.contentDescription = "暂停"
            startRotation()
        }else{
            binding.ivPlayer.setImageDrawable(ContextExt.getDrawableOrThrow(context,
                WalkmanDrawableIds.biz_words_icon_player_stopping_v3))
            binding.ivPlayer.contentDescription = "播放"
            pauseRotation()
        }
    }

    override fun onDestroy() {
        // Both animators stop here; the ring is cancelled rather than paused, so it cannot be
        // resumed.
        typingAnimator.stop()
        rotationAnimator.cancel()
    }

}
