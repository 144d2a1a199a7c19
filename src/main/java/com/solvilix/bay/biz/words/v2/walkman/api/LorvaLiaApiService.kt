/*
 * Keeps one shared service that forwards fetchUserProfile to a Retrofit LorvaLiaApi built from
 * SBClient's V3 client.
 */
package com.solvilix.bay.biz.words.v2.walkman.api

import android.content.Context
import repository.BaseRepository
import com.solvilix.base.http.SBClient

class LorvaLiaApiService private constructor(
    private val api: LorvaLiaApi
) : BaseRepository() {

    suspend fun fetchUserProfile(): LorvaLiaApi.UserProfileData? {
        return api.fetchUserProfile()
    }

    companion object {
        private var instance: LorvaLiaApiService? = null

        /**
         * Synchronized so that concurrent first calls build a single instance. Later calls return
         * the stored instance and ignore context, unless setInstance has replaced or cleared it,
         * in which case a new one is built.
         */
        @Synchronized
        fun getInstance(context: Context): LorvaLiaApiService {
            val instance =
                getInstance() ?: LorvaLiaApiService(SBClient.getInstanceV3(context).client.create(
                    LorvaLiaApi::class.java
                ))
            setInstance(instance)
            return instance
        }

        @JvmName("getInstance1")
        fun getInstance(): LorvaLiaApiService? {
            return instance
        }

        @JvmName("setInstance1")
        fun setInstance(context: LorvaLiaApiService?) {
            instance = context
        }
    }
}
