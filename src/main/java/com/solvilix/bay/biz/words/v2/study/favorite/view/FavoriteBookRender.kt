/*
 * Turns a user's collected books into list rows and renders each one. toBookItems maps
 * CustomizeBookModel info into BookItemData and counts the starred books. bindData then fills in
 * the title, the word-count label and a star or unstar icon, and sends row clicks back to the
 * caller's listener.
 */
package com.solvilix.bay.biz.words.v2.study.favorite.view

import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyFavoriteBookItemBinding
import com.solvilix.bay.biz.words.v2.study.favorite.CustomizeBookModel
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import renderer.BaseRenderer
import renderer.BookItem
import app.res5.StudyDrawableIds

internal class FavoriteBookRender(binding: BizWordsStudyFavoriteBookItemBinding) : BaseRenderer<BizWordsStudyFavoriteBookItemBinding, FavoriteBookRender.BookItemData>(binding) {

    /**
     * isFavorite and totalCount are var, so they can change on an existing item, and bindData
     * reads them again on every bind.
     */
    @BindRenderer(FavoriteBookRender::class)
    data class BookItemData(
            val bookName: String,
            val bookType: Int,
            var isFavorite: Boolean,
            var totalCount: Int,
            val itemFavoriteClick: (BookItem) -> Unit
    ) : BookItem() {

        override fun toString(): String =
                "Data(bookName=$bookName, bookType=$bookType, isFavorite=$isFavorite, totalCount=$totalCount, itemFavoriteClick=$itemFavoriteClick)"
    }

    override fun bindData(data: BookItemData) {

        binding.tvTitle.text = data.bookName
        binding.tvWordCount.text = "共 ${data.totalCount} 词"

        val drawable = if (data.isFavorite) {
            StudyDrawableIds.biz_words_study_favorite_book_star
        } else {
            StudyDrawableIds.biz_words_study_favorite_book_unstar
        }
        binding.ivFavorite.setImageResource(drawable)
        // The click passes the row's own data item, so the listener receives the exact book that
        // was tapped.
        binding.root.setOnClickListener { data.itemFavoriteClick(data) }


    }

    companion object {
        fun toBookItems(data: CustomizeBookModel.CustomizeBookInfo, itemFavoriteClickListener: (BookItem) -> Unit): Pair<List<BookItemData>, Int> {
            var count = 0
            // Only the first favoriteStatus entry's bookTypes are checked, so objects must hold at
            // least one element. For example, books of types 1, 2 and 3 with bookTypes [2, 3] give
            // two starred rows and a count of 2.
            val list: List<BookItemData> = data.userCollectionBooks.map { userCollectionBook ->
                val isFavorite = (data.favoriteStatus.objects[0].bookTypes).contains(userCollectionBook.bookType)
                if (isFavorite) count++
                BookItemData(userCollectionBook.bookName, userCollectionBook.bookType, isFavorite, userCollectionBook.totalCount, itemFavoriteClickListener)
            }
            return Pair(list, count)
        }

    }
}
