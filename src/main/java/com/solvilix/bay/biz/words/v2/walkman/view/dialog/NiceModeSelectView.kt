/*
 * Shows a two-tab picker of playback modes, a word book tab and a favorite tab, where each of ten
 * rows has a title, a word count and a check icon. The host calls bindData with a ModeCounts
 * snapshot and two tab-hiding flags. That call stores the snapshot, enables or greys out each row
 * by its count, and clears any highlight. setSelectedItem then highlights one row by its mode
 * number, and selectTabForMode switches to the tab that holds it. A tap on a row with a positive
 * count becomes a mode number from 0 to 9 and goes to the callback set by setItemSelectedCallback,
 * while taps on the two tab buttons only switch the visible list.
 */
package com.solvilix.bay.biz.words.v2.walkman.view.dialog

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds
import com.solvilix.bay.biz.words.v2.walkman.WalkmanResIds
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds
import kotlin.jvm.JvmOverloads
import kotlin.Function1

class NiceModeSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Each of the ten rows keeps four views: a clickable wrapper, a title, a count text and a
     * check icon. All are assigned in bindViews from the init block, so none can be read before
     * construction finishes.
     */
    private lateinit var mTvNewWordsWrapper: ViewGroup
    private lateinit var mTvNewWords: TextView
    private lateinit var mTvNewWordsCount: TextView
    private lateinit var mIvNewWords: ImageView
    private lateinit var mTvReviewWordsWrapper: ViewGroup
    private lateinit var mTvReviewWords: TextView
    private lateinit var mTvReviewWordsCount: TextView
    private lateinit var mIvReviewWords: ImageView
    private lateinit var mTvAllBookWordsWrapper: ViewGroup
    private lateinit var mTvAllBookWords: TextView
    private lateinit var mTvAllBookWordsCount: TextView
    private lateinit var mIvAllBookWords: ImageView
    private lateinit var mTvUnLearnWordsWrapper: ViewGroup
    private lateinit var mTvUnLearnWords: TextView
    private lateinit var mTvUnLearnWordsCount: TextView
    private lateinit var mIvUnLearnWords: ImageView
    private lateinit var mTvLearnedWordsWrapper: ViewGroup
    private lateinit var mTvLearnedWords: TextView
    private lateinit var mTvLearnedWordsCount: TextView
    private lateinit var mIvLearnedWords: ImageView
    private lateinit var mTvSimpleWordsWrapper: ViewGroup
    private lateinit var mTvSimpleWords: TextView
    private lateinit var mTvSimpleWordsCount: TextView
    private lateinit var mIvSimpleWords: ImageView
    private lateinit var mTvFavoriteTodayWrapper: ViewGroup
    private lateinit var mTvFavoriteToday: TextView
    private lateinit var mTvFavoriteTodayCount: TextView
    private lateinit var mIvFavoriteToday: ImageView
    private lateinit var mTvFavoriteLearningWrapper: ViewGroup
    private lateinit var mTvFavoriteLearning: TextView
    private lateinit var mTvFavoriteLearningCount: TextView
    private lateinit var mIvFavoriteLearning: ImageView
    private lateinit var mTvFavoriteUnlearnedWrapper: ViewGroup
    private lateinit var mTvFavoriteUnlearned: TextView
    private lateinit var mTvFavoriteUnlearnedCount: TextView
    private lateinit var mIvFavoriteUnlearned: ImageView
    private lateinit var mTvFavoriteSimpleWrapper: ViewGroup
    private lateinit var mTvFavoriteSimple: TextView
    private lateinit var mTvFavoriteSimpleCount: TextView
    private lateinit var mIvFavoriteSimple: ImageView
    /**
     * These are the row containers for the favorite and word book lists, plus mVFavorite and
     * mVBook, which are made visible for the active tab and invisible for the other.
     */
    private lateinit var mFavoriteWrapper: ViewGroup
    private lateinit var mVFavorite: View
    private lateinit var mBookWrapper: ViewGroup
    private lateinit var mVBook: View
    /**
     * These defaults apply until the first bindData. Because hideFavoriteTab starts true,
     * showFavoriteTab hides both row lists until then.
     */
    private var hideFavoriteTab = true
    private var hideBookTab = false

    /**
     * These are the two tab buttons, their labels (kept only for recoloring), and the split view
     * that is removed when either tab is hidden.
     */
    private lateinit var mFavoriteSelect: LinearLayout
    private lateinit var mBookSelect: LinearLayout
    private lateinit var mTvFavoriteSelect: TextView
    private lateinit var mTvBookSelect: TextView
    private lateinit var mVSplit: View

    /**
     * Both lists are filled in layout order, not mode-number order. Only resetItemHighlights walks
     * them, so their order has no effect.
     */
    private val iconViews = mutableListOf<ImageView>()
    private val wrapperViews = mutableListOf<ViewGroup>()

    /**
     * Receives a mode number from 0 to 9 from onClick. It stays null until setItemSelectedCallback
     * runs, and a tap is dropped without effect while it is null.
     */
    private var itemSelectedCallback: Function1<Int, Unit>? = null
    /**
     * Holds the last snapshot from bindData. highlightSelectedItem returns early while it is null,
     * and onClick dereferences it with !!, so bindData must run before the user can tap a row.
     */
    private var currentData: WalkmanModeChooseDialog.ModeCounts? = null

    init {
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's first child,
        // which applyTabletLayout reads with getChildAt(0).
        LayoutInflater.from(context).inflate(
            WalkmanLayoutIds.biz_words_walkman_dialog_mode_choose, this, true
        )
        // Binding must follow inflation, because findViewById searches the tree that was just
        // inflated.
        bindViews()
    }

    // Only applied on tablets (smallest width of at least 600dp)
    private fun applyTabletLayout() {
        if (resources.configuration.smallestScreenWidthDp < 600) return
        // Stretches the inflated root to the full height of this view.
        val root = getChildAt(0)
        root?.layoutParams = root?.layoutParams?.apply { height = LayoutParams.MATCH_PARENT }
        // Converts 16dp to pixels and truncates the result: at density 1.5 this gives 24 px, and
        // at 2.75 it gives 44 px. Only left and right padding change; top and bottom keep their
        // current values.
        val hPad = (16 * resources.displayMetrics.density).toInt()
        listOf(mBookWrapper, mFavoriteWrapper).forEach { v ->
            v.setPadding(hPad, v.paddingTop, hPad, v.paddingBottom)
        }
    }

    private fun bindViews() {
        // For each row, the wrapper, the title and the count all get this listener, so a tap
        // anywhere on the row reaches onClick. The icon gets no listener.
        mTvNewWordsWrapper = findViewById(WalkmanViewIds.wrapper_mode_selected_new)
        mTvNewWords = findViewById(WalkmanViewIds.tv_mode_selected_new)
        mTvNewWordsCount = findViewById(WalkmanViewIds.tv_mode_selected_new_count)
        mTvNewWordsWrapper.setOnClickListener(this)
        mTvNewWords.setOnClickListener(this)
        mTvNewWordsCount.setOnClickListener(this)
        mIvNewWords = findViewById(WalkmanViewIds.iv_mode_selected_new)

        mTvReviewWordsWrapper = findViewById(WalkmanViewIds.wrapper_mode_selected_review)
        mTvReviewWords = findViewById(WalkmanViewIds.tv_mode_selected_review)
        mTvReviewWordsCount = findViewById(WalkmanViewIds.tv_mode_selected_review_count)
        mTvReviewWordsWrapper.setOnClickListener(this)
        mTvReviewWords.setOnClickListener(this)
        mTvReviewWordsCount.setOnClickListener(this)
        mIvReviewWords = findViewById(WalkmanViewIds.iv_mode_selected_review)

        mTvAllBookWordsWrapper = findViewById(WalkmanViewIds.wrapper_mode_selected_all_book)
        mTvAllBookWords = findViewById(WalkmanViewIds.tv_mode_selected_all_book)
        mTvAllBookWordsCount = findViewById(WalkmanViewIds.tv_mode_selected_all_book_count)
        mTvAllBookWordsWrapper.setOnClickListener(this)
        mTvAllBookWords.setOnClickListener(this)
        mTvAllBookWordsCount.setOnClickListener(this)
        mIvAllBookWords = findViewById(WalkmanViewIds.iv_mode_selected_all_book)

        mTvUnLearnWordsWrapper = findViewById(WalkmanViewIds.wrapper_mode_selected_unlearn)
        mTvUnLearnWords = findViewById(WalkmanViewIds.tv_mode_selected_unlearn)
        mTvUnLearnWordsCount = findViewById(WalkmanViewIds.wrapper_mode_selected_unlearn_count)
        mTvUnLearnWordsWrapper.setOnClickListener(this)
        mTvUnLearnWords.setOnClickListener(this)
        mTvUnLearnWordsCount.setOnClickListener(this)
        mIvUnLearnWords = findViewById(WalkmanViewIds.iv_mode_selected_unlearn)

        mTvLearnedWordsWrapper = findViewById(WalkmanViewIds.wrapper_mode_selected_learned)
        mTvLearnedWords = findViewById(WalkmanViewIds.tv_mode_selected_learned)
        mTvLearnedWordsCount = findViewById(WalkmanViewIds.tv_mode_selected_learned_count)
        mTvLearnedWordsWrapper.setOnClickListener(this)
        mTvLearnedWords.setOnClickListener(this)
        mTvLearnedWordsCount.setOnClickListener(this)
        mIvLearnedWords = findViewById(WalkmanViewIds.iv_mode_selected_learned)

        mTvSimpleWordsWrapper = findViewById(WalkmanViewIds.wrapper_mode_selected_simple)
        mTvSimpleWords = findViewById(WalkmanViewIds.tv_mode_selected_simple)
        mTvSimpleWordsCount = findViewById(WalkmanViewIds.tv_mode_selected_simple_count)
        mTvSimpleWordsWrapper.setOnClickListener(this)
        mTvSimpleWords.setOnClickListener(this)
        mTvSimpleWordsCount.setOnClickListener(this)
        mIvSimpleWords = findViewById(WalkmanViewIds.iv_mode_selected_simple)

        mTvFavoriteTodayWrapper = findViewById(WalkmanViewIds.wrapper_mode_selected_favorite_today)
        mTvFavoriteToday = findViewById(WalkmanViewIds.tv_mode_selected_favorite_today)
        mTvFavoriteTodayCount = findViewById(WalkmanViewIds.tv_mode_selected_favorite_today_count)
        mTvFavoriteTodayWrapper.setOnClickListener(this)
        mTvFavoriteToday.setOnClickListener(this)
        mTvFavoriteTodayCount.setOnClickListener(this)
        mIvFavoriteToday = findViewById(WalkmanViewIds.iv_mode_selected_favorite_today)

        mTvFavoriteLearningWrapper =
            findViewById(WalkmanViewIds.wrapper_mode_selected_favorite_learning)
        mTvFavoriteLearning = findViewById(WalkmanViewIds.tv_mode_selected_favorite_learning)
        mTvFavoriteLearningCount =
            findViewById(WalkmanViewIds.tv_mode_selected_favorite_learning_count)
        mTvFavoriteLearningWrapper.setOnClickListener(this)
        mTvFavoriteLearning.setOnClickListener(this)
        mTvFavoriteLearningCount.setOnClickListener(this)
        mIvFavoriteLearning = findViewById(WalkmanViewIds.iv_mode_selected_favorite_learning)

        mTvFavoriteUnlearnedWrapper =
            findViewById(WalkmanViewIds.wrapper_mode_selected_favorite_unlearn)
        mTvFavoriteUnlearned = findViewById(WalkmanViewIds.tv_mode_selected_favorite_unlearn)
        mTvFavoriteUnlearnedCount =
            findViewById(WalkmanViewIds.tv_mode_selected_favorite_unlearn_count)
        mTvFavoriteUnlearnedWrapper.setOnClickListener(this)
        mTvFavoriteUnlearned.setOnClickListener(this)
        mTvFavoriteUnlearnedCount.setOnClickListener(this)
        mIvFavoriteUnlearned = findViewById(WalkmanViewIds.iv_mode_selected_favorite_unlearn)

        mTvFavoriteSimpleWrapper = findViewById(WalkmanViewIds.wrapper_mode_selected_favorite_simple)
        mTvFavoriteSimple = findViewById(WalkmanViewIds.tv_mode_selected_favorite_simple)
        mTvFavoriteSimpleCount = findViewById(WalkmanViewIds.tv_mode_selected_favorite_simple_count)
        mTvFavoriteSimpleWrapper.setOnClickListener(this)
        mTvFavoriteSimple.setOnClickListener(this)
        mTvFavoriteSimpleCount.setOnClickListener(this)
        mIvFavoriteSimple = findViewById(WalkmanViewIds.iv_mode_selected_favorite_simple)

        mFavoriteWrapper = findViewById(WalkmanViewIds.wrapper_mode_selected_favorite)
        mBookWrapper = findViewById(WalkmanViewIds.wrapper_mode_selected_book)

        // The tab buttons register here too. Their label TextViews are only recolored and are not
        // clickable.
        mFavoriteSelect = findViewById(WalkmanViewIds.bl_selected_favorite)
        mBookSelect = findViewById(WalkmanViewIds.bl_selected_book)
        mFavoriteSelect.setOnClickListener(this)
        mBookSelect.setOnClickListener(this)
        mTvFavoriteSelect = findViewById(WalkmanViewIds.tv_selected_favorite)
        mTvBookSelect = findViewById(WalkmanViewIds.tv_selected_book)

        mVSplit = findViewById(WalkmanViewIds.v_split)
        mVFavorite = findViewById(WalkmanViewIds.v_favorite)
        mVBook = findViewById(WalkmanViewIds.v_book)

        // Both lists must hold every row, so that resetItemHighlights can clear a highlight no
        // matter which row had it.
        iconViews.add(mIvNewWords)
        iconViews.add(mIvReviewWords)
        iconViews.add(mIvAllBookWords)
        iconViews.add(mIvUnLearnWords)
        iconViews.add(mIvLearnedWords)
        iconViews.add(mIvSimpleWords)
        iconViews.add(mIvFavoriteToday)
        iconViews.add(mIvFavoriteLearning)
        iconViews.add(mIvFavoriteUnlearned)
        iconViews.add(mIvFavoriteSimple)

        wrapperViews.add(mTvNewWordsWrapper)
        wrapperViews.add(mTvReviewWordsWrapper)
        wrapperViews.add(mTvAllBookWordsWrapper)
        wrapperViews.add(mTvUnLearnWordsWrapper)
        wrapperViews.add(mTvLearnedWordsWrapper)
        wrapperViews.add(mTvSimpleWordsWrapper)
        wrapperViews.add(mTvFavoriteTodayWrapper)
        wrapperViews.add(mTvFavoriteLearningWrapper)
        wrapperViews.add(mTvFavoriteUnlearnedWrapper)
        wrapperViews.add(mTvFavoriteSimpleWrapper)

        // Runs last because it pads mBookWrapper and mFavoriteWrapper, which are only bound just
        // above.
        applyTabletLayout()
    }

    /**
     * Renders one row from its count. A positive count enables the wrapper, title and count and
     * uses the normal colors. Zero or a negative count disables all three, greys them and appends
     * an unavailable note to the description. For example, count 12 gives "title 12", while count
     * 0 gives "title 0，不可用".
     */
    private fun updateModeItem(wrapper: ViewGroup, titleTextView: TextView, countTextView: TextView, count: Int) {
        // The two texts are hidden from accessibility so that a screen reader announces only the
        // wrapper's combined description, instead of reading each part separately.
        titleTextView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        countTextView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        if (count > 0) {
            wrapper.contentDescription = "${titleTextView.text} $count"
            wrapper.isEnabled = true
            titleTextView.isEnabled = true
            countTextView.isEnabled = true
            // Both branches set the same 48dp minimum height on tablets (for example, 96 px at
            // density 2.0), so disabled rows keep the same height as enabled ones.
            if (resources.configuration.smallestScreenWidthDp >= 600) {
                wrapper.minimumHeight = (48 * resources.displayMetrics.density).toInt()
            }
            titleTextView.setTextColor(ContextCompat.getColor(context, WalkmanResIds.biz_words_walkman_mode_item_title))
            countTextView.setTextColor(ContextCompat.getColor(context, WalkmanResIds.biz_words_walkman_mode_item_count))
        } else {
            wrapper.contentDescription = "${titleTextView.text} $count，不可用"
            wrapper.isEnabled = false
            titleTextView.isEnabled = false
            countTextView.isEnabled = false
            if (resources.configuration.smallestScreenWidthDp >= 600) {
                wrapper.minimumHeight = (48 * resources.displayMetrics.density).toInt()
            }
            titleTextView.setTextColor(ContextCompat.getColor(context, WalkmanResIds.biz_words_walkman_mode_item_disabled))
            countTextView.setTextColor(ContextCompat.getColor(context, WalkmanResIds.biz_words_walkman_mode_item_disabled))
        }
        // The count text is written in both branches, so a disabled row still shows its number.
        countTextView.text = count.toString()
    }

    /**
     * Hiding the favorite tab takes priority: with both flags true, only the favorite button and
     * the split are removed. Neither branch sets a view back to visible, so a tab hidden by an
     * earlier bindData stays gone after later calls with both flags false.
     */
    private fun updateSplitVisibility(hideFavoriteTab: Boolean, hideBookTab: Boolean) {
        if (hideFavoriteTab) {
            mVSplit.visibility = View.GONE
            mFavoriteSelect.visibility = View.GONE
        } else if (hideBookTab) {
            mVSplit.visibility = View.GONE
            mBookSelect.visibility = View.GONE
        }
    }

    private fun highlightSelectedItem(
        wrapper: ViewGroup,
        titleView: TextView,
        iconView: ImageView
    ) {
        // Without a prior bindData there is nothing to redraw, so the call does nothing.
        val data = currentData ?: return
        // Rebinding with the stored snapshot and flags first resets every updated row's color and
        // description and hides all icons, so at most one row ends up highlighted. The row's own
        // styling must come after this call, or bindData would overwrite it.
        bindData(data, hideFavoriteTab, hideBookTab)
        titleView.setTextColor(ContextCompat.getColor(context, WalkmanResIds.biz_words_walkman_mode_item_selected))
        iconView.isVisible = true
        // For rows that bindData just updated, the description was rebuilt by updateModeItem, so
        // the selected prefix goes in front of a fresh "title count" text.
        wrapper.contentDescription = "已选定${wrapper.contentDescription}"
    }

    private fun resetItemHighlights() {
        // isInvisible keeps the icons' layout space, so rows do not shift when a check icon
        // appears.
        iconViews.forEach { it.isInvisible = true }
        wrapperViews.forEach { it.setBackgroundColor(Color.TRANSPARENT) }
    }

    /**
     * Swaps the styling of the two tab buttons and shows only the book list. Unlike
     * showFavoriteTab, it does not check hideBookTab.
     */
    private fun showBookTab() {
        mTvBookSelect.setTextColor(ContextCompat.getColor(context, WalkmanResIds.biz_words_walkman_mode_tab_active))
        mTvFavoriteSelect.setTextColor(ContextCompat.getColor(context, WalkmanResIds.biz_words_walkman_mode_tab_inactive))
        mBookSelect.contentDescription = "已选定单词书"
        mFavoriteSelect.contentDescription = "生词本"
        mVFavorite.isInvisible = true
        mVBook.isVisible = true
        mFavoriteWrapper.isVisible = false
        mBookWrapper.isVisible = true
    }

    private fun showFavoriteTab() {
        mTvFavoriteSelect.setTextColor(ContextCompat.getColor(context, WalkmanResIds.biz_words_walkman_mode_tab_active))
        mTvBookSelect.setTextColor(ContextCompat.getColor(context, WalkmanResIds.biz_words_walkman_mode_tab_inactive))
        mFavoriteSelect.contentDescription = "已选定生词本"
        mBookSelect.contentDescription = "单词书"
        mVFavorite.isVisible = true
        mVBook.isInvisible = true
        // When the favorite tab is hidden, neither list is shown. This is also the state before
        // the first bindData, since hideFavoriteTab starts true.
        if (hideFavoriteTab) {
            mFavoriteWrapper.isVisible = false
            mBookWrapper.isVisible = false
        } else {
            mFavoriteWrapper.isVisible = true
            mBookWrapper.isVisible = false
        }
    }

    /**
     * Only changes which list is visible; the highlight itself comes from setSelectedItem. Any
     * number outside 0..5, including negatives, selects the favorite tab.
     */
    fun selectTabForMode(mode: Int) {
        // Modes 0..5 belong to the word book tab, the rest to the favorite tab
        when (mode) {
            0, 1, 2, 3, 4, 5 -> showBookTab()
            else -> showFavoriteTab()
        }
    }

    /**
     * Must be called before the user taps a row and before setSelectedItem, since both read the
     * stored snapshot.
     */
    fun bindData(
        data: WalkmanModeChooseDialog.ModeCounts,
        hideFavoriteTab: Boolean,
        hideBookTab: Boolean
    ) {
        currentData = data
        this.hideFavoriteTab = hideFavoriteTab
        this.hideBookTab = hideBookTab
        updateSplitVisibility(hideFavoriteTab, hideBookTab)

        // The favorite rows are updated on every call, whatever hideFavoriteTab says.
        updateModeItem(mTvFavoriteTodayWrapper, mTvFavoriteToday, mTvFavoriteTodayCount, data.favoriteTodayCount)
        updateModeItem(mTvFavoriteLearningWrapper, mTvFavoriteLearning, mTvFavoriteLearningCount, data.favoriteLearningCount)
        updateModeItem(mTvFavoriteUnlearnedWrapper, mTvFavoriteUnlearned, mTvFavoriteUnlearnedCount, data.favoriteUnlearnedCount)
        updateModeItem(mTvFavoriteSimpleWrapper, mTvFavoriteSimple, mTvFavoriteSimpleCount, data.favoriteSimpleCount)

        if (!hideBookTab) {
            // The all-book count is the sum of learning, unlearned and simple words; new and
            // review counts are not included. For example, learning 3, unlearned 5 and simple 2
            // give 10. onClick repeats this sum, so the two must change together.
            val allBookWordCount = data.learningCount + data.unlearnedCount + data.simpleCount
            updateModeItem(mTvNewWordsWrapper, mTvNewWords, mTvNewWordsCount, data.newCount)
            updateModeItem(mTvReviewWordsWrapper, mTvReviewWords, mTvReviewWordsCount, data.reviewCount)
            updateModeItem(mTvAllBookWordsWrapper, mTvAllBookWords, mTvAllBookWordsCount, allBookWordCount)
            updateModeItem(mTvUnLearnWordsWrapper, mTvUnLearnWords, mTvUnLearnWordsCount, data.unlearnedCount)
            updateModeItem(mTvLearnedWordsWrapper, mTvLearnedWords, mTvLearnedWordsCount, data.learningCount)
            updateModeItem(mTvSimpleWordsWrapper, mTvSimpleWords, mTvSimpleWordsCount, data.simpleCount)
        } else {
            // With the book tab hidden, its rows keep their previous state and the favorite list
            // is forced visible.
            showFavoriteTab()
        }
        // Clearing highlights last means every bindData, including the one inside
        // highlightSelectedItem, removes the previous check icon.
        resetItemHighlights()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Tab buttons only switch lists. For rows, the callback gets the mode number fixed for
        // that row, which differs from its position in the layout. The all-book row, third on
        // screen, reports 5, and the learned row reports 2 before the unlearned row's 3. These
        // numbers match setSelectedItem and selectTabForMode. A row whose count is zero or less
        // reports nothing.
        when (v) {
            mFavoriteSelect -> showFavoriteTab()
            mBookSelect -> showBookTab()
            mTvNewWordsWrapper, mTvNewWords, mTvNewWordsCount -> {
                if (currentData!!.newCount > 0) itemSelectedCallback?.invoke(0)
            }
            mTvReviewWordsWrapper, mTvReviewWords, mTvReviewWordsCount -> {
                if (currentData!!.reviewCount > 0) itemSelectedCallback?.invoke(1)
            }
            mTvAllBookWordsWrapper, mTvAllBookWords, mTvAllBookWordsCount -> {
                // Uses the same sum as bindData's allBookWordCount, recomputed from the stored
                // snapshot.
                val numAllBookWords =
                    currentData!!.learningCount + currentData!!.unlearnedCount + currentData!!.simpleCount
                if (numAllBookWords > 0) itemSelectedCallback?.invoke(5)
            }
            mTvUnLearnWordsWrapper, mTvUnLearnWords, mTvUnLearnWordsCount -> {
                if (currentData!!.unlearnedCount > 0) itemSelectedCallback?.invoke(3)
            }
            mTvLearnedWordsWrapper, mTvLearnedWords, mTvLearnedWordsCount -> {
                if (currentData!!.learningCount > 0) itemSelectedCallback?.invoke(2)
            }
            mTvSimpleWordsWrapper, mTvSimpleWords, mTvSimpleWordsCount -> {
                if (currentData!!.simpleCount > 0) itemSelectedCallback?.invoke(4)
            }
            mTvFavoriteTodayWrapper, mTvFavoriteToday, mTvFavoriteTodayCount -> {
                if (currentData!!.favoriteTodayCount > 0) itemSelectedCallback?.invoke(6)
            }
            mTvFavoriteLearningWrapper, mTvFavoriteLearning, mTvFavoriteLearningCount -> {
                if (currentData!!.favoriteLearningCount > 0) itemSelectedCallback?.invoke(7)
            }
            mTvFavoriteUnlearnedWrapper, mTvFavoriteUnlearned, mTvFavoriteUnlearnedCount -> {
                if (currentData!!.favoriteUnlearnedCount > 0) itemSelectedCallback?.invoke(8)
            }
            mTvFavoriteSimpleWrapper, mTvFavoriteSimple, mTvFavoriteSimpleCount -> {
                if (currentData!!.favoriteSimpleCount > 0) itemSelectedCallback?.invoke(9)
            }
        }
        // Every click is passed to Sensors Data auto-tracking after it is handled, including taps
        // on rows that reported nothing.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Replaces any earlier callback, since only one receiver is held.
     */
    fun setItemSelectedCallback(callback: Function1<Int, Unit>) {
        itemSelectedCallback = callback
    }

    @Deprecated("Use setItemSelectedCallback")
    fun setListener(listener: ModeSelectListener) {
    }

    @Deprecated("Use setItemSelectedCallback")
    interface ModeSelectListener

    /**
     * Positions outside 0..9 are ignored. Each branch passes the row's wrapper, title and icon,
     * using the same numbering that onClick reports; for example, 5 highlights the all-book row
     * and 2 highlights the learned row.
     */
    fun setSelectedItem(position: Int) {
        when (position) {
            0 -> highlightSelectedItem(mTvNewWordsWrapper, mTvNewWords, mIvNewWords)
            1 -> highlightSelectedItem(mTvReviewWordsWrapper, mTvReviewWords, mIvReviewWords)
            2 -> highlightSelectedItem(mTvLearnedWordsWrapper, mTvLearnedWords, mIvLearnedWords)
            3 -> highlightSelectedItem(mTvUnLearnWordsWrapper, mTvUnLearnWords, mIvUnLearnWords)
            4 -> highlightSelectedItem(mTvSimpleWordsWrapper, mTvSimpleWords, mIvSimpleWords)
            5 -> highlightSelectedItem(mTvAllBookWordsWrapper, mTvAllBookWords, mIvAllBookWords)
            6 -> highlightSelectedItem(mTvFavoriteTodayWrapper, mTvFavoriteToday, mIvFavoriteToday)
            7 -> highlightSelectedItem(mTvFavoriteLearningWrapper, mTvFavoriteLearning, mIvFavoriteLearning)
            8 -> highlightSelectedItem(mTvFavoriteUnlearnedWrapper, mTvFavoriteUnlearned, mIvFavoriteUnlearned)
            9 -> highlightSelectedItem(mTvFavoriteSimpleWrapper, mTvFavoriteSimple, mIvFavoriteSimple)
        }
    }
}
