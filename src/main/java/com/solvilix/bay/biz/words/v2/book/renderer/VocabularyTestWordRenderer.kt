/*
 * Binds one word of the vocabulary test to a text view. On each bind it shows the word, sets the
 * view's selected state from the item and applies the Inter regular typeface.
 */
package com.solvilix.bay.biz.words.v2.book.renderer

import com.solvilix.bay.biz.words.v2.book.api.vocabularytest.VocabularyTestApi
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookItemVocabularyTestWordBinding
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import app.ui.text.FontHelper
import renderer.BaseRenderer
import renderer.BookItem

class VocabularyTestWordRenderer(binding: BizWordsBookItemVocabularyTestWordBinding) :
    BaseRenderer<BizWordsBookItemVocabularyTestWordBinding, VocabularyTestWordRenderer.WordRendererData>(binding) {

    /**
     * Every property is set on each bind, so a recycled view keeps nothing from its previous item.
     */
    override fun bindData(data: WordRendererData) {
        binding.tvWordText.text = data.vocabData.word
        binding.tvWordText.isSelected = data.isSelected
        binding.tvWordText.typeface = FontHelper.getTypeface(getContext(), FontHelper.INTER_REGULAR)
    }

    /**
     * Items start unselected, and isSelected is mutable so the same data object can be changed and
     * bound again.
     */
    @BindRenderer(VocabularyTestWordRenderer::class)
    data class WordRendererData(
        val vocabData: VocabularyTestApi.VocabData,
        /**
         * current vocab selected state
         */
        var isSelected: Boolean = false
    ) : BookItem()
}
