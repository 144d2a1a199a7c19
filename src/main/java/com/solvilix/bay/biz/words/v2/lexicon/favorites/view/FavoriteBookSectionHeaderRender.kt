/*
 * Binds one section header row of the favorite-book list. It sets the title and picks the header
 * height from whether the section is the "more" one or the studying one. It then shows, styles or
 * hides a create button according to the create state. The button is hidden when the state is
 * null; otherwise a tap hands that state back to the row's onCreateBook callback.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.view

import android.view.View
import androidx.core.content.ContextCompat
import app.lexicon.resource.FavoriteBookStringIds
import app.lexicon.resource.LexiconColorIds
import app.lexicon.resource.LexiconDimenIds
import app.lexicon.resource.LexiconDrawableIds
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconFavoriteBookSectionHeaderBinding
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import renderer.BaseRenderer
import renderer.BookItem

class FavoriteBookSectionHeaderRender(
    binding: BizWordsLexiconFavoriteBookSectionHeaderBinding,
) : BaseRenderer<BizWordsLexiconFavoriteBookSectionHeaderBinding, FavoriteBookSectionHeaderRender.Data>(binding) {

    @BindRenderer(FavoriteBookSectionHeaderRender::class)
    data class Data(
        val title: String,
        val isMoreSection: Boolean,
        val createState: FavoriteBookCreateState?,
        val onCreateBook: (FavoriteBookCreateState) -> Unit,
    ) : BookItem()

    override fun bind(data: Data) {
        binding.tvSectionTitle.setText(data.title)
        val heightRes = if (data.isMoreSection) {
            LexiconDimenIds.biz_words_lexicon_favorite_book_section_more_header_height
        } else {
            LexiconDimenIds.biz_words_lexicon_favorite_book_section_studying_header_height
        }
        val expectedHeight = binding.root.resources.getDimensionPixelSize(heightRes)
        /**
         * Layout params can be null before the view is attached, and then the height is left
         * alone. The params are reassigned only when the height actually differs, because setting
         * layoutParams requests a new layout.
         */
        binding.root.layoutParams?.let { params ->
            if (params.height != expectedHeight) {
                params.height = expectedHeight
                // Changing params.height alone does not make the view lay out again; reassigning
                // the params does.
                binding.root.layoutParams = params
            }
        }
        val state = data.createState
        /**
         * A null state means there is no create action. The button is hidden and its listener is
         * cleared so no listener from an earlier bind stays on it, and the method returns before
         * any styling.
         */
        if (state == null) {
            binding.btnCreateBook.visibility = View.GONE
            binding.btnCreateBook.setOnClickListener(null)
            return
        }
        binding.btnCreateBook.visibility = View.VISIBLE

        when (state) {
            FavoriteBookCreateState.AVAILABLE -> {
                bindCreateButton(
                    textRes = FavoriteBookStringIds.biz_words_lexicon_favorite_book_create_label,
                    descriptionRes = FavoriteBookStringIds.biz_words_lexicon_favorite_book_create,
                )
            }
            // LOCKED reuses the same green text and available background as AVAILABLE; only the
            // label and spoken description differ.
            FavoriteBookCreateState.LOCKED -> {
                bindCreateButton(
                    textRes = FavoriteBookStringIds.biz_words_lexicon_favorite_book_unlock_more_short,
                    descriptionRes = FavoriteBookStringIds.biz_words_lexicon_favorite_book_unlock_more,
                )
            }
            // LIMIT_REACHED is styled inline with its own text colour and background, so it looks
            // different from the two states that go through bindCreateButton.
            FavoriteBookCreateState.LIMIT_REACHED -> {
                binding.btnCreateBook.setText(FavoriteBookStringIds.biz_words_lexicon_favorite_book_limit_short)
                binding.btnCreateBook.contentDescription = binding.root.context.getString(FavoriteBookStringIds.biz_words_lexicon_favorite_book_limit_description)
                binding.btnCreateBook.setTextColor(
                    ContextCompat.getColor(binding.root.context, LexiconColorIds.biz_words_lexicon_favorite_book_limit_text)
                )
                binding.btnCreateBook.setBackgroundResource(LexiconDrawableIds.biz_words_lexicon_bg_header_create_limit)
            }
        }
        /**
         * The listener is set for every non-null state, LIMIT_REACHED included. The callback
         * receives the state, and any branching on it happens there; the lambda holds this bind's
         * data until the next bind replaces it.
         */
        binding.btnCreateBook.setOnClickListener {
            data.onCreateBook(state)
        }
    }

    /**
     * Applies the shared "available" look (green text, available background) with the given label
     * and a content description resolved from the root view's context.
     */
    private fun bindCreateButton(textRes: Int, descriptionRes: Int) {
        binding.btnCreateBook.setText(textRes)
        binding.btnCreateBook.contentDescription = binding.root.context.getString(descriptionRes)
        binding.btnCreateBook.setTextColor(ContextCompat.getColor(binding.root.context, LexiconColorIds.biz_words_lexicon_favorite_book_header_action_green))
        binding.btnCreateBook.setBackgroundResource(LexiconDrawableIds.biz_words_lexicon_bg_header_create_available)
    }
}
