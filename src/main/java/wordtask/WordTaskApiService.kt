/*
 * Keeps a single service built from SBClient's V3 client on the first get call. fetchTodayTask
 * forwards the plan id to WordTaskApi and returns its Observable.
 */
package wordtask

import android.content.Context
import com.solvilix.base.http.SBClient
import com.solvilix.biz.tp.words.common.api.cet.WordTaskApi
import com.solvilix.biz.tp.words.common.api.cet.model.WordTodayTask
import repository.BaseRepository
import rx.Observable

/**
 * 背单词接口
 */
class WordTaskApiService private constructor(private val api: WordTaskApi) : BaseRepository() {

    fun fetchTodayTask(planId: String): Observable<WordTodayTask> {
        return api.fetchWordTodayTask(planId)
    }

    companion object {
        private var instance: WordTaskApiService? = null

        /**
         * Synchronized so concurrent first calls create only one instance. Only the first caller's
         * context is used, and later contexts are ignored.
         */
        @Synchronized
        operator fun get(context: Context): WordTaskApiService {
            if (instance == null) {
                val service = SBClient.getInstanceV3(context).client.create(WordTaskApi::class.java)
                instance = WordTaskApiService(service)
            }
            return instance as WordTaskApiService
        }
    }
}
