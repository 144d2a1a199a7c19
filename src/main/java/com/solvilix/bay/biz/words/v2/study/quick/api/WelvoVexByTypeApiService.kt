/*
 * Wraps WelvoVexByTypeApi, whose requests carry an integer book_type in a query or body field
 * instead of a book id. Methods forward their arguments unchanged and return the interface's
 * Observables, while postSingleVocab builds its own one-id SimpleItemsBody. Items and status
 * results still use WelvoVexApi model types. A single lazily created instance is shared through
 * obtain, so every caller works through the same api object.
 */
package com.solvilix.bay.biz.words.v2.study.quick.api

import android.content.Context
import com.google.gson.JsonElement
import com.solvilix.base.http.SBClient
import repository.BaseRepository
import rx.Observable
import java.util.Collections

/**
 * By-type twin of WelvoVexApiService. Items and status responses still use WelvoVexApi models.
 */
class WelvoVexByTypeApiService private constructor(
    private val api: WelvoVexByTypeApi,
) : BaseRepository() {

    fun postSimpleItems(body: WelvoVexByTypeApi.SimpleItemsBody): Observable<JsonElement> {
        return api.postSimpleItems(body)
    }

    fun fetchCurrentBook(bookType: Int?): Observable<WelvoVexByTypeApi.UserFlashLearningBook> {
        return api.fetchCurrentUserFlashLearningBook(bookType)
    }

    fun getWelvoVexItems(
        bookType: Int,
        page: Int,
        ipp: Int,
    ): Observable<WelvoVexApi.WelvoVexItems> {
        return api.getWelvoVexItems(bookType, page, ipp)
    }

    fun getWelvoVexStatus(
        bookType: Int,
        syncLearned: Boolean,
    ): Observable<WelvoVexApi.WelvoVexStatus> {
        return api.getWelvoVexStatus(bookType, syncLearned)
    }

    fun postWelvoVexItems(
        body: WelvoVexByTypeApi.WelvoVexItemsBody,
    ): Observable<WelvoVexApi.SuccessResult> {
        return api.postWelvoVexItems(body)
    }

    fun postSingleVocab(
        bookType: Int,
        vocabId: String,
    ): Observable<JsonElement> {
        val ids = Collections.singletonList(vocabId)
        // Arguments go in the order ids, bookType, action, as the data class declares them. For
        // bookType 3 and vocabId "v1" the body is SimpleItemsBody(["v1"], 3, 2).
        val body = WelvoVexByTypeApi.SimpleItemsBody(
            ids, bookType, 2
        )
        return api.postSimpleItems(body)
    }

    companion object {
        private var instance: WelvoVexByTypeApiService? = null

        /**
         * Locks the companion so that two threads calling at once cannot both see null and build
         * two services.
         */
        @Synchronized
        fun obtain(context: Context): WelvoVexByTypeApiService {
            if (instance == null) {
                instance = WelvoVexByTypeApiService(
                    SBClient.getInstanceV3(context)
                        .client
                        .create(WelvoVexByTypeApi::class.java)
                )
            }
            // Not null here, because the branch above assigns the instance whenever it was null
            // and nothing clears it.
            return instance!!
        }
    }
}
