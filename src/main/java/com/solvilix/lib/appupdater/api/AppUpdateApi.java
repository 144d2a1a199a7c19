/*
 * Retrofit interface for the update check by flavor and for the APK download, with the update
 * answer's fields held in AppUpdateInfo.
 */
package com.solvilix.lib.appupdater.api;

import java.io.Serializable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface AppUpdateApi {
    @GET("/lune/gray_package")
    Observable<AppUpdateInfo> fetchAppUpdateInfo(@Query("flavor") String flavor);

    /**
     * Streaming keeps Retrofit from buffering the whole APK in memory, so the caller must read and
     * close the body; Url takes the full download address, such as the one in AppUpdateInfo.url.
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadApk(@Url String url);

    class AppUpdateInfo implements Serializable {
        public int versionCode;

        public String versionName;

        public String url;

        public String packageSize;

        public String packageName;

        public String downloadMethod;

        public String releaseNote;

        public String md5;

        public boolean isSilentNotify;
    }
}
