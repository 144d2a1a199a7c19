/*
 * Hosts a paging word list together with a controller bar, an empty-state panel and a popup menu.
 * The host must call setListener before any loading, scrolling or item event, because the lateinit
 * listener supplies pages through requestPage, supplies the empty-state texts and receives every
 * event the adapter forwards. The page-loading listener fetches pages through the host and counts
 * only view type 0 wrappers as items. It adds footer padding once the last page is in, and keeps
 * the subscription so that detaching can cancel it and release the adapter.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.view

import adapter.WordListAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import audio.AudioPlayer
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconLayoutWordlist2Binding
import loading.PageLoadingListener
import media.AudioData
import page.WordListPage
import app.lexicon.resource.LexiconLayoutIds
import rx.Observable
import rx.j_2
import tracking.analytics.Tracker

class WordListView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = BizWordsLexiconLayoutWordlist2Binding
        .inflate(LayoutInflater.from(context), this, true)

    val wordlistControllerBar: WordListControllerBar2
        get() = binding.wordlistControllerBar

    /**
     * Created on first access, which happens in init; every callback reads the lateinit listener,
     * so events before setListener would throw.
     */
    private val mAdapter: WordListAdapter by lazy {
        WordListAdapter(context).apply {
            setListener(object : WordListAdapter.Listener {
                override fun onPlayAudio(audioData: AudioData) {
                    reportAudio("WordListView.WordListAdapter", audioData)
                }

                override fun onWordClick(v: View?, vocabId: String, index: Int) {
                    listener.onItemClick(vocabId, index)
                }

                // selectedPositions mirrors the checked indices locally; setShowCheck empties it.
                override fun onCheckedChange(isChecked: Boolean, vocabId: String, index: Int) {
                    if (isChecked) {
                        selectedPositions.add(index)
                    } else {
                        selectedPositions.remove(index)
                    }
                    listener.onCheckChanged(isChecked, vocabId, index)

                }

                override fun onSlideEasy(v: View?, vocabId: String, index: Int) {
                    listener.onSlide(vocabId, index)
                    // The analytics event is sent only after the host has handled the slide.
                    Tracker.getInstance().event("wordsapp_wordlist_EasywordsSlide_Succeed").send()
                }

                override fun onVocabAction(v: View, vocabId: String, index: Int) {
                    listener.onVocabAction(vocabId, index)
                }
            })
        }
    }

    private val mLoadingListener: PageLoadingListener<WordListPage> by lazy {
        object : PageLoadingListener<WordListPage>(context) {
            override fun onSubscribe(subscription: j_2?) {
                // Stored so onDetachedFromWindow can cancel an in-flight page request.
                this@WordListView2.subscription = subscription
            }

            override fun onNoMore() {
                // The footer is added only if setFooterPadding was called earlier.
                if (hasFooterPadding) mAdapter.addFooter(footerPadding)
            }

            override fun loadPage(page: Int): Observable<WordListPage> {
                // The footer is removed before every page load so that it only ever sits after the
                // final item; onNoMore or onLoadMoreSuccess put it back.
                mAdapter.removeFooter()
                return fetchPage(page)
            }

            override fun countPageItems(result: WordListPage?): Int {
                var count = 0
                // Only view type 0 counts, so a page of 3 type-0 wrappers and 1 other wrapper
                // counts as 3; a null result throws here.
                for (wrapper in result!!.wrappers()) {
                    if (wrapper.getViewType() == 0) count++
                }
                return count
            }

            override fun getTotal(result: WordListPage): Int {
                // The host is told total(), but the paging total returned is itemTotal(), and the
                // two may differ.
                listener.onCountLoaded(result.total())
                return result.itemTotal()
            }

            override fun onLoadMoreSuccess(result: WordListPage?) {
                mAdapter.addData(result?.wrappers())
                // The footer goes on when every item is loaded, for example 20 adapter entries
                // against an itemTotal of 20.
                if (result != null &&
                    mAdapter.dataList.size == result.itemTotal() &&
                    hasFooterPadding
                ) {
                    mAdapter.addFooter(footerPadding)
                }
            }

            override fun onRefreshSuccess(result: WordListPage) {
                // Data is set in both branches, so an empty result also clears old rows while the
                // empty panel is shown.
                if (result.total() > 0) {
                    binding.containerNoData.visibility = View.GONE
                    mAdapter.setData(result.wrappers())
                } else {
                    binding.containerNoData.visibility = View.VISIBLE
                    mAdapter.setData(result.wrappers())
                    binding.tvEmptyTitle.text = listener.getEmptyTitle()
                    binding.tvEmptyContent.text = listener.getEmptyContent()
                    // Without LinkMovementMethod, link spans in the host's content text would not
                    // respond to taps.
                    binding.tvEmptyContent.movementMethod = LinkMovementMethod.getInstance()
                    val iconRes = listener.getEmptyIconRes()
                    // -1 is the interface default and means the layout's own empty image is kept.
                    if (iconRes != -1) {
                        binding.ivEmpty.setImageResource(iconRes)
                    }
                }
                setTotal(result.total())
            }
        }
    }

    private lateinit var listener: WordListListener
    private lateinit var morePopView: PopupWindow
    private var hasFooterPadding = false
    private var footerPadding = 0
    private var total = 0
    private var subscription: j_2? = null
    private val selectedPositions = mutableSetOf<Int>()
    /**
     * Starts true so the first downward scroll reports onScrollDown.
     */
    private var barHidden = true

    init {
        binding.rvWordlist.setAdapter(mAdapter)
        binding.rvWordlist.setListener(mLoadingListener)
        binding.rvWordlist.view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only direction changes are reported: a run of downward scroll events calls
                // onScrollDown once, until an upward scroll flips barHidden back.
                if (dy > 0 && barHidden) {
                    barHidden = false
                    listener.onScrollDown()
                } else if (dy < 0 && !barHidden) {
                    barHidden = true
                    listener.onScrollUp()
                }
            }
        })
        initMorePopup()
    }

    /**
     * Gives empty bodies to the optional callbacks; subclasses still have to implement
     * onItemClick, requestPage, getEmptyTitle and getEmptyContent.
     */
    abstract class DefaultWordListListener : WordListListener {
        override fun onScrollDown() {
            // do nothing
        }

        override fun onScrollUp() {
            // do nothing
        }

        override fun onCheckChanged(isChecked: Boolean, vocabId: String, index: Int) {
            // do nothing
        }

        override fun onCountLoaded(count: Int) {
            // do nothing
        }

        override fun onVocabAction(vocabId: String, index: Int) {
            // do nothing
        }
    }

    interface WordListListener {
        /** Word Item点击事件 */
        fun onItemClick(vocabId: String, index: Int)

        /** 根据列表分页的页码加载数据 */
        fun requestPage(index: Int): Observable<WordListPage>

        /** Word Item右滑操作(目前仅用于简单词) */
        fun onSlide(vocabId: String, index: Int) {
            //do nothing
        }

        /** [onCheckChanged] 监听：Checkbox状态更新 */
        fun onCheckChanged(isChecked: Boolean, vocabId: String, index: Int)

        /** [onCountLoaded] 监听：Wordlist数据量更新 */
        fun onCountLoaded(count: Int)

        /** 列表滚动 */
        fun onScrollDown()

        /** 列表滑动-向上 */
        fun onScrollUp()

        /** Word Item操作 */
        fun onVocabAction(vocabId: String, index: Int)

        /** 空态文案 */
        fun getEmptyTitle(): String

        fun getEmptyContent(): CharSequence

        /**
         * Returning -1 leaves the empty-state image unchanged.
         */
        fun getEmptyIconRes(): Int {
            return -1
        }
    }

    private fun fetchPage(page: Int): Observable<WordListPage> {
        return listener.requestPage(page)
    }

    /** Do initialization of the [morePopView] */
    private fun initMorePopup() {
        val layoutInflater = LayoutInflater.from(context)
        @SuppressLint("InflateParams")
        val contentView = layoutInflater.inflate(LexiconLayoutIds.biz_words_lexicon_view_menu, null)
        // The final true makes the popup focusable; together with the outside-touchable flag and a
        // non-null background drawable, this lets a touch outside the popup dismiss it.
        morePopView = PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true)
        morePopView.isOutsideTouchable = true
        morePopView.setBackgroundDrawable(BitmapDrawable(context.resources))
        morePopView.isTouchable = true
    }

    /**
     * Null audio is skipped; s is passed to the player unchanged as the caller tag.
     */
    private fun reportAudio(s: String, audioData: AudioData?) {
        audioData?.let {
            AudioPlayer.getInstance(context)
                .play(s, it)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setTotal(total: Int) {
        this.total = total
        binding.wordlistControllerBar.setTotal(total)
    }

    fun attachControllerView(v: View) {
        binding.wordlistControllerBar.addControllerView(v)
    }

    fun attachItemTouchHelper(itemTouchHelper: ItemTouchHelper) {
        itemTouchHelper.attachToRecyclerView(binding.rvWordlist.view)
    }

    override fun onDetachedFromWindow() {
        // The pending load is cancelled and the adapter released before super runs, so no page
        // result arrives after detaching.
        subscription?.unsubscribe()
        subscription = null
        mAdapter.release()
        super.onDetachedFromWindow()
    }

    fun clearList() {
        binding.rvWordlist.refresh()
    }

    fun removeItem(index: Int) {
        mAdapter.removeItem(index)
        // Decrements the count shown in the controller bar by one; removing the last row triggers
        // a refresh, which reloads from page data and may show the empty state.
        setTotal(total - 1)
        if (mAdapter.dataList.size == 0)
            // refresh goes back through loadPage, so any footer is removed and page data is
            // requested from the host again.
            binding.rvWordlist.refresh()
    }

    /**
     * 为WordList添加底部padding
     */
    @SuppressLint("ResourceType")
    fun setFooterPadding(paddingResId: Int) {
        // Once set there is no way to turn footer padding off; the value is handed unchanged to
        // addFooter.
        hasFooterPadding = true
        footerPadding = paddingResId
    }

    fun setListener(l: WordListListener) {
        listener = l
    }

    fun setShowCheck(show: Boolean) {
        // Any selection recorded so far is dropped whenever checkboxes are shown or hidden.
        selectedPositions.clear()
        mAdapter.setShowCheck(show)
    }

    fun resetList() {
        binding.rvWordlist.refresh()
    }

    fun notifyCheckChanged(isChenked: Boolean, index: Int) {
        val list = mAdapter.dataList
        // Ignored while the list is empty; otherwise the index is passed to the adapter unchecked.
        if (list.isNotEmpty()) {
            mAdapter.setItemChecked(isChenked, index)
        }
    }

}
