/*
 * Drives the learning word list inside the favorites screen. It builds a filter menu and a sort
 * menu, registers one controller bar item for each on the view, and answers the view's list
 * callbacks. Page loads go through the model with a sort field and order derived from the sort
 * content's selected index, so picking a sort option only needs a view reload. Filter picks leave
 * this list and start a separate filter activity, either by familiarity star or by calendar date.
 * Checked items are collected in the inherited data loader, which onRemoveClick hands to a confirm
 * dialog, refreshing the view on success.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.presenter.module

import rx.Observable

import android.content.Context
import android.view.View
import app.lexicon.resource.LexiconDrawableIds
import tracking.EventTracker
import com.solvilix.bay.biz.words.v2.lexicon.common.LexiconNavigation
import com.solvilix.bay.biz.words.v2.lexicon.common.WordListFilterByCalendarActivity
import com.solvilix.bay.biz.words.v2.lexicon.common.WordListFilterByFamiliarActivity
import com.solvilix.bay.biz.words.v2.lexicon.common.filter.LexiconFilterMenu
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListControllerBar
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListView
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.LearnFilterControllerContent
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.LearnSortControllerContent
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.model.module.FavoritesLearningModel
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.module.LearningView
import vocab.VocabItem2
import words.favorite.remove.FavoriteRemover

class LearningPresenter(
    context: Context,
    val mLearningModel: FavoritesLearningModel,
    val mLearningView: LearningView,
    private val bookId : Int
) : FavoritesBasePresenter(context) {

    private var filterContent: LearnFilterControllerContent
    private var sortContent: LearnSortControllerContent
    /**
     * Assigned in init ahead of mFilterBarItem, because that item's getName and onClick both read
     * this menu.
     */
    private var filterMenu: LexiconFilterMenu
    /**
     * Lateinit because the sort content's select listener, created first, refers to it; that
     * listener only runs after a pick, by which point the menu has been assigned.
     */
    private lateinit var mSortMenu: LexiconFilterMenu

    private lateinit var mFilterBarItem:WordListControllerBar.ControllerBarItem
    private lateinit var mSortBarItem: WordListControllerBar.ControllerBarItem

    private var selectedDate:String? = null
    /**
     * Set through setBookId and passed on to the calendar filter activity; stays null until
     * setBookId is called.
     */
    private var categoryId:String? = null

    init {
        filterContent = LearnFilterControllerContent(context , null , 0 , 1)
        filterMenu = LearningFilterMenu(context , filterContent)
        // Starts with no book data; both filter activities are handed whatever userBookData holds
        // at click time.
        filterContent.userBookData = null
        filterContent.setOnClickListener(object : LearnFilterControllerContent.StarSelectListener{
            override fun onStarSelected(index : Int) {
                // The star index is passed on plus one, so the first star (index 0) opens the
                // familiar filter with 1; the enable flags are converted to a BooleanArray for the
                // intent.
                context.startActivity(WordListFilterByFamiliarActivity.newIntent(context , index+1 , 1 ,
                        0 ,filterContent.userBookData, filterContent.enableList.toBooleanArray()))
                filterMenu.dismiss()
            }
        })
        // the sort item is the bar's default item, so it is restored when the filter menu closes
        filterMenu.setDismissListener(object : LexiconFilterMenu.DismissListener{
            override fun onDismiss() {
                mLearningView.setSelected(mSortBarItem)
            }
        })
        // Calendar picks go through onCalendarDateSelected, which also records the date and tracks
        // the click.
        filterContent.setOnCalendarViewDateSelectListener { date ->
            onCalendarDateSelected(date)
        }
        mFilterBarItem = object :WordListControllerBar.ControllerBarItem {
            override fun getOpenIcon() = LexiconDrawableIds.biz_words_lexicon_icon_filter_up

            override fun getSelectedIcon() = LexiconDrawableIds.biz_words_lexicon_icon_filter_down

            override fun getIcon() = LexiconDrawableIds.biz_words_lexicon_icon_filter_down_dark

            override fun getName(): String{
               // LearningFilterMenu ignores the index and returns one fixed label, so this bar's
               // name never changes with the filter state.
               return filterMenu.getLabel(0)
            }

            override fun onClick(view : View)  {
                filterMenu.showBelow(view)
                // Marks this item as open on the view; the dismiss listener hands selection back
                // to the sort item afterwards.
                mLearningView.setOpenContent(mFilterBarItem)
            }
        }

        mLearningView.addControllerBar(mFilterBarItem)

        // Option order defines selectedIndex, which buildSortField, buildSortOrder and
        // LearningSortMenu.getLabel all map by position, so these lists must stay aligned.
        sortContent = LearnSortControllerContent(context , null , 0 , listOf("按首次添加时间倒序" , "按首次添加时间顺序" , "熟悉程度由低到高" , "熟悉程度由高到低"))
        sortContent.setOnClickListener(object :LearnSortControllerContent.OnSelectListener{
            override fun onSelected(index: Int) {
                // Refreshes the bar name from the new selectedIndex, then reload makes the view
                // call loadPage again with the new sort field and order before the menu closes.
                mLearningView.updateControllerBar(mSortBarItem)
                mLearningView.reload()
                mSortMenu.dismiss()
            }
        })
        mSortMenu = LearningSortMenu(context , sortContent)
        mSortMenu.setDismissListener(object : LexiconFilterMenu.DismissListener{
            override fun onDismiss() {
                mLearningView.setSelected(mSortBarItem)
            }
        })
        mSortBarItem = object :WordListControllerBar.ControllerBarItem {
            override fun getOpenIcon() = LexiconDrawableIds.biz_words_lexicon_icon_filter_up

            override fun getSelectedIcon() = LexiconDrawableIds.biz_words_lexicon_icon_filter_down

            override fun getIcon() = LexiconDrawableIds.biz_words_lexicon_icon_filter_down_dark

            override fun getName(): String {
                return mSortMenu.getLabel(sortContent.selectedIndex)
            }

            override fun onClick(view : View){
                mSortMenu.showBelow(view)
                mLearningView.setOpenContent(mSortBarItem)
            }
        }
        mLearningView.addControllerBar(mSortBarItem)
        // The sort item starts selected, matching the dismiss listeners that restore it.
        mLearningView.setSelected(mSortBarItem)
        mLearningView.setEventListener(object : WordListView.DefaultListener() {
            override fun loadPage(page: Int): Observable<VocabItem2>{
                // Example: selectedIndex 3 gives field FAMILIARITY with order DESC; index 1 gives
                // CREATED_AT with ASC.
                return mLearningModel.fetchWordList(buildSortField(), buildSortOrder(), page)
            }

            override fun getEmptyContent(): String {
                return "目前还没有已学习的单词，或所有单词都已标为简单词~"
            }

            override fun getEmptyTitle(): String {
                return "没有正在学的单词哦"
            }

            override fun onCountLoaded(count: Int){
                // A count of 0 passes false for the sort item's state, and any positive count
                // passes true.
                mLearningView.setControllerBarState(mSortBarItem, count > 0)
                mLearningView.updateTotal(count)
            }

            override fun onControllerBarHide() {
                // Forwarded to the inherited listener if one is set; with none, the event is
                // dropped.
                listener?.onControllerBarHide()
            }

            override fun onControllerBarShow() {
                listener?.onControllerBarShow()
            }

            override fun onItemClick(vocabId: String, position: Int) {
                LexiconNavigation.openWordDetail(context , vocabId , true , bookIdProvider?.invoke())
            }

            override fun onItemChecked(isChecked: Boolean, vocabId: String, position: Int) {
                // Checked ids are added to the data loader's pending entries and unchecked ones
                // removed; onRemoveClick later acts on these entries.
                if(isChecked) {
                   dataLoader.addPending(vocabId)
                }else {
                    dataLoader.removePending(vocabId)
                }
            }
        })
    }

    /**
     * Records the date, opens the calendar filter activity with the current book data, calendar
     * data, categoryId and bookId, tracks the click, then closes the filter menu, whose dismiss
     * listener reselects the sort item.
     */
    private fun onCalendarDateSelected(date: String){
        selectedDate = date
        context.startActivity(
            WordListFilterByCalendarActivity.createIntentWithTipUrlAndBookType(
                context, 1, 0, filterContent.userBookData, date, filterContent.calendarData, categoryId, bookId
            )
        )
        EventTracker.trackClick("生词本", "在学单词")
        filterMenu.dismiss()
    }

    private fun buildSortOrder(): String {

        // Indexes 0 and 3 sort descending, 1 and 2 ascending; any other index yields an empty
        // string, which loadPage passes on as is.
        return when (sortContent.selectedIndex) {
            0 -> "DESC"
            3 -> "DESC"
            1 -> "ASC"
            2 -> "ASC"
            else -> ""
        }
    }

    private fun buildSortField(): String {
        // Indexes 0 and 1 sort by creation time, 2 and 3 by familiarity; paired with
        // buildSortOrder, index 2 is familiarity ascending. Other indexes give an empty string.
        return when (sortContent.selectedIndex) {
            2 -> "FAMILIARITY"
            3 -> "FAMILIARITY"
            0 -> "CREATED_AT"
            1 -> "CREATED_AT"
            else -> ""
        }
    }

    fun onRemoveClick(){
        // With nothing checked, no dialog is shown.
        if(dataLoader.isEmpty()){
            return
        }
        dataLoader.showConfirmDialog(bookId ,object :FavoriteRemover.RemoveCallback{
            override fun onFailure2() {
            }

            override fun onSuccess() {
                // After a successful removal the list is refreshed so the removed words no longer
                // appear.
                mLearningView.refresh()
            }
        })
    }

    fun setBookId(categoryId : String?){
        // Only stores categoryId for later calendar filter launches; bookId stays as given at
        // construction.
        this.categoryId = categoryId
    }

    class LearningFilterMenu(context: Context, content: LearnFilterControllerContent) : LexiconFilterMenu(context, content) {
        override fun getLabel(index: Int): String {
            return "筛选"
        }
    }

    class LearningSortMenu(context: Context, content: LearnSortControllerContent) : LexiconFilterMenu(context, content) {
        override fun getLabel(index: Int): String {
            // Short bar labels for the same four positions as the sort options, so the bar name
            // tracks sortContent.selectedIndex.
            return when (index) {
                0 -> "时间倒序"
                1 -> "时间正序"
                2 -> "熟悉度正序"
                3 -> "熟悉度倒序"
                else -> ""
            }
        }
    }
}
