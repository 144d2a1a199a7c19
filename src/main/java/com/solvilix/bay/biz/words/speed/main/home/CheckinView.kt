/*
 * Shows the home check-in header: a large count text with a suffix, a checked-in icon and a second
 * tappable text. The binding is inflated during construction. The calendar text starts the
 * check-in calendar intent taken from the component registry. The other text opens openMelbeMex
 * with the source "from_index". Both clicks are then reported to the analytics auto-track helper.
 * setData, fed by FetchDataCallback, fills the texts, the icon and the accessibility description.
 */
package com.solvilix.bay.biz.words.speed.main.home

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.Keep
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.databinding.BizWordsHomeCheckinViewBinding
import com.solvilix.bay.biz.words.v2.study.track.LearnBehaviorTracker
import com.solvilix.biz.checkin.sdk.CheckinService
import melbemex.openMelbeMex
import registry.ComponentRegistryImpl
import app.resources.DimenRes
import app.util.ScreenUtils

class CheckinView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

        /**
         * Lazy, but it is first touched in init through bindListeners, so the layout is inflated
         * and attached to this FrameLayout while the view is being constructed.
         */
        private val mBinding by lazy {
        BizWordsHomeCheckinViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        bindListeners()
    }

    private fun bindListeners() {
        mBinding.tvCheckinCalendar.setOnClickListener { onCheckinClick(it) }
        setupViews()
    }

    @SensorsDataInstrumented
    private fun onCheckinClick(v: View) {
        context.startActivity(ComponentRegistryImpl.getInstance().get(CheckinService::class.java).createCalendarIntent(context))
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun setupViews() {
        mBinding.tvMelbeMex.visibility = VISIBLE
        // The value returned by pxToDp is compared with 360 inclusively, so a screen at exactly
        // that width already gets the smaller count size.
        if (ScreenUtils.pxToDp(context, ScreenUtils.getScreenWidth(context)) <= 360) {
            mBinding.tvCheckinCount1.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(DimenRes.textsize38)
            )
        } else {
            mBinding.tvCheckinCount1.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(DimenRes.textsize60)
            )
        }
        mBinding.tvMelbeMex.setOnClickListener {
            onCurveClick(it)
        }
    }

    @SensorsDataInstrumented
    private fun onCurveClick(v: View) {
        context.openMelbeMex("from_index", false)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun setData(data: ViewModel) {
        val builder = StringBuilder()
        // A zero day count means no streak, so the count text shows a greeting and a tilde instead
        // of a number.
        if (data.dayNum != 0) {
            mBinding.tvCheckinCount1.text = data.dayNum.toString()
            mBinding.tvCheckinCount2.text = "天"
            builder.append("打卡").append(data.dayNum).append("天，")
        } else {
            mBinding.tvCheckinCount1.text = "Hi"
            mBinding.tvCheckinCount2.text = "~"
            builder.append("Hi，")
        }
        // Looked up by id rather than through the binding and called null-safely, so a layout
        // without this icon is skipped without error.
        findViewById<ImageView>(WordsViewIds.iv_already_checkin)?.setVisibility(
            if (data.alreadyCheckin) VISIBLE else GONE
        )
        if (data.alreadyCheckin) {
            builder.append("今日已打卡")
            // Only ever set to true here; a result that is not checked in leaves the tracker's
            // paused state as it was.
            LearnBehaviorTracker.setPaused(true)
        }
        // Combines the count or greeting with the checked-in note, so a screen reader reads the
        // whole header from the count text alone.
        mBinding.tvCheckinCount1.contentDescription = builder
    }

    @Keep
    data class ViewModel(val dayNum: Int, val alreadyCheckin: Boolean)
}
