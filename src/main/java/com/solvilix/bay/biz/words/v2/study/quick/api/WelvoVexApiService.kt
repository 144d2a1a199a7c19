/*
 * Wraps the WelvoVexApi interface for requests keyed by a string book id. Each method hands its
 * arguments to the interface and returns its Observable unchanged, except postSingleVocab, which
 * builds a SimpleItemsBody itself. Instances come only from obtain, which creates one lazily and
 * hands that same one to every later caller.
 */
package com.solvilix.bay.biz.words.v2.study.quick.api

import android.content.Context
import com.google.gson.JsonElement
import com.solvilix.base.http.SBClient
import repository.BaseRepository
import rx.Observable
import java.util.Collections

class WelvoVexApiService private constructor(private val api: WelvoVexApi) : BaseRepository() {

    fun postSimpleItems(body: WelvoVexApi.SimpleItemsBody): Observable<JsonElement> {
        return api.postSimpleItems(body)
    }

    fun getWelvoVexItems(bookId: String, page: Int, ipp: Int): Observable<WelvoVexApi.WelvoVexItems> {
        return api.getWelvoVexItems(bookId, page, ipp)
    }

    fun getWelvoVexStatus(bookId: String, syncLearned: Boolean): Observable<WelvoVexApi.WelvoVexStatus> {
        return api.getWelvoVexStatus(bookId, syncLearned)
    }

    /**
     * Takes only the book id, while getWelvoVexStatus above also forwards the syncLearned flag.
     */
    fun getWelvoVexStatusInfo(bookId: String): Observable<WelvoVexApi.WelvoVexStatus> {
        return api.getWelvoVexStatusInfo(bookId)
    }

    fun postWelvoVexItems(body: WelvoVexApi.WelvoVexItemsBody): Observable<WelvoVexApi.SuccessResult> {
        return api.postWelvoVexItems(body)
    }

    /**
     * Works like postSimpleItems with a one-id body. For vocabId "v1" and prileVikID "b" the body
     * is SimpleItemsBody(["v1"], "b", 2), with ids placed before the book id as that constructor
     * expects.
     */
    fun postSingleVocab(prileVikID: String, vocabId: String): Observable<JsonElement> {
        // singletonList gives an immutable one-element list, so the ids in the body cannot change
        // after it is built.
        val ids = Collections.singletonList(vocabId)
        val body = WelvoVexApi.SimpleItemsBody(ids, prileVikID, 2)
        return api.postSimpleItems(body)
    }

    companion object {
        private var instance: WelvoVexApiService? = null

        @Synchronized
        fun obtain(context: Context): WelvoVexApiService {
            // Checked under the lock, so concurrent first calls build only one service. Once it is
            // set, the context of later calls is ignored.
            if (instance == null) {
                instance = WelvoVexApiService(
                        SBClient.getInstanceV3(context)
                                .client
                                .create(WelvoVexApi::class.java)
                )
            }
            return instance!!
        }
    }
}
