/*
 * Shows a word-matching test as two vertical lists, words on one side and senses on the other,
 * filled one page at a time by a BellaVanPresenter. setData stores the total and loads the first
 * page. Each tapped row goes through itemClickCallback to the presenter, and then the words list
 * is checked for every row being MATCHED. When the presenter reports a selection, the praise
 * Lottie view is sized, moved over the row and played, a sound plays, and progress is reported.
 * setLottieView and setOuterListener must be called from outside; until then the animation and the
 * progress updates are skipped.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content.link

import renderer.BookItem
import renderer.QuickLearnAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import audio.link.TestLinkRightAudio
import com.airbnb.lottie.LottieAnimationView
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi.VocabData
import com.solvilix.bay.biz.words.v2.test.databinding.BizWordsTestLinkContentBinding
import com.solvilix.bay.biz.words.v2.test.v2.content.link.LinkChooseView.ItemState
import com.solvilix.bay.biz.words.v2.test.v2.content.link.LinkChooseView.PositionData
import com.solvilix.bay.biz.words.v2.test.v2.content.link.render.SenseMsgRender.SenseItemData
import com.solvilix.bay.biz.words.v2.test.v2.content.link.render.WordMsgRender.WordItemData
import com.solvilix.bay.biz.words.v2.test.v2.content.link.vm.TestRepo.TestData
import bellavan.BellaVanPresenter
import decoration.SpaceItemDecoration
import app.resources.DimenRes
import study.timer.WordsAudioPlayer

class LinkChooseViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated the first time it is read, which is in setupRecyclerViews during init, and attached
     * to this view.
     */
    private val binding by lazy { BizWordsTestLinkContentBinding.inflate(LayoutInflater.from(context), this, true) }
    private val tracker = WordsAudioPlayer.getInstance(context)

    /**
     * Both adapters are assigned in setupRecyclerViews; checkAllMatched reads only the words
     * adapter's list.
     */
    private lateinit var wordsAdapter: QuickLearnAdapter
    private lateinit var sensesAdapter: QuickLearnAdapter
    private val logger = TestLinkRightAudio("LinkChooseView")

    private var lottieView: LottieAnimationView? = null
    /**
     * Used to widen the praise view by one margin and shift it left by half a margin.
     */
    private var margin: Int = 0

    private lateinit var linkViewHandler: BellaVanPresenter

    private var totalCount = 0
    /**
     * Counts correct pairs across pages; it goes up only while an outer listener is set.
     */
    private var correctCount = 0
    /**
     * A callback to notify outer event change.
     */
    private var outerListener: OuterListener? = null

    /**
     * itemClickCallback is declared below this block, so it is still unset here; only
     * populateAdapters reads it, later, from setData.
     */
    init {
        setupRecyclerViews()
    }

    /**
     * The presenter must get the data through loadData before nextPage is called.
     */
    fun setData(data: TestData) {
        totalCount = data.total
        linkViewHandler.loadData(data)
        val vocabs: ArrayList<VocabData> = linkViewHandler.nextPage()
        populateAdapters(vocabs)
    }

    private fun populateAdapters(vocabs: ArrayList<VocabData>) {
        wordsAdapter.clearData()
        sensesAdapter.clearData()
        val wordItems = ArrayList<WordItemData>()
        val senseItems = ArrayList<SenseItemData>()
        // Vocabs without senses are skipped in both lists, so the two lists keep the same length
        // and order; five vocabs with one lacking senses give four rows each.
        vocabs.forEach { vocab ->
            if (vocab.senses.isNotEmpty()) {
                val state = ItemState.UNSELECTED
                wordItems.add(
                    WordItemData(vocab, state, itemClickCallback, true)
                )
                senseItems.add(
                    SenseItemData(vocab, state, itemClickCallback, true)
                )
            }
        }
        // Both adapters were cleared above, so inserting at index 0 replaces the previous page.
        wordsAdapter.addData(0, wordItems.toList())
        sensesAdapter.addData(0, senseItems.toList())
    }

    /**
     * Check if all items are matched. If so, the outer listener is told whether this was the last page.
     */
    private fun checkAllMatched() {
        // Any row that is not WordItemData counts as unmatched.
        val allMatched = wordsAdapter.dataList.all {
            it is WordItemData && it.itemState == ItemState.MATCHED
        }
        if (allMatched) {
            outerListener?.onAllMatchedChanged(linkViewHandler.isLastPage())
        }
    }

    private fun setupRecyclerViews() {
        margin = context.resources.getDimensionPixelSize(DimenRes.margin4)
        wordsAdapter = QuickLearnAdapter(context)
        sensesAdapter = QuickLearnAdapter(context)
        binding.rvWords.adapter = wordsAdapter
        binding.rvWords.layoutManager = LinearLayoutManager(context)
        binding.rvWords.itemAnimator = null
        val wordsMargin = context.resources.getDimensionPixelSize(DimenRes.margin4)
        binding.rvWords.addItemDecoration(SpaceItemDecoration(0, wordsMargin))
        binding.rvSenses.adapter = sensesAdapter
        binding.rvSenses.layoutManager = LinearLayoutManager(context)
        binding.rvSenses.itemAnimator = null
        val sensesMargin = context.resources.getDimensionPixelSize(DimenRes.margin4)
        binding.rvSenses.addItemDecoration(SpaceItemDecoration(0, sensesMargin))
        // The presenter holds both adapters.
        linkViewHandler = BellaVanPresenter(wordsAdapter, sensesAdapter)
        linkViewHandler.setOnSelectListener { pos ->
            lottieView?.let { lv ->
                lv.layoutParams.width = pos.width + margin
                // For a row at posY 300 with height 80, the view is 160 tall and its y becomes
                // 260, which centres it vertically on the row; width 400 with margin 8 gives width
                // 408 and x = posX - 4.
                lv.layoutParams.height = 2 * pos.height
                lv.visibility = View.VISIBLE
                // Moving the view and starting the animation are queued with post, so they run
                // after this listener returns.
                lv.post {
                    lv.x = (pos.posX - margin / 2).toFloat()
                    lv.y = (pos.posY - pos.height / 2).toFloat()
                    startPraiseAnimation(lv)
                }
            }
            outerListener?.let {
                correctCount += 1
                it.onProgress(correctCount, totalCount)
            }
        }
    }

    private fun startPraiseAnimation(lottieView: LottieAnimationView) {
        // Cancelling first lets a quick second match restart the animation from the start.
        if (lottieView.isAnimating) {
            lottieView.cancelAnimation()
        }
        lottieView.setAnimation("anim/link_test_star_blue.json")
        lottieView.playAnimation()
        logRightEvent()
    }

    private fun logRightEvent() {
        tracker.play("LinkChooseView:right", logger)
    }

    /**
     * The all-matched check runs after the presenter has handled the tap.
     */
    private val itemClickCallback: (BookItem, PositionData) -> Unit = { data, pos ->
        linkViewHandler.onItemSelected(data, pos)
        checkAllMatched()
    }

    fun setLottieView(lavPraise: LottieAnimationView) {
        lottieView = lavPraise
        lavPraise.setImageAssetsFolder("assets/anim/")
        // A repeat count of 0 makes each praise animation play once.
        lottieView?.repeatCount = 0
    }

    override fun onDetachedFromWindow() {
        // The audio player is released when the view leaves the window.
        tracker.release()
        super.onDetachedFromWindow()
    }

    /**
     * Set the listener so other can be notified of the status of the link view
     */
    fun setOuterListener(outerListener: OuterListener) {
        this.outerListener = outerListener
    }

    interface OuterListener {
        /**
         * When a solution reached, the result will be notified through this callback.
         * @param progress the progress of the solution view, with a max in [max].
         * @param max the max of the progress.
         */
        fun onProgress(progress: Int, max: Int)

        /**
         * This callback will get [isLast] == true if everything is matched and this solution view is at the last page.
         */
        fun onAllMatchedChanged(isLast: Boolean)
    }
}
