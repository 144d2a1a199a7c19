/*
 * Shows a calendar inside a bottom dialog and reports the picked day as yyyy-MM-dd text.
 * showPicker stores the callback, moves the calendar to the initial date if it can be parsed, then
 * shows the dialog. When the calendar reports a date change, onDateChanged formats the date, calls
 * the stored callback and closes the dialog. Each showPicker call replaces the previous callback.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit

import android.content.Context
import android.view.LayoutInflater
import android.widget.CalendarView
import com.solvilix.bay.biz.words.R
import ui.dialog.BottomDialog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 编辑页目标期限的日历选择器：弹层内放一个 [CalendarView]，
 * 用户单击某天即以 `yyyy-MM-dd` 回传给 [onPicked] 并关闭弹层。
 */
class DatePickerPopup(context: Context) {

    private val dialog: BottomDialog
    private val calendar: CalendarView
    /**
     * Set only by showPicker; before the first call, a date change just closes the dialog.
     */
    private var onPicked: ((String) -> Unit)? = null

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.biz_words_view_user_profile_date_selector, null, false)
        calendar = view.findViewById(R.id.calendar_view)
        dialog = BottomDialog(context, view)
        calendar.setOnDateChangeListener { _, year, month, day -> onDateChanged(year, month, day) }
    }

    private fun onDateChanged(year: Int, month: Int, day: Int) {
        // CalendarView 的月份从 0 开始
        val date = "%04d-%02d-%02d".format(Locale.US, year, month + 1, day)
        onPicked?.invoke(date)
        dialog.dismiss()
    }


    /** 弹出日历；初始日期可解析时先定位到该日期。单击某天 [onPicked] 回传 `yyyy-MM-dd` 并关闭。 */
    fun showPicker(initialDate: String?, onPicked: (String) -> Unit) {
        this.onPicked = onPicked
        // A null or empty initial date skips this step, so the calendar stays on whatever it last
        // showed.
        initialDate?.takeIf { it.isNotEmpty() }?.let {
            try {
                // SimpleDateFormat is lenient by default, so an out-of-range part such as month 13
                // rolls over instead of throwing.
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it)
                if (date != null) {
                    calendar.setDate(date.time)
                }
            } catch (e: ParseException) {
                // 无法解析时保持日历当前位置
            }
        }
        dialog.show()
    }
}
