/*
 * Drives the today word list. A filter menu opened from a controller-bar item lets the user choose
 * all, new or review words. The chosen option becomes a query key, which the today model uses
 * together with the bar's open state to page words in. init has to run first, because it assigns
 * the lateinit fields that filterKey, the menu and every listener read. Choosing an option updates
 * the bar label, reloads the list and closes the menu. Sliding a word posts it as a simple word,
 * then removes the row on success or shows a toast on failure.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter.module

import rx.Observable

import android.content.Context
import android.view.View

import tracking.EventTracker
import app.lexicon.resource.LexiconDrawableIds
import app.extensions.RxExt
import vocab.VocabItem2

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.v2.lexicon.common.LexiconNavigation
import com.solvilix.bay.biz.words.v2.lexicon.common.filter.LexiconFilterMenu
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListControllerBar
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListView
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.TodayControllerContent
import com.solvilix.bay.biz.words.v2.lexicon.simple.SimpleLexiconRequests
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.module.LexiconTodayModel
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.module.LexiconTodayView
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

class LexiconTodayPresenter(private val mContext: Context,
                            private val mTodayModel: LexiconTodayModel,
                            private val mTodayView: LexiconTodayView) {

    val context: Context
        get() = mContext

    val todayModel: LexiconTodayModel
        get() = mTodayModel

    val todayView: LexiconTodayView
        get() = mTodayView

    private lateinit var mFilterMenu: LexiconFilterMenu
    private lateinit var mTodayControllerContent: TodayControllerContent
    private lateinit var mFilterBarItem: WordListControllerBar.ControllerItem
    private lateinit var simpleWordRepo: SimpleLexiconRequests

    // Query key for the word list, derived from the selected filter option
    private val filterKey: String
        get() {
            var key = ""
            // Index 1 gives "NEW". Any index outside 0 to 2 leaves the key empty.
            when (mTodayControllerContent.selectedIndex) {
                0 -> key = "ALL"
                1 -> key = "NEW"
                2 -> key = "REVIEW"
            }
            return key
        }

    class TodayFilterMenu(context: Context, content: TodayControllerContent) : LexiconFilterMenu(context, content) {

        /**
         * Label indexes match the option list built in init and the keys in filterKey. Other
         * indexes return an empty label.
         */
        override fun getLabel(index: Int): String {
            var all: String = ""
            when (index) {
                0 -> all = "全部"
                1 -> all = "只看新词"
                2 -> all = "只看复习词"
            }
            return all
        }
    }

    private fun dismissProgress() {
        // Progress is shown or hidden only when the context is a WgActivity; otherwise both
        // helpers do nothing.
        if (mContext is WgActivity) mContext.dismissProgressDialog()
    }

    private fun showProgress() {
        if (mContext is WgActivity) mContext.showProgressDialog()
    }

    fun init() {
        simpleWordRepo = SimpleLexiconRequests(mContext)
        // The order of this option list must stay in step with filterKey and getLabel, which all
        // use the same indexes.
        mTodayControllerContent = TodayControllerContent(mContext, null, 0, listOf("全部", "只看新词", "只看复习词"))
        mTodayControllerContent.setOnClickListener(object : TodayControllerContent.OnSelectListener {
            override fun onSelected(index: Int) {
                // The label is refreshed before the reload, so the bar shows the new option while
                // the list reloads with the new key.
                mTodayView.updateItemControllerBar(mFilterBarItem)
                mTodayView.reload()
                mFilterMenu.dismiss()
            }
        })
        mFilterMenu = TodayFilterMenu(mContext, mTodayControllerContent)

        mFilterBarItem = object : WordListControllerBar.ControllerItem {
            override fun getOpenIcon() = LexiconDrawableIds.biz_words_lexicon_icon_filter_up
            override fun getSelectedIcon() = LexiconDrawableIds.biz_words_lexicon_icon_filter_down
            override fun getIcon() = LexiconDrawableIds.biz_words_lexicon_icon_filter_down_dark
            // The name is recomputed from the current selection on every call, so
            // updateItemControllerBar picks up a change.
            override fun getName() = mFilterMenu.getLabel(mTodayControllerContent.selectedIndex)
            @SensorsDataInstrumented
            override fun onClick(view: View) {
                mFilterMenu.showBelow(view)
                // Marks the bar item as open. When the menu is dismissed, the listener below
                // selects it again.
                mTodayView.openItemControllerBar(mFilterBarItem)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        mTodayView.setControllerBarChangeListener({ isChecked ->
            EventTracker.trackLexiconEvent("只看不认识")
            // A reload re-runs loadPage, which reads isControllerBarOpen() at fetch time.
            mTodayView.reload()
        })

        mTodayView.addItemControllerBar(mFilterBarItem)
        mTodayView.selectItemControllerBar(mFilterBarItem)
        mFilterMenu.setDismissListener(object : LexiconFilterMenu.DismissListener {
            override fun onDismiss() {
                mTodayView.selectItemControllerBar(mFilterBarItem)
            }
        })

        mTodayView.setEventListener(object : WordListView.DefaultListener() {

            override fun loadPage(page: Int): Observable<VocabItem2> {
                // filterKey is evaluated for every page, so each page follows the option selected
                // when it is fetched.
                return mTodayModel.fetchTodayWordList(filterKey, page, mTodayView.isControllerBarOpen())
            }

            override fun onItemClick(vocabId: String, index: Int) {
                // Throws if the today model has no book loaded.
                LexiconNavigation.openWordDetailByBook(mContext, mTodayModel.getPrileVik()!!, vocabId)
            }

            override fun onEasyWordsSlide(vocabId: String, position: Int) {
                showProgress()
                // The book and its id must both be non-null for the request to be made.
                val prilevikId = mTodayModel.getPrileVik()!!.prilevikId
                RxExt.bindLifecycle(
                        simpleWordRepo.postSimpleWords2(prilevikId!!, listOf(vocabId)),
                        mContext,
                        {
                            dismissProgress()
                            // The row is removed only after the server accepts it. On failure the
                            // list stays unchanged.
                            mTodayView.removeItem(position)
                        },
                        {
                            dismissProgress()
                            mTodayView.showToast("添加简单词失败")
                        })
            }

            override fun getEmptyContent(): String {
                // Only options 1 and 2 give body text. Option 0 shows only a title.
                if (mTodayControllerContent.selectedIndex == 1) {
                    return "真厉害！已经完成今日所有要学的单词～"
                }
                if (mTodayControllerContent.selectedIndex == 2) return "之前没有学过该单词书，还没有需要复习的单词哦～\n快去学习吧！"
                return ""
            }

            override fun getEmptyTitle(): String {
                if (mTodayControllerContent.selectedIndex == 1) return "今日没有新词噢"
                if (mTodayControllerContent.selectedIndex == 2) return "今日没有可复习的单词噢"
                if (mTodayControllerContent.selectedIndex == 0) return "当前没有可学的单词"
                return ""
            }

            override fun onCountLoaded(count: Int) {
                // The default count handling runs first, then the count is shown on the today
                // view.
                super.onCountLoaded(count)
                mTodayView.setWordCount(count)
            }
        })
    }
}
