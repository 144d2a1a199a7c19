/*
 * Draws one collapsible unit header in a preview list: the unit's name with a word count, and an
 * arrow turned to show whether the unit is expanded. Clicks go back to the caller through the
 * data's callback.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist

import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconItemUnitPreviewBinding
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer

import renderer.BaseRenderer
import renderer.BookItem

class PreviewUnitItemRenderer(binding: BizWordsLexiconItemUnitPreviewBinding) :
    BaseRenderer<BizWordsLexiconItemUnitPreviewBinding, PreviewUnitItemRenderer.UnitData>(binding) {

    override fun bind(data: UnitData) {
        // The count comes from itemIds, not words. For example, a unit named "Unit 1" with three
        // ids shows "Unit 1 (3词)".
        binding.tvUnitName.text = "${data.unitName} (${data.itemIds.size}词)"

        // Both branches set the rotation, so the arrow matches the current flag: 180 degrees when
        // expanded, 0 when collapsed.
        if(data.isExpanded) {
            binding.ivExpand.rotation = 180f
        } else {
            binding.ivExpand.rotation = 0f
        }

        binding.layoutUnitHeader.setOnClickListener {
            // The renderer never changes isExpanded itself. The callback receives this same
            // UnitData and must update it for the arrow to change on the next bind.
            data.onExpandClick.invoke(data)
        }
    }

    /**
     * words, isExpanded and onExpandClick are var, so callers can change them on the same
     * instance.
     */
    @BindRenderer(value = PreviewUnitItemRenderer::class)
    data class UnitData(
        val index: Int,
        val unitName: String,
        val unitIndex: Int,
        val itemIds: List<String>,
        var words: List<PreviewWordItemRenderer.WordData>?,
        var isExpanded: Boolean,
        var onExpandClick: (UnitData) -> Unit
    ) : BookItem()
}
