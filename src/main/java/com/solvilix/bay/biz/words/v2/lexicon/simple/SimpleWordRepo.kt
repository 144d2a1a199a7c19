/*
 * Wraps LexiconService calls for one book's word lists and simple-word marks, always asking for
 * pages of 10 words. Each method gets the service from the context and returns its Observable.
 * Only fetchAllWordList reshapes the result; the others pass the service's response on unchanged.
 * Adding and removing words both send the word ids inside a request body object.
 */
package com.solvilix.bay.biz.words.v2.lexicon.simple

import android.content.Context

import com.google.gson.JsonElement
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconService

import rx.Observable

class SimpleWordRepo(private val context: Context) {

    /**
     * Wraps each element of the response's objects in a new WordData with vocabWithSenses set, and
     * carries over page, total and ipp, so callers get the same WordListData shape as the other
     * fetches. For example, a page of 10 entries becomes 10 WordData objects.
     */
    fun fetchAllWordList(bookId: String, page: Int): Observable<LexiconApi.WordListData> {
        return LexiconService.getInstance(context).fetchAllWordList(
            bookId, 10, page
        ).flatMap { allVocabWithSenses ->
                Observable.just(LexiconApi.WordListData().apply {
                    this.objects = allVocabWithSenses.objects.map {
                        LexiconApi.WordData().apply { vocabWithSenses = it }
                    }
                    this.page = allVocabWithSenses.page
                    this.total = allVocabWithSenses.total
                    this.ipp = allVocabWithSenses.ipp
                })
            }
    }

    fun postSimpleWords2(bookId: String, wordIds: List<String>): Observable<JsonElement> {
        return LexiconService.getInstance(context).postSimpleWords(
            bookId, LexiconApi.PostSimpleBody().apply {
                itemIds = wordIds
                // action is sent as the fixed value 1 on every call.
                action = 1
            })
    }

    fun removeSimpleWords2(
        bookId: String, wordIds: List<String>, needReinit: Boolean
    ): Observable<JsonElement> {
        return LexiconService.getInstance(context).removeSimpleWords(
            bookId, LexiconApi.RemoveSimpleBody().apply {
                itemIds = wordIds
                // needReinit is passed through from the caller unchanged.
                this.needReinit = needReinit
            })
    }

    /**
     * orderType and orderBy are forwarded as given, with no check on their values here.
     */
    fun fetchLearningWordList2(
        bookId: String, orderType: String, orderBy: String,
        page: Int
    ): Observable<LexiconApi.WordListData> {
        return LexiconService.getInstance(context)
            .fetchLearningWordList(bookId, orderType, orderBy, 10, page)
    }

    fun fetchSimpleWordList2(bookId: String, orderType: String, orderBy: String, page: Int): Observable<LexiconApi.WordListData> {
        return LexiconService.getInstance(context)
            .fetchSimpleWordList(bookId, orderType, orderBy, 10, page)
    }

    fun fetchUnlearnedWordList(bookId: String, page: Int): Observable<LexiconApi.WordListData> {
        return LexiconService.getInstance(context)
            .fetchUnleanedWordList(bookId, 10, page)
    }
}
