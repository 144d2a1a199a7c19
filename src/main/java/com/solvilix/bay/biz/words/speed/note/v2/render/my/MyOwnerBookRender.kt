/*
 * Builds and draws the user's two fixed note books as list rows, one for the owner count and one
 * for the favorite count. createBooks builds both Data entries in that order, and bind copies a
 * Data's name, count text and cover image into the row's views.
 */
package com.solvilix.bay.biz.words.speed.note.v2.render.my

import androidx.annotation.DrawableRes
import com.solvilix.bay.biz.words.WordsDrawableIds
import com.solvilix.bay.biz.words.databinding.BizWordsMyOwnerNoteBookItemBinding
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import renderer.BaseRenderer
import renderer.BookItem

class MyOwnerBookRender(binding: BizWordsMyOwnerNoteBookItemBinding) :
    BaseRenderer<BizWordsMyOwnerNoteBookItemBinding, MyOwnerBookRender.Data>(binding) {

    companion object {
        /**
         * Always returns exactly two items with the owner book first; the last Data argument is
         * its itemType, 2 for the owner book and 3 for the favorite book.
         */
        fun createBooks(myNoteCount: Int, favoriteNoteCount: Int): MutableList<BookItem> {
            val books: MutableList<BookItem> = mutableListOf()
            val ownerBook =
                Data(
                    "我创建的笔记",
                    WordsDrawableIds.biz_words_icon_notes_my_owner_book_cover,
                    myNoteCount,
                    2
                )
            val favoriteBook =
                Data(
                    "我收藏的笔记",
                    WordsDrawableIds.biz_words_icon_notes_my_favorite_book_cover,
                    favoriteNoteCount,
                    3
                )
            books.add(ownerBook)
            books.add(favoriteBook)
            return books
        }
    }

    override fun bind(data: Data) {
        binding.tvBookName.text = data.bookName
        // The count is printed as given, so 0 shows as "0条笔记" and a negative value is not clamped.
        binding.tvNotesCount.text = "${data.noteCount}条笔记"
        binding.ivBookCover.setImageResource(data.bookCover)
    }

    /**
     * noteCount is a var, so an item's count can change in place, but the row shows the new value
     * only after bind runs again.
     */
    @BindRenderer(MyOwnerBookRender::class)
    data class Data(
        val bookName: String,
        @DrawableRes val bookCover: Int,
        var noteCount: Int,
        val itemType: Int,
    ) : BookItem()

}
