/*
 * Bottom-sheet dialog that lets the user pick a listening mode, either from a word book or from a
 * favorites list, and shows a word count on each choice. The constructor inflates the layout and
 * bindViews looks up every row and tab once. bindData stores the counts and flags and redraws
 * every row; highlightRow and the tab methods read that stored state later. A tap on a row with a
 * non-zero count reports a mode number from 0 to 9 through the callback and the deprecated
 * listener. selectMode and highlightMode use the same numbering to restore a previous choice.
 */
package com.solvilix.bay.biz.words.v2.walkman.view.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds
import com.solvilix.bay.biz.words.v2.walkman.WalkmanResIds
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds
import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout
import ui.dialog.BottomDialog
import words.widget.res.WordsWidgetColors
import kotlin.Function1

/**
 * Registers itself as the click listener for every row view and for both tab views, so all taps go
 * through onClick.
 */
class WalkmanModeChooseDialog : BottomDialog, View.OnClickListener {
    /**
     * bindViews runs right after super so every lateinit view is assigned before any other method
     * can touch it. A custom layout passed here must contain every id that bindViews looks up.
     */
    constructor(context: Context, @LayoutRes layoutRes: Int = WalkmanLayoutIds.biz_words_listen_dialog_mode_choose) : super(context, layoutRes) {
        bindViews()
    }

    /**
     * Each mode is a row of three views: a wrapper group, a label and a count. The same trio
     * pattern repeats for every mode below.
     */
    private lateinit var newWordsWrapper: ViewGroup
    private lateinit var newWords: TextView
    private lateinit var newWordsCount: TextView

    // 复习
    private lateinit var reviewWordsWrapper: ViewGroup
    private lateinit var reviewWords: TextView
    private lateinit var reviewWordsCount: TextView

    // 整本
    private lateinit var allBookWordsWrapper: ViewGroup
    private lateinit var allBookWords: TextView
    private lateinit var allBookWordsCount: TextView

    // 生词
    private lateinit var unlearnWordsWrapper: ViewGroup
    private lateinit var unlearnWords: TextView
    private lateinit var unlearnWordsCount: TextView

    // 已学词
    private lateinit var learnedWordsWrapper: ViewGroup
    private lateinit var learnedWords: TextView
    private lateinit var learnedWordsCount: TextView

    // 简单词
    private lateinit var simpleWordsWrapper: ViewGroup
    private lateinit var simpleWords: TextView
    private lateinit var simpleWordsCount: TextView

    // 今日
    private lateinit var favoriteTodayWrapper: ViewGroup
    private lateinit var favoriteToday: TextView
    private lateinit var favoriteTodayCount: TextView
    // 正学
    private lateinit var favoriteLearningWrapper: ViewGroup
    private lateinit var favoriteLearning: TextView
    private lateinit var favoriteLearningCount: TextView
    // 生词
    private lateinit var favoriteUnlearnedWrapper: ViewGroup
    private lateinit var favoriteUnlearned: TextView
    private lateinit var favoriteUnlearnedCount: TextView
    // 简单词
    private lateinit var favoriteSimpleWrapper: ViewGroup
    private lateinit var favoriteSimple: TextView
    private lateinit var favoriteSimpleCount: TextView


    // 生词本
    private lateinit var favoriteWrapper: ViewGroup
    // 单词书
    private lateinit var bookWrapper: ViewGroup
    // 选择tab
    // 生词本
    private lateinit var favoriteSelect: BorderLayout
    // 单词书
    private lateinit var bookSelect: BorderLayout
    /**
     * A third tab-shaped strip. It gets no click listener, and only its background and corner
     * radius change when a tab is switched.
     */
    private lateinit var otherSelect: BorderLayout
    // 选择tab文字
    // 生词本
    private lateinit var tvFavoriteSelect: TextView
    // 单词书
    private lateinit var tvBookSelect: TextView
    // 空单词本
    private lateinit var noFavoriteWrapper: ViewGroup

    /**
     * Stays null until the first bindData call. highlightRow returns early while it is null, and
     * onClick's !! reads throw.
     */
    private var counts: ModeCounts? = null
    /**
     * Starts as true, so the favorites tab shows the empty-state view until bindData reports
     * otherwise.
     */
    private var emptyFavorite = true
    /**
     * When true, bindData hides the word-book tab and forces the favorites tab.
     */
    private var bookMode = false
    /**
     * Receives the mode number of a tapped row: 0 new, 1 review, 2 learned, 3 unlearned, 4 simple,
     * 5 whole book, 6 to 9 the favorites rows.
     */
    private var callback: Function1<Int, Unit>? = null
    /**
     * Called just before callback for the same tap, when it is set.
     */
    private var modeListener: ModeSelectListener? = null

    /**
     * Raw counts from the caller. The whole-book figure is not stored here; it is summed from
     * three of these fields where it is needed.
     */
    data class ModeCounts(
        val newCount: Int,
        val reviewCount: Int,
        val learningCount: Int,
        val unlearnedCount: Int,
        val simpleCount: Int,
        val favoriteTodayCount: Int,
        val favoriteLearningCount: Int,
        val favoriteUnlearnedCount: Int,
        val favoriteSimpleCount: Int,
    ) {
        /**
         * Prints all nine fields in declaration order.
         */
        override fun toString(): String =
            "ViewModel(newCount=$newCount, reviewCount=$reviewCount, learningCount=$learningCount, unlearnedCount=$unlearnedCount" +
                ", simpleCount=$simpleCount, favoriteTodayCount=$favoriteTodayCount, favoriteLearningCount=$favoriteLearningCount" +
                ", favoriteUnlearnedCount=$favoriteUnlearnedCount, favoriteSimpleCount=$favoriteSimpleCount)"
    }

    /**
     * Label, count and wrapper each get the listener, so a tap anywhere in a row lands in the same
     * onClick branch.
     */
    private fun bindViews() {
        newWordsWrapper = findViewById(WalkmanViewIds.wrapper_mode_selected_new)
        newWords = findViewById(WalkmanViewIds.tv_mode_selected_new)
        newWordsCount = findViewById(WalkmanViewIds.tv_mode_selected_new_count)
        newWordsWrapper.setOnClickListener(this)
        newWords.setOnClickListener(this)
        newWordsCount.setOnClickListener(this)

        reviewWordsWrapper = findViewById(WalkmanViewIds.wrapper_mode_selected_review)
        reviewWords = findViewById(WalkmanViewIds.tv_mode_selected_review)
        reviewWordsCount = findViewById(WalkmanViewIds.tv_mode_selected_review_count)
        reviewWordsWrapper.setOnClickListener(this)
        reviewWords.setOnClickListener(this)
        reviewWordsCount.setOnClickListener(this)

        allBookWordsWrapper = findViewById(WalkmanViewIds.wrapper_mode_selected_all_book)
        allBookWords = findViewById(WalkmanViewIds.tv_mode_selected_all_book)
        allBookWordsCount = findViewById(WalkmanViewIds.tv_mode_selected_all_book_count)
        allBookWordsWrapper.setOnClickListener(this)
        allBookWords.setOnClickListener(this)
        allBookWordsCount.setOnClickListener(this)

        unlearnWordsWrapper = findViewById(WalkmanViewIds.wrapper_mode_selected_unlearn)
        unlearnWords = findViewById(WalkmanViewIds.tv_mode_selected_unlearn)
        unlearnWordsCount = findViewById(WalkmanViewIds.wrapper_mode_selected_unlearn_count)
        unlearnWordsWrapper.setOnClickListener(this)
        unlearnWords.setOnClickListener(this)
        unlearnWordsCount.setOnClickListener(this)

        learnedWordsWrapper = findViewById(WalkmanViewIds.wrapper_mode_selected_learned)
        learnedWords = findViewById(WalkmanViewIds.tv_mode_selected_learned)
        learnedWordsCount = findViewById(WalkmanViewIds.tv_mode_selected_learned_count)
        learnedWordsWrapper.setOnClickListener(this)
        learnedWords.setOnClickListener(this)
        learnedWordsCount.setOnClickListener(this)

        simpleWordsWrapper = findViewById(WalkmanViewIds.wrapper_mode_selected_simple)
        simpleWords = findViewById(WalkmanViewIds.tv_mode_selected_simple)
        simpleWordsCount = findViewById(WalkmanViewIds.tv_mode_selected_simple_count)
        simpleWordsWrapper.setOnClickListener(this)
        simpleWords.setOnClickListener(this)
        simpleWordsCount.setOnClickListener(this)

        favoriteTodayWrapper = findViewById(WalkmanViewIds.wrapper_mode_selected_favorite_today)
        favoriteToday = findViewById(WalkmanViewIds.tv_mode_selected_favorite_today)
        favoriteTodayCount = findViewById(WalkmanViewIds.tv_mode_selected_favorite_today_count)
        favoriteTodayWrapper.setOnClickListener(this)
        favoriteToday.setOnClickListener(this)
        favoriteTodayCount.setOnClickListener(this)

        favoriteLearningWrapper = findViewById(WalkmanViewIds.wrapper_mode_selected_favorite_learning)
        favoriteLearning = findViewById(WalkmanViewIds.tv_mode_selected_favorite_learning)
        favoriteLearningCount = findViewById(WalkmanViewIds.tv_mode_selected_favorite_learning_count)
        favoriteLearningWrapper.setOnClickListener(this)
        favoriteLearning.setOnClickListener(this)
        favoriteLearningCount.setOnClickListener(this)

        favoriteUnlearnedWrapper = findViewById(WalkmanViewIds.wrapper_mode_selected_favorite_unlearn)
        favoriteUnlearned = findViewById(WalkmanViewIds.tv_mode_selected_favorite_unlearn)
        favoriteUnlearnedCount = findViewById(WalkmanViewIds.tv_mode_selected_favorite_unlearn_count)
        favoriteUnlearnedWrapper.setOnClickListener(this)
        favoriteUnlearned.setOnClickListener(this)
        favoriteUnlearnedCount.setOnClickListener(this)

        favoriteSimpleWrapper = findViewById(WalkmanViewIds.wrapper_mode_selected_favorite_simple)
        favoriteSimple = findViewById(WalkmanViewIds.tv_mode_selected_favorite_simple)
        favoriteSimpleCount = findViewById(WalkmanViewIds.tv_mode_selected_favorite_simple_count)
        favoriteSimpleWrapper.setOnClickListener(this)
        favoriteSimple.setOnClickListener(this)
        favoriteSimpleCount.setOnClickListener(this)

        // Tab and container views. favoriteWrapper holds the four favorites rows, bookWrapper
        // holds the six book rows, and noFavoriteWrapper replaces them when the favorites list is
        // empty.
        favoriteWrapper = findViewById(WalkmanViewIds.wrapper_mode_selected_favorite)
        bookWrapper = findViewById(WalkmanViewIds.wrapper_mode_selected_book)
        favoriteSelect = findViewById(WalkmanViewIds.bl_selected_favorite)
        bookSelect = findViewById(WalkmanViewIds.bl_selected_book)
        otherSelect = findViewById(WalkmanViewIds.bl_selected_other)
        // Only these two tabs react to taps.
        favoriteSelect.setOnClickListener(this)
        bookSelect.setOnClickListener(this)
        tvFavoriteSelect = findViewById(WalkmanViewIds.tv_selected_favorite)
        tvBookSelect = findViewById(WalkmanViewIds.tv_selected_book)
        noFavoriteWrapper = findViewById(WalkmanViewIds.wrapper_no_favorite)
    }

    /**
     * Refreshes one row from a count and resets its color and spoken text. Because it rewrites
     * contentDescription, any earlier highlight prefix is removed.
     */
    private fun updateCountRow(
        group: ViewGroup,
        label: TextView,
        countView: TextView,
        count: Int
    ) {
        // Label and count are hidden from accessibility, so the wrapper speaks the row once, for
        // example as the label text followed by 12.
        label.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        countView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        group.contentDescription = "${label.text} $count"
        // A zero count greys the row. onClick also ignores rows with a zero count, so a grey row
        // does nothing when tapped.
        if (count == 0) {
            label.setTextColor(Color.parseColor("#999999"))
            countView.setTextColor(Color.parseColor("#999999"))
        } else {
            label.setTextColor(
                ContextCompat.getColor(
                    context,
                    WordsWidgetColors.biz_words_widget_color_333333_f5f5f5
                )
            )
            countView.setTextColor(
                ContextCompat.getColor(
                    context,
                    WordsWidgetColors.biz_words_widget_color_333333_f5f5f5
                )
            )
        }
        // The count text is set last, independent of the color branch.
        countView.text = "$count"
    }

    /**
     * Marks one row as chosen. It first redraws every row from the stored state so that only one
     * row stays green.
     */
    private fun highlightRow(
        group: ViewGroup,
        label: TextView,
        countView: TextView,
    ) {
        // Does nothing until bindData has stored counts.
        val data = counts ?: return
        // Restores default colors and plain descriptions. When bookMode is true, this also calls
        // showFavoriteMode as a side effect.
        bindData(data, emptyFavorite, bookMode)
        label.setTextColor(Color.parseColor("#00c389"))
        countView.setTextColor(Color.parseColor("#00c389"))
        // Prefixes the fresh description from the redraw. A row described as label plus 5 becomes
        // 已选定 plus that text, and highlighting the row again yields a single prefix.
        group.contentDescription = "已选定${group.contentDescription}"
    }

    /**
     * Modes 0 to 5 belong to the word book and open that tab. Any other value, including negatives
     * and values above 9, opens the favorites tab.
     */
    fun selectMode(mode: Int) {
        if (mode in 0..5) {
            showBookMode()
        } else {
            showFavoriteMode()
        }
    }

    /**
     * 显示单词书
     */
    private fun showBookMode() {
        // Spoken tab names are rewritten on every switch, so only the active tab carries the
        // selected prefix.
        bookSelect.contentDescription = "已选定单词书"
        favoriteSelect.contentDescription = "生词本"
        tvBookSelect.setTextColor(Color.parseColor("#00C389"))
        tvFavoriteSelect.setTextColor(
            ContextCompat.getColor(
                context, WalkmanResIds.biz_words_walkman_color_333333_999999
            )
        )

        // The book rows are shown whatever the favorites state is. The empty-state view applies
        // only to the favorites tab.
        favoriteWrapper.visibility = View.GONE
        bookWrapper.visibility = View.VISIBLE
        noFavoriteWrapper.visibility = View.GONE

        bookSelect.setBackgroundColor(
            ContextCompat.getColor(
                context,
                WalkmanResIds.biz_words_walkman_color_ffffff_292929
            )
        )
        // Inactive tabs share the same translucent grey, and the active tab takes the themed
        // color.
        favoriteSelect.setBackgroundColor(Color.parseColor("#19999999"))
        otherSelect.setBackgroundColor(Color.parseColor("#19999999"))

        // The active tab's adjoining corner is squared and the neighbouring tabs are rounded.
        // showFavoriteMode sets the mirror values.
        bookSelect.setRightBottomRadius(0f)
        favoriteSelect.setRightTopRadius(20f)
        otherSelect.setRightTopRadius(0f)
    }

    /**
     * 显示生词本
     */
    private fun showFavoriteMode() {
        // Mirror of showBookMode, except that the content shown depends on emptyFavorite.
        favoriteSelect.contentDescription = "已选定生词本"
        bookSelect.contentDescription = "单词书"
        favoriteSelect.setBackgroundColor(
            ContextCompat.getColor(
                context,
                WalkmanResIds.biz_words_walkman_color_ffffff_292929
            )
        )
        bookSelect.setBackgroundColor(Color.parseColor("#19999999"))
        otherSelect.setBackgroundColor(Color.parseColor("#19999999"))

        favoriteSelect.setRightTopRadius(0f)
        bookSelect.setRightBottomRadius(20f)
        otherSelect.setRightTopRadius(20f)

        tvBookSelect.setTextColor(
            ContextCompat.getColor(
                context, WalkmanResIds.biz_words_walkman_color_333333_999999
            )
        )
        tvFavoriteSelect.setTextColor(Color.parseColor("#00C389"))

        // Uses the flag stored by the last bindData call, or true before any call, in which case
        // the empty-state view appears.
        if (emptyFavorite) {
            favoriteWrapper.visibility = View.GONE
            bookWrapper.visibility = View.GONE
            noFavoriteWrapper.visibility = View.VISIBLE
        } else {
            favoriteWrapper.visibility = View.VISIBLE
            bookWrapper.visibility = View.GONE
            noFavoriteWrapper.visibility = View.GONE
        }
    }

    /**
     * Stores the inputs first, so that later highlightRow and showFavoriteMode calls see the same
     * state. It is safe to call repeatedly, because each call fully rewrites the rows it covers.
     */
    fun bindData(data: ModeCounts, emptyFavorite: Boolean, bookMode: Boolean) {
        counts = data
        this.emptyFavorite = emptyFavorite
        this.bookMode = bookMode
        // favoriteWrapper
        updateCountRow(favoriteTodayWrapper, favoriteToday, favoriteTodayCount, data.favoriteTodayCount)
        updateCountRow(favoriteLearningWrapper, favoriteLearning, favoriteLearningCount, data.favoriteLearningCount)
        updateCountRow(favoriteUnlearnedWrapper, favoriteUnlearned, favoriteUnlearnedCount, data.favoriteUnlearnedCount)
        updateCountRow(favoriteSimpleWrapper, favoriteSimple, favoriteSimpleCount, data.favoriteSimpleCount)

        // The book rows are refreshed only outside bookMode. The whole-book row shows learning
        // plus unlearned plus simple, for example 10 + 5 + 3 = 18. New and review counts are not
        // part of that sum.
        if (!bookMode) {
            // bookWrapper
            val allBookCount =
                data.learningCount + data.unlearnedCount + data.simpleCount
            updateCountRow(newWordsWrapper, newWords, newWordsCount, data.newCount)
            updateCountRow(reviewWordsWrapper, reviewWords, reviewWordsCount, data.reviewCount)
            updateCountRow(allBookWordsWrapper, allBookWords, allBookWordsCount, allBookCount)
            updateCountRow(unlearnWordsWrapper, unlearnWords, unlearnWordsCount, data.unlearnedCount)
            updateCountRow(learnedWordsWrapper, learnedWords, learnedWordsCount, data.learningCount)
            updateCountRow(simpleWordsWrapper, simpleWords, simpleWordsCount, data.simpleCount)
        } else {
            // The book tab and its rows are hidden, and the favorites tab is forced.
            bookSelect.visibility = View.GONE
            bookWrapper.visibility = View.GONE
            showFavoriteMode()
        }

    }

    /**
     * Dispatches by view identity. Every listed view was registered in bindViews, and the two tab
     * views only switch tabs.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v) {
            favoriteSelect -> {
                showFavoriteMode()
            }
            bookSelect -> {
                showBookMode()
            }
            // Each row branch checks the row's own count and reports only when it is above zero,
            // so taps on greyed rows are dropped.
            newWordsWrapper, newWords, newWordsCount -> {
                // Requires bindData to have run. With counts null, the !! throws
                // NullPointerException.
                val count = counts?.newCount!!
                if (count > 0) {
                    modeListener?.onNewWordsClick()
                    callback?.invoke(0)
                }
            }
            reviewWordsWrapper, reviewWords, reviewWordsCount -> {
                val count = counts?.reviewCount!!
                if (count > 0) {
                    modeListener?.onReviewWordsClick()
                    callback?.invoke(1)
                }
            }
            allBookWordsWrapper, allBookWords, allBookWordsCount -> {
                // Uses the same three-field sum that bindData displays, so the check matches the
                // number on screen.
                val count = counts?.learningCount!! + counts?.unlearnedCount!! +
                    counts?.simpleCount!!
                if (count > 0) {
                    modeListener?.onAllBookWordsClick()
                    // The whole-book mode is 5 even though its row sits third on screen.
                    // highlightMode uses the same number.
                    callback?.invoke(5)
                }
            }
            unlearnWordsWrapper, unlearnWords, unlearnWordsCount -> {
                val count = counts?.unlearnedCount!!
                if (count > 0) {
                    modeListener?.onUnlearnWordsClick()
                    callback?.invoke(3)
                }
            }
            learnedWordsWrapper, learnedWords, learnedWordsCount -> {
                val count = counts?.learningCount!!
                if (count > 0) {
                    modeListener?.onLearnedWordsClick()
                    callback?.invoke(2)
                }
            }
            simpleWordsWrapper, simpleWords, simpleWordsCount -> {
                val count = counts?.simpleCount!!
                if (count > 0) {
                    modeListener?.onSimpleWordsClick()
                    callback?.invoke(4)
                }
            }
            favoriteTodayWrapper, favoriteToday, favoriteTodayCount -> {
                val count = counts?.favoriteTodayCount!!
                if (count > 0) {
                    modeListener?.onFavoriteTodayClick()
                    callback?.invoke(6)
                }
            }
            favoriteLearningWrapper, favoriteLearning, favoriteLearningCount -> {
                val count = counts?.favoriteLearningCount!!
                if (count > 0) {
                    modeListener?.onFavoriteLearningClick()
                    callback?.invoke(7)
                }
            }
            favoriteUnlearnedWrapper, favoriteUnlearned, favoriteUnlearnedCount -> {
                val count = counts?.favoriteUnlearnedCount!!
                if (count > 0) {
                    modeListener?.onFavoriteUnlearnedClick()
                    callback?.invoke(8)
                }
            }
            favoriteSimpleWrapper, favoriteSimple, favoriteSimpleCount -> {
                // 生词本简单词
                val count = counts?.favoriteSimpleCount!!
                if (count > 0) {
                    modeListener?.onFavoriteSimpleClick()
                    callback?.invoke(9)
                }
            }
        }
        // Runs after the when block, so every click is reported to the analytics helper, including
        // tab switches and ignored zero-count taps.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Replaces any earlier callback. Only one is held at a time.
     */
    fun setModeCallback(callback: Function1<Int, Unit>) {
        this.callback = callback
    }

    /**
     * Kept alongside the callback, and both fire for the same tap.
     */
    @Deprecated("用 setModeCallback() 替代")
    fun setModeListener(listener: ModeSelectListener) {
        this.modeListener = listener
    }

    /**
     * Takes the numbering that callback reports. Numbers outside 0 to 9 change nothing, and
     * nothing happens before bindData because highlightRow needs counts.
     */
    fun highlightMode(mode: Int) {
        when (mode) {
            0 -> {
                highlightRow(newWordsWrapper, newWords, newWordsCount)
            }
            3 -> {
                highlightRow(unlearnWordsWrapper, unlearnWords, unlearnWordsCount)
            }
            1 -> {
                highlightRow(reviewWordsWrapper, reviewWords, reviewWordsCount)
            }
            2 -> {
                highlightRow(learnedWordsWrapper, learnedWords, learnedWordsCount)
            }
            4 -> {
                highlightRow(simpleWordsWrapper, simpleWords, simpleWordsCount)
            }
            5 -> {
                highlightRow(allBookWordsWrapper, allBookWords, allBookWordsCount)
            }
            6 -> {
                highlightRow(favoriteTodayWrapper, favoriteToday, favoriteTodayCount)
            }
            7 -> {
                highlightRow(favoriteLearningWrapper, favoriteLearning, favoriteLearningCount)
            }
            8 -> {
                highlightRow(favoriteUnlearnedWrapper, favoriteUnlearned, favoriteUnlearnedCount)
            }
            9 -> {
                highlightRow(favoriteSimpleWrapper, favoriteSimple, favoriteSimpleCount)
            }
            else -> {}
        }
    }

    /**
     * One method per row. onClick calls each one just before invoking callback with the matching
     * mode number.
     */
    @Deprecated("用 setModeCallback() 替代")
    interface ModeSelectListener {
        fun onNewWordsClick()
        fun onSimpleWordsClick()
        fun onAllBookWordsClick()
        fun onFavoriteLearningClick()
        fun onFavoriteSimpleClick()
        fun onUnlearnWordsClick()
        fun onLearnedWordsClick()
        fun onFavoriteTodayClick()
        fun onFavoriteUnlearnedClick()
        fun onReviewWordsClick()
    }
}
