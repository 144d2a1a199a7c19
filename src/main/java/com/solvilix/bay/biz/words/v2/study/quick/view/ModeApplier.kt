package com.solvilix.bay.biz.words.v2.study.quick.view

import androidx.core.view.isVisible
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyWelvoVexActivityBinding
import com.solvilix.bay.biz.words.v2.study.quick.render.WordItemRender
import renderer.QuickLearnAdapter

/** Puts the quick learning screen's word list and bottom bar into one mode. */
fun interface ModeApplier {
    fun apply(adapter: QuickLearnAdapter, binding: BizWordsStudyWelvoVexActivityBinding)
}

/** The bottom bar while a group is reviewed: the group buttons, no edit controls. */
class QuickReviewModeApplier : ModeApplier {
    override fun apply(adapter: QuickLearnAdapter, binding: BizWordsStudyWelvoVexActivityBinding) {
        binding.tvCancel.isVisible = false
        binding.tvEditFinish.isVisible = false
        binding.tvNextGroup.isVisible = true
    }
}

/** The cards in view mode, with the review bar. */
class QuickViewModeApplier : ModeApplier {
    override fun apply(adapter: QuickLearnAdapter, binding: BizWordsStudyWelvoVexActivityBinding) {
        setLearnMode(adapter, WordItemRender.LearnMode.VIEW)
        QuickReviewModeApplier().apply(adapter, binding)
    }
}

/** The cards in select mode to mark easy words, with the cancel and finish controls. */
class AddWordModeApplier : ModeApplier {
    override fun apply(adapter: QuickLearnAdapter, binding: BizWordsStudyWelvoVexActivityBinding) {
        setLearnMode(adapter, WordItemRender.LearnMode.SELECT)
        binding.tvCancel.isVisible = true
        binding.tvEditFinish.isVisible = true
        binding.tvNextGroup.isVisible = false
    }
}

private fun setLearnMode(adapter: QuickLearnAdapter, mode: WordItemRender.LearnMode) {
    adapter.getItems().filterIsInstance<WordItemRender.WordItemData>().forEach {
        it.learnMode = mode
        adapter.updateItem(it)
    }
}
