/*
 * Retrofit interface with one GET call that emits the ad switch response as an RxJava Observable.
 */
package com.solvilix.biz.app.sdk.startup.api;

import com.solvilix.biz.app.sdk.startup.model.AdSwitch;

import retrofit2.http.GET;

import rx.Observable;

public interface AdSwitchApi {

    @GET("/splash/ad_switch")
    Observable<AdSwitch> fetchAdSwitch();
}
