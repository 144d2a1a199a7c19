/*
 * Declares the Retrofit GET call that asks the feature-toggle endpoint for x5_enable, and the body
 * that carries its boolean.
 */
package com.solvilix.kaoyan.webview.x5.api;

import androidx.annotation.Keep;

import retrofit2.http.GET;

import rx.Observable;

public interface IX5RemoteControllerApi {
    /**
     * 获取命令中心开关
     */
    @GET("/lune/feature_toggle?features=x5_enable")
    Observable<Data> fetchRemoteController();

    @Keep
    class Data {
        public boolean x5Enable;
    }
}
