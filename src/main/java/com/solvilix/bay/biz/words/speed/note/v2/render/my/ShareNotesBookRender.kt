/*
 * Turns note books from NoteApi into list items and draws each one as a row with a name, a note
 * count, an author line and two buttons. createBooks maps every book to a Data that carries a
 * cover picked by type and position plus the two click callbacks. bind later fills the views and
 * wires the buttons to those callbacks, passing the row's own Data back. Type 0 marks the user's
 * own books, which show the author as the user and a visible share button; any other type shows
 * the owner's nickname and hides the right button.
 */
package com.solvilix.bay.biz.words.speed.note.v2.render.my

import android.view.View
import androidx.annotation.DrawableRes
import kotlin.Function1 as ResultCallback
import com.solvilix.bay.biz.words.WordsDrawableIds
import com.solvilix.bay.biz.words.databinding.BizWordsShareNoteBookItemBinding
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import renderer.BaseRenderer
import renderer.BookItem

class ShareNotesBookRender(binding: BizWordsShareNoteBookItemBinding) :
    BaseRenderer<BizWordsShareNoteBookItemBinding, ShareNotesBookRender.Data>(binding) {

    companion object {
        /**
         * Keeps the input order and returns a new mutable list of the same size; an empty input
         * gives an empty list.
         */
        fun createBooks(
            type: Int,
            books: List<NoteApi.VocabNoteBook>,
            leftButtonClick: ResultCallback<BookItem, Unit>,
            rightButtonClick: ResultCallback<BookItem, Unit>?
        ): MutableList<BookItem> {
            return books.mapIndexed { index, vocabNoteBook ->
                val bookCover = if (type == 0) {
                    when (index) {
                        1 -> WordsDrawableIds.biz_words_icon_notes_my_book_cover_2
                        2 -> WordsDrawableIds.biz_words_icon_notes_my_book_cover_3
                        else -> WordsDrawableIds.biz_words_icon_notes_my_book_cover_1
                    }
                } else {
                    when (index) {
                        1 -> WordsDrawableIds.biz_words_icon_notes_other_book_cover_2
                        else -> WordsDrawableIds.biz_words_icon_notes_other_book_cover_1
                    }
                }
                Data(
                    vocabNoteBook.title,
                    bookCover,
                    vocabNoteBook.id,
                    vocabNoteBook.vocabNoteCount,
                    vocabNoteBook.userInfo,
                    type,
                    leftButtonClick,
                    rightButtonClick
                )
            }.toMutableList()
        }
    }

    override fun bind(data: Data) {
        binding.tvBookName.text = data.bookName
        binding.tvNotesCount.text = "${data.noteCount}条笔记"
        binding.ivBookCover.setImageResource(data.bookCover)
        // Both branches set tvBtnRight's visibility, so the result does not depend on what the
        // view showed before.
        if (data.itemType == 0) {
            binding.tvAuthor.text = "作者：我"
            binding.tvBtnRight.visibility = View.VISIBLE
            binding.tvBtnRight.text = "分享"
        } else {
            binding.tvAuthor.text = "作者：${data.userInfo.nickname}"
            binding.tvBtnRight.visibility = View.GONE
        }
        // The listeners are replaced on every bind, so a click reports the Data bound last; when
        // rightButtonClick is null, tapping the right button does nothing.
        binding.tvBtnLeft.setOnClickListener {
            data.leftButtonClick(data)
        }
        binding.tvBtnRight.setOnClickListener {
            data.rightButtonClick?.invoke(data)
        }
    }

    /**
     * itemType holds the type given to createBooks, not a position, and userInfo is read only when
     * itemType is not 0.
     */
    @BindRenderer(ShareNotesBookRender::class)
    data class Data(
        val bookName: String,
        @DrawableRes val bookCover: Int,
        val bookId: String,
        val noteCount: Int,
        val userInfo: NoteApi.UserInfo,
        val itemType: Int,
        val leftButtonClick: ResultCallback<BookItem, Unit>,
        val rightButtonClick: ResultCallback<BookItem, Unit>?
    ) : BookItem()

}
