/*
 * Binds a radio-style row: a label, a check mark shown only when selected, and a colored border on
 * the selected row. Tapping the row passes its Data to itemClick. isSelected is mutable so the
 * caller can update it and rebind.
 */
package com.solvilix.bay.biz.words.v2.setting.dialog.render

import android.graphics.Color
import android.view.View

import com.solvilix.bay.biz.words.v2.setting.databinding.BizWordsSettingRadioSettingItemBinding
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer

import renderer.BaseRenderer
import renderer.BookItem

internal class RadioSettingRender(
    binding: BizWordsSettingRadioSettingItemBinding
) : BaseRenderer<BizWordsSettingRadioSettingItemBinding, RadioSettingRender.Data>(
    binding
) {

    override fun bindData(data: Data) {
        binding.tvContent.text = data.content
        // GONE also removes the mark's space, not just its visibility.
        binding.ivSelected.visibility = if (data.isSelected) View.VISIBLE else View.GONE
        if (data.isSelected) {
            binding.root.setBorderColor(Color.parseColor("#28BEA0"))
        } else {
            // A transparent border, color 0, clears any highlight left on a reused view.
            binding.root.setBorderColor(0)
        }
        binding.root.setOnClickListener {
            data.itemClick(data)
        }
    }

    @BindRenderer(RadioSettingRender::class)
    data class Data(
        val content: String,
        var isSelected: Boolean,
        val itemClick: (Data) -> Unit,
    ) : BookItem()
}
