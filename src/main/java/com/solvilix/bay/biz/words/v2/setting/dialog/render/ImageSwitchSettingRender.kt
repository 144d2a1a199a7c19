/*
 * Binds one image-choice row: a label, a preview image, and a selection indicator that switches
 * icon and adds a colored border when selected. Taps on the row or on the indicator both hand this
 * row's Data to itemClick. Data's isSelected is mutable, so a caller can flip it and rebind.
 */
package com.solvilix.bay.biz.words.v2.setting.dialog.render

import android.graphics.Color

import com.solvilix.bay.biz.words.v2.setting.databinding.BizWordsSettingImageSwitchSettingItemBinding
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer

import app.res3.WordsSettingIds

import renderer.BaseRenderer
import renderer.BookItem

internal class ImageSwitchSettingRender(
    binding: BizWordsSettingImageSwitchSettingItemBinding
) : BaseRenderer<BizWordsSettingImageSwitchSettingItemBinding, ImageSwitchSettingRender.Data>(
    binding
) {

    override fun bindData(data: Data) {
        binding.tvContent.text = data.content
        binding.ivContent.setImageResource(data.imgResId)
        // Both branches set the icon and the border, so a reused view never keeps the previous
        // row's highlight.
        if (data.isSelected) {
            binding.ivSelect.setImageResource(WordsSettingIds.biz_words_setting_switch_selected)
            binding.blRoot.setBorderColor(Color.parseColor("#28BEA0"))
        } else {
            binding.ivSelect.setImageResource(WordsSettingIds.biz_words_setting_switch_unselect)
            // Color int 0 is fully transparent, which removes the highlight border.
            binding.blRoot.setBorderColor(0)
        }

        binding.root.setOnClickListener {
            data.itemClick(data)
        }

        binding.ivSelect.setOnClickListener {
            data.itemClick(data)
        }
    }

    @BindRenderer(ImageSwitchSettingRender::class)
    data class Data(
        val content: String,
        val imgResId: Int,
        var isSelected: Boolean,
        val itemClick: (Data) -> Unit,
    ) : BookItem()
}
