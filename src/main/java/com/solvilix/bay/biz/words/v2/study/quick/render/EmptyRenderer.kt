/*
 * Renders a blank spacer list item. bindData turns the dimension resource id in EmptyData into a
 * pixel height, truncating the fraction, and applies it to the bottom view. The annotation ties
 * EmptyData to this renderer, and the default height is height46.
 */
package com.solvilix.bay.biz.words.v2.study.quick.render

import android.view.View
import app.resources.DimenRes
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStduyEmptyItemBinding
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import renderer.BaseRenderer
import renderer.BookItem

class EmptyRenderer(binding: BizWordsStduyEmptyItemBinding) :
    BaseRenderer<BizWordsStduyEmptyItemBinding, EmptyRenderer.EmptyData>(binding) {

    override fun bindData(data: EmptyData) {
        with(binding) {
            emptyBottomView.layoutParams.height = context.resources.getDimension(data.height).toInt()
            emptyBottomView.visibility = View.VISIBLE
        }

    }

    @BindRenderer(EmptyRenderer::class)
    data class EmptyData(val height: Int = DimenRes.height46) : BookItem()
}
