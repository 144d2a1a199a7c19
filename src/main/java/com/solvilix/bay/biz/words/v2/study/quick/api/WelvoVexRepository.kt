/*
 * Defines the flash-learning calls without fixing how the book is identified. The companion
 * factory picks the string-id implementation or the integer-type one, and both return the same
 * WelvoVexApi result types. Callers choose the key once at creation, then fetch and post with no
 * book argument.
 */
package com.solvilix.bay.biz.words.v2.study.quick.api

import android.content.Context
import com.google.gson.JsonElement
import rx.Observable

interface WelvoVexRepository {

    companion object WelvoVexRepositoryFactory {

        fun createTypeRepository(context: Context, bookType: Int): WelvoVexRepository =
            TypeWelvoVexRepository(context, bookType)

        fun createBookRepository(context: Context, bookId: String): WelvoVexRepository =
            BookWelvoVexRepository(context, bookId)
    }

    /**
     * Posts a single vocab id through the simple-items path. The implementation sets the action,
     * whereas postSimpleItems takes the action from the caller.
     */
    fun postVocabItem(vocabId: String): Observable<JsonElement>

    fun fetchItems(page: Int, ipp: Int): Observable<WelvoVexApi.WelvoVexItems>

    fun postWelvoVexItems(
        itemIds: List<String>,
        learningTime: Int,
    ): Observable<WelvoVexApi.SuccessResult>

    fun fetchStatus(syncLearned: Boolean): Observable<WelvoVexApi.WelvoVexStatus>

    fun postSimpleItems(itemIds: List<String>, action: Int): Observable<JsonElement>
}
