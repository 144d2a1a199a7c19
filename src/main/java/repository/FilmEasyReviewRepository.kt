/*
 * Forwards the film easy review calls to EasyReviewApiService: a book's review items, the senses
 * and film examples for the given vocab ids, and reports of a film example. fetchVocabData and
 * fetchFilmExamples are suspend functions that return Flows, so a caller awaits the call and then
 * collects. Nothing is cached or transformed here.
 */
package repository

import com.solvilix.bay.biz.words.speed.easyreview.film.api.EasyReviewApi
import com.solvilix.bay.biz.words.speed.easyreview.film.api.EasyReviewApiService
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import kotlinx.coroutines.flow.Flow

/** The film easy review's words, their senses and film examples, and reports of a bad example. */
class FilmEasyReviewRepository(
    private val apiService: EasyReviewApiService,
) {

    suspend fun fetchEasyReviewItems(bookId: String): EasyReviewApi.EasyReviewItems =
        apiService.fetchEasyReviewItemsSuspend(bookId)

    suspend fun fetchVocabData(dictionaryId: String, vocabIds: String): Flow<VocabApi.GetVocabData> =
        apiService.getVocabSensesKt(dictionaryId, vocabIds)

    suspend fun fetchFilmExamples(vocabIds: String): Flow<EasyReviewApi.FilmExamples> =
        apiService.fetchFilmExamplesKt(vocabIds)

    suspend fun reportVocab(vocabId: String) {
        apiService.reportFilmExampleSuspend(vocabId)
    }
}
