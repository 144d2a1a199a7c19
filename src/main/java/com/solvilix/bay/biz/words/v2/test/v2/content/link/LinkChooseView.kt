/*
 * A custom FrameLayout that shows a two-column matching exercise: one RecyclerView of words and
 * one of their senses, both built from the same vocab entries. Row taps go to BellaVanPresenter,
 * which holds the page data and the selection logic. After each tap the view checks whether every
 * word row is MATCHED and, if so, tells the outer listener. When the presenter's select listener
 * fires with a PositionData, a Lottie star is placed over that row and a sound plays. Call
 * setViewState before bindData so saved answers are restored, and set the Lottie view and the
 * outer listener before the user interacts.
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
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.test.databinding.BizWordsTestLinkContentBinding
import com.solvilix.bay.biz.words.v2.test.v2.content.link.render.SenseMsgRender.SenseItemData
import com.solvilix.bay.biz.words.v2.test.v2.content.link.render.WordMsgRender.WordItemData
import com.solvilix.bay.biz.words.v2.test.v2.content.link.vm.LinkTestState
import com.solvilix.bay.biz.words.v2.test.v2.content.link.vm.TestRepo.TestData
import bellavan.BellaVanPresenter
import app.listener.PageEventListener
import study.timer.WordsAudioPlayer
import decoration.SpaceItemDecoration
import app.resources.DimenRes

class LinkChooseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated straight into this view (attachToParent is true); the first access is in initView
     * during construction.
     */
    private val binding by lazy {
        BizWordsTestLinkContentBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    private val tracker = WordsAudioPlayer.getInstance(
        context
    )
    private val logger = TestLinkRightAudio("LinkChooseView")

    private lateinit var wordsAdapter: QuickLearnAdapter
    private lateinit var sensesAdapter: QuickLearnAdapter
    private var lottieView: LottieAnimationView? = null
    private var marginPx = 0
    private lateinit var linkViewHandler: BellaVanPresenter

    private var outerListener: PageEventListener? = null
    private var vmState: LinkTestState? = null
    /**
     * Sizes the star around the tapped row. Example: width 300, height 60, marginPx 8 gives a
     * 308×120 view at x = posX − 4 and y = posY − 30, centred on the row with half a margin spare
     * on each side.
     */
    private var correctAnimCallback: (PositionData) -> Unit = { pos: PositionData ->
        lottieView?.apply anim@{
            layoutParams.width = pos.width + marginPx
            layoutParams.height = pos.height * 2
            x = (pos.posX - marginPx / 2).toFloat()
            y = (pos.posY - pos.height / 2).toFloat()
            this@anim.visibility = View.VISIBLE  // 显示
            playStarAnimation(this)
        }
    }

    enum class ItemState {
        SELECTED,
        UNSELECTED,
        MATCHED,
        MATCHED_ERROR,
    }

    data class PositionData(val width: Int, val height: Int, val posX: Float, val posY: Float) {
        override fun toString(): String =
            "PositionData(width=$width, height=$height, x=$posX, y=$posY)"
    }

    /**
     * The completion check runs only after the presenter has handled the tap, so it sees the
     * updated item states.
     */
    private val itemClickCallback: (BookItem, PositionData) -> Unit = { data, pos ->
        linkViewHandler.onItemSelected(data , pos)
        checkAllMatched()
    }

    init {
        initView()
    }

    /**
     * Clears both adapters and rebuilds them as parallel lists. Entries with no senses are skipped
     * in both columns, so the row counts stay equal. Example: 3 entries, one with empty senses,
     * and answers holding one of the other ids gives 2 rows per column, one of them MATCHED.
     */
    private fun refreshAdapters(
        list: ArrayList<VocabApi.VocabData>,
        answers: Set<String> = emptySet(),
    ) {
        wordsAdapter.clear()
        sensesAdapter.clear()

        val wordsList = mutableListOf<BookItem>()
        val senseList = mutableListOf<BookItem>()
        list.forEach {
            if (it.senses.isNotEmpty()) {
                val state = if (answers.contains(it.id)) ItemState.MATCHED else ItemState.UNSELECTED
                wordsList.add(
                    WordItemData(
                        word = it,
                        itemState = state,
                        clickCalkBack = itemClickCallback
                    )
                )
                senseList.add(
                    SenseItemData(
                        word = it,
                        itemState = state,
                        clickCalkBack = itemClickCallback
                    )
                )
            }
        }
        wordsAdapter.addAll(0, wordsList.toList())
        sensesAdapter.addAll(0, senseList.toList())
    }

    private fun checkAllMatched() {
        // all() returns true on an empty list, so an empty page also counts as complete. A row
        // that is not WordItemData makes the check fail.
        if (wordsAdapter.dataList.all { (it is WordItemData && (it.itemState == ItemState.MATCHED)) }) {
            outerListener?.onVisibilityChanged(linkViewHandler.isLastPage())
        }
    }

    private fun initView() {
        // Also used to widen and offset the star animation in correctAnimCallback.
        marginPx = context.resources.getDimensionPixelSize(DimenRes.margin4)
        // 准备数据
        wordsAdapter = QuickLearnAdapter(context)
        sensesAdapter = QuickLearnAdapter(context)

        // 第一列
        binding.rvWords.adapter = wordsAdapter
        binding.rvWords.layoutManager = LinearLayoutManager(context)
        // With no item animator, state changes redraw at once, without the default change fade.
        binding.rvWords.itemAnimator = null
        binding.rvWords.addItemDecoration(
            SpaceItemDecoration(
                0,
                context.resources.getDimensionPixelSize(DimenRes.margin4),
            )
        )

        // 第二列
        binding.rvSenses.adapter = sensesAdapter
        binding.rvSenses.layoutManager = LinearLayoutManager(context)
        binding.rvSenses.itemAnimator = null
        binding.rvSenses.addItemDecoration(
            SpaceItemDecoration(
                0,
                context.resources.getDimensionPixelSize(DimenRes.margin4),
            )
        )

        // Both adapters must exist before the presenter is built. itemClickCallback reads this
        // lateinit field, which is safe only because taps come after init.
        linkViewHandler = BellaVanPresenter(wordsAdapter, sensesAdapter)
        linkViewHandler.setOnPageChangeListener { i: Int, j: Int ->
            outerListener?.onSizeChanged(i, j)
        }
        linkViewHandler.setOnSelectListener(correctAnimCallback)
    }

    private fun logRightEvent() {
        tracker.play("LinkChooseView:right", logger)
    }

    private fun playStarAnimation(lav: LottieAnimationView) {
        // Cancels a running animation so that a new match restarts the star from its first frame.
        if (lav.isAnimating) {
            lav.cancelAnimation()
        }
        lav.setAnimation("anim/link_test_star.json")
        lav.playAnimation()
        logRightEvent()
    }

    fun setViewState(state: LinkTestState) {
        vmState = state
        linkViewHandler.setState(state)
    }

    /**
     * Moves to the next page with no answers, so every row starts UNSELECTED.
     */
    fun refresh() {
        refreshAdapters(linkViewHandler.nextPage())
    }

    /**
     * loadData has to come before restorePage. If vmState is null, no rows are restored as
     * matched.
     */
    fun bindData(data: TestData) {
        linkViewHandler.loadData(data)
        val list = linkViewHandler.restorePage()
        val answeredWords = vmState?.answeredWords ?: emptySet()
        refreshAdapters(list, answeredWords)
        checkAllMatched()
    }

    /**
     * Releases the audio player before the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        tracker.release()
        super.onDetachedFromWindow()
    }

    fun setData(data: TestData) {
        // Unlike bindData, this moves to the next page, ignores saved answers and does not check
        // completion.
        linkViewHandler.loadData(data)
        refreshAdapters(linkViewHandler.nextPage())
    }

    fun setLottieView(lavPraise: LottieAnimationView) {
        lottieView = lavPraise
        lavPraise.setImageAssetsFolder("assets/anim/")
        // A repeat count of 0 plays each star animation once.
        lottieView?.repeatCount = 0
    }

    fun setOuterListener(outerListener: PageEventListener) {
        this.outerListener = outerListener
    }

}
