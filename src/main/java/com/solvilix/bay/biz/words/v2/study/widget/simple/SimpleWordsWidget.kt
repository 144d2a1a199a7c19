/*
 * Shows a collapsible list of words predicted to be too simple, lets the user mark the selected
 * ones, plays the mark and progress animations, and later uploads the choice. fetchData requests a
 * prediction, and setData builds items through SimpleWordMsgRender into both the adapter and
 * words. A mark click narrows the list to the selected words, locks them and sets marked. It then
 * plays the mark Lottie and, 800 ms later, the progress Lottie, whose end floats the count away
 * and shows the tip. An unmark click undoes this. uploadData sends the ids only after a mark. Word
 * taps go through updateSelection to the pronouncer window registered with WindowRegistry.
 */
package com.solvilix.bay.biz.words.v2.study.widget.simple

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import app.words.popup.WindowRegistry
import app.words.popup.WordWindows

import app.prinemex.WindowPanel

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.base.http.ktx.subscribeKt
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudySimpleWordsBinding
import com.solvilix.bay.biz.words.v2.study.widget.textview.WordSelectionView
import com.solvilix.biz.ws.window.WindowAttribute

import device.Activatable

import tracking.analytics.Tracker

import renderer.BookItem
import renderer.QuickLearnAdapter as WelvoVexAdapter

import kotlin.jvm.JvmOverloads

class SimpleWordsWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Activatable {
    private val binding = BizWordsStudySimpleWordsBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter =  WelvoVexAdapter(context)
    /**
     * Full item list from the last setData; it is kept so an unmark click can restore every word
     * after the adapter was narrowed to the selected ones.
     */
    private val words = mutableListOf<BookItem>()
    private val pronouncer = WordWindows.create(context)

    private var animatorSet: AnimatorSet? = null
    /**
     * Last word view passed to updateSelection; its selection is cleared when the pronouncer
     * window is dismissed.
     */
    private var selectedView: WordSelectionView? = null

    /**
     * Set by a mark click and cleared by an unmark click or reset; uploadData does nothing while
     * it is false.
     */
    private var marked = false
    /**
     * Held as a single instance so handleUnmarkClick can cancel the delayed progress animation
     * with removeCallbacks.
     */
    private val markDelayRunnable = Runnable { onMarkDelayEnd() }
    
    init {
        binding.rvSimpleWords.adapter = adapter
        binding.rvSimpleWords.layoutManager = LinearLayoutManager(context)
        // Item animations are turned off, so the clear/setItems swaps on mark and unmark redraw
        // the list without animated changes.
        binding.rvSimpleWords.itemAnimator = null

        // The progress Lottie's end is what starts the floating count, so that text appears only
        // after the progress animation finishes.
        binding.lottieSimpleWordsProgress.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                binding.lottieSimpleWordsProgress.visibility = View.INVISIBLE
                animateProgressOut()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })

        binding.blMarkSimpleWords.setOnClickListener {
            handleMarkClick(it)
        }
        binding.lottieMarkSimpleWords.setOnClickListener {
            handleUnmarkClick(it)
        }

        pronouncer.setListener(object : WindowPanel.WindowListener {
            override fun onWindowDismiss(window: WindowPanel<*>?) {
                selectedView?.clearSelection()
            }

            override fun onWindowAttribute(
                window: WindowPanel<*>?,
                windowAttribute: WindowAttribute
            ) {

            }

        })
        WindowRegistry.getInstance().register(pronouncer)
    }

    @SensorsDataInstrumented
    private fun handleMarkClick(v: View) {
        // Only SenseItemData entries with isSelected count. With 5 sense items of which 3 are
        // selected, the count reads "+3" and the adapter then shows those 3.
        val selectedWords = words.filter {
            it is SimpleWordMsgRender.SenseItemData && it.isSelected
        }
        if (selectedWords.isEmpty()) {
            // With nothing selected, the click is only tracked, and no state or view changes.
            return SensorsDataAutoTrackHelper.trackViewOnClick(v)
        } else {
            marked = true
            binding.blMarkSimpleWords.visibility = View.INVISIBLE
            playMarkAnimation()
            binding.blMarkSimpleWords.postDelayed(markDelayRunnable, 800)
            binding.tvSimpleWordsProgress.text = "+${selectedWords.size}"
            selectedWords.forEach {
                if (it is SimpleWordMsgRender.SenseItemData) {
                    // Marked words are locked so they can't be toggled while shown as marked;
                    // unmark unlocks them.
                    it.isEnableModify = false
                }
            }
            adapter.clear()
            // Only the adapter is narrowed; words keeps the full list for a later unmark.
            adapter.setItems(0, selectedWords)
            trackPredictClick()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun handleUnmarkClick(v: View) {
        marked = false
        // Cancels the progress animation if the unmark comes within the 800 ms delay.
        binding.blMarkSimpleWords.removeCallbacks(markDelayRunnable)
        hideMarkLottie()
        binding.tvTip.text = "这些词对你可能也太简单"
        binding.blMarkSimpleWords.visibility = View.VISIBLE
        binding.tvSimpleWordsProgress.visibility = View.GONE
        binding.tvSimpleWordsProgress.translationY = 0f
        binding.tvSimpleWordsProgress.alpha = 1f
        // Every sense item is re-enabled and selected again, not just the ones that were marked.
        words.forEach {
            if (it is SimpleWordMsgRender.SenseItemData) {
                it.isEnableModify = true
                it.isSelected = true
            }
        }
        SimpleWordMsgRender.reset()
        adapter.clear()
        adapter.setItems(0, words)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun animateProgressOut() {
        binding.tvSimpleWordsProgress.visibility = View.VISIBLE
        // Floats the count 60 px up while fading it out over 400 ms, then switches the tip to its
        // marked text. Unmark and reset restore translationY 0 and alpha 1 so the next run starts
        // from the same place.
        binding.tvSimpleWordsProgress.animate().translationY(-60f).alpha(0f).setDuration(400)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    binding.tvTip.text = "已标为简单词 单词书进度up"
                    binding.flTip.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}

            })
    }

    private fun hideMarkLottie() {
        binding.lottieMarkSimpleWords.visibility = View.GONE
        binding.lottieMarkSimpleWords.cancelAnimation()
    }

    /** 隐藏数据加载动画 */
    private fun hideLoading() {
        binding.vLoading.visibility = View.GONE
    }

    /**
     * Passed to buildItems as the word-tap callback. Tapping the view that is already selected
     * calls refreshOthers with the pronouncer; tapping a new view calls it with null and remembers
     * that view. Either way the pronouncer then shows the word.
     */
    private fun updateSelection(view: WordSelectionView, word: String) {
        if (selectedView === view) {
            WindowRegistry.getInstance().refreshOthers(pronouncer)
        } else {
            WindowRegistry.getInstance().refreshOthers(null)
            selectedView = view
        }
        pronouncer.show(word)
    }

    private fun onMarkDelayEnd() {
        playProcessAnimation()
    }

    /**
     * Also makes the progress Lottie visible here, though it only starts playing after the delay.
     */
    private fun playMarkAnimation() {
        binding.lottieSimpleWordsProgress.visibility = View.VISIBLE
        binding.lottieMarkSimpleWords.visibility = View.VISIBLE
        binding.lottieMarkSimpleWords.imageAssetsFolder = "assets/anim/"
        binding.lottieMarkSimpleWords.setAnimation("anim/biz_words_study_mark_simple.json")
        binding.lottieMarkSimpleWords.playAnimation()
    }

    private fun playProcessAnimation() {
        binding.flTip.visibility = View.GONE

        binding.llProgress.visibility = View.VISIBLE
        binding.lottieSimpleWordsProgress.visibility = View.VISIBLE
        binding.lottieSimpleWordsProgress.imageAssetsFolder = "assets/anim/"
        binding.lottieSimpleWordsProgress.setAnimation("anim/biz_words_study_simple_process.json")
        binding.lottieSimpleWordsProgress.playAnimation()
    }

    /** 以高度展开和淡入的动画显示控件。*/
    private fun animateIn() {
        animatorSet?.cancel()
        visibility = VISIBLE
        alpha = 0f
        val parentWidth = parent.let { if (it is View) it.width else 0 }
        measure(
                if (parentWidth > 0) MeasureSpec.makeMeasureSpec(
                        parentWidth, MeasureSpec.AT_MOST
                ) else MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val startHeight = 0
        val stopHeight = measuredHeight
        layoutParams.height = startHeight
        // Reassigning layoutParams is what makes the new height take effect in layout.
        layoutParams = layoutParams
        val heightAnimator = ValueAnimator.ofInt(startHeight, stopHeight).apply {
            addUpdateListener(::onHeightUpdate)
        }
        val alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        animatorSet = AnimatorSet().apply {
            duration = 500L
            playTogether(heightAnimator, alphaAnimator)
        }
        animatorSet?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Back to WRAP_CONTENT once the animation is done, so later content changes
                    // resize the widget freely.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams = layoutParams
                }
            }
        )
        animatorSet?.start()
    }

    private fun onHeightUpdate(it: ValueAnimator) {
        layoutParams.height = it.animatedValue as Int
        layoutParams = layoutParams
    }

    private fun trackPredictClick() {
        // The predicted total is selected plus unselected ids, e.g. 3 selected and 2 unselected
        // send easyword_num 3 and predict_num 5.
        val easywordNum = SimpleWordMsgRender.getSelectedIds().size
        val predictNum = easywordNum + SimpleWordMsgRender.getUnselectedIds().size
        Tracker.getDefault().newEvent("wordsapp_EasyWordPredictOKClick")
                .addParam("easyword_num", easywordNum)
                .addParam("predict_num", predictNum)
                .send()
    }


    override fun onInactive() {
        // AnimatorSet.cancel also delivers onAnimationEnd, so a cancelled expand still restores
        // WRAP_CONTENT height.
        animatorSet?.cancel()
    }

    override fun onActive() {

    }

    private var currentVocabId: String? = null
    private var currentBookId: String? = null

    fun fetchData(vocabId: String, bookId: String) {
        // The loading view is hidden before the request starts. On success the data is shown with
        // the expand animation, and on error the widget is hidden.
        hideLoading()
        SimpleWordsApiService.getInstance(context).fetchPrediction(vocabId, bookId)
                .subscribeKt(this.context, { setData(vocabId, bookId, it, true) }, {
                    this@SimpleWordsWidget.visibility = View.GONE
                })
    }

    override fun onDetachedFromWindow() {
        WindowRegistry.getInstance().unregister(pronouncer)
        super.onDetachedFromWindow()
    }

    /**
     * Returns to the unmarked look and hides the widget; the adapter contents, words and stored
     * ids are left as they are.
     */
    fun reset() {
        marked = false
        binding.llProgress.visibility = View.GONE
        binding.tvTip.text = "这些词对你可能也太简单"
        binding.tvSimpleWordsProgress.visibility = View.GONE
        binding.tvSimpleWordsProgress.translationY = 0f
        binding.tvSimpleWordsProgress.alpha = 1f
        binding.lottieMarkSimpleWords.visibility = View.GONE
        binding.blMarkSimpleWords.visibility = View.VISIBLE
        this@SimpleWordsWidget.visibility = View.GONE
    }

    fun setData(vocabId: String, bookId: String, data: SimpleWordsApi.SimpleWordPrediction, showWidget: Boolean) {
        // An empty prediction hides the widget and leaves the ids from any earlier call in place.
        if (data.vocabs.isEmpty()) {
            this@SimpleWordsWidget.visibility = View.GONE
            return
        }
        currentVocabId = vocabId
        currentBookId = bookId
        adapter.clear()
        val items = SimpleWordMsgRender.buildItems(data, ::updateSelection)
        adapter.setItems(0, items)
        words.clear()
        words.addAll(items)
        binding.tvSimpleWordsProgress.text = "+${items.size}"
        binding.flTip.visibility = View.VISIBLE
        // Only a hidden widget is revealed; showWidget picks the animated expand over an instant
        // show.
        if (visibility != VISIBLE) {
            if (showWidget) {
                animateIn()
            } else {
                visibility = VISIBLE
            }
        }
        binding.llSimpleWords.visibility = View.VISIBLE
    }

    fun uploadData() {
        // Uploads only when a non-empty setData has stored both ids and a mark is in effect; the
        // result and any error are discarded.
        if (currentVocabId == null || currentBookId == null) return
        // 只在标记后上传数据。
        if (!marked) return
        SimpleWordsApiService.getInstance(context)
                .uploadWords(currentVocabId!!, currentBookId!!, SimpleWordMsgRender.getSelectedIds(), SimpleWordMsgRender.getUnselectedIds())
                .subscribeKt(context, {}, {})
    }
}
