/*
 * Renderer for an empty placeholder row. bind does nothing, so the row shows only what its
 * inflated layout contains.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookBookItemMybookPlaceholderBinding
import renderer.BookItem
import renderer.ViewRenderer

class PlaceholderRenderer(
    binding: BizWordsBookBookItemMybookPlaceholderBinding,
) : ViewRenderer<BizWordsBookBookItemMybookPlaceholderBinding, PlaceholderRenderer.PlaceholderData>(binding) {

    override fun bind(data: PlaceholderData) { }

    /**
     * The annotation ties PlaceholderData to this renderer; the class has no fields, so every
     * instance renders the same way.
     */
    @BindRenderer(PlaceholderRenderer::class)
    class PlaceholderData : BookItem()
}
