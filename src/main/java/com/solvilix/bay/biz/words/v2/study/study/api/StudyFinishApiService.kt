/*
 * Wraps StudyFinishApi in a process-wide singleton built from the V3 client of SBClient, passing
 * calls straight through to Retrofit.
 */
package com.solvilix.bay.biz.words.v2.study.study.api

import android.content.Context
import repository.BaseRepository
import com.solvilix.base.http.SBClient
import rx.Observable

class StudyFinishApiService private constructor(
    private val api: StudyFinishApi
) : BaseRepository() {

    companion object {
        private var instance: StudyFinishApiService? = null

        /**
         * The lock on the companion stops two threads from each building a separate instance.
         */
        @Synchronized
        fun getInstance(context: Context): StudyFinishApiService {
            var service = instance
            if (service == null) {
                // Only the first caller's Context is used; later calls get the cached service
                // whatever context they pass.
                val api = SBClient.getInstanceV3(context).client.create(StudyFinishApi::class.java)
                service = StudyFinishApiService(api)
            }
            instance = service
            return instance as StudyFinishApiService
        }
    }

    fun getDailyStudyData(date: String?): Observable<StudyFinishApi.DailyStudyData> {
        return api.getDailyStudyData(date)
    }
}
