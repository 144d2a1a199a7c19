/*
 * Presents the all-words tab by connecting the view's controller bar and word list to two models
 * and to a popup menu for marking words as simple. bindListeners must run once before the view is
 * used, and it builds the menu first. After that, the today-only toggle decides at each page
 * request which model supplies the words. Opening and dismissing the menu keep the checklist
 * icon's selected state in step.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter.module

import tracking.analytics.Tracker
import android.content.Context
import android.widget.ImageView
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.lexicon.common.LexiconNavigation
import com.solvilix.bay.biz.words.v2.lexicon.common.filter.LexiconFilterMenu
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListView2
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.LearnSortControllerContent2
import com.solvilix.bay.biz.words.v2.lexicon.simple.BatchAddSimpleWordsActivity
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.module.LexiconAllModel
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.module.LexiconTodayModel2
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.module.LexiconAllView
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import entity.WordListPage
import com.solvilix.bay.biz.words.DrawableIds
import rx.Observable

class LexiconAllPresenter(
  val mContext: Context,
  val mAllModel: LexiconAllModel,
  val mTodayModel: LexiconTodayModel2,
  val mAllView: LexiconAllView,
) {
  /**
   * Read again on every page request, so changing it and then refreshing switches the data source
   * without replacing the listener.
   */
  var onlyToday: Boolean = false

  private lateinit var mSimpleMenu: LexiconFilterMenu
  private lateinit var mSimpleContentView: LearnSortControllerContent2

  /**
   * Assigned only when the menu button is clicked and before showMenu runs, so the dismiss
   * listener can use it whenever the menu has been shown.
   */
  private lateinit var ivCheckList: ImageView

  private fun setupSimpleMenu() {
    mSimpleContentView = LearnSortControllerContent2(mContext)
    val listItems = listOf(
      LearnSortControllerContent2.SortItem("手动标记简单词")
    )
    mSimpleContentView.setItems(listItems, false)
    mSimpleContentView.setOnClickListener(object : LearnSortControllerContent2.OnSortSelectListener {
      override fun onSelect(index: Int) {
        mAllView.onSimpleMenuItemSelected()
        // Dismissing here also fires the dismiss listener, which resets the checklist icon before
        // the next screen starts.
        mSimpleMenu.dismissMenu()
        if (index == 0) {
          mContext.startActivity(
            BatchAddSimpleWordsActivity.createIntent(mContext, 0)
          )

          Tracker.getInstance().event("kaoyan_TooEasyBatchOperationBtn_Choose")
            .param("tab_name", "全部")
            .param("operation", "手动标记简单词")
            .report()
        } else {
          mContext.startActivity(
            WebIntentBuilder(mContext)
              .listener(DefaultWebViewListener::class.java)
              .url("https://web.wordapp.example/words/app/vocab-quiz")
              .build()
          )

          Tracker.getInstance().event("kaoyan_TooEasyBatchOperationBtn_Choose")
            .param("tab_name", "全部")
            .param("operation", "测词汇量标记简单词")
            .report()
        }
      }

    })
    // The dismiss listener is attached right after construction, so every dismissal restores the
    // unselected icon, whether it comes from a selection or otherwise.
    mSimpleMenu = SimpleFilterMenu(mContext, mSimpleContentView)
    mSimpleMenu.setOnMenuDismissListener(object : LexiconFilterMenu.FilterMenuDismissListener {
      override fun onDismiss() {
        // 关闭
        ivCheckList.setImageResource(DrawableIds.biz_words_lexicon_controller_bar_icon_check_list)
      }
    })
  }

  fun bindListeners() {

    // Must come first, because the menu-button lambda below calls showMenu on mSimpleMenu, a
    // lateinit that setupSimpleMenu assigns.
    setupSimpleMenu()

    mAllView.setControllerBarListeners(
      { checked ->
        onlyToday = checked
        // The event is reported only when the filter is turned on, but the list reloads in both
        // directions.
        if (onlyToday) {
          Tracker.getInstance().event("kaoyan_WordListOnlyTodayClick").report()
        }
        // Reloading calls requestPage again, which now reads the new flag.
        mAllView.refreshWordList()
      },
      {
        // Keeps the clicked view so that the dismiss listener can later restore its unselected
        // icon.
        ivCheckList = it
        mAllView.onSimpleMenuOpened()
        // 打开
        ivCheckList.setImageResource(DrawableIds.biz_words_lexicon_controller_bar_icon_check_list_selected)
        mSimpleMenu.showMenu(it)

        Tracker.getInstance().event("kaoyan_TooEasyBatchOperationBtn_Click")
          .param("tab_name", "全部")
          .report()
      }
    )

    mAllView.setWordListListener(object : WordListView2.WordListListener {
      override fun requestPage(page: Int): Observable<WordListPage> {
        // Both branches return an Observable of pages. The today fetch also passes true, whose
        // effect lies in the model.
        return if (onlyToday) {
          mTodayModel.fetchTodayWordList(page, true)
        } else {
          mAllModel.fetchAllWordList(page)
        }
      }

      override fun onCountLoaded(count: Int) {
        mAllView.showWordCount(count)
      }

      override fun getEmptyTitle(): String = ""

      override fun getEmptyContent(): CharSequence = ""

      override fun onItemClick(vocabId: String, position: Int) {
        // 启动单词详情
        val data: UserPrileVikData = mTodayModel.getUserPrileVik()!!
        // Details open with the today model's user data even when the list shows all words.
        LexiconNavigation.openWordDetailByBook(mContext, data, vocabId)
      }
    })

  }
}
