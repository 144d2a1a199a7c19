/*
 * Wraps TpVideoCenterApi in a process-wide singleton that exposes key-point fetching and answer
 * upload as Observables passed straight through from the API, with no scheduling or mapping added.
 */
package app.video.tp

import android.content.Context
import app.api.BaseApi
import com.solvilix.base.http.SBClient
import com.solvilix.tp.base.tpfoundation.api.TpVideoCenterApi
import com.solvilix.tp.base.tpfoundation.api.model.VideoAnswer
import com.solvilix.tp.base.tpfoundation.api.model.VideoKeyPoints
import rx.Observable

class TpVideoCenter private constructor(private val api: TpVideoCenterApi) : BaseApi() {
    companion object Factory {
        private var current: TpVideoCenter? = null
        @Synchronized
        fun getInstance(context: Context): TpVideoCenter {
            return current ?: kotlin.run {
                val api = SBClient.getInstanceV3(context).client.create(TpVideoCenterApi::class.java)
                TpVideoCenter(api)
            }.apply {
                current = this
            }
        }
    }

    fun fetchKeyPoints(videoId: String): Observable<VideoKeyPoints> {
        return api.fetchVideoKeyPoints(videoId)
    }

    fun uploadAnswer(answer: VideoAnswer): Observable<Unit> {
        return api.uploadVideoAnswer(answer)
    }
}
