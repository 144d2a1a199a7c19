/*
 * Tip area holding an underlined skip link; setShowSkip sets both the row's visibility and the
 * click callback.
 */
package com.solvilix.biz.conch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.res2.LayoutRes2
import app.res2.ViewIds

/**
 * Challenge 提示区视图
 *
 * 提供带下划线的跳过入口，由 [setShowSkip] 控制显隐。
 */
class ChallengeTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {

    private val skipRow: View
    private val skipButton: TextView

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        LayoutInflater.from(context).inflate(LayoutRes2.conch_view_challenge_tips, this, true)
        skipRow = requireViewById(ViewIds.skip_row)
        skipButton = requireViewById(ViewIds.btn_skip_blind)
        // Adds the underline flag while keeping the existing paint flags.
        skipButton.paintFlags = skipButton.paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * 控制跳过提示显隐
     *
     * @param show 是否显示
     * @param onSkip 点击跳过回调
     */
    fun setShowSkip(show: Boolean, onSkip: () -> Unit = {}) {
        skipRow.visibility = if (show) View.VISIBLE else View.GONE
        // Each call replaces the previous listener, so only the latest onSkip fires; the default
        // callback does nothing.
        skipButton.setOnClickListener {
            // The row hides itself before calling back, so a tap works as a one-shot dismissal.
            skipRow.visibility = View.GONE
            onSkip.invoke()
        }
    }
}
