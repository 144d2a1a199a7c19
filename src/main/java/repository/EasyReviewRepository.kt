package repository

import com.solvilix.bay.biz.words.speed.easyreview.tandemlearn.api.EasyReviewTandemLearnApi
import com.solvilix.bay.biz.words.speed.easyreview.tandemlearn.api.EasyReviewTandemLearnApiService
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceApi
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceService

/** The statuses that the easy review home screen shows: tandem learning and sentence review. */
class EasyReviewRepository(
    private val tandemApiService: EasyReviewTandemLearnApiService,
    private val sentenceApiService: EasyReviewSentenceService,
) {

    /** Throws when the server sends no status, so that the caller shows its error state. */
    suspend fun getCrossLearningStatus(): EasyReviewTandemLearnApi.CrossLearningStatus =
        tandemApiService.fetchCrossLearningStatus()
            ?: throw IllegalStateException("no cross learning status")

    suspend fun fetchSentenceReviewStatus(bookId: String, sectionIndex: Int): EasyReviewSentenceApi.SentenceReviewStatus =
        sentenceApiService.fetchSentenceReviewStatusKt(bookId, sectionIndex)
}
