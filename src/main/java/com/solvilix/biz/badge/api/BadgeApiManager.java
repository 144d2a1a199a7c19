/*
 * Gives the badge calls of V3BadgeApi through one shared instance. getInstance builds the Retrofit
 * proxy on the first call, and every later caller gets that same instance, whatever context it
 * passes.
 */
package com.solvilix.biz.badge.api;

import android.content.Context;

import com.solvilix.base.http.SBClient;

import app.api.BaseApi;
import rx.Observable;

public class BadgeApiManager extends BaseApi {

    private static BadgeApiManager instance;

    private final V3BadgeApi api;

    private BadgeApiManager(V3BadgeApi api) {
        this.api = api;
    }

    /**
     * Synchronized so that two first callers can't each build an instance.
     */
    public static synchronized BadgeApiManager getInstance(Context context) {
        if (instance == null) {
            instance = new BadgeApiManager(SBClient.getInstanceV3(context).getClient().create(V3BadgeApi.class));
        }
        return instance;
    }

    public Observable<V3BadgeApi.DeferredAwards> fetchAwards(String status) {
        return api.fetchAwards(status);
    }

    public Observable<V3BadgeApi.BadgeCount> fetchBadgeCount(String type) {
        return api.fetchBadgeCount(type);
    }
}
