/*
 * Inflates the tips indicator layout into this frame and forwards every click on the frame to
 * onClick. onClick is read when the click happens, so it can be assigned or replaced at any time.
 */
package com.solvilix.biz.conch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.solvilix.kaoyan.R

/**
 * 录音页的提示角标，点击时触发 [onClick]。
 */
class RecordingTipsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    /** 点击角标的回调。 */
    var onClick: (() -> Unit)? = null

    /** 解锁回调。 */
    var onUnlocked: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.conch_view_recording_tips_indicator, this, true)
        setOnClickListener { onClick?.invoke() }
    }

    fun setLimit(limit: Int) {
        // no-op
    }
}
