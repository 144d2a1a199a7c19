/*
 * Placeholder row shown for a unit while its words load. Binding spins the loading icon, and
 * LoadingData carries only the unit index.
 */
package com.solvilix.bay.biz.words.v2.lexicon.simple

import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconItemUnitLoadingBinding
import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer
import renderer.BaseRenderer
import renderer.BookItem

class UnitLoadingItemRenderer(binding: BizWordsLexiconItemUnitLoadingBinding) :
    BaseRenderer<BizWordsLexiconItemUnitLoadingBinding, UnitLoadingItemRenderer.LoadingData>(binding) {

    @BindRenderer(UnitLoadingItemRenderer::class)
    data class LoadingData(val unitIndex: Int) : BookItem()

    override fun bindData(data: LoadingData) {
        // 旋转加载动画
        binding.ivLoading.animate().rotationBy(360f).setDuration(1000).start()
    }
}
