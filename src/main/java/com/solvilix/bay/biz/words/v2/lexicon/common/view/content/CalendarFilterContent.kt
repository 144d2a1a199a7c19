/*
 * Wraps an inflated calendar view as a filter panel. Callers push data and a selected date in
 * through bindCalendarData. Date taps on the inner calendar are forwarded to whichever listener
 * was registered last. After each bind, the shown month follows the selection.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.view.content

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconSimpleFilterLayoutControllerContentBinding
import calendar.OnDateSelectListener

class CalendarFilterContent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null until a listener is set; taps before then are dropped.
     */
    private var dateSelectListener: OnDateSelectListener? = null

    var calendarData: LexiconApi.CalendarData? = null
        private set

    private val binding: BizWordsLexiconSimpleFilterLayoutControllerContentBinding = BizWordsLexiconSimpleFilterLayoutControllerContentBinding
        .inflate(LayoutInflater.from(context), this, true)

    init {
        initCalendarListener()
    }

    private fun initCalendarListener() {
        binding.calendarView.setOnCalendarViewDateSelectListener { dateSelected ->
            dateSelectListener?.onDateSelected(dateSelected)
        }
    }

    // Switches the shown month to the month of the selected date when they differ
    private fun syncMonthWithSelectedDate() {
        val currentMonth = binding.calendarView.getCurrentMonth()
        val selectDate = binding.calendarView.getCurrentSelectDate()
            .run { substringBeforeLast("-") }
        // The length check skips the jump when the trimmed value is not seven characters, for
        // example when it had no dash and came back whole.
        if (selectDate != currentMonth && selectDate.length == "yyyy-MM".length) {
            binding.calendarView.showMonth(selectDate)
        }
    }

    private fun refreshCalendarView() {
        syncMonthWithSelectedDate()
    }

    fun bindCalendarData(data: LexiconApi.CalendarData, selectDate: String) {
        calendarData = data
        binding.calendarView.setData(data)
        // The selection is applied after the data, and the month sync runs last so that it reads
        // this new selection.
        binding.calendarView.selectDate(selectDate)
        refreshCalendarView()
    }

    fun setOnCalendarViewDateSelectListener(listener: OnDateSelectListener) {
        dateSelectListener = listener
    }
}
