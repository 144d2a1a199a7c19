/*
 * Runs the favorites list of words not yet learned. It pages words from FavoritesUnlearnedModel
 * into UnlearnedView, sorted by creation time in the direction picked from a two-entry filter
 * menu. A controller-bar item opens UnlearnedFilterMenu. Picking an entry updates the bar label,
 * refreshes the list so later pages use the new order, and closes the menu. One event listener
 * handles the list: item clicks open word detail, checkbox changes add or drop vocab ids in
 * dataLoader, and bar show/hide goes to listener. When dataLoader is not empty, start() calls
 * showCenteredDialog with itemId and removes the checked rows on success.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.presenter.module

import android.content.Context
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.v2.lexicon.common.LexiconNavigation
import com.solvilix.bay.biz.words.v2.lexicon.common.filter.LexiconFilterMenu
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListControllerBar
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListView
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.UnLearnedControllerContent
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.model.module.FavoritesUnlearnedModel
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.module.UnlearnedView
import app.lexicon.resource.LexiconDrawableIds
import rx.Observable
import vocab.VocabItem2
import words.favorite.remove.FavoriteRemover

class FavoritesUnlearnedPresenter(
    context: Context,
    val mUnlearnedModel: FavoritesUnlearnedModel,
    val mUnlearnedView: UnlearnedView,
    private val itemId: Int
) :
    FavoritesBasePresenter(context) {

    /**
     * Holds two sort entries. Its selectedIndex drives both the query order and the bar label.
     */
    private var unlearnedContent = UnLearnedControllerContent(
        context, null, 0,
        listOf("首次添加时间倒序", "首次添加时间顺序")
    )

    private val filterMenu = UnlearnedFilterMenu(context, unlearnedContent)

    /**
     * Read again on every page load, so the next loadPage after a selection uses the new value.
     * Index 0 gives "DESC", index 1 gives "ASC", and any other index gives an empty string.
     */
    private val sortOrder
    get() = when (unlearnedContent.selectedIndex) {
        0 -> "DESC"
        1 -> "ASC"
        else -> ""
    }

    private val sortField
    get() = "CREATED_AT"

    /**
     * Declared lateinit because listeners read it and it is assigned only in init. It must be set
     * before the view or the menu can call back.
     */
    private lateinit var mFilterBarItem: WordListControllerBar.ControllerItem

    init {
        unlearnedContent.setOnClickListener (object :UnLearnedControllerContent.OnItemSelectedListener{
            override fun onItemSelected(position: Int) {
                mUnlearnedView.updateControllerBar(mFilterBarItem)
                mUnlearnedView.refresh()
                filterMenu.dismiss()
            }
        })

        mFilterBarItem = object : WordListControllerBar.ControllerItem {
            override fun getIcon() = LexiconDrawableIds.biz_words_lexicon_icon_filter_down_dark
            override fun getOpenIcon() = LexiconDrawableIds.biz_words_lexicon_icon_filter_up
            override fun getSelectedIcon() = LexiconDrawableIds.biz_words_lexicon_icon_filter_down
            // Recomputed from the selection each time the bar reads it, so updateControllerBar
            // after a pick shows the new label.
            override fun getName() = filterMenu.getLabel(unlearnedContent.selectedIndex)
            @SensorsDataInstrumented
            override fun onClick(view: View) {
                // Opens the menu under the tapped item and shows the item as open. The dismiss
                // listener below returns it to the selected state.
                filterMenu.showBelow(view)
                mUnlearnedView.setOpenContent(mFilterBarItem)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        unlearnedContent.setOnClickListener (object :UnLearnedControllerContent.OnItemSelectedListener{
            override fun onItemSelected(position: Int) {
                mUnlearnedView.updateControllerBar(mFilterBarItem)
                mUnlearnedView.refresh()
                filterMenu.dismiss()
            }
        })

        mUnlearnedView.addControllerBar(mFilterBarItem)
        mUnlearnedView.setSelected(mFilterBarItem)
        filterMenu.setDismissListener(object : LexiconFilterMenu.DismissListener{
            override fun onDismiss() {
                mUnlearnedView.setSelected(mFilterBarItem)
            }
        })

        mUnlearnedView.setEventListener (object : WordListView.DefaultListener(){
            override fun getEmptyContent(): String {
                return "添加的单词都学习过啦，\n继续复习，温故而知新哦～"
            }

            override fun getEmptyTitle(): String {
                return "没有未学习的单词噢"
            }

            // The book id is null when no bookIdProvider is set.
            override fun onItemClick(vocabId: String, position: Int) {
                LexiconNavigation.openWordDetail(
                    context,
                    vocabId,
                    true,
                    bookIdProvider?.invoke()
                )
            }

            // Uses the sort in force at call time. For example, after picking entry 1, page 3 is
            // fetched with "CREATED_AT", "ASC", 3.
            override fun loadPage(page: Int): Observable<VocabItem2> {
              return  mUnlearnedModel.fetchUnlearnedWordList(sortField, sortOrder, page)
            }

            // Goes through updateTotal, which also tells the position listener whether the list
            // holds words.
            override fun onCountLoaded(count: Int) {
                mUnlearnedView.updateTotal(count)
            }

            override fun onItemChecked(
                checked: Boolean,
                vocabId: String,
                position: Int
            ) {
                // Keeps dataLoader's pending ids in step with the checkboxes, and start() acts on
                // them later.
                if (checked){
                    dataLoader.addPending(vocabId)
                }else{
                    dataLoader.removePending(vocabId)
                }
            }

            override fun onControllerBarShow() {
                listener?.onControllerBarShow()
            }



            override fun onControllerBarHide() {
                listener?.onControllerBarHide()
            }
        })
    }
    /**
     * Does nothing while dataLoader is empty. On success the checked rows are dropped so the list
     * no longer shows them.
     */
    override fun start() {
        if (!dataLoader.isEmpty){
            dataLoader.showCenteredDialog(itemId,
                    object :FavoriteRemover.RemoveCallback{
                        override fun onSuccess() {
                            mUnlearnedView.removeChecked()
                        }

                        override fun onFailure2() {
                        }

                    })
        }
    }
}
