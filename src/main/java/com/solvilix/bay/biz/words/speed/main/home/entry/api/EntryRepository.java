/*
 * Hands out one shared EntryRepository built from the V3 client and forwards the common-icons
 * request to the API, passing errors to subscribers unchanged. The public constructor lets a
 * caller supply its own EntryApi.
 */
package com.solvilix.bay.biz.words.speed.main.home.entry.api;

import android.content.Context;

import com.solvilix.base.http.SBClient;

import rx.Observable;

public class EntryRepository {
    private static EntryRepository instance;

    private final EntryApi api;

    public EntryRepository(EntryApi api) {
        this.api = api;
    }

    public static synchronized EntryRepository getInstance(Context context) {
        if (instance == null) {
            instance = new EntryRepository(SBClient.getInstanceV3(context).getClient().create(EntryApi.class));
        }
        return instance;
    }

    public Observable<EntryApi.IconDataList> getCommonIcons(){
        return api.getCommonIcons();
    }
}
