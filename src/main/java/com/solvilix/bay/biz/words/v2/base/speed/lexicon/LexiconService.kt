/*
 * Each list fetch calls LexiconApi with the book id and paging arguments, then maps the
 * EncryptedData reply through read, so subscribers receive typed list models. The two simple-word
 * writes return LexiconApi's stream untouched. One instance is shared process-wide, built lazily
 * under double-checked locking.
 */
package com.solvilix.bay.biz.words.v2.base.speed.lexicon

import android.content.Context
import com.solvilix.base.http.SBClient
import com.solvilix.bay.biz.words.v2.base.api.BaseApi
import com.solvilix.bay.biz.words.v2.base.utils.EncryptedDataReader
import com.solvilix.bay.biz.words.v2.base.utils.GsonUtil

/**
 * The word-list calls of LexiconApi by page number, with the encrypted pages read into their
 * models the same way LexiconRepository reads them.
 */
class LexiconService private constructor(private val api: LexiconApi) {

    companion object {
        /**
         * Volatile so the unlocked first read in getInstance sees an instance another thread has
         * published; the second null check inside synchronized keeps two threads from each
         * building one.
         */
        @Volatile
        private var instance: LexiconService? = null

        /** One shared instance on the V3 client; the context matters only on the first call. */
        @JvmStatic
        fun getInstance(context: Context): LexiconService =
            instance ?: synchronized(this) {
                instance ?: LexiconService(
                    SBClient.getInstanceV3(context).client.create(LexiconApi::class.java)
                ).also { instance = it }
            }

        /**
         * Returns the shared instance, as getInstance does; it never builds a second one.
         */
        @JvmStatic
        fun create(context: Context): LexiconService = getInstance(context)

        /**
         * use closes the decrypted reader even if parsing throws; because this runs inside map, a
         * decrypt or parse failure reaches the subscriber as onError.
         */
        private fun <T> read(data: BaseApi.EncryptedData, type: Class<T>): T =
            EncryptedDataReader.decryptToReader(data).use { GsonUtil.createGson().fromJson(it, type) }
    }

    /**
     * Only this fetch parses into AllWordListData; the other three fetches parse into
     * WordListData.
     */
    fun fetchAllWordList(bookId: String, ipp: Int, page: Int) =
        api.fetchAllWordList(bookId, ipp, page).map { read(it, LexiconApi.AllWordListData::class.java) }

    fun getAllWordList(bookId: String, ipp: Int, page: Int) = fetchAllWordList(bookId, ipp, page)

    fun fetchLearningWordList(bookId: String, orderBy: String, order: String, ipp: Int, page: Int) =
        api.fetchLearningWordList(bookId, orderBy, order, ipp, page)
            .map { read(it, LexiconApi.WordListData::class.java) }

    fun fetchSimpleWordList(bookId: String, orderBy: String, order: String, ipp: Int, page: Int) =
        api.fetchSimpleWordList(bookId, orderBy, order, ipp, page)
            .map { read(it, LexiconApi.WordListData::class.java) }

    fun fetchUnleanedWordList(bookId: String, ipp: Int, page: Int) =
        api.fetchUnlearnedWordList(bookId, ipp, page).map { read(it, LexiconApi.WordListData::class.java) }

    /**
     * No read here: these two return the api's reply as is.
     */
    fun postSimpleWords(bookId: String, body: LexiconApi.PostSimpleBody) = api.postSimpleWords(bookId, body)

    fun removeSimpleWords(bookId: String, body: LexiconApi.RemoveSimpleBody) = api.removeSimpleWords(bookId, body)
}
