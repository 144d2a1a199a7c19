/*
 * Retrofit interface for app updates: a fixed-path GET returns hotfix release metadata, and a GET
 * to a caller-supplied URL returns the raw APK body, both as RxJava Observables.
 */
package com.solvilix.core.appupdate.api

import androidx.annotation.Keep

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

import rx.Observable

interface AppUpdateApi {

    @GET("/lune/app_hotfix_release")
    fun fetchAppHotfixRelease(): Observable<AppHotfixRelease>

    /**
     * Streaming lets the APK body be read incrementally instead of being buffered whole in memory.
     */
    @Streaming
    @GET
    fun downloadApk(@Url url: String): Observable<ResponseBody>

    @Keep
    data class AppHotfixRelease(
        val appName: String,
        val newVersion: String,
        val releaseNote: String,
        val packages: String,
    )

    @Keep
    data class PackageInfo(
        val channel: String,
        val flavor: String,
        val md5: String,
        val size: String,
        val url: String,
    )
}
