/*
 * Loads sentence review data for a book and uploads review results, publishing each operation's
 * progress as Loading, Error or Success through LiveData. A fetch reuses the locally cached items
 * when they were learned today, along with the saved upload body and the completed index.
 * Otherwise it downloads, decrypts, parses and stores the items, then starts at index zero. Both
 * operations build a flow whose body runs on Dispatchers.IO, while the state updates run in
 * viewModelScope. Callers observe fetchState() or uploadState() and then call fetchData or
 * uploadData.
 */
package com.solvilix.bay.biz.words.speed.easyreview.mvvm.vm

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.extensions.formatDate
import app.util.JsonFiles
import com.solvilix.bay.biz.words.speed.easyreview.sentence.SentenceDataModel
import com.solvilix.bay.biz.words.speed.easyreview.sentence.buildUploadBody
import com.solvilix.bay.biz.words.speed.easyreview.sentence.getLearnDataDate
import com.solvilix.bay.biz.words.speed.easyreview.sentence.getUploadBodyFilePath
import com.solvilix.bay.biz.words.speed.easyreview.sentence.hasCachedReviewData
import com.solvilix.bay.biz.words.v2.base.speed.easyreview.api.EasyReviewSentenceApi
import com.solvilix.bay.biz.words.v2.base.utils.EncryptedDataReader
import com.solvilix.biz.common.UserUtils
import ioutils.IoUtils
import prefs.PrefsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import resource.ResourceState
import repository.EasyReviewRepository2
import java.io.Reader
import java.util.Date

/**
 * Keeps fetch and upload results in separate LiveData, so an upload in flight never overwrites the
 * fetch result and vice versa.
 */
class SentenceEasyReviewViewModel(
    private val repository: EasyReviewRepository2
) : ViewModel() {

    /**
     * Only this class writes the mutable holder; observers get the read-only view through
     * fetchState().
     */
    private val mutableFetchState: MutableLiveData<ResourceState<SentenceDataModel>> = MutableLiveData()
    private val fetchState: LiveData<ResourceState<SentenceDataModel>> get() = mutableFetchState

    private val mutableUploadState: MutableLiveData<ResourceState<Boolean>> = MutableLiveData()
    private val uploadState: LiveData<ResourceState<Boolean>> get() = mutableUploadState

    /**
     * Each call launches a new collection without cancelling earlier ones, so overlapping calls
     * all write to the same fetch state.
     */
    fun fetchData(context: Context, bookId: String) {
        viewModelScope.launch {
            val flow = flow<SentenceDataModel> {
                val cached: EasyReviewSentenceApi.SentenceReviewItems? =
                    repository.getCachedSentenceReviewItems(context, bookId)

                if (cached != null) {
                    // The key joins bookId and the user id, so progress is kept per book and per
                    // user; it defaults to 0 when nothing was saved.
                    val cachedCompleteIndex = PrefsHelper.getInt(
                            context,
                            "key_sentence_review_index" + bookId + UserUtils.getUserId(context),
                            0
                    )
                    // Cached progress is only reused on the day it was learned
                    if (getLearnDataDate(context, bookId) == Date().formatDate()) {
                        val cachedUploadBody = JsonFiles.readJsonFromPath<EasyReviewSentenceApi.SentenceReviewUploadBody>(
                            JsonFiles.createGson(),
                            getUploadBodyFilePath(context, bookId),
                            EasyReviewSentenceApi.SentenceReviewUploadBody::class.java
                        )
                        // When no saved upload body exists, one is rebuilt from the cached items,
                        // so the model always carries a body.
                        val dataModel = if (cachedUploadBody == null) {
                            SentenceDataModel(cached, buildUploadBody(bookId, cached), cachedCompleteIndex)
                        } else {
                            SentenceDataModel(cached, cachedUploadBody, cachedCompleteIndex)
                        }
                        emit(dataModel)
                        // Ends the flow body here, so the network fetch below is skipped.
                        return@flow
                    }
                    // Reached when cached items exist but were learned on another day; execution
                    // then falls through to a fresh download.
                    hasCachedReviewData(context, bookId)
                }

                val items = getSentenceReviewItemsFromNetwork(bookId, context)
                // Fresh data discards any saved progress and starts at index 0.
                val model = SentenceDataModel(items, buildUploadBody(bookId, items), 0)
                emit(model)
            }

            // flowOn moves only the flow body, with its file and network work, onto IO; onStart,
            // catch and collect stay in viewModelScope, where setting LiveData.value is allowed.
            val launch = flow.flowOn(Dispatchers.IO)
                .onStart { mutableFetchState.value = ResourceState.Loading }
                .catch { error -> mutableFetchState.value = ResourceState.Error(error) }

            launch.collect { data -> mutableFetchState.value = ResourceState.Success(data) }
        }
    }

    private suspend fun getSentenceReviewItemsFromNetwork(
        bookId: String,
        context: Context
    ): EasyReviewSentenceApi.SentenceReviewItems {
        val body = repository.fetchSentenceReviewItems(bookId)

        val reader: Reader = EncryptedDataReader.decryptToReader(body)
        // The finally block closes the reader whether or not parsing throws.
        val items: EasyReviewSentenceApi.SentenceReviewItems? = try {
            JsonFiles.createGson().fromJson(
                reader,
                EasyReviewSentenceApi.SentenceReviewItems::class.java
            )
        } finally {
            IoUtils.close(reader)
        }

        // Stores the parsed items at the file path the repository gives for this book and user
        // context.
        val sentenceFilePath = repository.getSentenceFilePath(context, bookId)
        JsonFiles.writeJsonToPath(
                JsonFiles.createGson(),
                items,
                sentenceFilePath
        )
        // Gson returns null for empty input; the resulting exception is turned into an Error state
        // by fetchData's catch.
        return items!!
    }

    fun fetchState(): LiveData<ResourceState<SentenceDataModel>> {
        return fetchState
    }

    fun uploadState(): LiveData<ResourceState<Boolean>> {
        return uploadState
    }

    /**
     * Success(true) is emitted only after uploadSentenceReview returns without throwing; any
     * exception becomes an Error state instead.
     */
    fun uploadData(context: Context, bookId: String, body: EasyReviewSentenceApi.SentenceReviewUploadBody) {
        viewModelScope.launch {
            val flow = flow {
                repository.uploadSentenceReview(body)
                hasCachedReviewData(context, bookId)
                emit(true)
            }

            flow.flowOn(Dispatchers.IO)
                .onStart { mutableUploadState.value = ResourceState.Loading }
                .catch { error -> mutableUploadState.value = ResourceState.Error(error) }
                .collect { data -> mutableUploadState.value = ResourceState.Success(data) }
        }
    }
}
