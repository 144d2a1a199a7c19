/*
 * Shows a failed request as either a network-error panel or an API-error panel with its error
 * code, and passes taps on the retry image to a listener. The layout is inflated into this
 * FrameLayout during construction. setData then picks the visible panel from the throwable.
 * setOnEventListener supplies the callback that onRetryClicked calls before it reports the click
 * to the analytics helper.
 */
package com.solvilix.biz.wg.base.cview.retry

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.error2.ErrorChecker
import app.res.LayoutRes2
import app.res.ViewIds
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 请求错误回显UI
 */
class WgRetryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(
    context,
    attrs,
    defStyleAttr
) {
    interface OnRetryListener {
        fun onRetry()
    }

    init {
        LayoutInflater.from(getContext()).inflate(
            LayoutRes2.biz_wg_view_retry,
            this,
            true
        )
        bindRetryClick()
    }

    /**
     * Declared after the init block, so its null initializer runs after init; anything init
     * assigned here would be reset to null.
     */
    private var listener: OnRetryListener? = null

    private fun bindRetryClick() {
        findViewById<ImageView>(ViewIds.iv_retry).setOnClickListener(this::onRetryClicked)
    }

    @SensorsDataInstrumented
    private fun onRetryClicked(v: View) {
        // If setOnEventListener has not been called, a tap only reaches the analytics tracking
        // call.
        listener?.onRetry()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun setData(throwable: Throwable) {
        if (ErrorChecker.isNetworkError(throwable)) {
            findViewById<TextView>(ViewIds.layout_network_error).visibility = View.VISIBLE
            findViewById<View>(ViewIds.layout_api_error).visibility = View.GONE
        } else {
            findViewById<View>(ViewIds.layout_api_error).visibility = View.VISIBLE
            findViewById<View>(ViewIds.layout_network_error).visibility = View.GONE
            val errorCode = ErrorChecker.getErrorCode(throwable)
            findViewById<TextView>(ViewIds.tv_error_code).text = "错误代码 $errorCode"
        }
    }

    fun setOnEventListener(listener: OnRetryListener) {
        this.listener = listener
    }
}
