/*
 * Draws one row of a note-type filter list with the same layout, colors and icons as
 * BookItemRender, pairing a label with a NoteType and a mutable isSelected flag. Unlike book rows,
 * the label is shown untruncated, and the empty companion adds nothing.
 */
package com.solvilix.bay.biz.words.speed.note.v2.render.type

import android.graphics.Color

import androidx.core.content.ContextCompat

import com.solvilix.bay.biz.words.WordsDrawableIds
import com.solvilix.bay.biz.words.databinding.BizWordsNoteBookItemBinding
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer

import words.widget.res.WordsWidgetColors

import renderer.BaseRenderer
import renderer.BookItem

class NoteTypeItemRender(binding: BizWordsNoteBookItemBinding) :
    BaseRenderer<BizWordsNoteBookItemBinding, NoteTypeItemRender.Data>(binding) {

    /**
     * isSelected is a var, so a list can flip selection in place; the row shows the change only on
     * its next bindData.
     */
    @BindRenderer(NoteTypeItemRender::class)
    data class Data(val content: String, val noteType: NoteType, var isSelected: Boolean) :
            BookItem()

    override fun bindData(data: Data) {
        // 设置文本内容
        binding.tvContent.text = data.content

        // 根据选中状态设置不同的样式
        if (data.isSelected) {
            // 选中状态：绿色字体，显示选中图标
            binding.tvContent.setTextColor(Color.parseColor("#28BEA0"))
            binding.ivSelect.setImageResource(WordsDrawableIds.biz_words_note_book_item_selected)
        } else {
            // 未选中状态：灰色字体，显示未选中图标
            binding.tvContent.setTextColor(
                ContextCompat.getColor(context, WordsWidgetColors.biz_words_widget_color_333333_f5f5f5)
            )
            binding.ivSelect.setImageResource(WordsDrawableIds.biz_words_note_book_item_unselected)
        }
    }

    companion object {
    }
}
