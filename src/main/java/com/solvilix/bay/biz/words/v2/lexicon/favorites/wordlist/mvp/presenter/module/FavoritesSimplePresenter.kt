/*
 * Drives the simple-word list screen. The init block adds a date-filter entry and a sort entry to
 * the view's controller bar, and links list paging to the model using the sort chosen in
 * sortContent. Checked rows are recorded as pending ids in the inherited FavoriteRemover, and
 * loadFavorites later acts on that pending set. A long-press asks the view to confirm, then
 * removes a single word through the model. Picking a calendar date opens a separate filtered
 * word-list activity.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.presenter.module

import android.content.Context
import android.view.View

import tracking.EventTracker

import com.solvilix.bay.biz.words.v2.lexicon.common.LexiconNavigation
import com.solvilix.bay.biz.words.v2.lexicon.common.WordListFilterByCalendarActivity
import com.solvilix.bay.biz.words.v2.lexicon.common.filter.LexiconFilterMenu
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListControllerBar
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListView
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.SimpleFilterControllerContent
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.SimpleSortControllerContent
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.model.module.FavoritesSimpleModel
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.module.FavoritesSimpleView

import com.solvilix.kaoyan.R

import words.favorite.remove.FavoriteRemover

import rx.Observable

import vocab.VocabItem2

/**
 * categoryId goes both to the calendar activity in onDateSelected and to the remover's confirm
 * dialog in loadFavorites.
 */
class FavoritesSimplePresenter(
    context: Context,
    val mSimpleModel: FavoritesSimpleModel,
    val mSimpleView: FavoritesSimpleView,
    private val categoryId: Int
) : FavoritesBasePresenter(context) {

    // region 变量
    private var selectedDate: String? = null
    private lateinit var mFilterBarItem: WordListControllerBar.ControllerBarItem
    /**
     * mSortMenu and mSortBarItem are lateinit because callbacks created earlier in init refer to
     * them. Those callbacks only fire after construction has finished.
     */
    private lateinit var mSortBarItem: WordListControllerBar.ControllerBarItem

    private var dateFilterMenu: LexiconFilterMenu
    private lateinit var mSortMenu: LexiconFilterMenu
    private var dateFilterContent: SimpleFilterControllerContent
    private var sortContent: SimpleSortControllerContent
    // endregion

    init {
        // region 初始化datFilterContent
        dateFilterContent = SimpleFilterControllerContent(context, null, 0, 1)
        dateFilterMenu = FavoritesDateFilterMenu(context, dateFilterContent)
        // userBookData starts as null and is passed as it stands to the calendar activity in
        // onDateSelected.
        dateFilterContent.userBookData = null
        dateFilterMenu.setDismissListener(object : LexiconFilterMenu.DismissListener {
            override fun onDismiss() {
                // Closing the date menu moves the bar's selection highlight to the sort item, the
                // same item selected at startup.
                mSimpleView.setSelected(mSortBarItem)
            }
        })
        dateFilterContent.setOnCalendarViewDateSelectListener { date -> onDateSelected(date) }
        // endregion
        // region 初始化筛选器
        mFilterBarItem = object : WordListControllerBar.ControllerBarItem {
            override fun getName(): String {
                // FavoritesDateFilterMenu returns the same label for every index, so the 0 here
                // has no effect.
                return dateFilterMenu.getLabel(0)
            }

            override fun getIcon(): Int {
                return R.drawable.biz_words_lexicon_icon_filter_down_dark
            }

            override fun getOpenIcon(): Int {
                return R.drawable.biz_words_lexicon_icon_filter_up
            }

            override fun getSelectedIcon(): Int {
                return R.drawable.biz_words_lexicon_icon_filter_down
            }

            override fun onClick(view: View) {
                dateFilterMenu.showBelow(view)
                // Opens the menu under the tapped bar view, then tells the view that this item is
                // the open one.
                mSimpleView.setOpenContent(mFilterBarItem)
            }
        }
        mSimpleView.addControllerBar(mFilterBarItem)
        // endregion
        // region 初始化排序器
        val items = arrayListOf("按首次添加时间倒序", "按首次添加时间顺序")
        sortContent = SimpleSortControllerContent(context, null, 0, items)
        sortContent.setOnClickListener(object : SimpleSortControllerContent.OnSelectListener {
            // updateControllerBar re-reads getName, which uses sortContent.selectedIndex. reload
            // then makes loadPage fetch with the new order, and finally the menu closes.
            override fun onSelected(index: Int) {
                mSimpleView.updateControllerBar(mSortBarItem)
                mSimpleView.reload()
                mSortMenu.dismiss()
            }

        })
        mSortMenu = FavoritesSortFilterMenu(context, sortContent)
        mSortMenu.setDismissListener(object : LexiconFilterMenu.DismissListener {
            override fun onDismiss() {
                mSimpleView.setSelected(mSortBarItem)
            }
        })
        mSortBarItem = object : WordListControllerBar.ControllerBarItem {
            override fun getName(): String {
                // Example: selectedIndex 1 gives the label 时间正序, and an index outside 0..1 gives
                // an empty label.
                return mSortMenu.getLabel(sortContent.selectedIndex)
            }

            override fun getIcon(): Int {
                return R.drawable.biz_words_lexicon_icon_filter_down_dark
            }

            override fun getOpenIcon(): Int {
                return R.drawable.biz_words_lexicon_icon_filter_up
            }

            override fun getSelectedIcon(): Int {
                return R.drawable.biz_words_lexicon_icon_filter_down
            }

            override fun onClick(view: View) {
                mSortMenu.showBelow(view)
                mSimpleView.setOpenContent(mSortBarItem)
            }
        }
        mSimpleView.addControllerBar(mSortBarItem)
        // The sort item starts out highlighted.
        mSimpleView.setSelected(mSortBarItem)
        // endregion
        // 初始化列表数据
        mSimpleView.setEventListener(object : WordListView.DefaultListener() {
            override fun onControllerBarHide() {
                listener?.onControllerBarHide()
            }

            override fun onControllerBarShow() {
                listener?.onControllerBarShow()
            }

            // Checked rows collect as pending vocab ids in the remover. loadFavorites later hands
            // them to the remover's confirm dialog, and release clears them.
            override fun onItemChecked(checked: Boolean, vocabId: String, position: Int) {
                if (checked) {
                    dataLoader.addPending(vocabId)
                } else {
                    dataLoader.removePending(vocabId)
                }
            }

            override fun getEmptyTitle(): String {
                return "还没有添加简单词哦"
            }

            override fun onItemClick(vocabId: String, position: Int) {
                LexiconNavigation.openWordDetail(context, vocabId, true, bookIdProvider?.invoke())
            }

            override fun loadPage(page: Int): Observable<VocabItem2> {
                // Each page request uses the current sort. For example, with selectedIndex 0, page
                // 2 is fetched as (CREATED_AT, DESC, 2).
                return mSimpleModel.fetchSimpleWordList(resolveSortField(), resolveSortOrder(), page)
            }

            override fun onCountLoaded(itemCount: Int) {
                // The date-filter item gets state false when the count is 0 and true for any
                // positive count. The sort item's state is not changed here.
                mSimpleView.setControllerBarState(mFilterBarItem, itemCount > 0)
            }

            override fun getEmptyContent(): String {
                return "可以将你觉得简单的单词标记为“太简单”，\n就无需反复复习了哦~"
            }

            override fun onItemLongClick(vocabId: String, position: Int) {
                // A long-press only asks for confirmation. The removal itself runs in the
                // setOnConfirm callback below, which receives the same vocabId and position.
                mSimpleView.showRemoveConfirm(vocabId, position)
            }
        })
        // 移除简单词
        mSimpleView.setOnConfirm { vocabId, position ->
            mSimpleModel.removeSimple(vocabId, {
                // onSuccess
                mSimpleView.removeItem(position)
                // The row is removed by the position captured when the confirmation was requested,
                // not by looking up vocabId again.
                mSimpleView.showToast("移出成功")
            }, {
                // onFailure
                mSimpleView.showToast("移出失败")
            })
        }
    }

    /**
     * Stores the date and opens the calendar-filtered list with the content's current
     * userBookData, its calendarData and categoryId. It then records the click and closes the date
     * menu.
     */
    private fun onDateSelected(date: String) {
        selectedDate = date
        context.startActivity(
            WordListFilterByCalendarActivity.createIntentWithBookType(
                context, 1,
                1,
                dateFilterContent.userBookData, date,
                dateFilterContent.calendarData, categoryId
            )
        )
        // 点击事件追踪
        EventTracker.trackClick("生词本", "简单词")
        dateFilterMenu.dismiss()
    }

    /**
     * Maps the sort index to the order string for fetchSimpleWordList: 0 gives DESC, 1 gives ASC,
     * and any other index gives an empty string.
     */
    private fun resolveSortOrder(): String {
        return when (sortContent.selectedIndex) {
            0 -> "DESC"
            1 -> "ASC"
            else -> ""
        }
    }

    private fun resolveSortField(): String {
        // The sort field is fixed; only the direction from resolveSortOrder changes.
        return "CREATED_AT"
    }

    /**
     * Does nothing while no rows are checked. Otherwise the remover's confirm dialog takes over,
     * and the view refreshes only on success.
     */
    fun loadFavorites() {
        if (!dataLoader.isEmpty) {
            dataLoader.showConfirmDialog(categoryId, object : FavoriteRemover.RemoveCallback {
                override fun onSuccess() {
                    mSimpleView.refresh()
                }

                override fun onFailure2() {

                }
            })
        }
    }


    /**
     * The label ignores the index, so the date bar item always shows the same text.
     */
    class FavoritesDateFilterMenu(context: Context, content: SimpleFilterControllerContent) : LexiconFilterMenu(context, content) {
        override fun getLabel(index: Int): String {
            return "日期查找"
        }
    }

    /**
     * Labels follow the sort content's index order: 0 is newest-first, 1 is oldest-first, and any
     * other index gives an empty label.
     */
    class FavoritesSortFilterMenu(context: Context, content: SimpleSortControllerContent) : LexiconFilterMenu(context, content) {
        override fun getLabel(index: Int): String {
            return when (index) {
                0 -> "时间倒序"
                1 -> "时间正序"
                else -> ""
            }
        }
    }
}
