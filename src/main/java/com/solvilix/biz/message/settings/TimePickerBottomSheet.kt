package com.solvilix.biz.message.settings

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Picks the reminder time: an hour, and on the hour or half past. The picked time goes to the
 * callback as hour and minute (0 or 30).
 */
class TimePickerBottomSheet : BottomSheetDialogFragment() {

    /** Not kept across recreation: the host sets it again on the sheet that it finds by its tag. */
    var onPicked: ((Int, Int) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val hourPicker = NumberPicker(context).apply {
            minValue = 0
            maxValue = 23
            value = requireArguments().getInt(ARG_HOUR).coerceIn(0, 23)
        }
        val minutePicker = NumberPicker(context).apply {
            minValue = 0
            maxValue = MINUTES.size - 1
            displayedValues = MINUTES.map { "%02d".format(it) }.toTypedArray()
            value = requireArguments().getInt(ARG_MINUTE_INDEX).coerceIn(0, MINUTES.size - 1)
        }
        val pickers = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            addView(hourPicker)
            addView(minutePicker)
        }
        val confirm = Button(context).apply {
            text = "确定"
            setOnClickListener {
                onPicked?.invoke(hourPicker.value, MINUTES[minutePicker.value])
                dismiss()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(pickers)
            addView(confirm)
        }
    }

    companion object {
        private const val ARG_HOUR = "hour"
        private const val ARG_MINUTE_INDEX = "minute_index"
        private val MINUTES = intArrayOf(0, 30)

        /** [minuteIndex] 0 starts at the full hour, 1 at half past. */
        fun newInstance(hour: Int, minuteIndex: Int, onPicked: (hour: Int, minute: Int) -> Unit): TimePickerBottomSheet =
            TimePickerBottomSheet().apply {
                arguments = Bundle().apply {
                    putInt(ARG_HOUR, hour)
                    putInt(ARG_MINUTE_INDEX, minuteIndex)
                }
                this.onPicked = onPicked
            }
    }
}
