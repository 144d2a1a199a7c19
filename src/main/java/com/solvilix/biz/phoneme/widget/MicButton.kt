package com.solvilix.biz.phoneme.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.solvilix.biz.phoneme.hivoice.RecordState

/**
 * Round record button. Shows the recorder's state (idle, recording, scoring, scored) and hands
 * taps to the page, which decides whether to start or stop a take.
 */
class MicButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val circle = GradientDrawable().apply { shape = GradientDrawable.OVAL }
    private var onToggle: (() -> Unit)? = null

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        textSize = 14f
        background = circle
        setOnClickListener { onToggle?.invoke() }
        setRecordState(RecordState.Idle)
    }

    fun setOnRecordToggle(action: () -> Unit) {
        onToggle = action
    }

    fun setRecordState(state: RecordState) {
        val (label, color) = when (state) {
            RecordState.Idle -> "录音" to 0xFF2BB673.toInt()
            is RecordState.Recording -> "停止" to 0xFFE5533D.toInt()
            RecordState.Evaluating -> "评分中" to 0xFF9E9E9E.toInt()
            is RecordState.Scored -> "重录" to 0xFF1E88E5.toInt()
        }
        text = label
        circle.setColor(color)
        // Taps while a take is scored are ignored by the pages; the button says so by its state.
        isEnabled = state != RecordState.Evaluating
    }
}
