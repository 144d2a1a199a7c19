/*
 * A FrameLayout that shows a paged word list with a controller bar above it and a panel for when
 * the list is empty. The host's Listener supplies each page through loadPage. The PagingPresenter
 * in loadingListener asks for pages through fetchPage and hands results to replaceItems or
 * appendItems, which fill WordListAdapter and set the total shown on the bar. Adapter callbacks
 * for clicks, checks, slides and audio go back to the Listener, and the checked positions are kept
 * in a set that removeItem shifts as rows disappear. Because listener is lateinit, setListener
 * must be called before any callback reaches it.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.view

import app.words.calendar.WordListAdapter
import tracking.analytics.Tracker
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconLayoutWordlistBinding
import kotlin.jvm.JvmOverloads
import app.audio3.AudioSource
import app.paging.PagingPresenter
import study.timer.WordsAudioPlayer
import app.lexicon.resource.LexiconLayoutIds
import rx.Observable
import rx.Subscription
import vocab.VocabItem2

/**
 * 单词列表
 *
 */
class WordListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The host implements this interface: loadPage returns the page for a given number, and
     * getEmptyTitle and getEmptyContent fill the empty panel when a load reports a total of zero.
     */
    interface Listener {
        fun onControllerBarHide()
        fun onControllerBarShow()
        fun onItemClick(vocabId: String, position: Int)
        fun onItemLongClick(vocabId: String, position: Int)
        fun onItemChecked(checked: Boolean, vocabId: String, position: Int)
        fun onEasyWordsSlide(vocabId: String, position: Int) {}
        fun loadPage(position: Int): Observable<VocabItem2>
        fun onCountLoaded(total: Int)
        fun getEmptyTitle(): String
        fun getEmptyContent(): String
    }

    /**
     * Gives empty bodies for the bar, long-click, check and count callbacks, so subclasses still
     * implement onItemClick, loadPage, getEmptyTitle and getEmptyContent.
     */
    abstract class DefaultListener : Listener {

        override fun onControllerBarHide() {}

        override fun onControllerBarShow() {}

        override fun onItemLongClick(vocabId: String, position: Int) {
        }

        override fun onItemChecked(checked: Boolean, vocabId: String, position: Int) {
        }

        override fun onCountLoaded(total: Int) {
        }
    }

    private var binding: BizWordsLexiconLayoutWordlistBinding
    private lateinit var listener: Listener
    /**
     * Holds the last bar state reported, so onControllerBarHide and onControllerBarShow fire once
     * per change of scroll direction rather than on every scroll event.
     */
    private var controllerBarShown = true     // 默认状态是：显示
    private lateinit var morePopView: PopupWindow

    //footer 的空隙
    private var hasFooterPadding = false
    /**
     * Used only when hasFooterPadding is true, and applied only when loading ends, in onComplete
     * or when appendItems reaches totalAdd.
     */
    private var footerPadding = 0

    /**
     * The popup is focusable, because its fourth argument is true. An empty BitmapDrawable is set
     * as its background, since a PopupWindow needs a background for outside touches to dismiss it.
     */
    private fun initPopupWindow() {
        // 装载菜单
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(LexiconLayoutIds.biz_words_lexicon_view_menu, null)
        morePopView = PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true)
        morePopView.isOutsideTouchable = true
        // 设置空的背景
        morePopView.setBackgroundDrawable(BitmapDrawable(context.resources))
        morePopView.isTouchable = true
    }

    private var total = 0
    /**
     * The stored total is what removeItem counts down from, so it must match the value shown on
     * the bar.
     */
    fun setTotal(total: Int) {
        this.total = total
        binding.wordlistControllerBar.setTotal(total)
    }

    /**
     * Created lazily on first use, which happens in init. Every row action is forwarded to the
     * current listener.
     */
    private val adapter by lazy {
        WordListAdapter(context).apply {
            setListener(object : WordListAdapter.OnItemActionListener {
                override fun onAudioClick(audioData: AudioSource) {
                    playAudio("WordListView.WordListAdapter", audioData)
                }

                override fun onItemClick(v: View?, vocabId: String, position: Int) {
                    listener.onItemClick(vocabId, position)
                }

                // checkedPositions is keyed by adapter position, not by vocabId, so removeItem
                // must shift it whenever a row goes away.
                override fun onCheckChanged(checked: Boolean, vocabId: String, position: Int) {
                    if (checked) {
                        checkedPositions.add(position)
                    } else {
                        checkedPositions.remove(position)
                    }
                    listener.onItemChecked(checked, vocabId, position)
                }

                // An easy-word slide is reported to the listener first, and then a tracking event
                // is sent.
                override fun onSimpleClick(v: View?, vocabId: String, position: Int) {
                    listener.onEasyWordsSlide(vocabId,position)
                    Tracker.getDefault().newEvent("wordsapp_wordlist_EasywordsSlide_Succeed")
                        .send()
                }

                // A remove click is forwarded to the host as onItemLongClick.
                override fun onRemoveClick(v: View, vocabId: String, position: Int) {
                    listener.onItemLongClick(vocabId,position)
                }
            })
        }
    }

    /**
     * Set through the pager's subscribe callback, so onDetachedFromWindow can cancel a page load
     * that is still running.
     */
    private var subscription: Subscription? = null

    private val loadingListener by lazy {
        object : PagingPresenter<VocabItem2>(context) {

            override fun subscribe(subscription: Subscription?) {
                this@WordListView.subscription = subscription
            }

            override fun onComplete() {
                // 加载完毕需要调整一次footerView的高度
                if (hasFooterPadding) {
                    adapter.setFooterHeight(footerPadding)
                }
                adapter.showEndMark()
            }

            /**
             * Before each page request the adapter's shelter mode is refreshed. The request then
             * goes through the private fetchPage to listener.loadPage.
             */
            override fun fetchPage(page: Int): Observable<VocabItem2> {
                adapter.refreshShelterMode()
                return this@WordListView.fetchPage(page)
            }

            override fun countItems(vocabItem: VocabItem2?): Int {
                // Only entries whose viewType is 0 count toward the page size; other view types in
                // items are skipped. A null page throws here.
                return vocabItem!!.items.filter {
                    it.viewType == 0
                }.size
            }

            override fun countTotal(vocabItem: VocabItem2): Int {
                // The listener gets total, but the pager is driven by totalAdd; the two can
                // differ, and only totalAdd decides when loading stops.
                listener.onCountLoaded(vocabItem.total)
                return vocabItem.totalAdd
            }

            /**
             * addData is handed vocabItem?.items, so a null page passes null to the adapter.
             */
            override fun appendItems(vocabItem: VocabItem2?) {
                adapter.addData(vocabItem?.items)
                if (vocabItem != null) {
                    // The end mark appears only when the adapter size equals totalAdd exactly, so any
                    // non-word entries appended from items must be counted in totalAdd for this to
                    // trigger.
                    if (adapter.items.size == vocabItem.totalAdd) { // close hint, when hit total
                        if (hasFooterPadding) {
                            adapter.setFooterHeight(footerPadding)
                        }
                        adapter.showEndMark()
                    }
                }
            }

            /**
             * The old rows are cleared first, so neither branch mixes new items with stale ones.
             */
            override fun replaceItems(vocabItem: VocabItem2) {
                adapter.setData(null)

                // Emptiness is decided by total, not by items size. items is still set
                // in the empty branch, and the shown total always comes from total.
                if (vocabItem.total > 0) {
                    binding.containerNoData.visibility = GONE
                    adapter.setData(vocabItem.items)
                    // This uses >= where appendItems uses ==. For example, 20 items with a
                    // totalAdd of 20 shows the end mark at once, while 20 items with a totalAdd of
                    // 35 leaves more pages to load.
                    if (vocabItem.items.size >= vocabItem.totalAdd) { // close hint, when hit total
                        adapter.showEndMark()
                    }
                } else {
                    binding.containerNoData.visibility = VISIBLE
                    adapter.setData(vocabItem.items)

                    binding.tvEmptyTitle.text = listener.getEmptyTitle()
                    binding.tvEmptyContent.text = listener.getEmptyContent()
                }
                // The bar total comes from total in both branches, including 0 when the list is
                // empty.
                this@WordListView.setTotal(vocabItem.total)
            }
        }
    }

    /**
     * The binding is inflated and attached to this layout before the adapter and pager are handed
     * to the list, and both lazy values are first created here.
     */
    init {
        binding = BizWordsLexiconLayoutWordlistBinding.inflate(LayoutInflater.from(context), this, true)
        binding.rvWordlist.setAdapter(adapter)
        binding.rvWordlist.setListener(loadingListener)

        binding.rvWordlist.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 向下滚动隐藏状态控制栏
                if (dy > 0 && controllerBarShown) {
                    controllerBarShown = false
                    listener.onControllerBarHide()
                    // 向上滚动显示状态控制栏
                } else if (dy < 0 && !controllerBarShown) {
                    controllerBarShown = true
                    listener.onControllerBarShow()
                }
            }
        })

        initPopupWindow()
    }

    /**
     * A null audio source is ignored, so nothing plays.
     */
    private fun playAudio(someTag: String, sponsorAudio: AudioSource?) {
        sponsorAudio?.let {
            WordsAudioPlayer.getInstance(context).play(someTag, it)
        }
    }

    private fun fetchPage(pageNo: Int): Observable<VocabItem2> {
        return listener.loadPage(pageNo)
    }

    /**
     * When isOpen is true, the item's open content is set; otherwise the item is only marked
     * selected.
     */
    fun setItemControllerBarState(item: WordListControllerBar.ControllerItem, isOpen: Boolean) {
        if (isOpen) binding.wordlistControllerBar.setItemOpenContent(item) else binding.wordlistControllerBar.setItemSelected(item)
    }

    fun setControllerBarEnabled(enabled: Boolean) {
        binding.wordlistControllerBar.setSortVisible(enabled)
    }

    fun addItemControllerBar(item: WordListControllerBar.ControllerItem) {
        binding.wordlistControllerBar.addItem(item)
    }

    fun setControllerBarChangeListener(listener: (Boolean) -> Unit) {
        binding.wordlistControllerBar.addOnlyUnknownView(listener)
    }

    fun clearControllerBar() {
        // Delegates to the bar's addSortButton.
        binding.wordlistControllerBar.addSortButton()
    }

    override fun onDetachedFromWindow() {
        // The page load is stopped and the adapter is released before the view finishes detaching.
        subscription?.unsubscribe()
        // Clearing the field means a later detach does not unsubscribe the same subscription
        // twice.
        subscription = null
        adapter.release()
        super.onDetachedFromWindow()
    }

    fun attachItemTouchHelper(itemTouchHelper: ItemTouchHelper) {
        itemTouchHelper.attachToRecyclerView(binding.rvWordlist)
    }

    /**
     * Reports the bar's only-unknown selection, the same state the callback passed to
     * setControllerBarChangeListener belongs to.
     */
    fun isControllerBarOpen(): Boolean {
        return binding.wordlistControllerBar.isOnlyUnknownSelected()
    }

    /**
     * Only stores the height. The footer is resized at the next point where loading ends, not now.
     */
    fun setFooterPadding(footerHeight: Int) {
        hasFooterPadding = true
        footerPadding = footerHeight
    }

    fun setItemControllerBarOpenContent(item: WordListControllerBar.ControllerItem) {
        binding.wordlistControllerBar.setItemOpenContent(item)
    }

    fun setItemControllerBarSelected(item: WordListControllerBar.ControllerItem) {
        binding.wordlistControllerBar.setItemSelected(item)
    }

    fun setItemControllerBarUnSelected(item: WordListControllerBar.ControllerItem) {
        binding.wordlistControllerBar.setItemUnSelected(item)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }


    fun setOrderChange(unit: () -> Unit) {
        binding.wordlistControllerBar.setOrderChange(unit)
    }

    /**
     * A LinkedHashSet keeps each position once; removeCheckedItems still sorts them before
     * removing.
     */
    private val checkedPositions = LinkedHashSet<Int>()

    /**
     * Any switch of selection mode, on or off, drops all recorded checks.
     */
    fun setShowCheck(showCheck: Boolean) {
        checkedPositions.clear()
        adapter.setSelectionMode(showCheck)
    }

    fun refreshWordList() {
        binding.rvWordlist.refresh()
    }

    fun updateItemControllerBar(item: WordListControllerBar.ControllerItem) {
        binding.wordlistControllerBar.bindItem(item)
    }

    fun removeItem(position: Int) {
        adapter.removeItem(position)
        // Positions after the removed row move down by one. For example, checked {2, 5, 7} with
        // position 5 removed becomes {2, 6}.
        val shifted = checkedPositions.filter { it != position }.map { if (it > position) it - 1 else it }
        checkedPositions.clear()
        checkedPositions.addAll(shifted)
        // The total drops by one per call. Once the adapter is empty, the list is refreshed so the
        // pager loads again and can show the empty panel.
        setTotal(total - 1)
        if (adapter.items.isEmpty()) {
            binding.rvWordlist.refresh()
        }
    }

    fun removeCheckedItems() {
        // Each checked position goes through removeItem, so the total drops once per entry. The
        // last goes first, so the positions still to remove do not shift.
        checkedPositions.sortedDescending()
            .forEach {
                removeItem(it)
            }
        checkedPositions.clear()
    }

    fun reloadWordList() {
        // 重新加载单词列表
        binding.rvWordlist.refresh()
    }

    /**
     * Does nothing when the adapter holds no rows, so shelter mode and scrolling apply only to a
     * list that is already loaded.
     */
    fun updateDataList(check: Boolean, scrollToPosition: Int) {
        adapter.items.let {
            if (it.isNotEmpty()) {
                adapter.setShelterMode(
                    check,
                    scrollToPosition
                )
            }
        }
    }

}
