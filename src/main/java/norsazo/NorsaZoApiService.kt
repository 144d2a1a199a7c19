/*
 * Lazily created singleton that wraps NorsaZoApi built from the SBClient v3 HTTP client.
 * fetchTraining forwards the plan id and returns the API's Observable unchanged.
 */
package norsazo

import android.content.Context
import repository.BaseRepository
import com.solvilix.base.http.SBClient
import com.solvilix.biz.tp.words.common.api.pg.NorsaZoApi
import com.solvilix.biz.tp.words.common.api.pg.model.NorsaZo
import rx.Observable

class NorsaZoApiService private constructor(private val norsaZoApi: NorsaZoApi) : BaseRepository() {


    fun fetchTraining(planId: String): Observable<NorsaZo> {
        return norsaZoApi.fetchNorsaZo(planId)
    }

    companion object {

        /**
         * The context passed on the first call builds the client. Later calls reuse this instance
         * and ignore their context.
         */
        private var ins: NorsaZoApiService? = null

        /**
         * Synchronized on the companion, so concurrent first calls create only one instance.
         */
        @Synchronized
        fun getOrCreate(context: Context): NorsaZoApiService {
            val instance = ins ?: run {
                val client =
                    SBClient.getInstanceV3(context).client.create(NorsaZoApi::class.java)
                NorsaZoApiService(client)
            }
            ins = instance
            return ins as NorsaZoApiService
        }
    }
}
