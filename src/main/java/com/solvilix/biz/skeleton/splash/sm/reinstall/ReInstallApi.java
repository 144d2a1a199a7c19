/*
 * Retrofit service returning RxJava observables. One call queries the check endpoint with app,
 * version, flavor and channel and gets an ApkInfo back; the other downloads a file from a full
 * URL.
 */
package com.solvilix.biz.skeleton.splash.sm.reinstall;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface ReInstallApi {

    @Streaming
    @GET
    Observable<ResponseBody> downloadApk(@Url String url);

    @GET("/lune/safemodepatch/check")
    Observable<ApkInfo> fetchApkInfo(
            @Query("app") String app,
            @Query("version") String version,
            @Query("flavor") String flavor,
            @Query("channel") String channel
    );
}
