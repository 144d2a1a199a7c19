/*
 * Builds one page of review cards by matching each film-example wrapper, through its vocabId, to a
 * review item and to vocabulary data. Cards follow the order of the film-example response, not the
 * order of the review slice. A wrapper is dropped when it has no examples or lacks either match,
 * so a page can return fewer cards than the IDs it asked for. collectItemIds builds the ordered,
 * deduplicated ID list that both requests are made with.
 */
package com.solvilix.bay.biz.words.speed.easyreview.film

import com.solvilix.bay.biz.words.speed.easyreview.film.api.EasyReviewApi
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi

/**
 * 合并三份数据组成 FilmEasyReviewItem 列表
 */
internal fun mergeFilmExamples(
    filmExamples: List<EasyReviewApi.FilmExampleWrapper>,
    vocabs: List<VocabApi.VocabData>,
    easyReviewItems: List<EasyReviewApi.EasyReviewItem>,
): List<FilmEasyReviewItem> {
    val vocabDataList = ArrayList<FilmEasyReviewItem>()

    vocabDataList.addAll(
        buildFilmExampleItems(
            filmExamples,
            vocabs,
            easyReviewItems,
        )
    )
    return vocabDataList
}

private fun buildFilmExampleItems(
    examples: List<EasyReviewApi.FilmExampleWrapper>,
    vocabList: List<VocabApi.VocabData>,
    letFilmEasyReviewItems: List<EasyReviewApi.EasyReviewItem>,
): List<FilmEasyReviewItem> {
    val filmExampleItems = mutableListOf<FilmEasyReviewItem>()
    examples.forEach { filmEnv ->
        var easyReviewItem: EasyReviewApi.EasyReviewItem? = null
        // Linear scans with no break, so if an ID occurs twice the last match wins; a page holds
        // at most ten items.
        letFilmEasyReviewItems.forEach { itemTemp ->
            if (filmEnv.vocabId == itemTemp.itemId) {
                easyReviewItem = itemTemp
            }
        }
        var vocabData: VocabApi.VocabData? = null
        vocabList.forEach { vocabTemp ->
            if (filmEnv.vocabId == vocabTemp.id) {
                vocabData = vocabTemp
            }
        }
        // 影音例句为空，或者找不到对应的单词，就跳过
        if (filmEnv.filmExamples != null && filmEnv.filmExamples.isNotEmpty() && easyReviewItem != null && vocabData != null) {
            filmExampleItems.add(
                FilmEasyReviewItem(
                    type = 0,
                    vocabData = vocabData,
                    filmExamples = filmEnv.filmExamples,
                    labels = easyReviewItem!!.labels,
                )
            )
        }
    }
    return filmExampleItems
}

internal fun List<EasyReviewApi.EasyReviewItem>.collectItemIds(): Array<String> {
    // Keeps first-seen order and drops repeats, so items a, b, a give the IDs a, b.
    val set = LinkedHashSet<String>()
    this.forEach {
        set.add(it.itemId)
    }
    return set.toTypedArray()
}
