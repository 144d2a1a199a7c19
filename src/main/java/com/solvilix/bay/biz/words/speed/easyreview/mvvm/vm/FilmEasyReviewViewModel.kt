/*
 * Loads a user's easy-review items, splits them into pages of ten, and publishes each page as
 * film-review entries through the content LiveData. Callers use refresh: the first call (or any
 * call while the cached list is empty) fetches the whole list, and later calls load the page at
 * pageIndex. Both paths pass one slice to fetchContent. fetchContent combines the vocab and
 * film-example flows for that slice, builds the entries and advances pageIndex when it publishes
 * them. reviewItems, itemCount and pageIndex are the state these calls share, and hasNextPage
 * reads it. report runs on its own and only sets reportState.
 */
package com.solvilix.bay.biz.words.speed.easyreview.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.speed.easyreview.film.FilmEasyReviewItem
import com.solvilix.bay.biz.words.speed.easyreview.film.api.EasyReviewApi
import com.solvilix.bay.biz.words.speed.easyreview.film.collectItemIds
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlin.math.min
import m8.IdJoiner
import resource.ResourceState
import repository.FilmEasyReviewRepository

class FilmEasyReviewViewModel(
    private val repository: FilmEasyReviewRepository,
    private val userPrileVikData: UserPrileVikData
) : ViewModel() {

    /**
     * Holds the full list from the last successful fetch and stays null until then; refresh uses
     * it to choose between a full reload and loading the next page.
     */
    private var reviewItems: EasyReviewApi.EasyReviewItems? = null
    private var itemCount: Int = 0
    /**
     * Points to the next page to load, because fetchContent's collector increments it after each
     * publish; with 25 items, the first page covers 0..10, then pageIndex is 1 and the next slice
     * is 10..20.
     */
    private var pageIndex = 0
    private var pageSize = 10

    private val mutableContent = MutableLiveData<ResourceState<List<FilmEasyReviewItem>>>()

    val content: LiveData<ResourceState<List<FilmEasyReviewItem>>> = mutableContent

    private val mutableReportState = MutableLiveData<ResourceState<Boolean>>()

    val reportState: LiveData<ResourceState<Boolean>> = mutableReportState

    // Joins each film example with its vocab data and review labels; entries missing either are skipped.
    private fun buildReviewItems(
        examples: List<EasyReviewApi.FilmExampleWrapper>,
        vocabData: List<VocabApi.VocabData>,
        items: List<EasyReviewApi.EasyReviewItem>
    ): List<FilmEasyReviewItem> {
        val result = mutableListOf<FilmEasyReviewItem>()

        examples.forEach { example ->
            var easyReviewItem: EasyReviewApi.EasyReviewItem? = null
            var vocabDataItem: VocabApi.VocabData? = null

            // The loop never breaks, so if an id appears more than once, the last match is used.
            items.forEach {
                if (example.vocabId == it.itemId) {
                    easyReviewItem = it
                }
            }

            vocabData.forEach {
                if (example.vocabId == it.id) {
                    vocabDataItem = it
                }
            }

            // Film examples can be empty, or the vocab or review label lookups can miss; in those
            // cases the example is dropped, so a page can hold fewer than ten entries.
            if (example.filmExamples.isNotEmpty() && easyReviewItem != null && vocabDataItem != null) {
                result.add(
                    FilmEasyReviewItem(
                        0,
                        vocabDataItem!!,
                        example.filmExamples,
                        easyReviewItem!!.labels
                    )
                )
            }
        }

        return result
    }

    private fun fetchContent(items: List<EasyReviewApi.EasyReviewItem>) {
        // The ids come only from this slice, so the two requests ask only for the current page's
        // data.
        val vocabIdsStr = IdJoiner.join(items.collectItemIds())

        viewModelScope.launch {
            val dictionaryId = userPrileVikData.prilevik.dictionaryId

            val vocab = repository.fetchVocabData(dictionaryId, vocabIdsStr)
            val exam = repository.fetchFilmExamples(vocabIdsStr)

            // combine emits nothing until both flows have emitted at least once; flowOn moves the
            // fetching and buildReviewItems onto IO, while catch and collect stay in
            // viewModelScope's context, where setting value is allowed.
            vocab
                .combine(exam) { vocabData, examples ->
                    return@combine buildReviewItems(examples.objects, vocabData.objects, items)
                }
                .flowOn(Dispatchers.IO)
                .catch { e -> mutableContent.value = ResourceState.Error(e) }
                .collect {
                    pageIndex++
                    mutableContent.value = ResourceState.Success(it)
                }
        }
    }

    private fun fetchEasyReviewData() {
        viewModelScope.launch {
            reviewItems = try {
                repository.fetchEasyReviewItems(userPrileVikData.prilevikId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                mutableContent.value = ResourceState.Error(e)
                return@launch
            }

            itemCount = reviewItems!!.items.size
            // A newly fetched list always starts again from the first page.
            pageIndex = 0

            // An empty list is published as a Success with no entries, and hasNextPage then
            // returns false because 0 < 0 is false.
            if (itemCount == 0) {
                flow<ResourceState<List<FilmEasyReviewItem>>> {
                    emit(
                        ResourceState.Success(
                            emptyList()
                        )
                    )
                }
                    .flowOn(Dispatchers.IO)
                    .collect { mutableContent.value = it }
                return@launch
            }

            val from = pageIndex * pageSize

            val to = (pageIndex + 1) * pageSize

            // min clamps the end of the slice; with 7 items the slice is subList(0, 7).
            fetchContent(reviewItems!!.items.subList(from, min(to, reviewItems!!.items.size)))
        }
    }

    private fun fetchCurrentPage() {
        // Throws IllegalArgumentException if no list has been loaded; refresh only calls this once
        // reviewItems is non-null.
        val easyReviewItems = requireNotNull(reviewItems)

        val data = easyReviewItems.items

        val from = pageIndex * pageSize

        val to = (pageIndex + 1) * pageSize

        fetchContent(data.subList(from, min(to, data.size)))
    }

    /**
     * Any exception is reported as Success(false) rather than Error, and any completed call gives
     * Success(true), whatever value reportVocab returns.
     */
    fun report(vocabId: String) {
        viewModelScope.launch {
            flow { emit(repository.reportVocab(vocabId)) }
                .flowOn(Dispatchers.IO)
                .catch {
                    mutableReportState.value = ResourceState.Success(false)
                }
                .collect {
                    mutableReportState.value = ResourceState.Success(true)
                }
        }
    }

    fun refresh() {
        val easyReviewItems = reviewItems

        if (easyReviewItems == null || easyReviewItems.items.size == 0) {
            fetchEasyReviewData()
        } else {
            fetchCurrentPage()
        }
    }

    /**
     * With 25 items this is true at pageIndex 2 (20 < 25) and false at pageIndex 3 (30 < 25).
     */
    fun hasNextPage(): Boolean = pageIndex * pageSize < itemCount
}
