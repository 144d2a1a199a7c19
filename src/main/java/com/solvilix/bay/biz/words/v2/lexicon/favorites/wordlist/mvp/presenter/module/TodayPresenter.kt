/*
 * Drives the favorites today word list: a single filter bar item opens a menu of three status
 * options, and the selected index decides which status the model fetches and which empty-state
 * texts the view shows. Picking an option updates the bar name, reloads the list and closes the
 * menu. Every load reads the current index through buildStatusFilter and passes bookId to the
 * model. Item clicks open word detail, and bar show and hide events are forwarded to the inherited
 * listener.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.presenter.module

import rx.Observable

import android.content.Context
import android.view.View
import app.lexicon.resource.LexiconDrawableIds
import com.solvilix.bay.biz.words.v2.lexicon.common.LexiconNavigation
import com.solvilix.bay.biz.words.v2.lexicon.common.filter.LexiconFilterMenu
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListControllerBar
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListView
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.TodayControllerContent
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.model.module.FavoritesTodayModel
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.module.TodayView
import vocab.VocabItem2

class TodayPresenter(context: Context, val mTodayModel: FavoritesTodayModel, val mTodayView: TodayView , val bookId : Int) : FavoritesBasePresenter(context){

    private var filterContent:TodayControllerContent
    private var filterMenu:LexiconFilterMenu
    private lateinit var mFilterBarItem:WordListControllerBar.ControllerBarItem
    init {
        // Option positions are shared with buildStatusFilter, TodayFilterMenu.getLabel and the
        // empty-state texts, so reordering this list means changing all of them.
        filterContent = TodayControllerContent(context , null , 0 , listOf("全部","只看今日添加","只看复习词"))
        filterMenu = TodayFilterMenu(context , filterContent)
        mFilterBarItem = object : WordListControllerBar.ControllerBarItem{
            override fun getOpenIcon() = LexiconDrawableIds.biz_words_lexicon_icon_filter_up

            override fun getSelectedIcon() = LexiconDrawableIds.biz_words_lexicon_icon_filter_down

            override fun getIcon() = LexiconDrawableIds.biz_words_lexicon_icon_filter_down_dark

            override fun getName() :String{
                // The bar shows the label for the current pick; for example, index 1 shows the
                // second option's label.
                return filterMenu.getLabel(filterContent.selectedIndex)
            }

            override fun onClick(view : View) {
                filterMenu.showBelow(view)
                mTodayView.setOpenContent(mFilterBarItem)
            }
        }
        filterContent.setOnClickListener(object :TodayControllerContent.OnSelectListener{
            override fun onSelected(index: Int) {
                // Order matters: the bar name is refreshed first, reload then fetches with the new
                // status, and dismissing triggers the listener that reselects this item.
                mTodayView.updateControllerBar(mFilterBarItem)
                mTodayView.reload()
                filterMenu.dismiss()
            }
        })
        mTodayView.addControllerBar(mFilterBarItem)
        // This is the only bar item, so it starts selected and the dismiss listener restores it
        // after the menu closes.
        mTodayView.setSelected(mFilterBarItem)
        filterMenu.setDismissListener(object : LexiconFilterMenu.DismissListener{
            override fun onDismiss() {
                mTodayView.setSelected(mFilterBarItem)
            }
        })

        mTodayView.setEventListener(object : WordListView.DefaultListener() {
            override fun loadPage(page: Int): Observable<VocabItem2>{
                return mTodayModel.fetchTodayWordList(buildStatusFilter() , page , bookId)
            }

            override fun getEmptyContent() :String{
                // Index 0 has a title but an empty body text; only indexes 1 and 2 supply a body.
                return when(filterContent.selectedIndex) {
                    1 -> "今天没有添加单词到生词本哦，快去添加吧～"
                    2 -> "之前没有学过该单词书，还没有需要复习的单词哦～\n快去学习吧！"
                    else -> ""
                }
            }

            override fun getEmptyTitle() :String{
                return when(filterContent.selectedIndex){
                    0 -> "当前没有可学的单词"
                    1 -> "今日没有新添加的单词喔"
                    2 -> "今日没有可复习的单词喔"
                    else -> ""
                }
            }

            override fun onCountLoaded(count: Int){
                // Only the total is updated; unlike the learning list, no bar state depends on the
                // count.
                mTodayView.updateTotal(count)
            }

            override fun onControllerBarHide() {
                listener?.onControllerBarHide()
            }

            override fun onControllerBarShow() {
                listener?.onControllerBarShow()
            }

            override fun onItemClick(vocabId: String, position: Int) {
                LexiconNavigation.openWordDetail(context , vocabId , true , bookIdProvider?.invoke())
            }
        })
    }

    private fun buildStatusFilter(): String{
        // Example: selectedIndex 2 sends REVIEW; an index outside 0 to 2 sends an empty string.
        return when(filterContent.selectedIndex){
            0 -> "ALL"
            1 -> "NEW"
            2 -> "REVIEW"
            else -> ""
        }
    }

    fun onStart(){
    }

    class TodayFilterMenu(context: Context , content:TodayControllerContent): LexiconFilterMenu(context , content){
        override fun getLabel(index: Int): String {
            // Labels repeat the option texts by position, so the bar name equals the chosen
            // option.
            return when(index){
                0 -> "全部"
                1 -> "只看今日添加"
                2 -> "只看复习词"
                else -> ""
            }
        }
    }
}
