/*
 * Renders one favorite-book row and builds the row data from the user's collection books, with
 * every row sharing the same four callbacks. On each bind it resets the row's scroll, sizes the
 * row by whether it is the current book and fills in the name, dictionary, word count and cover.
 * It then enables or disables the actions from the pending and switch-in-flight flags. The current
 * book shows the llCurrentActions group (vocab list and start study), while other books show the
 * single btnStudy button. Every listener is cleared before it is conditionally set again, so a
 * disabled rebind keeps no listener from an earlier bind.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.view

import android.view.View
import androidx.core.content.ContextCompat
import app.lexicon.resource.FavoriteBookStringIds
import app.lexicon.resource.LexiconColorIds
import app.lexicon.resource.LexiconDimenIds
import app.lexicon.resource.LexiconDrawableIds
import app.tip.FavoriteBookRules
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconFavoriteBookItemBinding
import com.solvilix.bay.biz.words.v2.study.favorite.CustomizeFavoriteApi
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import renderer.BaseRenderer
import renderer.BookItem

class MyFavoriteBookRender(
    binding: BizWordsLexiconFavoriteBookItemBinding
) : BaseRenderer<BizWordsLexiconFavoriteBookItemBinding, MyFavoriteBookRender.MyFavoriteBookData>(binding) {

    @BindRenderer(MyFavoriteBookRender::class)
    data class MyFavoriteBookData(
        val bookName: String,
        val bookId: String,
        val bookType: Int,
        val isCurrentBook: Boolean,
        val isPending: Boolean,
        val isBookSwitchInFlight: Boolean,
        val totalCount: Int,
        val dictName: String,
        val gotoLexicon: (BookItem) -> Unit,
        val learnCurrentBook: (BookItem) -> Unit,
        val showMore: (BookItem) -> Unit,
        val startStudy: (BookItem) -> Unit,
    ) : BookItem()

    companion object Factory {
        // Maps the user's collection books to list items; a book is pending while its type is queued but it has no id yet.
        fun buildItems(
            books: List<CustomizeFavoriteApi.UserCollectionBook>,
            currentBookType: Int?,
            pendingBookTypes: Set<Int>,
            isBookSwitchInFlight: Boolean,
            gotoLexicon: (BookItem) -> Unit,
            learnCurrentBook: (BookItem) -> Unit,
            showMore: (BookItem) -> Unit,
            startStudy: (BookItem) -> Unit,
        ): List<MyFavoriteBookRender.MyFavoriteBookData> {
            // For example, with pendingBookTypes = {3}, a type-3 book whose id is null or empty is
            // pending, while a type-3 book with id "b1" is not. When currentBookType is null, no
            // row is current, and if several books share the current type, all of them are marked
            // current. Null names and ids become empty strings.
            return books.map {
                MyFavoriteBookRender.MyFavoriteBookData(
                    bookName = it.bookName.orEmpty(),
                    bookId = it.id.orEmpty(),
                    bookType = it.bookType,
                    isCurrentBook = currentBookType != null && it.bookType == currentBookType,
                    isPending = pendingBookTypes.contains(it.bookType) && it.id.isNullOrEmpty(),
                    isBookSwitchInFlight = isBookSwitchInFlight,
                    totalCount = it.totalCount,
                    dictName = it.dictName.orEmpty(),
                    gotoLexicon = gotoLexicon,
                    learnCurrentBook = learnCurrentBook,
                    showMore = showMore,
                    startStudy = startStudy
                )
            }
        }
    }

    override fun bind(data: MyFavoriteBookData) {
        val ctx = binding.root.context

        // Resets any scroll offset the root view kept from earlier use, so the row starts at the
        // origin.
        binding.root.scrollTo(0, 0)
        applyRowHeight(data.isCurrentBook)
        binding.tvBookName.setText(data.bookName)
        // An empty dictName, which includes a null name emptied by buildItems, falls back to the
        // default dictionary string.
        binding.tvDictName.text = data.dictName.ifEmpty {
            ctx.getString(FavoriteBookStringIds.biz_words_lexicon_favorite_book_default_dict)
        }
        binding.tvDictName.visibility = View.VISIBLE
        binding.vDictName.visibility = View.VISIBLE
        binding.tvUnlearned.text = ctx.getString(FavoriteBookStringIds.biz_words_lexicon_favorite_book_word_count, data.totalCount)

        // 设置封面图
        if (data.bookType == 0) {
            // Only bookType 0 gets the default cover; every other type gets the regular cover.
            binding.ivCover.setImageResource(LexiconDrawableIds.biz_words_lexicon_book_cover_default)
        } else {
            binding.ivCover.setImageResource(LexiconDrawableIds.biz_words_lexicon_book_cover)
        }

        // The more button is disabled while the book is pending or a book switch is in flight, and
        // it is dimmed to 0.4 alpha to show that.
        val isMoreEnabled = !data.isPending && !data.isBookSwitchInFlight
        binding.ivMore.isEnabled = isMoreEnabled
        binding.ivMore.alpha = if (isMoreEnabled) 1f else 0.4f
        binding.ivMore.contentDescription = ctx.getString(
            FavoriteBookStringIds.biz_words_lexicon_favorite_book_edit_named,
            data.bookName
        )
        // The listener is cleared first so that a disabled bind leaves no click handler from an
        // earlier bind.
        binding.ivMore.setOnClickListener(null)
        if (isMoreEnabled) {
            binding.ivMore.setOnClickListener {
                data.showMore(data)
            }
        }

        // Computed once and used by both branches: for btnStartStudy on the current book and for
        // btnStudy on other books.
        val canStartStudy = FavoriteBookRules.canCreateBook(data.totalCount, data.isPending, data.isBookSwitchInFlight)
        if (data.isCurrentBook) {
            // INVISIBLE rather than GONE, so btnStudy still takes up its space in the layout while
            // the current-book actions show.
            binding.btnStudy.visibility = View.INVISIBLE
            binding.btnStudy.setOnClickListener(null)
            binding.llCurrentActions.visibility = View.VISIBLE

            // Same rule as the more button: no vocab-list action while the book is pending or a
            // switch is in flight.
            val isVocabListEnabled = !data.isPending && !data.isBookSwitchInFlight
            binding.btnVocabList.isEnabled = isVocabListEnabled
            binding.btnVocabList.alpha = if (isVocabListEnabled) 1f else 0.4f
            binding.btnVocabList.setOnClickListener(null)
            if (isVocabListEnabled) {
                binding.btnVocabList.setOnClickListener {
                    data.gotoLexicon(data)
                }
            }

            binding.btnStartStudy.isEnabled = canStartStudy
            binding.btnStartStudy.alpha = if (canStartStudy) 1f else 0.4f
            binding.btnStartStudy.setOnClickListener(null)
            if (canStartStudy) {
                binding.btnStartStudy.setOnClickListener {
                    data.startStudy(data)
                }
            }
        } else {
            // Non-current rows undo whatever a current-book bind left behind: the vocab button
            // goes back to enabled at full alpha, and both hidden action buttons lose their
            // listeners.
            binding.llCurrentActions.visibility = View.GONE
            binding.btnVocabList.isEnabled = true
            binding.btnVocabList.alpha = 1f
            binding.btnVocabList.setOnClickListener(null)
            binding.btnStartStudy.setOnClickListener(null)
            binding.btnStudy.apply {
                visibility = View.VISIBLE
                setText(FavoriteBookStringIds.biz_words_lexicon_favorite_book_study_this)
                // When study is not allowed, the button is disabled, gets the disabled colour and
                // background, and keeps no listener, because the listener was cleared just above.
                isEnabled = canStartStudy
                setOnClickListener(null)
                if (canStartStudy) {
                    setTextColor(ContextCompat.getColor(binding.root.context, LexiconColorIds.biz_words_lexicon_favorite_book_brand_green))
                    background = ContextCompat.getDrawable(binding.root.context, LexiconDrawableIds.biz_words_lexicon_bg_study_book_available)
                    setOnClickListener {
                        data.learnCurrentBook(data)
                    }
                } else {
                    setTextColor(ContextCompat.getColor(binding.root.context, LexiconColorIds.biz_words_lexicon_favorite_book_disabled_text))
                    background = ContextCompat.getDrawable(binding.root.context, LexiconDrawableIds.biz_words_lexicon_bg_study_book_disabled)
                }
            }
        }
    }

    /**
     * Uses the same pattern as the section header: it picks the current or normal row height and
     * reassigns the params only when the height changes and the params are not null.
     */
    private fun applyRowHeight(isCurrentBook: Boolean) {
        val heightRes = if (isCurrentBook) {
            LexiconDimenIds.biz_words_lexicon_favorite_book_current_row_height
        } else {
            LexiconDimenIds.biz_words_lexicon_favorite_book_normal_row_height
        }
        val expectedHeight = binding.root.resources.getDimensionPixelSize(heightRes)
        binding.root.layoutParams?.let { params ->
            if (params.height != expectedHeight) {
                params.height = expectedHeight
                binding.root.layoutParams = params
            }
        }
    }

}
