/*
 * A menu view with learn-setting, report-error and font-size items. Taps on the first two go to
 * one optional listener, and taps on font size go to a separate one. Which items appear depends on
 * widthFixed, computed once from the result of UspeaAbTest.isEnabled and hideLearnSetting. When
 * widthFixed is true, the root gets a fixed width of 152 dp, converted to pixels, and the
 * font-size item can be shown. Otherwise that item stays hidden whatever visibility is requested.
 * The divider vLine is toggled both by the learn-setting choice in init and by
 * setReportItemVisibility, so whichever runs last decides it.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import abtest4.UspeaAbTest
import app.display.DisplayUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyMoreSettingActionMenuBinding

/**
 * 单词学习模块的更多设置菜单
 *
 */
class MoreSettingMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    hideLearnSetting: Boolean = false
) : FrameLayout(context, attrs, defStyleAttr) {
    // widthFixed的值为true的情况下，展示学习设置、报告错误、修改字号按钮。
    // hideLearnSetting为true时，隐藏学习设置和修改字号按钮
    private val widthFixed = UspeaAbTest.isEnabled(context) && !hideLearnSetting
    /**
     * Inflating attached to this view gives the root layout params from this FrameLayout, which
     * init then changes.
     */
    private val binding = BizWordsStudyMoreSettingActionMenuBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    private var moreSettingListener: MoreSettingMenuListener? = null
    private var fontSizeListener: FontSizeSettingListener? = null

    init {
        if (widthFixed) {
            // The params are assigned back so the new width is applied at the next layout.
            binding.root.layoutParams = binding.root.layoutParams.apply {
                width = DisplayUtils.dipToPxInt(context, 152)
            }
        }

        // Passing VISIBLE here still yields GONE when widthFixed is false, because the method
        // filters it.
        setFontSizeItemVisibility(View.VISIBLE)
        if (hideLearnSetting) {
            binding.vLine.visibility = View.GONE
            binding.tvLearnSetting.visibility = View.GONE
        } else {
            binding.vLine.visibility = View.VISIBLE
            binding.tvLearnSetting.visibility = View.VISIBLE
        }

        binding.tvLearnSetting.setOnClickListener(::onLearnSettingClick)
        binding.tvReportError.setOnClickListener(::onReportErrorClick)
        binding.tvFontSizeSetting.setOnClickListener(::onFontSizeClick)
    }

    fun setOnMoreSettingMenuClickListener(moreSettingListener: MoreSettingMenuListener) {
        this.moreSettingListener = moreSettingListener
    }

    fun setOnFontSizeSettingClickListener(fontSizeListener: FontSizeSettingListener) {
        this.fontSizeListener = fontSizeListener
    }

    fun setFontSizeItemVisibility(visibility: Int) {
        // For example, a call with VISIBLE gives VISIBLE when widthFixed is true and GONE when it
        // is false, while a call with GONE always gives GONE.
        val fontSizeVisibility = if(widthFixed) {
            visibility
        } else {
            View.GONE
        }
        binding.tvFontSizeSetting.visibility = fontSizeVisibility
        binding.vFontSizeLine.visibility = fontSizeVisibility
    }

    fun setReportItemVisibility(visibility: Int) {
        // vLine is also the divider that init sets from hideLearnSetting, so this call overrides
        // that choice.
        binding.vLine.visibility = visibility
        binding.tvReportError.visibility = visibility
    }

    @SensorsDataInstrumented
    private fun onLearnSettingClick(view: View) {
        moreSettingListener?.onLearnSettingClicked()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onReportErrorClick(view: View) {
        moreSettingListener?.onReportErrorClicked()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onFontSizeClick(view: View) {
        // Until a listener is set, a tap only records the click for analytics.
        fontSizeListener?.onFontSizeSettingClicked()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    interface MoreSettingMenuListener {
        fun onLearnSettingClicked()

        fun onReportErrorClicked()
    }

    interface FontSizeSettingListener {
        fun onFontSizeSettingClicked()
    }
}
