package com.solvilix.biz.tp.words.cet.review.transformers

import android.content.Context
import com.solvilix.biz.base.media.audio.player.AudioData
import com.solvilix.biz.tp.words.cet.review.components.model.IReviewWord
import com.solvilix.biz.tp.words.cet.review.components.model.LabelType
import com.solvilix.biz.tp.words.cet.review.components.model.ReviewWordHead
import com.solvilix.biz.tp.words.cet.review.components.model.ReviewWordItem
import com.solvilix.biz.tp.words.cet.review.components.model.ReviewWordLabel
import com.solvilix.biz.tp.words.common.api.cet.model.ReviewWordWrapper
import lorratro.hasMorePages

/** The first page as the whole list: the headline, the words with their definitions covered, load-more and the finished button. */
fun ReviewWordWrapper.toReviewWords(context: Context): List<IReviewWord> {
    return listOf(ReviewWordHead(true)) + toPagedReviewWords(context, false) + listOf(
        ReviewWordLabel(LabelType.LABEL_LOAD_MORE, hasMorePages(), false),
        ReviewWordLabel(LabelType.LABEL_FINISHED_BTN, false, false)
    )
}

/** A page's words alone; their sounds are kept in the words' audio folder. */
fun ReviewWordWrapper.toPagedReviewWords(context: Context, definitionVisible: Boolean): List<IReviewWord> {
    return objects.map {
        ReviewWordItem(it.word, it.definitionCn, AudioData("tp_words", it.audioName, it.audioUrls), definitionVisible)
    }
}
