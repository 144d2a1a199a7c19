/*
 * Drives the in-learning word list. init() builds three popups (filter, sort and simple-word
 * marking), binds them to the view's controller bar, and installs the list listener that pages
 * words from the model. Sort field and order depend only on the sort content's selected index, and
 * they are recomputed for every page request. User book data loaded by the model is pushed into
 * the filter content, which hands it to the filter screens. Every lateinit field is assigned
 * inside init(), so it must run before any bar click or list callback.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter.module

import com.solvilix.kaoyan.R
import android.content.Context
import android.widget.ImageView
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.lexicon.common.LexiconNavigation
import com.solvilix.bay.biz.words.v2.lexicon.common.WordListFilterByCalendarActivityNew
import com.solvilix.bay.biz.words.v2.lexicon.common.WordListFilterByFamiliarActivity
import com.solvilix.bay.biz.words.v2.lexicon.common.filter.LexiconFilterMenu
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListView2
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.LearnFilterControllerContent
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.LearnSortControllerContent2
import com.solvilix.bay.biz.words.v2.lexicon.simple.BatchAddSimpleWordsActivity
import com.solvilix.bay.biz.words.v2.lexicon.simple.SimpleWordRepo
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.module.LexiconLearningModel
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.module.LexiconLearningView
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import paging.WordPage
import stat.Analytics
import rx.Observable
import rxutils.subscribeBy
import tracking.analytics.Tracker

/**
 * 在学单词模块 Presenter
 */
class LexiconLearningPresenter2(
    val mContext: Context,
    val mLearningModel: LexiconLearningModel,
    val mLearningView: LexiconLearningView
) {
    /**
     * Filter popup and its content view. The content also holds the user book data and calendar
     * data that are passed to the filter screens.
     */
    private lateinit var mFilterMenu: LexiconFilterMenu
    private lateinit var mFilterContentView: LearnFilterControllerContent

    private lateinit var mSortMenu: LexiconFilterMenu
    private lateinit var mSortContentView: LearnSortControllerContent2

    private lateinit var mSimpleMenu: LexiconFilterMenu
    private lateinit var mSimpleContentView: LearnSortControllerContent2
    /**
     * Assigned only when the simple-word bar button is clicked. The simple menu's dismiss listener
     * reads it, and that menu is shown only from that same click.
     */
    private lateinit var ivCheckList: ImageView

    /**
     * Passed unchanged to the calendar filter screen. It stays null until setCalendarKey is
     * called.
     */
    private var calendarKey: String? = null

    /**
     * Created in init() and used to post a list word as a simple word.
     */
    private lateinit var simpleWordRepo: SimpleWordRepo

    /** 日历日期选中监听 */
    private fun onCalendarDateSelected(date: String) {
        // Opens the calendar-filtered list for the picked date, then closes the popup and tells
        // the view that a menu choice was made.
        mContext.startActivity(
            WordListFilterByCalendarActivityNew.createIntent(
                mContext, 0, 0,
                mFilterContentView.userBookData, date,
                mFilterContentView.calendarData, calendarKey
            )
        )
        mFilterMenu.dismiss()

        mLearningView.onMenuItemSelected()
    }

    /** 排序方式 */
    private fun getSortOrder(): String {
        // Indexes 0 and 3 sort descending, and 1 and 2 sort ascending. Combined with getSortField,
        // index 0 lists the most recently first-learned words first and index 2 lists the least
        // familiar words first. Any other index yields an empty string.
        return when (mSortContentView.selectedIndex) {
            0, 3 -> "DESC"
            1, 2 -> "ASC"
            else -> ""
        }
    }

    /** 排序字段 */
    private fun getSortField(): String {
        // Indexes 0 and 1 sort by creation time, and 2 and 3 sort by familiarity. Any other index
        // yields an empty string.
        return when (mSortContentView.selectedIndex) {
            0, 1 -> "CREATED_AT"
            2, 3 -> "FAMILIARITY"
            else -> ""
        }
    }

    /**
     * 初始化筛选菜单
     */
    private fun initFilterMenu(dismissListener: LexiconFilterMenu.FilterMenuDismissListener) {
        mFilterContentView = LearnFilterControllerContent(mContext, null, 0, 0)
        mFilterContentView.apply {
            //设置日历选择回调
            setOnCalendarViewDateSelectListener { date ->
                onCalendarDateSelected(date)
            }
            //设置排列/筛选条点击监听器
            setOnClickListener(object : LearnFilterControllerContent.FilterItemClickListener {
                // Each filter row opens the familiarity-filtered list. The position is shifted by
                // one, so the first row passes 1. The enabled list is passed as a copy made by
                // toList().
                override fun onItemClick(position: Int) {
                    mContext.startActivity(
                        WordListFilterByFamiliarActivity.createIntent(
                            mContext, position + 1, 0, 0,
                            mFilterContentView.userBookData, enableList.toList()
                        )
                    )
                    Analytics.logEvent("在学单词", "单词书")

                    mFilterMenu.dismiss()

                    mLearningView.onMenuItemSelected()
                }
            })
        }
        // The popup is built after its content is configured. The caller's dismiss listener resets
        // the view's filter-open flag.
        mFilterMenu = PresenterFilterMenu(mContext, mFilterContentView)
        //监听dismiss
        mFilterMenu.setOnDismissListener(dismissListener)
    }

    //初始化简单词菜单
    private fun initSimpleMenu() {
        mSimpleContentView = LearnSortControllerContent2(mContext)
        val list =
            listOf(
                LearnSortControllerContent2.SortItem("手动标记简单词")
            )
        // Only one item is listed, so the select handler normally receives position 0.
        mSimpleContentView.setItems(list, false)
        mSimpleContentView.setOnClickListener(object : LearnSortControllerContent2.OnSortSelectListener {
            override fun onSelect(position: Int) {
                mLearningView.onMenuItemSelected()
                mSimpleMenu.dismiss()

                // Position 0 opens batch manual marking, and any other position opens the
                // vocabulary-quiz web page. Both branches log the chosen operation under the same
                // event name.
                if (position == 0) {
                    mContext.startActivity(BatchAddSimpleWordsActivity.createIntent(mContext, 1))
                    Tracker.getInstance().event("kaoyan_TooEasyBatchOperationBtn_Choose")
                        .param("tab_name", "在学").param("operation", "手动标记简单词").send()
                } else {
                    mContext.startActivity(
                        WebIntentBuilder(mContext)
                            .webViewListener(DefaultWebViewListener::class.java)
                            .url("https://web.wordbook.example/words/app/vocab-quiz")
                            .build()
                    )
                    Tracker.getInstance().event("kaoyan_TooEasyBatchOperationBtn_Choose")
                        .param("tab_name", "在学").param("operation", "测词汇量标记简单词").send()
                }

            }
        })
        mSimpleMenu = PresenterSimpleWordMenu(mContext, mSimpleContentView)
        mSimpleMenu.setOnDismissListener(object : LexiconFilterMenu.FilterMenuDismissListener {
            override fun onDismiss() {
                // Restores the unselected icon that the bar click swapped in.
                ivCheckList.setImageResource(R.biz_words_lexicon_controller_bar_icon_check_list)
            }

        })
    }

    /**
     * 初始化排序菜单
     */
    private fun initSortMenu() {
        mSortContentView = LearnSortControllerContent2(mContext)
        val list =
            listOf(
                LearnSortControllerContent2.SortItem(
                    "按首次学习时间倒序",
                    R.biz_words_lexicon_controler_bar_icon_sort_time_asc_selector
                ),
                LearnSortControllerContent2.SortItem(
                    "按首次学习时间顺序",
                    R.biz_words_lexicon_controler_bar_icon_sort_time_desc_selector
                ),
                LearnSortControllerContent2.SortItem(
                    "熟悉程度由低到高",
                    R.biz_words_lexicon_controler_bar_icon_sort_familiar_asc_selector
                ),
                LearnSortControllerContent2.SortItem(
                    "熟悉程度由高到低",
                    R.biz_words_lexicon_controler_bar_icon_sort_familiar_desc_selector
                )
            )
        // The order of these items fixes what each index means in getSortField and getSortOrder.
        mSortContentView.setItems(list)
        mSortContentView.setOnClickListener(object : LearnSortControllerContent2.OnSortSelectListener {
            override fun onSelect(position: Int) {
                // The view's index is updated before refresh. The reloaded pages take their field
                // and order from the sort content's selected index.
                mLearningView.setSortIndex(position)
                mLearningView.refresh()
                mLearningView.onMenuItemSelected()
                mSortMenu.dismiss()
            }
        })

        mSortMenu = PresenterSortMenu(mContext, mSortContentView)
    }

    /**
     * Call once before any user interaction. It assigns every lateinit field that the callbacks
     * below rely on.
     */
    fun init() {
        simpleWordRepo = SimpleWordRepo(mContext)

        // The three handlers are given in bar order: filter, sort, simple word. Each one lets the
        // view prepare before its popup is shown with the clicked view.
        mLearningView.setControllerBarClickListeners(
            {
                mLearningView.setFilterOpened(true)

                mLearningView.beforeMenuShow()

                mFilterMenu.show(it)
            },
            {
                mLearningView.beforeMenuShow()

                mSortMenu.show(it)
            },
            {
                //简单词
                ivCheckList = (it as ImageView)
                mLearningView.beforeMenuShow()

                // Switches to the selected icon while the popup is open. The simple menu's dismiss
                // listener switches it back.
                ivCheckList.setImageResource(R.biz_words_lexicon_controller_bar_icon_check_list_selected)

                mSimpleMenu.show(it)

                Tracker.getInstance().event("kaoyan_TooEasyBatchOperationBtn_Click")
                    .param("tab_name", "在学").send()
            }
        )
        // The filter menu is created before the data listener is set, so mFilterContentView
        // already exists when book data arrives.
        initFilterMenu(
            object : LexiconFilterMenu.FilterMenuDismissListener {
                override fun onDismiss() {
                    mLearningView.setFilterOpened(false)
                }
            }
        )

        mLearningModel.setDataListener(object : LexiconLearningModel.DataListener {
            // Keeps the filter content's book data current, because the filter and calendar
            // screens read it from there.
            override fun onUserBookDataLoaded(data: PrileVikApi.UserPrileVikData) {
                mFilterContentView.userBookData = data
            }
        })

        initSortMenu()

        initSimpleMenu()

        // Matches sort item 0, which lists the most recently first-learned words first.
        mLearningView.setSortIndex(0)

        mLearningView.setWordListListener(object : WordListView2.DefaultWordListListener() {

            override val emptyTitle: String
                get() {
                    return "还没有在学单词哦！快去学习吧！"
                }

            override val emptyContent: CharSequence
                get() {
                    return ""
                }

            override fun onCountLoaded(wordCount: Int) {
                mLearningView.showWordCount(wordCount)
            }

            // The cursor comes from the list. Field and order are read again on every page, so a
            // changed sort applies to later requests.
            override fun requestPage(nextCursor: Int): Observable<WordPage> {
                return mLearningModel.loadLearningWords(getSortField(), getSortOrder(), nextCursor)
            }

            // Throws if the model has no user book data yet.
            override fun onItemClick(vocabId: String, position: Int) {
                LexiconNavigation.openWordDetailByBook(
                    mContext, mLearningModel.getUserBookData()!!, vocabId
                )
            }

            override fun onSimpleWordClicked(vocabId: String, position: Int) {
                // The loading indicator is shown before the post and hidden on both success and
                // failure, so it never stays up after the request ends.
                showActivityLoading()

                val userBookData = mLearningModel.getUserBookData()!!
                // Throws if the book data or its prilevikId is missing.
                simpleWordRepo.postSimpleWords2(
                    userBookData.prilevikId!!,
                    listOf(vocabId)
                )
                    .subscribeBy(
                        mContext,
                        {
                            hideActivityLoading()

                            // On success the view is told which row position was marked as simple.
                            mLearningView.onSimpleWordAdded(position)
                        },
                        {
                            hideActivityLoading()

                            mLearningView.showToast("添加简单词失败")
                        }
                    )
            }
        })
    }

    /**
     * Must be called before a calendar date is picked for the key to reach the calendar filter
     * screen.
     */
    fun setCalendarKey(key: String?) {
        calendarKey = key
    }

    /**
     * Does nothing when the context is not a WgActivity. hideActivityLoading behaves the same way.
     */
    private fun showActivityLoading() {
        (mContext as? WgActivity)?.showLoading()
    }

    private fun hideActivityLoading() {
        (mContext as? WgActivity)?.hideLoading()
    }
}
