/*
 * Renders a spacer row in the list: bindData resolves the dimension resource id held in Data to
 * pixels, applies it as the height of emptyBottomView and then shows that view.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content.link.render

import androidx.core.view.isVisible
import app.resources.DimenRes
import com.solvilix.bay.biz.words.v2.test.databinding.BizWordsTestEmptyItemBinding
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import renderer.BaseRenderer
import renderer.BookItem

class EmptyRenderer(binding: BizWordsTestEmptyItemBinding) :
    BaseRenderer<BizWordsTestEmptyItemBinding, EmptyRenderer.Data>(binding) {

    @BindRenderer(EmptyRenderer::class)
    data class Data(val height:Int=DimenRes.height46) : BookItem()

    override fun bindData(data: Data) {
        /**
         * getDimension returns the resource size in pixels as a float, and toInt truncates it
         * before it is written into the existing layoutParams.
         */
        binding.emptyBottomView.layoutParams.height = context.resources.getDimension(data.height).toInt()
        binding.emptyBottomView.isVisible = true
    }
}
