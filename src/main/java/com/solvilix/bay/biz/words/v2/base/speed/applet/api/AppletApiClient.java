/*
 * Lazily built shared front for AppletApi that forwards price lookups and order posts unchanged.
 */
package com.solvilix.bay.biz.words.v2.base.speed.applet.api;

import android.content.Context;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBClient;

import repository.BaseRepository;

public class AppletApiClient extends BaseRepository {

    private static AppletApiClient instance;

    /**
     * Set only by the constructor.
     */
    private AppletApi api;

    public AppletApiClient(AppletApi api) {
        this.api = api;
    }

    /**
     * Synchronized, so concurrent first calls share one instance; the first caller's Context
     * builds the HTTP client.
     */
    public synchronized static AppletApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new AppletApiClient(SBClient.getInstanceV3(context).getClient().create(AppletApi.class));
        }
        return instance;
    }


    public rx.Observable<AppletApi.AppletPrices> getAppletPrices(String appletId) {
        return api.getAppletPrices(appletId);
    }

    /**
     * Returns the raw JsonElement from the order call, so reading the response is up to the
     * subscriber.
     */
    public rx.Observable<JsonElement> requestAppletOrder(AppletApi.AppletOrder order) {
        return api.requestAppletOrders(order);
    }
}
