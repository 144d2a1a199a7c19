package com.solvilix.biz.tp.words.cet.review.components.model

import com.solvilix.biz.base.media.audio.player.AudioData

/** A row of the glossary review list. */
interface IReviewWord

enum class LabelType {
    LABEL_LOAD_MORE,
    LABEL_FINISHED_BTN
}

/** The headline row, with the switch that hides every definition. */
class ReviewWordHead(private var hidden: Boolean) : IReviewWord {
    val isHiddenDefinition: Boolean get() = hidden

    fun setHiddenDefinition(hidden: Boolean) {
        this.hidden = hidden
    }
}

/** One word, with its sound and its definition, shown or covered. */
class ReviewWordItem(
    val word: String,
    val cnDefinition: String,
    val audioData: AudioData,
    private var definitionVisible: Boolean
) : IReviewWord {
    val isDefinitionVisible: Boolean get() = definitionVisible

    fun setDefinitionVisible(visible: Boolean) {
        definitionVisible = visible
    }
}

/** The load-more row (with its loading state) or the finished button. */
class ReviewWordLabel(val type: LabelType, private var loadMoreVisible: Boolean, private var loading: Boolean) : IReviewWord {
    val isLoadMoreVisible: Boolean get() = loadMoreVisible
    val isLoading: Boolean get() = loading

    fun setLoadMoreVisible(visible: Boolean) {
        loadMoreVisible = visible
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }
}
