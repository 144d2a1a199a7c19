/*
 * Holds one review session: its items, the body to upload, and the position to resume from.
 */
package com.solvilix.bay.biz.words.speed.easyreview.sentence

import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceApi

data class SentenceDataModel(
    val items: EasyReviewSentenceApi.SentenceReviewItems,
    val uploadBody: EasyReviewSentenceApi.SentenceReviewUploadBody,
    val currentIndex: Int,
)
