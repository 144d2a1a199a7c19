/*
 * Retrofit interface for launch-screen ads. One GET emits a single AdvertSplash, and the other
 * emits a FutureAdvertSplashPage, each as an RxJava Observable.
 */
package com.solvilix.biz.app.sdk.startup.api;

import com.solvilix.biz.app.sdk.startup.model.AdvertSplash;
import com.solvilix.biz.app.sdk.startup.model.FutureAdvertSplashPage;

import retrofit2.http.GET;

import rx.Observable;

public interface SplashApi {

    @GET("/operation/launch_screen/splash")
    Observable<AdvertSplash> fetchTodayAdvertSplash();

    @GET("/operation/launch_screen/future_splashes")
    Observable<FutureAdvertSplashPage> fetchFutureAdvertSplash();
}
