/*
 * Draws a blank spacer row whose height comes from the dimension resource held in EmptyData, by
 * default height46.
 */
package com.solvilix.bay.biz.words.speed.note.v2.render.note

import androidx.core.view.isVisible
import app.resources.DimenRes
import com.solvilix.bay.biz.words.databinding.BizWordsEmptyNoteItemBinding
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import renderer.BaseRenderer
import renderer.BookItem

class EmptyRenderer(
    binding: BizWordsEmptyNoteItemBinding
) : BaseRenderer<BizWordsEmptyNoteItemBinding, EmptyRenderer.EmptyData>(binding) {

    override fun bind(data: EmptyData) {
        // data.height is a resource id, not pixels; getDimension converts it to pixels and toInt
        // drops the fraction.
        binding.emptyBottomView.layoutParams.height =
            context.resources.getDimension(data.height).toInt()
        binding.emptyBottomView.isVisible = true
    }

    @BindRenderer(value = EmptyRenderer::class)
    data class EmptyData(val height: Int = DimenRes.height46) : BookItem()
}
