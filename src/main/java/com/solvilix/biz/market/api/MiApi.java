package com.solvilix.biz.market.api;

import com.solvilix.base.http.Model;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The deep link into the app store's page of this app.
 */
public interface MiApi {

    @GET("/market/mi/deeplink")
    Observable<MiDeepLink> getMiDeepLink(@Query("app_id") String appId, @Query("app_key") String appKey,
                                         @Query("type") String type);

    class MiDeepLink extends Model {
        public String deeplink;
    }
}
