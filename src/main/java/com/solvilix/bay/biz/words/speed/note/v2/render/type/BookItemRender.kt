/*
 * Draws one selectable book row, truncating long names and switching text color and check icon on
 * the mutable isSelected flag; fromBookData builds unselected rows from a user's material-books
 * response.
 */
package com.solvilix.bay.biz.words.speed.note.v2.render.type

import android.graphics.Color

import androidx.core.content.ContextCompat

import com.solvilix.bay.biz.words.WordsDrawableIds
import com.solvilix.bay.biz.words.databinding.BizWordsNoteBookItemBinding
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer

import words.widget.res.WordsWidgetColors

import renderer.BaseRenderer
import renderer.BookItem

class BookItemRender(binding: BizWordsNoteBookItemBinding) :
    BaseRenderer<BizWordsNoteBookItemBinding, BookItemRender.Data>(binding) {

    @BindRenderer(BookItemRender::class)
    data class Data(val bookName: String, val bookId: String, var isSelected: Boolean) :
            BookItem()

    override fun bindData(data: Data) {
        /**
         * Names longer than ten characters become their first ten plus an ellipsis, so a
         * 12-character name shows 10 characters then "..."; the selected color is a fixed hex, the
         * unselected one a theme resource.
         */
        binding.tvContent.text = data.bookName.truncateName(10)
        if (data.isSelected) {
            binding.tvContent.setTextColor(Color.parseColor("#28BEA0"))
            binding.ivSelect.setImageResource(WordsDrawableIds.biz_words_note_book_item_selected)
        } else {
            binding.tvContent.setTextColor(
                ContextCompat.getColor(context, WordsWidgetColors.biz_words_widget_color_333333_f5f5f5)
            )
            binding.ivSelect.setImageResource(WordsDrawableIds.biz_words_note_book_item_unselected)
        }
    }

    private fun String.truncateName(
        maxLength: Int
    ): String {
        return if (this.length > maxLength) {
            this.take(maxLength) + "..."
        } else {
            this
        }
    }

    companion object {

        /**
         * Every book starts unselected, in the order of bookData.objects, with the name passed
         * through a string template.
         */
        fun fromBookData(bookData: PrileVikInnerApi.GetUserMaterialBooksData): List<Data> {
            val result = mutableListOf<Data>()
            bookData.objects.forEach {
                result.add(
                    Data( "${it.prilevik.name}", it.prilevik.id, false)
                )
            }
            return result
        }
    }
}
