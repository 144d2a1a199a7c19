/*
 * Retrofit declarations for the two launch-screen endpoints: one returns today's single splash ad,
 * the other a page of upcoming ads with their display dates, both as RxJava Observables.
 */
package com.solvilix.biz.advert.splash.api;

import com.solvilix.biz.advert.splash.model.AdvertSplash;
import com.solvilix.biz.advert.splash.model.FutureAdvertSplashPage;

import retrofit2.http.GET;

import rx.Observable;

public interface SplashApi {

    /**
     * <p>获取单个今日开屏广告</p>
     *
     * @return 单个开屏广告数据
     */
    @GET("/operation/launch_screen/splash")
    Observable<AdvertSplash> fetchTodayAdvertSplash();

    /**
     * <p>获取多个未来可显示的开屏广告</p>
     *
     * @return 未来开屏广告列表数据
     */
    @GET("/operation/launch_screen/future_splashes")
    Observable<FutureAdvertSplashPage> fetchFutureAdvertSplash();
}
