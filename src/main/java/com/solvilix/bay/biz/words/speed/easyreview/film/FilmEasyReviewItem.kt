/*
 * Holds one review card: the word's vocabulary data, its film examples and its labels, with type
 * always set to 0 by the merge code.
 */
package com.solvilix.bay.biz.words.speed.easyreview.film

import com.solvilix.bay.biz.words.speed.easyreview.film.api.EasyReviewApi
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi

data class FilmEasyReviewItem(
    val type: Int,
    var vocabData: VocabApi.VocabData? = null,
    var filmExamples: List<EasyReviewApi.FilmExample>? = null,
    // 单词标签
    var labels: List<String>? = null,
)
