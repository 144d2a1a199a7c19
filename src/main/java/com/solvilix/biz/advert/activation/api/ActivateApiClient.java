/*
 * Gives one process-wide client whose ActivateApi is created from SBClient's v3 client, and
 * forwards each report call unchanged. The Observables it returns are cold, so nothing is sent
 * until the caller subscribes.
 */
package com.solvilix.biz.advert.activation.api;

import android.content.Context;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBClient;

import rx.Observable;

/**
 * The activation reports on the v3 client of SBClient; one instance for the app.
 */
public class ActivateApiClient {

    private static ActivateApiClient instance;

    private final ActivateApi api;

    private ActivateApiClient(ActivateApi api) {
        this.api = api;
    }

    /**
     * Synchronizing on the class makes the null check and the creation one step, so concurrent
     * first calls still create a single instance.
     */
    public static synchronized ActivateApiClient getInstance(Context context) {
        if (instance == null) {
            // Only the application context is passed on, so the shared instance holds no activity.
            instance = new ActivateApiClient(SBClient.getInstanceV3(context.getApplicationContext())
                    .getClient().create(ActivateApi.class));
        }
        return instance;
    }

    public Observable<JsonElement> activateDouyin(String aid, String callbackUrl) {
        return api.activateDouyin(aid, callbackUrl);
    }

    public Observable<JsonElement> reportHonor(String aid, String ua, int actionCode) {
        return api.reportHonor(aid, ua, actionCode);
    }

    public Observable<JsonElement> activateOppo(long timestamp, String contentType, ActivateApi.OppoRequestData data) {
        return api.activateOppo(timestamp, contentType, data);
    }

    public Observable<JsonElement> activateXhs(String callback, String appKey, String userAgent) {
        return api.activateXhs(callback, appKey, userAgent);
    }

    public Observable<JsonElement> reportHuaweiAction(ActivateApi.HuaweiRequestData data) {
        return api.reportHuaweiAction(data);
    }
}
