/*
 * Binds the create-book item in a favorite book list to one of three FavoriteBookCreateState
 * values, choosing title, text color, icon, accessibility label and opacity for each. Data pairs
 * the state with a click callback and is tied to this renderer through @BindRenderer. Each tap
 * passes the state captured at bind time back to the callback, so the receiver decides how to
 * handle the locked and limit cases.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.view

import androidx.core.content.ContextCompat
import app.lexicon.resource.FavoriteBookStringIds
import app.lexicon.resource.LexiconColorIds
import app.lexicon.resource.LexiconDrawableIds
import app.res5.StudyDrawableIds
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconFavoriteBookCreateItemBinding
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import renderer.BaseRenderer
import renderer.BookItem

/**
 * 新增词汇书功能项
 */
class FavoriteBookCreateRender(binding: BizWordsLexiconFavoriteBookCreateItemBinding) : 
    BaseRenderer<BizWordsLexiconFavoriteBookCreateItemBinding, FavoriteBookCreateRender.Data>(binding) {

    override fun bind(data: Data) {
        val context = binding.root.context

        // Alpha is reset to fully opaque on every bind because only LIMIT_REACHED dims it;
        // otherwise a view rebound from that state to another would keep 0.6.
        binding.flCreateContainer.alpha = 1f

        when (data.state) {
            FavoriteBookCreateState.AVAILABLE -> {
                binding.tvCreateTitle.setText(FavoriteBookStringIds.biz_words_lexicon_favorite_book_create)
                binding.tvCreateTitle.setTextColor(
                    ContextCompat.getColor(context, LexiconColorIds.biz_words_lexicon_favorite_book_primary_text)
                )
                binding.ivCreateIcon.setImageResource(LexiconDrawableIds.biz_words_lexicon_icon_menu_add)
                binding.flCreateContainer.contentDescription =
                    context.getString(FavoriteBookStringIds.biz_words_lexicon_favorite_book_create)
            }

            // LOCKED switches to the unlock-more text in brand green and uses a lock icon taken
            // from the study drawables.
            FavoriteBookCreateState.LOCKED -> {
                binding.tvCreateTitle.setText(FavoriteBookStringIds.biz_words_lexicon_favorite_book_unlock_more)
                binding.tvCreateTitle.setTextColor(
                    ContextCompat.getColor(context, LexiconColorIds.biz_words_lexicon_favorite_book_brand_green)
                )
                binding.ivCreateIcon.setImageResource(StudyDrawableIds.biz_words_study_favorite_book_lock)
                binding.flCreateContainer.contentDescription =
                    context.getString(FavoriteBookStringIds.biz_words_lexicon_favorite_book_unlock_more)
            }

            // LIMIT_REACHED keeps the create title and add icon but uses the disabled text color,
            // 60% opacity and a limit description, and it stays clickable.
            FavoriteBookCreateState.LIMIT_REACHED -> {
                binding.tvCreateTitle.setText(FavoriteBookStringIds.biz_words_lexicon_favorite_book_create)
                binding.tvCreateTitle.setTextColor(
                    ContextCompat.getColor(context, LexiconColorIds.biz_words_lexicon_favorite_book_inline_disabled_text)
                )
                binding.ivCreateIcon.setImageResource(LexiconDrawableIds.biz_words_lexicon_icon_menu_add)
                binding.flCreateContainer.alpha = 0.6f
                binding.flCreateContainer.contentDescription =
                    context.getString(FavoriteBookStringIds.biz_words_lexicon_favorite_book_limit_description)
            }
        }

        binding.flCreateContainer.setOnClickListener(null)
        // The lambda captures this bind's data, so each rebind replaces the handler with one that
        // reports the current state.
        binding.flCreateContainer.setOnClickListener {
            data.onCreateBook.invoke(data.state)
        }
    }

    /**
     * 新增词汇书功能项
     * 
     * @property state 当前创建词汇书状态
     * @property onCreateBook 点击后的回调
     */
    @BindRenderer(FavoriteBookCreateRender::class)
    data class Data(
        val state: FavoriteBookCreateState,
        val onCreateBook: (FavoriteBookCreateState) -> Unit
    ) : BookItem()
}
