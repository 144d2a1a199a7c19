/*
 * Loads, caches and saves a book's daily sentence easy-review session for the current user.
 * loadEasyReviewData tries the cached items file first and accepts it only if its stored date
 * equals today; otherwise it fetches, decrypts and caches fresh items from the network. Both paths
 * give a SentenceDataModel. Progress is kept through saveSentenceReviewIndex and saveUploadBody,
 * and every file and prefs key is scoped by book id and user id.
 */
package com.solvilix.bay.biz.words.speed.easyreview.sentence

import android.content.Context
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceApi
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceService
import com.solvilix.bay.biz.words.v2.base.utils.EncryptedDataReader
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.common.utils.StorageUtils
import app.extensions.formatDate
import app.filecache.FileIoUtils
import app.util.JsonFiles
import ioutils.IoUtils
import prefs.PrefsHelper
import java.io.FileNotFoundException
import java.util.Date
import java.util.concurrent.Executors
import rx.Observable
import rx.schedulers.Schedulers

/**
 * Makes one entry per review object, holding its vocabId and the constant 1, under the items'
 * date; three objects give a three-entry mutable list.
 */
fun buildUploadBody(
    bookId: String,
    items: EasyReviewSentenceApi.SentenceReviewItems
): EasyReviewSentenceApi.SentenceReviewUploadBody {
    return EasyReviewSentenceApi.SentenceReviewUploadBody(items.date, bookId, items.objects.map {
        EasyReviewSentenceApi.SentenceReviewItemData(
            it.vocabId,
            1
        )
    }.toMutableList())
}

/**
 * Deletes the cached items file and then the upload body file, and returns true only if both
 * deleteFile calls return true and both the index and date prefs keys exist; && short-circuits, so
 * a false first deletion skips the second and the prefs checks.
 */
fun hasCachedReviewData(context: Context, bookId: String): Boolean {
    return FileIoUtils.deleteFile(getCacheFilePath(context, bookId)) &&
            FileIoUtils.deleteFile(getUploadBodyFilePath(context, bookId)) &&
            PrefsHelper.contains(
                context,
                "key_sentence_review_index$bookId${UserUtils.getUserId(context)}"
            ) &&
            PrefsHelper.contains(
                context,
                "key_sentence_review_learn_data_date$bookId${UserUtils.getUserId(context)}"
            )
}

/**
 * hasCachedReviewData runs on subscription, not on this call, and its single result is emitted
 * before completing.
 */
fun observeCachedReviewData(context: Context, bookId: String): Observable<Boolean> {
    return Observable.create {
        it.onNext(hasCachedReviewData(context, bookId))
        it.onCompleted()
    }
}

private fun fetchSentenceReviewFromNetwork(
    context: Context,
    bookId: String
): Observable<SentenceDataModel> {
    // Decrypts the response, caches the parsed items and stamps today's date so the next local
    // load accepts them, then starts at index 0 with a freshly built upload body.
    return EasyReviewSentenceService.getInstance(context)
        .fetchSentenceReviewItems(bookId)
        .map {
            val reader = EncryptedDataReader.decryptToReader(it)
            val items = try {
                JsonFiles.createGson()
                    .fromJson(reader, EasyReviewSentenceApi.SentenceReviewItems::class.java)
            } finally {
                IoUtils.closeQuietly(reader)
            }
            JsonFiles.writeJsonToPath(
                JsonFiles.createGson(),
                items,
                getCacheFilePath(context, bookId)
            )
            updateLearnDataDate(context, bookId)
            SentenceDataModel(items, buildUploadBody(bookId, items), 0)
        }
}

/**
 * Any local error, whether the cache is missing or outdated, switches to the network fetch instead
 * of reaching the subscriber.
 */
fun loadEasyReviewData(context: Context, bookId: String): Observable<SentenceDataModel> {
    return loadLocalSentenceData(context, bookId).onErrorResumeNext {
        fetchSentenceReviewFromNetwork(context, bookId)
    }
}

private fun loadLocalSentenceData(context: Context, bookId: String): Observable<SentenceDataModel> {
    return Observable.create<SentenceDataModel> {
        val items = JsonFiles.readJsonFromPath<EasyReviewSentenceApi.SentenceReviewItems>(
            JsonFiles.createGson(),
            getCacheFilePath(context, bookId),
            EasyReviewSentenceApi.SentenceReviewItems::class.java
        )
        // A null read ends in FileNotFoundException, which loadEasyReviewData turns into a network
        // fetch.
        if (items != null) {
            // Defaults to 0 when no index was saved for this book and user.
            val index = PrefsHelper.getInt(
                context,
                "key_sentence_review_index$bookId${UserUtils.getUserId(context)}",
                0
            )
            val learnDataDate = getLearnDataDate(context, bookId)
            val newDataDate = Date().formatDate()
            // The cache is reused only on the day it was stamped; one stamped yesterday goes to
            // the else branch.
            if (learnDataDate == newDataDate) {
                val body = JsonFiles.readJsonFromPath<EasyReviewSentenceApi.SentenceReviewUploadBody>(
                    JsonFiles.createGson(),
                    getUploadBodyFilePath(context, bookId),
                    EasyReviewSentenceApi.SentenceReviewUploadBody::class.java
                )
                // With no saved upload body, one is rebuilt from the items, listing every object
                // again with 1.
                if (body == null) {
                    it.onNext(SentenceDataModel(items, buildUploadBody(bookId, items), index))
                } else {
                    it.onNext(SentenceDataModel(items, body, index))
                }
                it.onCompleted()
            } else {
                // Called only to delete the stale cache and upload body files; its result is
                // ignored.
                hasCachedReviewData(context, bookId)
                it.onError(FileNotFoundException("sentence easy review file not found1"))
            }
        } else {
            it.onError(FileNotFoundException("sentence easy review file not found"))
        }
    }
}

fun getLearnDataDate(context: Context, bookId: String): String {
    return PrefsHelper.getString(
        context,
        "key_sentence_review_learn_data_date$bookId${UserUtils.getUserId(context)}",
        ""
    )
}

private fun getCacheFilePath(context: Context, bookId: String): String {
    return StorageUtils.getDir(
        8,
        UserUtils.getUserId(context) + bookId
    )
}

fun getUploadBodyFilePath(context: Context, bookId: String): String {
    return StorageUtils.getDir(
        8,
        "uploadbody" + UserUtils.getUserId(context) + bookId
    )
}

/**
 * All upload body writes share this one thread, so no two saves write at the same time.
 */
private val uploadBodyScheduler = Schedulers.from(Executors.newSingleThreadExecutor())

fun saveUploadBody(
    context: Context,
    uploadBody: EasyReviewSentenceApi.SentenceReviewUploadBody
) {
    // The write runs on a single background thread in call order, so this returns before the file is saved.
    Observable.just(uploadBody)
        .subscribeOn(uploadBodyScheduler)
        .observeOn(uploadBodyScheduler)
        .subscribe {
            // Holds the body's lock while serializing, so code locking the same object cannot
            // change it mid-write; the target file comes from the body's prileVikId.
            synchronized(uploadBody) {
                JsonFiles.writeJsonToPath(
                    JsonFiles.createGson(),
                    uploadBody,
                    getUploadBodyFilePath(
                        context,
                        uploadBody.prileVikId
                    )
                )
            }
        }
}

/**
 * loadLocalSentenceData compares this stamp with today's formatted date to decide whether the
 * cache still holds.
 */
fun updateLearnDataDate(context: Context, bookId: String) {
    PrefsHelper.putString(
        context,
        "key_sentence_review_learn_data_date$bookId${UserUtils.getUserId(context)}",
        Date().formatDate()
    )
}

/**
 * Read back as currentIndex on the next local load made on the same day.
 */
fun saveSentenceReviewIndex(context: Context, bookId: String, index: Int) {
    PrefsHelper.putInt(
        context,
        "key_sentence_review_index$bookId${UserUtils.getUserId(context)}",
        index
    )
}
