/*
 * Presents the word list of words the user marked as easy: it builds a filter bar item whose menu
 * offers a calendar date picker, and a sort bar item whose menu chooses the sort field, and it
 * wires list events to the model. init creates the content views before the menus and bar items
 * that read them, and the callbacks reach the lateinit fields only after init has finished. Paging
 * requests combine the sort menu's selected index with the bar's stored ascending flag. Confirming
 * a removal calls the model's mark or unmark call, and on success the row leaves the list.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter.module

import android.content.Context
import android.view.View
import tracking.EventTracker
import app.lexicon.resource.LexiconDrawableIds
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.lexicon.common.LexiconNavigation
import com.solvilix.bay.biz.words.v2.lexicon.common.WordListFilterByCalendarActivity
import com.solvilix.bay.biz.words.v2.lexicon.common.filter.LexiconFilterMenu
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListControllerBar
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListView
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.SimpleFilterControllerContent
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.SimpleSortControllerContent
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.module.LexiconSimpleModel
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.module.LexiconSimpleView
import rx.Observable
import vocab.VocabItem2
import tracking.analytics.Tracker

class LexiconSimplePresenter(
        val mContext: Context,
        val mSimpleModel: LexiconSimpleModel,
        val mSimpleView: LexiconSimpleView
) {
    private lateinit var mSortMenu: LexiconFilterMenu
    private lateinit var mSortContentView: SimpleSortControllerContent
    private lateinit var mFilterMenu: LexiconFilterMenu
    private lateinit var mFilterContentView: SimpleFilterControllerContent

    private lateinit var mSortBarItem: WordListControllerBar.ControllerItem
    private lateinit var mFilterBarItem: WordListControllerBar.ControllerItem

    private var selectedDate: String? = null

    /**
     * Returns the same label for every position, so the filter bar item's name stays fixed
     * whatever is picked inside the menu.
     */
    private class FilterMenu(context: Context, content: SimpleFilterControllerContent) : LexiconFilterMenu(context, content) {
        override fun getLabel(position: Int): String = "筛选"
    }

    /**
     * With true, the two entries line up by index with buildSortLabel(true) and with sortFieldName
     * (0 for the last review time field, 1 for the first study time field); init only passes true.
     */
    private fun createSortContent(newSortContent: Boolean): SimpleSortControllerContent {
        if (newSortContent) {
            return SimpleSortControllerContent(mContext, items = listOf("上次复习时间", "首次学习时间"))
        } else {
            return SimpleSortControllerContent(mContext, items = listOf("按首次学习时间倒序", "按首次学习时间顺序"))
        }
    }

    /**
     * Despite its name, both variants build an item that opens mSortMenu and names itself after
     * the sort selection. The true variant sets only the base icon; the false variant also sets
     * distinct open and selected icons.
     */
    private fun createFilterBarItem(newIcon: Boolean) = if (newIcon) object : WordListControllerBar.ControllerItem {
        override fun getIcon() = LexiconDrawableIds.biz_words_lexicon_icon_filter_v2

        // The name follows the current selection, so after a pick the bar must call
        // updateItemControllerBar to refresh it, as the sort select listener does.
        override fun getName() = mSortMenu.getLabel(mSortContentView.selectedIndex)

        @SensorsDataInstrumented
        override fun onClick(view: View) {
            mSortMenu.showBelow(view)
            mSimpleView.openItemControllerBar(mSortBarItem)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    } else object : WordListControllerBar.ControllerItem {
        override fun getOpenIcon() = LexiconDrawableIds.biz_words_lexicon_icon_filter_up

        override fun getSelectedIcon() = LexiconDrawableIds.biz_words_lexicon_icon_filter_down

        override fun getIcon() = LexiconDrawableIds.biz_words_lexicon_icon_filter_down_dark

        override fun getName() = mSortMenu.getLabel(mSortContentView.selectedIndex)

        @SensorsDataInstrumented
        override fun onClick(view: View) {
            mSortMenu.showBelow(view)
            mSimpleView.openItemControllerBar(mSortBarItem)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Read again for each page request, so the order set by the controller bar takes effect on the
     * next reload without being stored here.
     */
    private fun sortDirection(): String =
            if (WordListControllerBar.isAscending(mContext)) "ASC" else "DESC"

    /**
     * Maps the sort menu's selected index to the server field name: for example, index 1 yields
     * "CREATED_AT". Any index other than 0 or 1 yields an empty string.
     */
    private fun sortFieldName(): String = when (mSortContentView.selectedIndex) {
        0 -> "UPDATED_AT"
        1 -> "CREATED_AT"
        else -> ""
    }

    /**
     * Must agree with createSortContent for the same flag, since the menu label and the row text
     * come from two separate lists; indexes outside 0..1 yield an empty label.
     */
    private fun buildSortLabel(index: Int, newSortLabel: Boolean) =
            when (index) {
                0 -> if (newSortLabel) "上次复习时间" else "按首次学习时间倒序"
                1 -> if (newSortLabel) "首次学习时间" else "按首次学习时间顺序"
                else -> ""
            }

    // Opens the word list filtered by the date picked in the calendar, then closes the filter menu.
    private fun onCalendarDateSelected(date: String) {
        // The date is recorded before the new screen starts; the same value also goes into the
        // intent along with the filter content's current book and calendar data.
        selectedDate = date
        mContext.startActivity(WordListFilterByCalendarActivity.createIntent(
                mContext,
                0,
                1,
                mFilterContentView.userBookData,
                date,
                mFilterContentView.calendarData
        ))
        // Dismissing the menu last fires its dismiss listener, which re-selects the filter bar
        // item.
        EventTracker.trackLexiconEvent("简单词")
        mFilterMenu.dismiss()
    }

    fun init() {
        // Created first because the model listener, the calendar listener and
        // onCalendarDateSelected all read or write this view.
        mFilterContentView = SimpleFilterControllerContent(
                mContext,
                mode = 0
        )

        mFilterMenu = FilterMenu(mContext, mFilterContentView)

        // Each model update of the book data is copied into the filter content, so a later
        // calendar launch passes the newest data.
        mSimpleModel.setListener(object : LexiconSimpleModel.OnPrileVikChangedListener {
            override fun onChanged(data: UserPrileVikData) {
                mFilterContentView.userBookData = data
            }
        })

        mFilterMenu.setDismissListener(object : LexiconFilterMenu.DismissListener {
            override fun onDismiss() {
                mSimpleView.selectItemControllerBar(mFilterBarItem)
            }
        })

        // Not reachable before init, since mFilterContentView is only assigned here.
        mFilterContentView.setOnCalendarViewDateSelectListener { date -> onCalendarDateSelected(date) }

        mFilterBarItem = object : WordListControllerBar.ControllerItem {
            override fun getOpenIcon() = LexiconDrawableIds.biz_words_lexicon_icon_filter_up

            override fun getSelectedIcon() = LexiconDrawableIds.biz_words_lexicon_icon_filter_down

            override fun getIcon() = LexiconDrawableIds.biz_words_lexicon_icon_filter_down_dark

            override fun getName() = mFilterMenu.getLabel(0)

            @SensorsDataInstrumented
            override fun onClick(view: View) {
                mFilterMenu.showBelow(view)
                mSimpleView.openItemControllerBar(mFilterBarItem)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        mSimpleView.addItemControllerBar(mFilterBarItem)

        // Must exist before mSortMenu is built from it and before any bar item reads selectedIndex
        // in getName.
        mSortContentView = createSortContent(true)

        // On a pick, the bar label refreshes first, then the list reloads so sortFieldName sees
        // the new index, then the menu closes.
        mSortContentView.setOnClickListener(object : SimpleSortControllerContent.OnSelectListener {
            override fun onSelected(position: Int) {
                mSimpleView.updateItemControllerBar(mSortBarItem)
                mSimpleView.reload()
                mSortMenu.dismiss()
            }
        })

        // Labels come from buildSortLabel(position, true), matching the entries that
        // createSortContent(true) builds.
        mSortMenu = object : LexiconFilterMenu(mContext, mSortContentView) {
            override fun getLabel(position: Int): String = buildSortLabel(position, true)
        }

        mSortMenu.setDismissListener(object : LexiconFilterMenu.DismissListener {
            override fun onDismiss() {
                mSimpleView.selectItemControllerBar(mSortBarItem)
            }
        })

        // Built only after mSortMenu and mSortContentView exist, because its getName reads both.
        mSortBarItem = createFilterBarItem(true)
        mSimpleView.addItemControllerBar(mSortBarItem)
        mSimpleView.selectItemControllerBar(mSortBarItem)

        mSimpleView.clearControllerBar()

        // Changing the order only reloads; the direction is picked up by sortDirection on the next
        // page request.
        mSimpleView.setOrderChangeListener { mSimpleView.reload() }

        mSimpleView.setEventListener(object : WordListView.DefaultListener() {
            override fun getEmptyTitle() = "还没有添加简单词哦"

            override fun getEmptyContent() = "可以将你觉得简单的单词标记为“太简单”，\n就无需反复复习了哦~"

            override fun onItemLongClick(vocabId: String, position: Int) {
                mSimpleView.showRemoveConfirmDialog(vocabId, position)
            }

            override fun onItemClick(vocabId: String, position: Int) {
                LexiconNavigation.openWordDetailByBook(mContext, mSimpleModel.getPrileVikData()!!, vocabId)
            }

            // Each page asks for the current sort field and direction; the final true is passed
            // through to the model unchanged.
            override fun loadPage(position: Int): Observable<VocabItem2> =
                    mSimpleModel.fetchWordList(sortFieldName(), sortDirection(), position, true)

            override fun onCountLoaded(count: Int) {
                // A zero or negative count turns the filter bar item off; any positive count turns
                // it back on.
                if (count <= 0) {
                    mSimpleView.setItemControllerBarState(mFilterBarItem, false)
                } else {
                    mSimpleView.setItemControllerBarState(mFilterBarItem, true)
                }
            }
        })

        // The easyWords flag picks the model call: true unmarks the word, false marks it. Both
        // branches share the same toasts, and on success they remove the row at the given position
        // and send the same tracking event.
        mSimpleView.setOnConfirmListener { vocabId, position, easyWords ->
            if (easyWords) {
                mSimpleModel.unmarkVocabLearned(vocabId,
                        onFailure = {
                            mSimpleView.showToast("移出失败")
                        },
                        onSuccess = {
                            mSimpleView.removeItem(position)
                            mSimpleView.showToast("移出成功")
                            Tracker.getDefault().newEvent("wordsapp_wordlist_EasywordsSlide_Remove").send()
                        })
            } else {
                mSimpleModel.markVocabLearned(vocabId,
                        onFailure = {
                            mSimpleView.showToast("移出失败")
                        },
                        onSuccess = {
                            mSimpleView.removeItem(position)
                            mSimpleView.showToast("移出成功")
                            Tracker.getDefault().newEvent("wordsapp_wordlist_EasywordsSlide_Remove").send()
                        })
            }


        }
    }
}
