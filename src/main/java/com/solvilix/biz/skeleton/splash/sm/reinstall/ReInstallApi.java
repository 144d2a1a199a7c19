package com.solvilix.biz.skeleton.splash.sm.reinstall;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.c_2;

public interface ReInstallApi {

    @Streaming
    @GET
    c_2<ResponseBody> downloadApk(@Url String url);

    @GET("/lune/safemodepatch/check")
    c_2<ApkInfo> fetchApkInfo(
            @Query("app") String app,
            @Query("version") String version,
            @Query("flavor") String flavor,
            @Query("channel") String channel
    );
}
