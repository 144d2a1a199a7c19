package com.solvilix.bay.biz.words.v2.book.recommend

import com.solvilix.bay.biz.words.v2.book.recommend.api.MelroRiaApi.RecommendChoice
import com.solvilix.bay.biz.words.v2.book.recommend.api.MelroRiaApi.RecommendQuestionWrapper

/** Holds the question and choice maps, looked up by their ids. */
object RecommendSourceHolder {
    /**
     * Throws UninitializedPropertyAccessException on any lookup until setSourceData runs.
     */
    private lateinit var mSourceData: SourceData

    data class SourceData(
        val questionMap: Map<String, RecommendQuestionWrapper>,
        val choiceMap: Map<String, RecommendChoice>
    )

    /**
     * getValue throws NoSuchElementException when the id is missing; it never returns null.
     */
    fun findChoice(choiceId: String): RecommendChoice =
        mSourceData.choiceMap.getValue(choiceId)

    fun findQuestion(questionId: String): RecommendQuestionWrapper =
        mSourceData.questionMap.getValue(questionId)
    /** Note: this method must be called before any lookup.
     * Otherwise, an [UninitializedPropertyAccessException] is thrown.*/
    fun setSourceData(viewData: SourceData) {
        this.mSourceData = viewData
    }
}
