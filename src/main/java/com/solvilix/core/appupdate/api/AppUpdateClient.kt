/*
 * Provides a process-wide singleton AppUpdateClient. The companion builds the Retrofit service
 * once from SBClient's V3 client, and the instance methods forward straight to that service.
 */
package com.solvilix.core.appupdate.api

import android.content.Context

import repository.BaseRepository

import com.solvilix.base.http.SBClient

import okhttp3.ResponseBody

import rx.Observable

class AppUpdateClient private constructor(
    private val api: AppUpdateApi
) : BaseRepository() {

    fun fetchAppHotfixRelease(): Observable<AppUpdateApi.AppHotfixRelease> {
        return api.fetchAppHotfixRelease()
    }

    fun downloadApk(url: String): Observable<ResponseBody> {
        return api.downloadApk(url)
    }

    companion object ClientFactory {

        @Volatile
        private var instance: AppUpdateClient? = null

        private fun createClient(context: Context): AppUpdateClient {
            val api = SBClient.getInstanceV3(context).client.create(AppUpdateApi::class.java)
            return AppUpdateClient(api)
        }

        @JvmStatic
        fun getInstance(context: Context): AppUpdateClient {
            // Double-checked locking: the volatile read skips the lock once the client exists, and
            // the second check inside synchronized stops two threads from each creating one. Later
            // calls ignore their context argument.
            return instance ?: synchronized(this) {
                instance ?: createClient(context).also { instance = it }
            }
        }
    }
}
