/*
 * Presents a word list whose controller bar has three buttons, for a date filter, a time sort and
 * batch moves, and links each to a popup menu built on LexiconFilterMenu. The word list view pulls
 * its pages from the model, sorted by creation time in the direction picked in the sort menu.
 * Removing a single word goes through a confirm dialog, whose answer moves the word to new or
 * review words. init() must run before any bar tap, because it registers the bar callbacks and
 * builds the lateinit menus and content views those callbacks use. User book data loaded by the
 * model is pushed into the filter content, which later passes it to the calendar screen.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter.module

import com.solvilix.bay.biz.words.DrawableIds
import android.content.Context
import android.widget.ImageView
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.lexicon.common.LexiconNavigation
import com.solvilix.bay.biz.words.v2.lexicon.common.WordListFilterByCalendarActivityNew
import com.solvilix.bay.biz.words.v2.lexicon.common.filter.LexiconFilterMenu
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListView2
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.LearnSortControllerContent2
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.SimpleFilterControllerContent
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.SimpleSortControllerContent2
import com.solvilix.bay.biz.words.v2.lexicon.simple.BatchRemoveSimpleWordsActivity
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.module.LexiconSimpleModel
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.view.module.LexiconSimpleView2
import tracking.analytics.Tracker
import rx.Observable
import wordlist.WordListPage

class LexiconSimplePresenter2(
    val context: Context,
    val model: LexiconSimpleModel,
    val view: LexiconSimpleView2
) {

    /**
     * The bar callbacks call showMenu on these menus, so initFilterMenu, initSortMenu and
     * initSimpleMenu must have run before the first tap.
     */
    private lateinit var filterMenu: LexiconFilterMenu
    private lateinit var sortMenu: LexiconFilterMenu
    private lateinit var simpleMenu: LexiconFilterMenu

    private lateinit var filterContentView: SimpleFilterControllerContent
    private lateinit var sortContentView: SimpleSortControllerContent2
    private lateinit var simpleContentView: LearnSortControllerContent2
    /**
     * Set only by the third bar callback, just before the batch menu is shown, and read by that
     * menu's dismiss listener to reset the image.
     */
    private lateinit var checkListIcon: ImageView

    // Maps the selected sort entry to the order parameter of the word list request
    private fun getSelectedSortOrder(): String {
        // Any index other than 0 or 1 yields an empty string, so nothing outside the two sort
        // items produces a direction.
        return when (sortContentView.getSelectedIndex()) {
            0 -> "DESC"
            1 -> "ASC"
            else -> ""
        }
    }

    private fun initFilterMenu() {
        filterContentView = SimpleFilterControllerContent(context)
        // A picked date leaves this screen for the calendar filter screen instead of filtering the
        // list here.
        filterContentView.setOnCalendarViewDateSelectListener { date ->
            onCalendarDateSelected(date)
        }
        filterMenu = DateFilterMenu(context, filterContentView)
        // Clears the filter highlight that the first bar callback turned on.
        filterMenu.setOnMenuDismissListener(object : LexiconFilterMenu.FilterMenuDismissListener {
            override fun onDismiss() {
                view.setFilterSelected(false)
            }
        })
    }

    private fun onCalendarDateSelected(date: String) {
        val userBookData = filterContentView.getUserBookData()
        context.startActivity(WordListFilterByCalendarActivityNew.createIntent(context, 0, 1, userBookData, date, filterContentView.getCalendarData()))
        // Brings back the bar that the filter callback hid, then closes the menu.
        view.showControllerBar()
        filterMenu.dismissMenu()
    }


    private fun initSimpleMenu() {
        simpleContentView = LearnSortControllerContent2(context).apply {
            val list = listOf(
                LearnSortControllerContent2.SortItem("批量移为新词"),
                LearnSortControllerContent2.SortItem("批量移为复习词")
            )
            setItems(list, false)
            // The menu closes and the bar comes back before the batch screen launches, so the bar
            // is visible again on return.
            setOnClickListener(object : LearnSortControllerContent2.OnSortSelectListener {
                override fun onSelect(position: Int) {
                    view.showControllerBar()
                    simpleMenu.dismissMenu()
                    // Position 0 passes true and position 1 passes false, matching the order of
                    // the two items in the list above.
                    this@LexiconSimplePresenter2.context.startActivity(BatchRemoveSimpleWordsActivity.createIntent(this@LexiconSimplePresenter2.context, position == 0))
                    // Both branches report the same event and differ only in the operation value.
                    if (position == 0) {
                        Tracker.getInstance().event("kaoyan_TooEasyBatchOperationBtn_Choose").put("tab_name", "简单").put("operation", "批量添加为新词").report()
                    } else {
                        Tracker.getInstance().event("kaoyan_TooEasyBatchOperationBtn_Choose").put("tab_name", "简单").put("operation", "批量添加为复习词").report()
                    }
                }
            })
        }
        simpleMenu = BatchMoveMenu(context, simpleContentView).apply {
            setOnMenuDismissListener(object : LexiconFilterMenu.FilterMenuDismissListener {
                override fun onDismiss() {
                    // Reverts the selected image that the third bar callback set when the menu
                    // opened.
                    checkListIcon.setImageResource(DrawableIds.biz_words_lexicon_controller_bar_icon_check_list)
                }

            })

        }


    }

    private fun initSortMenu() {

        // Index order matters: 0 must mean descending and 1 ascending, to agree with
        // getSelectedSortOrder and the TimeSortMenu labels.
        val simpleSortItems = listOf(
            SimpleSortControllerContent2.SimpleSortItem(
                "按首次学习时间倒序",
                DrawableIds.biz_words_lexicon_controler_bar_icon_sort_time_asc_selector
            ),
            SimpleSortControllerContent2.SimpleSortItem(
                "按首次学习时间顺序",
                DrawableIds.biz_words_lexicon_controler_bar_icon_sort_time_desc_selector
            )
        )
        sortContentView = SimpleSortControllerContent2(context).apply {
            setData(simpleSortItems)
            setOnClickListener(object : SimpleSortControllerContent2.OnSimpleSelectListener {
                override fun onSelect(position: Int) {
                    view.setSortIcon(position)
                    // Reloading makes the list call requestPage again, which reads the newly
                    // selected index; choosing item 1 sends "ASC".
                    view.reloadWordList()
                    view.showControllerBar()
                    sortMenu.dismissMenu()
                }
            })
        }
        sortMenu = TimeSortMenu(context, sortContentView)
    }

    fun init() {
        // The three lambdas handle the filter, sort and batch buttons in that order, and each
        // hides the bar before showing its menu anchored to the tapped view.
        view.initControllerBar(
            { anchor ->
                view.setFilterSelected(true)
                view.hideControllerBar()
                filterMenu.showMenu(anchor)
            },
            { anchor ->
                view.setSortSelected(true)
                view.hideControllerBar()
                sortMenu.showMenu(anchor)
            },
            { anchor ->
                checkListIcon = anchor as ImageView
                view.hideControllerBar()
                checkListIcon.setImageResource(DrawableIds.biz_words_lexicon_controller_bar_icon_check_list_selected)
                simpleMenu.showMenu(anchor)
                Tracker.getInstance().event("kaoyan_TooEasyBatchOperationBtn_Click").put("tab_name", "简单").report()

            }
        )
        initFilterMenu()
        initSortMenu()
        initSimpleMenu()
        // The sort button starts out highlighted, and no dismiss listener on the sort menu ever
        // clears it.
        view.setSortSelected(true)
        // The filter content needs this data before onCalendarDateSelected reads it back with
        // getUserBookData.
        model.setOnUserBookDataListener(object : LexiconSimpleModel.OnUserBookDataListener {
            override fun onUserBookDataLoaded(data: UserPrileVikData) {
                filterContentView.setUserBookData(data)
            }
        })
        view.setWordListListener(object : WordListView2.DefaultWordListListener() {
            override fun onItemClick(vocabId: String, position: Int) {
                // Needs the model's user book data to be loaded; the non-null assertion throws
                // while it is still null.
                LexiconNavigation.openWordDetailByBook(context, model.getUserBookData()!!, vocabId)
            }

            override fun requestPage(position: Int): Observable<WordListPage> {
                // Sorting is always by "CREATED_AT", and only the direction changes; for example
                // the first sort item gives ("CREATED_AT", "DESC", position, false).
                return model.fetchWordList("CREATED_AT", getSelectedSortOrder(), position, false)
            }

            override fun getEmptyTitle(): String {
                return "你还未标记过简单词哦！"
            }

            override fun getEmptyContent(): CharSequence {
                return "可在学习过程中点击「太简单」，或在全部词表中批量标记简\n单词，标记后不会再复习"
            }

            override fun onVocabAction(vocabId: String, position: Int) {
                // The row action removes nothing itself; it opens a dialog whose answer comes back
                // through setConfirmCallback.
                view.showRemoveConfirmDialog(vocabId, position)
            }
        })
        // A cancel flag of true moves the word to new words and false moves it to review words. On
        // success both adjust the list offset at the row position and show the same toast. On
        // failure they only show a toast, so the list stays unchanged.
        view.setConfirmCallback { vocabId, position, cancel ->
            if (cancel) {
                model.moveToNewWords(vocabId, {
                    view.setWordListOffset(position)
                    view.showToast("移出成功")
                }, {
                    view.showToast("移出失败")

                })
            } else {
                model.moveToReviewWords(vocabId, {
                    view.setWordListOffset(position)
                    view.showToast("移出成功")
                }, {
                    view.showToast("移出失败")
                })
            }
        }
    }

    /**
     * Labels for positions 0 and 1 follow the two items given to the content in initSimpleMenu;
     * any other position gets an empty label.
     */
    class BatchMoveMenu(context: Context, content: LearnSortControllerContent2) :
        LexiconFilterMenu(context, content) {
        override fun getLabel(position: Int): String {
            when (position) {
                0 -> return "批量移为新词"
                1 -> return "批量移为复习词"
                else -> return ""
            }
        }

    }

    class DateFilterMenu(context: Context, content: SimpleFilterControllerContent) :
        LexiconFilterMenu(context, content) {
        /**
         * Returns the same label for every position.
         */
        override fun getLabel(position: Int): String {
            return "日期查找"
        }

    }

    class TimeSortMenu(context: Context, content: SimpleSortControllerContent2) :
        LexiconFilterMenu(context, content) {
        override fun getLabel(position: Int): String {
            // Position 0 is the descending label, in line with index 0 mapping to "DESC".
            when (position) {
                0 -> return "时间倒序"
                1 -> return "时间正序"
                else -> return ""
            }
        }
    }


}
