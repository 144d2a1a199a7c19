/*
 * Runs a word-to-meaning pairing test: words go in one adapter and meanings in the other, and a
 * pair matches when the selected word id equals the selected meaning id. A tap in onItemSelected
 * records the selection for its side, and once both sides have one the pair goes to onMatched or
 * onMismatch. A mismatch shows an error state that a main-thread Handler resets after 400 ms.
 * Paging walks vocabList in fixed-size slices and mirrors its position into a LinkTestState, so
 * setState must come before loadData for the page to be restored.
 */
package bellavan

import android.os.Handler
import android.os.Looper
import util.MathUtils
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.test.v2.content.link.LinkChooseView
import com.solvilix.bay.biz.words.v2.test.v2.content.link.render.SenseMsgRender
import com.solvilix.bay.biz.words.v2.test.v2.content.link.render.WordMsgRender
import com.solvilix.bay.biz.words.v2.test.v2.content.link.vm.LinkTestState
import com.solvilix.bay.biz.words.v2.test.v2.content.link.vm.TestRepo
import app.vocabtest.VocabErrorCache
import logging.Logger
import renderer.BookItem
import renderer.QuickLearnAdapter as WelvoVexAdapter
import kotlin.Function2 as BiFunction
import kotlin.Function1 as ResultCallback

/**
 * Both adapters hold the items of the current page, and an item's word.id links a word row to its
 * meaning row.
 */
class BellaVanPresenter(private val wordsAdapter: WelvoVexAdapter, private val sensesAdapter: WelvoVexAdapter) {
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Each id is null until its side is tapped, and both are cleared after every match or
     * mismatch, so each pair needs a fresh tap on both sides.
     */
    private var wordsSelectedId : String? = null
    private var sensesSelectedId : String? = null

    // 错误清除的runnable
    private var pendingRunnable: Runnable? = null

    //选词配对状态监听
    private var onSelectListener : ResultCallback<in LinkChooseView.PositionData, Unit>? = null
    //页码改变监听器
    private var onPageChangeListener : BiFunction<Int, Int, Unit>? = null

    //当前页码
    private var pageIndex = 0
    //页容量
    private var pageSize = 5
    // 是否最后一页
    private var lastPage: Boolean = false

    // 状态追踪
    private var state: LinkTestState? = null

    //全部词条数据
    private val vocabList = ArrayList<VocabApi.VocabData>()
    //当前页数据
    private val pageItems = ArrayList<VocabApi.VocabData>()

    /**
     * 匹配成功
     */
    private fun onMatched(id: String, pos: LinkChooseView.PositionData) {
        // Every item whose word id equals the matched id is marked, on both sides, so the word row
        // and its meaning row lock together.
        wordsAdapter.dataList.forEach {
            (it as? WordMsgRender.WordItemData)?.let {
                if (it.word.id == id) {
                    it.itemState = LinkChooseView.ItemState.MATCHED
                    wordsAdapter.updateItem(it)
                }
            }
        }
        sensesAdapter.dataList.forEach {
            (it as? SenseMsgRender.SenseItemData)?.let {
                if (it.word.id == id) {
                    it.itemState = LinkChooseView.ItemState.MATCHED
                    sensesAdapter.updateItem(it)
                }
            }
        }
        wordsSelectedId = null
        sensesSelectedId = null

        // The matched id is stored in the shared test state, and nextPage clears that list on each
        // new page.
        state?.correctWords?.add(id)

        onSelectListener?.invoke(pos)
    }

    /**
     * wordSelected tells which side was tapped last, and only that side plays the error animation.
     */
    private fun onMismatch(wordId: String, senseId: String, wordSelected: Boolean) {
        // 匹配失败时，显示短暂错误状态
        wordsAdapter.dataList.forEach {
            (it as? WordMsgRender.WordItemData)?.let {
                if (it.word.id == wordId) {
                    it.itemState = LinkChooseView.ItemState.MATCHED_ERROR
                    it.isShowErrorAnim = wordSelected
                    wordsAdapter.updateItem(it)
                    // Only the word side records the error in the shared error cache.
                    VocabErrorCache.instance.recordError(it.word)
                }
            }
        }
        sensesAdapter.dataList.forEach {
            (it as? SenseMsgRender.SenseItemData)?.let {
                if (it.word.id == senseId) {
                    it.itemState = LinkChooseView.ItemState.MATCHED_ERROR
                    it.isShowErrorAnim = !wordSelected
                    sensesAdapter.updateItem(it)
                }
            }
        }
        // 延迟清除错误状态
        pendingRunnable = Runnable {
            clearErrorSelection(wordId, senseId)
        }

        // The items stay in the error state for 400 ms before clearErrorSelection runs on the main
        // thread, while the selection ids are cleared at once so new taps can start.
        mainHandler.postDelayed(pendingRunnable!!, 400)
        wordsSelectedId = null
        sensesSelectedId = null
    }

    /**
     * Resets the two items of a failed pair to unselected, leaving other items untouched.
     */
    private fun clearErrorSelection(wordId: String, senseId: String) {
        wordsAdapter.dataList.forEach {
            (it as? WordMsgRender.WordItemData)?.let {
                if (it.word.id == wordId) {
                    it.itemState = LinkChooseView.ItemState.UNSELECTED
                    wordsAdapter.updateItem(it)
                }
            }
        }
        sensesAdapter.dataList.forEach {
            (it as? SenseMsgRender.SenseItemData)?.let {
                if (it.word.id == senseId) {
                    it.itemState = LinkChooseView.ItemState.UNSELECTED
                    sensesAdapter.updateItem(it)
                }
            }
        }
    }

    fun setState(state: LinkTestState) {
        this.state = state
    }

    /**
     * Call setState first, or the saved page position is not restored.
     */
    fun loadData(testData: TestRepo.TestData) {
        vocabList.clear()
        pageItems.clear()

        vocabList.addAll(testData.vocabs)
        // A remainder of one would leave a page with a single item. For example, 11 items give
        // pages of 4, 4 and 3 instead of 5, 5 and 1.
        if (vocabList.size % 5 == 1) pageSize = 4

        // 恢复页码
        state?.takeIf { it.started }?.let {
            // The state keeps the page index in errorCount and the last-page flag in submitted.
            pageIndex = it.errorCount
            lastPage = it.submitted
        }
    }

    /**
     * 前进一页
     */
    fun nextPage(): ArrayList<VocabApi.VocabData> {
        // pageIndex points to the page to show next. For example, with 11 items and a page size of
        // 4, the third call gives offset 8 and end 12, which is clamped to 11, so lastPage becomes
        // true.
        val offset = pageSize * pageIndex
        var end = offset + pageSize
        if (end > vocabList.size) end = vocabList.size

        pageIndex += 1
        lastPage = end >= vocabList.size
        pageItems.clear()
        pageItems.addAll(vocabList.subList(offset, end))

        // 记录页码状态
        state?.apply {
            // The state is written after pageIndex has been advanced, so a restored value points
            // past the page now on screen.
            started = true
            errorCount = pageIndex
            submitted = lastPage
            correctWords.clear()
        }

        // The listener gets the start offset of this page and the total number of items.
        onPageChangeListener?.invoke(offset, vocabList.size)

        Logger.log(TAG, "当前组数据: ${pageItems.map { "${it.word}(id=${it.id})" } }")
        // A copy is returned, so callers can't change pageItems.
        return ArrayList(pageItems)
    }

    /**
     * 恢复之前的页码的数据
     */
    fun restorePage(): ArrayList<VocabApi.VocabData> {
        // Steps back one page because pageIndex already points past the page on screen. For
        // example, a restored index of 2 with a page size of 4 shows items 4 to 7, and an index of
        // 0 is held at 0.
        val pageIndex = MathUtils.max(pageIndex - 1, 0)
        val offset = pageIndex * pageSize
        val end = MathUtils.min(offset + pageSize, vocabList.size)

        pageItems.clear()
        pageItems.addAll(vocabList.subList(offset, end))

        onPageChangeListener?.invoke(offset, vocabList.size)
        Logger.log(TAG, "恢复当前组数据: ${pageItems.map { "${it.word}(id=${it.id})" } }")
        return ArrayList(pageItems)
    }


    /**
     * Selecting on one side only resets that side. Items of other types change no selection, but
     * an earlier pair is still checked.
     */
    fun onItemSelected(itemData: BookItem, pos: LinkChooseView.PositionData) {
        val isWordSelected = when (itemData) {
            is WordMsgRender.WordItemData -> {
                wordsSelectedId = itemData.word.id
                Logger.log(TAG, "选中单词: word=${itemData.word.word}, id=${itemData.word.id}, hash=${System.identityHashCode(itemData.word)}")
                // 更新UI状态
                wordsAdapter.dataList.forEach {
                    (it as? WordMsgRender.WordItemData)?.let {
                        if (it.word.id == itemData.word.id) {
                            it.itemState = LinkChooseView.ItemState.SELECTED
                            wordsAdapter.updateItem(it)
                        } else {
                            // 如果是已匹配的项，不清除匹配状态
                            if (it.itemState != LinkChooseView.ItemState.MATCHED) {
                                it.itemState = LinkChooseView.ItemState.UNSELECTED
                                wordsAdapter.updateItem(it)
                            }
                        }
                    }
                }
                // true means the latest tap was a word, and this decides which side animates on a
                // mismatch.
                true
            }

            is SenseMsgRender.SenseItemData -> {
                sensesSelectedId = itemData.word.id
                Logger.log(TAG, "选中释义: sense=${itemData.word.senses.firstOrNull()?.definitionCn}, word=${itemData.word.word}, id=${itemData.word.id}, hash=${System.identityHashCode(itemData.word)}")
                // 更新UI状态
                sensesAdapter.dataList.forEach {
                    (it as? SenseMsgRender.SenseItemData)?.let {
                        if (it.word.id == itemData.word.id) {
                            it.itemState = LinkChooseView.ItemState.SELECTED
                            sensesAdapter.updateItem(it)
                        } else {
                            // 如果是已匹配的项，不清除匹配状态
                            if (it.itemState != LinkChooseView.ItemState.MATCHED) {
                                it.itemState = LinkChooseView.ItemState.UNSELECTED
                                sensesAdapter.updateItem(it)
                            }
                        }
                    }
                }
                false
            }

            else -> false
        }
        // 检查是否可以匹配
        val wId = wordsSelectedId
        val sId = sensesSelectedId
        // A pair is judged only when both sides have a selection, in either tap order.
        if (wId != null && sId != null) {
            Logger.log(TAG, "匹配判断: wordsSelectedId=$wId, sensesSelectedId=$sId, 结果=${if(wId == sId) "匹配成功" else "匹配失败"}")
            if (wId == sId) {
                // 执行匹配成功逻辑
                onMatched(wId, pos)
            } else {
                // 执行匹配失败逻辑
                onMismatch(wId, sId, isWordSelected)
            }
        }

    }

    /**
     * The value comes from the last nextPage call or is restored by loadData, and restorePage
     * leaves it unchanged.
     */
    fun isLastPage(): Boolean {
        return lastPage
    }

    /**
     * Called with the tap position only after a successful match.
     */
    fun setOnSelectListener(listener: ResultCallback<in LinkChooseView.PositionData, Unit>?) {
        onSelectListener = listener
    }

    fun setOnPageChangeListener(listener: BiFunction<Int, Int, Unit>?) {
        onPageChangeListener = listener
    }

    companion object {
        private const val TAG = "LinkTest"
    }

}
