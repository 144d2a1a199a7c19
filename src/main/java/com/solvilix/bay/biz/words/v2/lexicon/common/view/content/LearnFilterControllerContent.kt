/*
 * Shows a filter panel with two tabs that lets the user narrow learned words either by a calendar
 * date or by a star level from one to five. Each assignment of userBookData starts two background
 * requests, chosen by filterMode. One is a calendar request whose result fills the calendar and
 * picks a default date. The other is a familiarity request whose result marks which star rows are
 * enabled. The shared enableList decides how each star row is labelled and whether tapping it does
 * anything. Date taps go to the listener from setOnCalendarViewDateSelectListener, and enabled
 * star taps go to the one from setOnClickListener(StarSelectListener).
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.view.content

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApiService
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconRepository
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconLearnFilterLayoutControllerContentBinding

import app.extensions.getColorValue
import app.lexicon.resource.LexiconColorIds
import app.res.WgColorRes
import app.retry.RetryWithDelay
import words.widget.res.WordsWidgetColors

import subscriber.ResultCallback
import subscriber.SubscriberFactory
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler
import calendar.OnDateSelectListener

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 按时间或星级筛选的控制view
 */
class LearnFilterControllerContent @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        private val filterMode: Int //Lexicon 模式
) : FrameLayout(context, attrs, defStyle), View.OnClickListener {

    /**
     * Inflated in init with attachToParent true, so the layout becomes the child of this
     * FrameLayout, and every view access goes through this binding.
     */
    private val binding: BizWordsLexiconLearnFilterLayoutControllerContentBinding

    // 正好5个控件 用于控制切换文字颜色和选中图标
    private val starTextViews = ArrayList<TextView>()
    /**
     * Same order as starTextViews: index 0 is the one-star row and index 4 is the five-star row.
     */
    private val starIconViews = ArrayList<AppCompatImageView>()
    /**
     * Index i is true when the latest familiarity result contained i + 1. initStarViews creates
     * six entries, all false, but labels exist only for positions 0 to 4. The list is public and
     * mutable, so outside writes change which rows react to taps, but labels follow only on the
     * next updateStarStates call.
     */
    val enableList: MutableList<Boolean> = ArrayList()
    /**
     * Stays true until the first calendar data has been shown, so date selections before that are
     * not passed to dateSelectListener. It is cleared only after selectDate in showCalendarData, so a
     * selection fired during that call is not forwarded either.
     */
    private var ignoreDateSelect = true

    /* for external use */
    var userBookData: UserPrileVikData? = null
        set(value) {
            // Every assignment reloads both the calendar and the star availability, even when the
            // same value is set again. filterMode 1 uses the favorite API; any other mode uses the
            // lexicon API with prilevikId.
            field = value
            if (filterMode == 1) {
                loadFavoriteCalendar()
                getFavoritesFamiliarity()
            } else {
                loadLexiconCalendar()
                getLexiconFamiliarity()
            }
        }
    /**
     * Set only through setOnClickListener(StarSelectListener); while null, star selections still
     * update icons and colours but notify nobody.
     */
    private var starListener: StarSelectListener? = null
    /**
     * While null, or while ignoreDateSelect is true, calendar date selections are dropped.
     */
    private var dateSelectListener: OnDateSelectListener? = null
    /**
     * Holds the last result passed to showCalendarData; stays null until a calendar request
     * succeeds.
     */
    var calendarData: LexiconApi.CalendarData? = null
        private set

    /**
     * The binding must exist before the three setup calls because each one reads views from it.
     * initStarViews is the only place that fills enableList, so the index writes in the
     * familiarity callbacks depend on it having run.
     */
    init {
        val inflater = LayoutInflater.from(context)
        binding = BizWordsLexiconLearnFilterLayoutControllerContentBinding.inflate(
            inflater, this, true
        )
        setupFilterTabs()
        initStarViews()
        bindCalendarListener()
    }

    private fun bindCalendarListener() {
        // Every calendar selection passes through this gate, whether the user tapped a date or
        // showCalendarData called selectDate.
        binding.calendarView.setOnCalendarViewDateSelectListener { date ->
            if (!ignoreDateSelect) {
                dateSelectListener?.onDateSelected(date)
            }
        }
    }

    private fun setupFilterTabs() {
        // 控件默认显示按日期筛选
        showDateFilter()
        // Only modes 0 and 1 replace the caption of the date tab; any other mode keeps the text
        // from the layout.
        when (filterMode) {
            0 -> {
                binding.tvFilterTime.text = "按首次学习时间筛选"
            }
            1 -> {
                binding.tvFilterTime.text = "按首次添加时间筛选"
            }
        }
        // Both tab headers use the shared onClick, which tells them apart by identity.
        binding.tvFilterTime.setOnClickListener(this)
        binding.tvFilterStar.setOnClickListener(this)
    }

    private fun getFavoritesFamiliarity() {
        // Unlike the lexicon variant, this does not clear enableList first, so levels enabled by
        // an earlier result stay enabled. The labels are refreshed after each level is marked.
        FavoriteApiService.getInstance(context).fetchFavoriteFamiliarity()
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.get())
            .subscribe(SubscriberFactory.create(context, object : ResultCallback<FavoriteApi.FavoriteFamiliarity>() {
                override fun onSuccess(result: FavoriteApi.FavoriteFamiliarity) {
                    val size = result.objects.size
                    var front: Int
                    for (i in 0 until size) {
                        front = result.objects[i]
                        // A value n enables index n - 1. For example, objects [2, 5] enables
                        // indices 1 and 4, so the two-star and five-star rows read "二星" and "五星".
                        enableList[front - 1] = true
                        updateStarStates()
                    }
                }

                // Failures are only logged, so enableList and the star labels keep their previous
                // state.
                override fun onFailure(error: Throwable) {
                    Log.d("TAG", "onFailure: ")
                }

                override fun isAutoDismiss(): Boolean {
                    return true
                }
            }))
    }

    private fun getLexiconFamiliarity() {
        // Sends prilevikId, which is null when userBookData is null.
        LexiconRepository.getInstance(context).getLearningFamiliarity(userBookData?.prilevikId)
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.get())
            .subscribe(SubscriberFactory.create(context, object : ResultCallback<LexiconApi.LearningFamiliarity>() {
                override fun onSuccess(result: LexiconApi.LearningFamiliarity) {
                    // Clearing first makes each result replace the previous one. For example, an
                    // earlier [1, 2] followed by [3] leaves only index 2 enabled.
                    enableList.fill(false)
                    val size = result.objects.size
                    var front: Int
                    for (i in 0 until size) {
                        front = result.objects[i]
                        enableList[front - 1] = true
                    }
                    // Labels are refreshed once, after all returned levels are marked.
                    updateStarStates()
                }

                override fun onFailure(error: Throwable) {
                    Log.d("TAG", "onFailure: ")
                }

                override fun isAutoDismiss(): Boolean {
                    return true
                }
            }))
    }

    private fun initStarViews() {
        starTextViews.apply {
            add(binding.tvOneStar)
            add(binding.tvTwoStar)
            add(binding.tvThreeStar)
            add(binding.tvFourStar)
            add(binding.tvFiveStar)
        }
        starIconViews.apply {
            add(binding.ivOneStarSelected)
            add(binding.ivTwoStarSelected)
            add(binding.ivThreeStarSelected)
            add(binding.ivFourStarSelected)
            add(binding.ivFiveStarSelected)
        }
        // Six entries are created for five rows; updateStarStates still visits the sixth, but it
        // matches no label branch.
        repeat(6) {
            enableList.add(false)
        }
        // All five star containers share onClick with the tab headers, which is why onClick
        // compares views by identity.
        binding.apply {
            containerOneStar.setOnClickListener(this@LearnFilterControllerContent)
            containerTwoStar.setOnClickListener(this@LearnFilterControllerContent)
            containerThreeStar.setOnClickListener(this@LearnFilterControllerContent)
            containerFourStar.setOnClickListener(this@LearnFilterControllerContent)
            containerFiveStar.setOnClickListener(this@LearnFilterControllerContent)
        }
        //刷新
        updateStarStates()
    }

    /**
     * 更新星星的颜色和文案
     */
    private fun updateStarStates() {
        // Each entry picks either the normal label or the grey "无…星单词" placeholder. Positions
        // outside 0 to 4 match no branch and change nothing.
        val size = enableList.size
        for (i in 0 until size) {
            if (enableList[i]) {
                setStarLabel(i)
            } else {
                setEmptyStarLabel(i)
            }
        }
    }

    private fun setEmptyStarLabel(position: Int) {
        when (position) {
            0 -> {
                binding.tvOneStar.text = "无一星单词"
                binding.tvOneStar.setTextColor(context.getColorValue(WordsWidgetColors.biz_words_widget_color_cccccc_666666))
            }
            1 -> {
                binding.tvTwoStar.text = "无二星单词"
                binding.tvTwoStar.setTextColor(context.getColorValue(WordsWidgetColors.biz_words_widget_color_cccccc_666666))
            }
            2 -> {
                binding.tvThreeStar.text = "无三星单词"
                binding.tvThreeStar.setTextColor(context.getColorValue(WordsWidgetColors.biz_words_widget_color_cccccc_666666))
            }
            3 -> {
                binding.tvFourStar.text = "无四星单词"
                binding.tvFourStar.setTextColor(context.getColorValue(WordsWidgetColors.biz_words_widget_color_cccccc_666666))
            }
            4 -> {
                binding.tvFiveStar.text = "无五星单词"
                binding.tvFiveStar.setTextColor(context.getColorValue(WordsWidgetColors.biz_words_widget_color_cccccc_666666))
            }
        }
    }

    /**
     * Uses the normal text colour; highlightStarText later turns the selected row green.
     */
    private fun setStarLabel(position: Int) {

        when (position) {
            0 -> {
                binding.tvOneStar.text = "一星"
                binding.tvOneStar.setTextColor(context.getColorValue(LexiconColorIds.biz_words_lexicon_color_333333_f0f0f0))
            }
            1 -> {
                binding.tvTwoStar.text = "二星"
                binding.tvTwoStar.setTextColor(context.getColorValue(LexiconColorIds.biz_words_lexicon_color_333333_f0f0f0))
            }
            2 -> {
                binding.tvThreeStar.text = "三星"
                binding.tvThreeStar.setTextColor(context.getColorValue(LexiconColorIds.biz_words_lexicon_color_333333_f0f0f0))
            }
            3 -> {
                binding.tvFourStar.text = "四星"
                binding.tvFourStar.setTextColor(context.getColorValue(LexiconColorIds.biz_words_lexicon_color_333333_f0f0f0))
            }
            4 -> {
                binding.tvFiveStar.text = "五星"
                binding.tvFiveStar.setTextColor(context.getColorValue(LexiconColorIds.biz_words_lexicon_color_333333_f0f0f0))
            }
        }
    }

    private fun loadFavoriteCalendar() {
        // This calendar request takes no id and does not read userBookData. Because retryWhen
        // comes before the schedulers, a failed fetch is resubscribed according to RetryWithDelay,
        // and onFailure sees only the error left after retrying stops.
        FavoriteApiService.getInstance(context).fetchCalendar("LEARNING")
                .retryWhen(RetryWithDelay(10, 400))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get()).subscribe(SubscriberFactory.create(context, object : ResultCallback<LexiconApi.CalendarData>() {

                    override fun onSuccess(result: LexiconApi.CalendarData) {
                        showCalendarData(result)
                    }

                    override fun onFailure(error: Throwable) {
                        Log.d("TAG", "onFailure: ")
                    }

                    override fun isAutoDismiss(): Boolean {
                        return true
                    }
                }))
    }

    private fun loadLexiconCalendar() {
        // Same retry and scheduling chain as the favorite calendar, but scoped to the prilevikId
        // of the current userBookData.
        LexiconRepository.getInstance(context).getCalendar(userBookData?.prilevikId, "LEARNING").retryWhen(RetryWithDelay(10, 400))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get()).subscribe(SubscriberFactory.create(context, object : ResultCallback<LexiconApi.CalendarData>() {

                    override fun onSuccess(result: LexiconApi.CalendarData) {
                        showCalendarData(result)
                    }

                    override fun onFailure(error: Throwable) {
                        Log.d("TAG", "onFailure: ")
                    }

                    override fun isAutoDismiss(): Boolean {
                        return true
                    }
                }))
    }

    // 取第一个有日期的分组中的日期作为默认选中
    private fun findDefaultSelectDate(data: LexiconApi.CalendarData): String? {
        // Takes the last date of the first group that has any dates. For example, groups [[],
        // ["a", "b"], ["c"]] give "b". A null group list, or only empty groups, gives null.
        val group = data.datesGroup?.firstOrNull { !it.dates.isNullOrEmpty() }
        return group?.dates?.lastOrNull()
    }

    private fun showCalendarData(data: LexiconApi.CalendarData) {
        // Set again here because a reload after the first one also calls selectDate, and that
        // programmatic selection must not reach dateSelectListener.
        ignoreDateSelect = true
        calendarData = data
        binding.calendarView.setData(data)
        val first = findDefaultSelectDate(data)
        // With no date to select, the calendar falls back to the current month from
        // formatCurrentMonth.
        if (first != null) {
            binding.calendarView.selectDate(first)
            // Moves the calendar to the month of the chosen date when that differs from the month
            // the calendar currently shows.
            refreshCalendarMonth()
        } else {
            binding.calendarView.showMonth(formatCurrentMonth())
        }
        ignoreDateSelect = false
    }

    private fun formatCurrentMonth(): String {
        // The "yyyy-MM" pattern gives the seven-character shape that syncCalendarMonth also checks
        // for.
        return SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(Date())
    }

    private fun setStarItemClick(position: Int) {
        // Taps on rows without words are ignored: no icon, no colour change and no callback.
        if (enableList[position]) {
            showStarIcon(position)
            highlightStarText(position)
            starListener?.onStarSelected(position)
        }
    }

    private fun highlightStarText(selectedIndex: Int) {
        val size = starTextViews.size
        for (i in 0 until size) {
            starTextViews[i].run {
                when {
                    // The selected row is green, other enabled rows use the normal colour, and
                    // disabled rows stay grey.
                    i == selectedIndex -> setTextColor(context.getColorValue(WgColorRes.biz_wg_color_28bea0))
                    enableList[i] -> setTextColor(context.getColorValue(LexiconColorIds.biz_words_lexicon_color_333333_f0f0f0))
                    else -> setTextColor(context.getColorValue(
                        WordsWidgetColors.biz_words_widget_color_cccccc_666666
                    ))
                }
            }
        }
    }

    private fun showStarIcon(position: Int) {
        val size = starIconViews.size
        for (i in 0 until size) {
            starIconViews[i].apply {
                if (i == position) {
                    // Unselected icons use isInvisible rather than isGone, so they keep their
                    // space and the rows do not shift when the selection moves.
                    isVisible = true
                } else {
                    isInvisible = true
                }
            }
        }
    }

    private fun showDateFilter() {
        binding.tvFilterTime.setTextColor(context.getColorValue(WgColorRes.biz_wg_color_28bea0))
        binding.tvFilterStar.setTextColor(context.getColorValue(LexiconColorIds.biz_words_lexicon_color_333333_f0f0f0))
        // isGone removes the hidden panel from layout, so only one filter panel takes space at a
        // time.
        binding.starWrapper.isGone = true
        binding.dateWrapper.isVisible = true
    }

    private fun showStarFilter() {
        binding.tvFilterStar.setTextColor(context.getColorValue(WgColorRes.biz_wg_color_28bea0))
        binding.tvFilterTime.setTextColor(context.getColorValue(LexiconColorIds.biz_words_lexicon_color_333333_f0f0f0))
        binding.dateWrapper.isGone = true
        binding.starWrapper.isVisible = true
    }

    private fun refreshCalendarMonth() {
        syncCalendarMonth()
    }

    private fun syncCalendarMonth() {
        val curMonth = binding.calendarView.getCurrentMonth()
        val currentSelectedDate = binding.calendarView.getCurrentSelectDate()
        // Only the text before the last '-' is compared with the displayed month. Without a '-',
        // the whole string is used.
        val hyphen = currentSelectedDate.lastIndexOf("-")
        var firstDay = currentSelectedDate
        if (hyphen != -1) {
            firstDay = currentSelectedDate.substring(0, hyphen)
        }
        // The length check only lets a seven-character "yyyy-MM" prefix through. A "yyyy-MM-dd"
        // selection gives such a prefix, while a string of another shape never moves the calendar.
        if (firstDay != curMonth && firstDay.length == 7) {
            binding.calendarView.showMonth(firstDay)
        }
    }

    override fun onClick(v: View) {
        when {
            // Identity comparison against the bound views; clicks from any other view fall through
            // and do nothing.
            v === binding.containerOneStar -> setStarItemClick(0)
            v === binding.containerTwoStar -> setStarItemClick(1)
            v === binding.containerThreeStar -> setStarItemClick(2)
            v === binding.containerFourStar -> setStarItemClick(3)
            v === binding.containerFiveStar -> setStarItemClick(4)
            v === binding.tvFilterTime -> showDateFilter()
            v === binding.tvFilterStar -> showStarFilter()
        }
    }

    fun setOnCalendarViewDateSelectListener(listener: OnDateSelectListener) {
        dateSelectListener = listener
    }

    /**
     * Kotlin picks this overload because its parameter type differs from View.setOnClickListener.
     * It only stores the star callback and registers no click handling.
     */
    fun setOnClickListener(listener: StarSelectListener) {
        starListener = listener
    }

    /**
     * 自定义View 内部声明接口 对外暴露
     */
    interface StarSelectListener {
        /**
         * 星级点击回调
         *
         *          position 0~4(一星到五星)
         */
        fun onStarSelected(position: Int)
    }
}
