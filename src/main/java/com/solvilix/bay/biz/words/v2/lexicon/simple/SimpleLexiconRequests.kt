/*
 * Thin wrappers that pass lexicon queries and simple-word updates to the LexiconRepository
 * instance obtained from the stored context, and return the repository's Observables as they are.
 * The lite item fetches use a fixed page size of 1500 starting at the given offset. The word-list
 * fetches take a start position with either a fixed or a caller-supplied limit. The two write
 * methods copy the word ids into a request body and send it for the given book.
 */
package com.solvilix.bay.biz.words.v2.lexicon.simple

import android.content.Context
import com.google.gson.JsonElement
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconRepository
import rx.Observable

internal class SimpleLexiconRequests(private val context: Context) {

    /**
     * The page size is fixed at 1500 here and in the other lite fetches, and the offset is passed
     * through unchanged.
     */
    fun fetchUnlearnedItemsLite2(bookId: String, offset: Int): Observable<LexiconApi.PagedVocabLiteList> = LexiconRepository.getInstance(context).getUnlearnedItemsLite(bookId, 1500, offset)

    fun fetchLearningItemsLite2(bookId: String, offset: Int): Observable<LexiconApi.PagedVocabLiteList> = LexiconRepository.getInstance(context).getLearningItemsLite(bookId, 1500, offset)

    fun fetchLearningWordList2(bookId: String, orderType: String, orderBy: String, start: Int, end: Int): Observable<LexiconApi.WordListData> = LexiconRepository.getInstance(context).getLearningWordList(bookId, orderType, orderBy, end, start)

    /**
     * The limit is fixed at 20 per page; fetchSimpleWordListPaged makes the same call but lets the
     * caller choose the limit.
     */
    fun fetchSimpleWordList2(bookId: String, orderType: String, orderBy: String, start: Int): Observable<LexiconApi.WordListData> = LexiconRepository.getInstance(context).getSimpleWordList(bookId, orderType, orderBy, 20, start)

    fun fetchSimpleWordListPaged(bookId: String, orderType: String, orderBy: String, start: Int, limit: Int): Observable<LexiconApi.WordListData> = LexiconRepository.getInstance(context).getSimpleWordList(bookId, orderType, orderBy, limit, start)

    fun fetchSimpleLearnedItemsLite2(bookId: String, offset: Int): Observable<LexiconApi.PagedVocabLiteList> = LexiconRepository.getInstance(context).getSimpleLearnedItemsLite(bookId, 1500, offset)

    fun fetchUnlearnedWordList(bookId: String, start: Int, end: Int): Observable<LexiconApi.WordListData> = LexiconRepository.getInstance(context).getUnlearnedWordList(bookId, end, start)

    fun postSimpleWords2(bookId: String, wordIds: List<String>): Observable<JsonElement> {
        val body = LexiconApi.PostSimpleBody().also {
            it.itemIds = wordIds
            // Every add request carries action 1 along with all the given ids in one body.
            it.action = 1
        }
        return LexiconRepository.getInstance(context).postSimpleWords(bookId, body)
    }

    fun removeSimpleWords2(bookId: String, wordIds: List<String>, needReinit: Boolean): Observable<JsonElement> {
        val body = LexiconApi.RemoveSimpleBody().also {
            it.itemIds = wordIds
            // needReinit is taken from the caller and forwarded as it is.
            it.needReinit = needReinit
        }
        return LexiconRepository.getInstance(context).removeSimpleWords(bookId, body)
    }
}
