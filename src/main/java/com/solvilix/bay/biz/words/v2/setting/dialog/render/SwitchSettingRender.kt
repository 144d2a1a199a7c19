/*
 * Binds an on/off row with a label, an optional tip line and a switch. Each user toggle reports
 * this row's Data and the new checked state to itemClick. isChecked and isEnabled are mutable so
 * the caller can change them and rebind.
 */
package com.solvilix.bay.biz.words.v2.setting.dialog.render

import android.view.View
import android.widget.CompoundButton

import com.solvilix.bay.biz.words.v2.setting.databinding.BizWordsSettingSwitchSettingItemBinding
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer

import renderer.BaseRenderer
import renderer.BookItem

internal class SwitchSettingRender(
    binding: BizWordsSettingSwitchSettingItemBinding
) : BaseRenderer<BizWordsSettingSwitchSettingItemBinding, SwitchSettingRender.Data>(
    binding
) {

    override fun bindData(data: Data) {
        binding.tvContent.text = data.content
        // An empty tip hides the tip line entirely instead of leaving a blank gap.
        if (data.tip.isNotEmpty()) {
            binding.tvTip.visibility = View.VISIBLE
        } else {
            binding.tvTip.visibility = View.GONE
        }
        binding.tvTip.text = data.tip
        // The listener is detached before isChecked is set, so the programmatic change on a reused
        // view cannot fire the previous row's callback. It is then attached again for real user
        // toggles.
        binding.switchEnable.setOnCheckedChangeListener(null)
        binding.switchEnable.isChecked = data.isChecked
        binding.switchEnable.isEnabled = data.isEnabled
        binding.switchEnable.setOnCheckedChangeListener(
            { view: CompoundButton, isChecked: Boolean ->
                data.itemClick(data, isChecked)
            })
    }

    @BindRenderer(SwitchSettingRender::class)
    data class Data(
        val content: String,
        val tip: String,
        var isChecked: Boolean,
        var isEnabled: Boolean,
        val itemClick: (Data, Boolean) -> Unit,
    ) : BookItem()
}
