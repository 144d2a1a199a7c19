/*
 * Renders a blank spacer row in a book list: bind turns the dimension resource id in HeightData
 * into pixels, sets it as the bottom view's height, and makes the view visible.
 */
package com.solvilix.bay.biz.words.v2.book.activity.mybook

import android.view.View
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookEmptyItemBinding
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import app.resources.DimenRes
import renderer.BaseRenderer
import renderer.BookItem

class EmptyRenderer(binding: BizWordsBookEmptyItemBinding) :
    BaseRenderer<BizWordsBookEmptyItemBinding, EmptyRenderer.HeightData>(binding) {

    /**
     * getDimension returns a float pixel value, and toInt drops its fraction.
     */
    override fun bind(data: HeightData) {
        binding.emptyBottomView.layoutParams.height =
            getContext().resources.getDimension(data.height).toInt()
        binding.emptyBottomView.visibility = View.VISIBLE
    }

    @BindRenderer(EmptyRenderer::class)
    data class HeightData(val height: Int = DimenRes.height46) : BookItem()
}
