/*
 * Fills a calendar view with data fetched for the favorites list (mode 1) or for the lexicon, and
 * forwards the user's date picks to one OnDateSelectListener. Each assignment of userBookData
 * starts a background fetch whose result reaches updateCalendar through MainThreadScheduler.
 * updateCalendar stores the data, selects the first date that has entries and moves the title to
 * its month, or shows the current month when there are none. suppressCallback stays true until the
 * first successful load and during each refill, so only picks made after that reach the listener.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.view.content

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApiService
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi.CalendarData
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconRepository
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconSimpleFilterLayoutControllerContentBinding
import app.retry.RetryWithDelay
import subscriber.ResultCallback
import subscriber.SubscriberFactory
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler
import calendar.OnDateSelectListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 简化版的词表头部筛选器的浮层内容
 *
 * 显示一个带日期选择的日历。
 */
class SimpleFilterControllerContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    private val mode: Int
): FrameLayout(context, attrs, defStyle) {

    /**
     * Every assignment starts a load, even with the same value or null. Mode 1 loads the favorites
     * calendar. Any other mode loads the lexicon calendar, passing prilevikId, which may be
     * null.
     */
    var userBookData: UserPrileVikData? = null
        set(value) {
            field = value
            // 1：收藏词表的日历
            if (mode == 1) {
                loadFavoriteCalendar()

            } else {
                loadLexiconCalendar()
            }
        }

    /**
     * The last result applied by updateCalendar, null until a load succeeds. Overlapping loads are
     * not cancelled, so the one that finishes last wins.
     */
    var calendarData: CalendarData? = null
        private set

    private var binding: BizWordsLexiconSimpleFilterLayoutControllerContentBinding =
        BizWordsLexiconSimpleFilterLayoutControllerContentBinding.inflate(LayoutInflater.from(context), this, true)
    private var onSelectListener: OnDateSelectListener? = null
    /**
     * Starts true, so picks made before any successful load, or after only failed ones, are
     * dropped.
     */
    private var suppressCallback = true

    init {
        bindCalendarView()
    }

    /**
     * Wired once from init, so every calendar pick passes through the suppressCallback check.
     */
    private fun bindCalendarView() {
        binding.calendarView.setOnCalendarViewDateSelectListener {
            notifyDateSelected(it)
        }
    }

    private fun notifyDateSelected(date: String) {
        if (!suppressCallback) {
            onSelectListener?.onDateSelected(date)
        }
    }

    /**
     * The yyyy-MM pattern gives a 7-character year-month, the same shape syncCalendarMonth passes
     * to showMonth.
     */
    private fun currentYearMonth(): String {
        return SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(Date())
    }

    private fun loadFavoriteCalendar() {
        FavoriteApiService.getInstance(context)
            .fetchCalendar("SIMPLE")
            .retryWhen(RetryWithDelay(10, 400))
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.get())
            .subscribe(SubscriberFactory.create(context, object : ResultCallback<CalendarData>() {
                override fun showLoading(): Boolean = true
                override fun onSuccess(data: CalendarData) = updateCalendar(data)
                // Once retries end, a failure changes nothing: calendarData, the view and
                // suppressCallback keep their previous state.
                override fun onFailure(throwable: Throwable) {}
            }))
    }

    private fun loadLexiconCalendar() {
        val repository = LexiconRepository.getInstance(context)
        repository
            .getCalendar(userBookData?.prilevikId, "SIMPLE")
            .retryWhen(RetryWithDelay(10, 400))
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.get())
            .subscribe(SubscriberFactory.create(context, object : ResultCallback<CalendarData>() {
                override fun showLoading(): Boolean = true
                override fun onSuccess(data: CalendarData) = updateCalendar(data)
                override fun onFailure(throwable: Throwable) {}
            }))
    }

    /**
     * Skips groups whose dates are null or empty and returns the first date of the first non-empty
     * group. Returns null when datesGroup is null or every group is empty; for groups [[], [d1,
     * d2]] it returns d1.
     */
    private fun findFirstDates(data: CalendarData): String? {
        val group = data.datesGroup
            ?.firstOrNull { !it.dates.isNullOrEmpty() }
        return group?.dates?.firstOrNull()
    }

    private fun updateCalendar(data: CalendarData) {
        // Raised before the code-driven selectDate so that any callback it triggers is not
        // forwarded as a user pick. It is lowered only at the very end.
        suppressCallback = true
        calendarData = data
        setCalendarData(data)

        val dates = findFirstDates(data)

        if (dates != null) {
            binding.calendarView.selectDate(dates)
            // Compares the selected date's month with the title month and switches the title when
            // they differ.
            refreshCalendar()
        } else {
            binding.calendarView.showMonth(currentYearMonth())
        }
        suppressCallback = false
    }

    /**
     * Switches the month only when the text before the last "-" is exactly 7 characters and
     * differs from the title month.
     */
    private fun syncCalendarMonth() {
        val monthOnTitle = binding.calendarView.getCurrentMonth()
        var predictedMonth = binding.calendarView.getCurrentSelectDate()

        // Example: a selected value shaped YYYY-MM-DD is cut at its last "-" to YYYY-MM, which has
        // 7 characters. A string with no "-" is compared whole.
        val splitter = predictedMonth.lastIndexOf("-")
        if (splitter != -1) {
            predictedMonth = predictedMonth.substring(0, splitter)
        }

        if (predictedMonth != monthOnTitle && predictedMonth.length == 7) {
            binding.calendarView.showMonth(predictedMonth)
        }
    }

    private fun refreshCalendar() {
        syncCalendarMonth()
    }

    private fun setCalendarData(data: CalendarData) {
        binding.calendarView.setData(data)
    }

    fun setOnCalendarViewDateSelectListener(onDateSelectListener: OnDateSelectListener) {
        this.onSelectListener = onDateSelectListener
    }
}
