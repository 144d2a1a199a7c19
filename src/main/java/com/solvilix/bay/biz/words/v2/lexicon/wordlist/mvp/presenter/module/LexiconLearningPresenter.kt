/*
 * Drives the learning word list screen through a view and a model. init() builds a filter menu and
 * a sort menu, wraps each in a controller bar item, and registers listeners on the view, the model
 * and the menu contents. A sort pick or an order change calls reload() on the view, which pulls
 * pages through loadPage. loadPage chooses the unit fetch or the sorted fetch from the current
 * sort index. A filter pick leaves the list alone and starts a filtering activity with the book
 * data the model last pushed, while that data can also add a fifth, unit-based sort option exactly
 * once.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter.module

import rx.Observable

import android.content.Context
import android.view.View
import app.extensions.subscribeWithCallbacks
import app.lexicon.resource.LexiconDrawableIds
import tracking.EventTracker
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.lexicon.common.LexiconNavigation
import com.solvilix.bay.biz.words.v2.lexicon.common.WordListFilterByCalendarActivity
import com.solvilix.bay.biz.words.v2.lexicon.common.WordListFilterByFamiliarActivity
import com.solvilix.bay.biz.words.v2.lexicon.common.filter.LexiconFilterMenu
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListControllerBar
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListView
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.LearnFilterControllerContent
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.LearnSortControllerContent
import com.solvilix.bay.biz.words.v2.lexicon.simple.SimpleLexiconRequests
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.module.LexiconLearningModel
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.module.LearningView
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import vocab.VocabItem2

/**
 * Presenter for the learning word list. It adds the filter and sort items to the controller bar,
 * reloads the list when the sort changes, and picks the page source. init() must run first,
 * because every lateinit field is set only there.
 */
class LexiconLearningPresenter(
    val mContext: Context,
    val mLearningModel: LexiconLearningModel,
    val mLearningView: LearningView
) {
    /**
     * Posts easy-word marks from the swipe action; created in init().
     */
    private lateinit var simpleWordRepo: SimpleLexiconRequests

    private lateinit var mFilterContentView: LearnFilterControllerContent
    private lateinit var mFilterMenu: LexiconFilterMenu
    private lateinit var mSortContentView: LearnSortControllerContent
    private lateinit var mSortMenu: LexiconFilterMenu
    private lateinit var mFilterBarItem: WordListControllerBar.ControllerBarItem
    private lateinit var mSortBarItem: WordListControllerBar.ControllerBarItem
    /**
     * Holds the last date picked on the calendar view.
     */
    private var selectedDate: String? = null
    /**
     * Passed to the calendar filter activity; stays null until setSearchKeyword is called.
     */
    private var searchKeyword: String? = null
    /**
     * Guards the one-time switch to the five-item sort list; loadPage also checks it before
     * treating index 4 as the unit sort.
     */
    private var unitSortAdded = false

    companion object

    /**
     * Shared by both menus: closing either one makes the sort item the selected bar item again, so
     * it relies on mSortBarItem, which init() assigns.
     */
    private val dismissListener: LexiconFilterMenu.DismissListener =
        object : LexiconFilterMenu.DismissListener {
            override fun onDismiss() {
                mLearningView.selectItemControllerBar(mSortBarItem)
            }
        }

    private val sortContentListener = object : LearnSortControllerContent.OnSelectListener {
        // Index 4 is the unit sort, which exists only after onUserBookDataLoaded; choosing it
        // disables the controller bar and any other index enables it. The bar item is refreshed so
        // its name follows the new index before the list reloads.
        override fun onSelected(position: Int) {
            mLearningView.setControllerBarEnabled(position != 4)
            mLearningView.updateItemControllerBar(mSortBarItem)
            mLearningView.reload()
            mSortMenu.dismiss()
        }
    }

    private val filterContentListener: LearnFilterControllerContent.StarSelectListener =
        object : LearnFilterControllerContent.StarSelectListener {
            override fun onStarSelected(position: Int) {
                // The chosen position is shifted by one, so the top entry (0) is sent as 1; the
                // book data and enable flags are read from the filter content at the moment of the
                // tap.
                mContext.startActivity(
                    WordListFilterByFamiliarActivity.newIntent(
                        mContext,
                        position + 1,
                        0,
                        0,
                        mFilterContentView.userBookData,
                        mFilterContentView.enableList.toBooleanArray()
                    )
                )
                EventTracker.trackLexiconEvent("在学单词")
                mFilterMenu.dismiss()
            }
        }

    /**
     * Stores the picked date and opens the calendar filter with it, the current calendar data and
     * the search keyword, then closes the menu; the list on this screen is not reloaded.
     */
    private val filterDateListener: (String) -> Unit = {
        selectedDate = it
        mContext.startActivity(
            WordListFilterByCalendarActivity.createIntentWithTipUrl(
                mContext, 0, 0, mFilterContentView.userBookData, it, mFilterContentView.calendarData, searchKeyword
            )
        )
        mFilterMenu.dismiss()
    }

    private val modelListener: LexiconLearningModel.OnPrileVikChangedListener =
        object : LexiconLearningModel.OnPrileVikChangedListener {
            override fun onChanged(data: PrileVikApi.UserPrileVikData) {
                // The new book data goes onto the filter content first, so both filter activities
                // get it, and only then is the unit sort check run.
                mFilterContentView.userBookData = data
                onUserBookDataLoaded(data)
            }
        }

    private fun onUserBookDataLoaded(data: PrileVikApi.UserPrileVikData) {
        // books with more than one unit get an extra 'by unit' sort option, added once
        if ((data.prilevik?.unitCount ?: 0) > 1 && !unitSortAdded) {
            unitSortAdded = true
            // For example, unitCount 3 with the flag still false swaps in five items and resets
            // the selection to 0; unitCount 1 or a null book leaves the four-item list as is.
            mSortContentView.setItemsWithSelection(
                listOf(
                    "上次复习时间",
                    "首次学习时间",
                    "按熟悉度",
                    "不认识次数",
                    "按单元"
                ),
                0
            )
            // Refreshes the sort item so its name matches the reset selection.
            mLearningView.updateItemControllerBar(mSortBarItem)
        }
    }

    /**
     * Only the learning variant (true) is used in this file; it keeps the default selected and
     * open icons, while the other variant supplies its own down and up icons. Both take their name
     * from the filter menu label at position 0.
     */
    private fun createFilterBarItem(isLearning: Boolean): WordListControllerBar.ControllerBarItem {
        return if (isLearning)
            object : WordListControllerBar.ControllerBarItem {
                override fun getIcon(): Int {
                    return LexiconDrawableIds.biz_words_lexicon_icon_filter_v2
                }
                override fun getSelectedIcon(): Int {
                    return super.getSelectedIcon()
                }
                override fun getOpenIcon(): Int {
                    return super.getOpenIcon()
                }
                override fun getName(): String {
                    return mFilterMenu.getLabel(0)
                }
                override fun onClick(view: View) {
                    mFilterMenu.showBelow(view)
                    mFilterMenu.showBelow(view)
                    mLearningView.openItemControllerBar(mFilterBarItem)
                }
            }
        else
            object : WordListControllerBar.ControllerBarItem {
                override fun getIcon(): Int {
                    return LexiconDrawableIds.biz_words_lexicon_icon_filter_down_dark
                }
                override fun getSelectedIcon(): Int {
                    return LexiconDrawableIds.biz_words_lexicon_icon_filter_down
                }
                override fun getOpenIcon(): Int {
                    return LexiconDrawableIds.biz_words_lexicon_icon_filter_up
                }
                override fun getName(): String {
                    return mFilterMenu.getLabel(0)
                }
                override fun onClick(view: View) {
                    mFilterMenu.showBelow(view)
                    mFilterMenu.showBelow(view)
                    mLearningView.openItemControllerBar(mFilterBarItem)
                }
            }
    }

    /**
     * Both variants name the item after the label of the current sort index, so the text follows
     * the selection each time the view refreshes the item.
     */
    private fun createSortBarItem(isLearning: Boolean): WordListControllerBar.ControllerBarItem {
        return if (isLearning)
            object : WordListControllerBar.ControllerBarItem {
                override fun getIcon(): Int {
                    return LexiconDrawableIds.biz_words_lexicon_icon_filter_v2
                }
                override fun getSelectedIcon(): Int {
                    return super.getSelectedIcon()
                }
                override fun getOpenIcon(): Int {
                    return super.getOpenIcon()
                }
                override fun getName(): String {
                    return mSortMenu.getLabel(mSortContentView.selectedIndex)
                }
                override fun onClick(view: View) {
                    mSortMenu.showBelow(view)
                    mLearningView.openItemControllerBar(mSortBarItem)
                }
            }
        else
            object : WordListControllerBar.ControllerBarItem {
                override fun getIcon(): Int {
                    return LexiconDrawableIds.biz_words_lexicon_icon_filter_down_dark
                }
                override fun getSelectedIcon(): Int {
                    return LexiconDrawableIds.biz_words_lexicon_icon_filter_down
                }
                override fun getOpenIcon(): Int {
                    return LexiconDrawableIds.biz_words_lexicon_icon_filter_up
                }
                override fun getName(): String {
                    return mSortMenu.getLabel(mSortContentView.selectedIndex)
                }
                override fun onClick(view: View) {
                    mSortMenu.showBelow(view)
                    mLearningView.openItemControllerBar(mSortBarItem)
                }
            }
    }

    /**
     * The learning list starts with four items, and onUserBookDataLoaded adds the fifth later. The
     * non-learning items use their own wording, which pairs with the second branch of
     * getSortLabelText.
     */
    private fun createSortContent(isLearning: Boolean): LearnSortControllerContent {
        return if (isLearning)
            LearnSortControllerContent(
                mContext,
                itemList = listOf(
                    "上次复习时间",
                    "首次学习时间",
                    "按熟悉度",
                    "不认识次数"
                )
            )
        else
            LearnSortControllerContent(
                mContext,
                itemList = listOf(
                    "按首次学习时间倒序",
                    "按首次学习时间顺序",
                    "熟悉程度由低到高",
                    "熟悉程度由高到低"
                )
            )
    }

    /**
     * Maps a sort index to the short label shown on the bar item; the learning branch covers index
     * 4 for the unit sort, and any index outside a branch gives an empty label.
     */
    private fun getSortLabelText(position: Int, isLearning: Boolean): String {
        return if (isLearning)
            when (position) {
                0 -> "上次复习时间"
                1 -> "首次学习时间"
                2 -> "按熟悉度"
                3 -> "不认识次数"
                4 -> "按单元"
                else -> ""
            }
        else
            when (position) {
                0 -> "时间倒序"
                1 -> "时间正序"
                2 -> "熟悉度正序"
                3 -> "熟悉度倒序"
                else -> ""
            }
    }

    private fun getSortFieldValue(): String {
        // Index 4 shares the value of index 1. Once unitSortAdded is true, loadPage sends index 4
        // to the unit fetch, so this value for 4 is used only otherwise. Unknown indexes give an
        // empty field.
        return when(mSortContentView.selectedIndex) {
            0 -> "UPDATED_AT"
            1, 4 -> "CREATED_AT"
            2 -> "FAMILIARITY"
            3 -> "UNKNOWN_COUNT"
            else -> ""
        }
    }

    private fun getTimeOrderValue(): String {
        // The direction is read from the bar's stored order on each call, so a page fetched after
        // an order change uses the new direction.
        return if (WordListControllerBar.isAscending(mContext)) "ASC" else "DESC"
    }

    /**
     * Shows nothing when the context is not a WgActivity; the dismiss below makes the same check,
     * so the two calls stay paired.
     */
    private fun showProgressDialog2() {
        if (mContext is WgActivity) (mContext as WgActivity).showProgressDialog()
    }

    private fun dismissProgressDialog2() {
        if (mContext is WgActivity) (mContext as WgActivity).dismissProgressDialog()
    }

    /**
     * Read only when a calendar date is picked, so a later call affects the next calendar filter
     * that is opened.
     */
    fun setSearchKeyword(keyword: String?) {
        searchKeyword = keyword
    }

    fun init() {
        // Fields are assigned in dependency order: each content view exists before the menu that
        // wraps it and before the listeners registered on it.
        simpleWordRepo = SimpleLexiconRequests(mContext)
        mFilterContentView = LearnFilterControllerContent(mContext, filterMode = 0)
        // 筛选/排序菜单内容
        mFilterMenu = FilterLabelMenu(mContext, mFilterContentView)
        // materialbook更新
        mLearningModel.setListener(modelListener)
        // 跳转到熟悉度筛选列表
        mFilterContentView.setOnClickListener(filterContentListener)
        // 筛选菜单收起事件
        mFilterMenu.setDismissListener(dismissListener)
        // 日历视图的日期点击
        mFilterContentView.setOnCalendarViewDateSelectListener(filterDateListener)
        // 筛选Item
        mFilterBarItem = createFilterBarItem(true)
        mLearningView.addItemControllerBar(mFilterBarItem)

        // 排序内容
        mSortContentView = createSortContent(true)
        mSortContentView.setOnClickListener(sortContentListener)
        // 排序菜单
        mSortMenu = object : LexiconFilterMenu(mContext, mSortContentView) {
            override fun getLabel(position: Int): String {
                return getSortLabelText(position, true)
            }
        }
        mSortMenu.setDismissListener(dismissListener)
        // 排序Item
        mSortBarItem = createSortBarItem(true)
        mLearningView.addItemControllerBar(mSortBarItem)
        // The sort item starts as the selected one, which is the same state the dismiss listener
        // restores.
        mLearningView.selectItemControllerBar(mSortBarItem)

        // A change of the bar's order reloads the list.
        mLearningView.setOrderChangeListener {
            mLearningView.reload()
        }
        // 单词列表
        mLearningView.setEventListener(object : WordListView.DefaultListener() {
            override fun getEmptyTitle(): String {
                return "没有正在学的单词哦"
            }

            override fun getEmptyContent(): String {
                return "目前还没有已学习的单词，或所有单词都已标为简单词~"
            }

            override fun loadPage(page: Int): Observable<VocabItem2> {
                // Uses the unit fetch only when the fifth option exists and is selected. Otherwise
                // it fetches by the mapped sort field and the bar's direction: for example, index
                // 2 with ascending order gives FAMILIARITY and ASC. The result is cast to
                // Observable<VocabItem2>.
                return (if (unitSortAdded && mSortContentView.selectedIndex == 4) {
                    mLearningModel.fetchUnitWordList(page)
                } else {
                    mLearningModel.fetchWordList(getSortFieldValue(), getTimeOrderValue(), page)
                }) as Observable<VocabItem2>
            }

            override fun onCountLoaded(count: Int) {
                // A count of 0 sets the state of both bar items to false, and a positive count
                // sets it to true, before the count is shown.
                mLearningView.setItemControllerBarState(mSortBarItem, count > 0)
                mLearningView.setItemControllerBarState(mFilterBarItem, count > 0)
                mLearningView.setWordCount(count)
            }

            override fun onItemClick(vocabId: String, position: Int) {
                // The book data must already be loaded; if the model returns null, the !! throws.
                LexiconNavigation.openWordDetailByBook(mContext, mLearningModel.getPrileVikData()!!, vocabId)
            }

            // 标记简单词
            override fun onEasyWordsSlide(vocabId: String, position: Int) {
                // Posts a one-id list for the current book. Success and error both close the
                // dialog, and only success removes the row at the swiped position. The book and
                // its id must be non-null, or the !! throws.
                showProgressDialog2()
                simpleWordRepo.postSimpleWords2(
                    mLearningModel.getPrileVikData()!!.prilevikId!!,
                    listOf(vocabId)
                ).subscribeWithCallbacks(
                    mContext,
                    {
                        dismissProgressDialog2()
                        mLearningView.removeItem(position)
                    },
                    {
                        dismissProgressDialog2()
                        mLearningView.showToast("添加简单词失败")
                    }
                )
            }
        })
    }
}
