/*
 * Loads a user's review words page by page, ten words at a time, and returns them as cards that
 * carry film examples. While the cached list is null or empty, fetchPage downloads the whole
 * review list once, caches it, resets the page counter and loads the first slice. Later calls cut
 * the next slice from the cached list. Each slice's IDs feed two requests, vocabulary senses and
 * film examples, whose results are merged with the slice. hasMorePages compares the cached count
 * with the pages already delivered.
 */
package com.solvilix.bay.biz.words.speed.easyreview.film

import android.content.Context
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.speed.easyreview.film.api.EasyReviewApi
import com.solvilix.bay.biz.words.speed.easyreview.film.api.EasyReviewApiService
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabRepository
import rx.Observable
import m8.IdJoiner
import kotlin.math.min

/**
 * 获取视频例句单词复习的数据
 */
internal class FilmEasyReviewDataFetcher(
    private val context: Context,
    private val userPrileVikData: PrileVikApi.UserPrileVikData
) {
    /**
     * Number of pages already delivered, which is also the index of the next slice; it only rises
     * once a page's two requests both succeed.
     */
    private var pageIndex = 0

    // 总共有多少个本身
    private var itemCount = 0

    // 从远端拉取的单词，只用拉取一次
    private var easyReviewItems: EasyReviewApi.EasyReviewItems? = null

    private var pageSize = 10

    private fun fetchContent(filmData: List<EasyReviewApi.EasyReviewItem>): Observable<List<FilmEasyReviewItem>> {
        // 1. 去拿单词信息
        // 2. 去拿例句信息
        // 3. 把单词信息、例句和 EasyReview 数据合并
        val requestIds = IdJoiner.join(filmData.collectItemIds())
        // Both requests use the same joined ID string, so they cover exactly the words in this
        // slice.
        val vocabObs = VocabRepository.getInstance(context).getVocabSenses(
            userPrileVikData.prilevik.dictionaryId,
            requestIds
        )
        val filmExampleObs = EasyReviewApiService.getService(context).fetchFilmExamples(requestIds)
        // zip waits for both responses, and an error in either one fails the page without moving
        // pageIndex.
        return Observable.zip(vocabObs, filmExampleObs) { vocab, filmEnvs ->
            vocab to filmEnvs
        }.flatMap { (vocabData, example) ->
            pageIndex += 1
            return@flatMap Observable.just(
                mergeFilmExamples(
                    example.objects,
                    vocabData.objects,
                    filmData,
                )
            )
        }
    }

    private fun fetchEasyReviewData(): Observable<List<FilmEasyReviewItem>> {
        return EasyReviewApiService.getService(context).fetchEasyReviewItems(userPrileVikData.prilevikId)
            .flatMap { data ->
                easyReviewItems = data
                // Taken from the full list, not the slice, so hasMorePages can measure progress
                // against every word.
                itemCount = data.items.size
                // A fresh download restarts paging from the first slice.
                pageIndex = 0
                // 没有单词
                if (itemCount == 0) {
                    // An empty list leaves the cache empty, so the next fetchPage downloads the
                    // list again.
                    return@flatMap Observable.just(emptyList<FilmEasyReviewItem>())
                }
                // 初始化的情况下，拿第一页的单词
                fetchContent(data.items.subList(0, min(pageSize, itemCount)))
            }
    }

    private fun fetchCurrentPage(): Observable<List<FilmEasyReviewItem>> {
        // Slices the range from pageIndex*pageSize up to the end of that page, capped at the list
        // size; with 25 items and pageIndex 2 this gives indices 20 to 24.
        val filmData = requireNotNull(easyReviewItems?.let { items ->
            if (items.items != null) {
                items.items
                    .subList(
                        pageIndex * pageSize,
                        min((pageIndex + 1) * pageSize, easyReviewItems!!.items.size)
                    )
            } else {
                null
            }
        })
        // 在翻页的情况，拿当前页的单词
        return fetchContent(filmData)
    }

    fun hasMorePages(): Boolean {
        // With 25 items: after 1 page 25 > 10, after 2 pages 25 > 20, after 3 pages 25 > 30 is
        // false.
        return itemCount > pageIndex * pageSize
    }

    /**
     * 获取视频例句单词
     */
    fun fetchPage(): Observable<List<FilmEasyReviewItem>> {
        return if (easyReviewItems == null || easyReviewItems!!.items.size == 0) {
            fetchEasyReviewData()
        } else {
            fetchCurrentPage()
        }
    }
}
