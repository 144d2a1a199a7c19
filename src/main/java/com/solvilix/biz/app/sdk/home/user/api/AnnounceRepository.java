/*
 * Lazily builds one AnnounceApi from SBClient's v3 client and forwards the two announcement calls
 * to it.
 */
package com.solvilix.biz.app.sdk.home.user.api;

import android.content.Context;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBClient;

import rx.Observable;

public class AnnounceRepository {

    private static volatile AnnounceRepository sInstance;

    private final AnnounceApi api;

    private AnnounceRepository(Context context) {
        api = SBClient.getInstanceV3(context.getApplicationContext()).getClient().create(AnnounceApi.class);
    }

    /**
     * Double-checked locking. The volatile field lets the outer check skip the lock once the
     * instance is set, and the inner check stops two threads from both creating it.
     */
    public static AnnounceRepository getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AnnounceRepository.class) {
                if (sInstance == null) {
                    sInstance = new AnnounceRepository(context);
                }
            }
        }
        return sInstance;
    }

    public Observable<AnnounceApi.UserNotify> fetchUserNotify() {
        return api.fetchUserNotify();
    }

    public Observable<JsonElement> markNotifyRead() {
        return api.markNotifyRead();
    }
}
