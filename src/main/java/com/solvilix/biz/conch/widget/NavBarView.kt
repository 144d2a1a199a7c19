/*
 * A horizontal navigation bar inflated from a layout, with a back button, a title and a container
 * for one right-side view. At construction it pads its top by the status bar height. On first
 * attach it grows a fixed layout height by the same amount, so the content keeps its original
 * height below the padding.
 */
package com.solvilix.biz.conch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.biz.conch.common.getStatusBarHeight
import app.res2.R

class NavBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val backButton: View
    private val titleView: TextView
    private val rightContainer: LinearLayout

    private var heightAdjusted = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(context).inflate(R.layout.conch_view_nav_bar, this, true)
        backButton = requireViewById(R.id.btn_back)
        titleView = requireViewById(R.id.tv_title)
        rightContainer = requireViewById(R.id.right_container)
        // 默认给状态栏留 padding
        setPadding(0, context.getStatusBarHeight(), 0, 0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs once per instance, so re-attaching does not add the inset again. A missing
        // layoutParams returns before the flag is set, so the next attach retries.
        if (heightAdjusted) return
        val params = layoutParams ?: return
        val originalHeight = params.height
        // Only a fixed pixel height grows; wrap_content and match_parent are negative constants
        // and stay as they are.
        if (originalHeight > 0) {
            params.height = originalHeight + context.getStatusBarHeight()
            layoutParams = params
        }
        heightAdjusted = true
    }

    fun setOnBackClick(onClick: (() -> Unit)?) {
        // A null handler hides the back button; a non-null one shows it and sets it as the click
        // listener.
        if (onClick == null) {
            backButton.visibility = GONE
        } else {
            backButton.visibility = VISIBLE
            backButton.setOnClickListener {
                onClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    fun setTitle(title: CharSequence) {
        titleView.text = title
    }

    fun setTitleColor(color: Int) {
        titleView.setTextColor(color)
    }

    /**
     * 设置右侧 View，为 null 隐藏
     */
    fun setRightAction(view: View?) {
        // Clears first, so at most one right view is shown.
        rightContainer.removeAllViews()
        if (view != null) {
            rightContainer.addView(view)
        }
    }
}
