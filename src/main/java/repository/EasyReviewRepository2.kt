package repository

import android.content.Context
import app.util.JsonFiles
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceApi
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceService
import com.solvilix.bay.biz.words.v2.base.api.BaseApi
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.common.utils.StorageUtils

/** The sentence review's items, from the server or from the copy saved for the user and book. */
class EasyReviewRepository2(
    private val sentenceApiService: EasyReviewSentenceService,
) {

    /** Where the items of bookId are saved for the current user. */
    fun getSentenceFilePath(context: Context, bookId: String): String =
        StorageUtils.getDir(8, UserUtils.getUserId(context) + bookId)

    /** The saved items, or null when none were saved. */
    fun getCachedSentenceReviewItems(context: Context, bookId: String): EasyReviewSentenceApi.SentenceReviewItems? =
        JsonFiles.readJsonFromPath(
            JsonFiles.createGson(),
            getSentenceFilePath(context, bookId),
            EasyReviewSentenceApi.SentenceReviewItems::class.java
        )

    /** The items as the server sends them, still encrypted. */
    suspend fun fetchSentenceReviewItems(bookId: String): BaseApi.EncryptedData =
        sentenceApiService.fetchSentenceReviewItemsKt(bookId)

    suspend fun uploadSentenceReview(body: EasyReviewSentenceApi.SentenceReviewUploadBody) {
        sentenceApiService.uploadSentenceReviewResultKt(body)
    }
}
