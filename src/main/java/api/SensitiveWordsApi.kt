package api

import com.solvilix.biz.broadcast.common.api.BroadcastApi
import com.solvilix.biz.broadcast.common.api.model.SensitiveWords
import rx.Observable

/** The live room's list of words that chat messages must not contain. */
class SensitiveWordsApi(private val service: BroadcastApi) {
    fun wordsFlow(): Observable<SensitiveWords> = service.fetchSensitiveWords()

    companion object {
        val provider = ApiProvider { SensitiveWordsApi(it.create(BroadcastApi::class.java)) }
    }
}
