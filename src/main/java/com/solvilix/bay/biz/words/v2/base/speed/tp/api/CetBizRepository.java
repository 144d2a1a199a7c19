/*
 * Lazily builds one process-wide CetBizRepository over the CetBizApi that the client's create
 * makes, and exposes the ad fetch with the source hard-coded.
 */
package com.solvilix.bay.biz.words.v2.base.speed.tp.api;

import android.content.Context;

import repository.BaseRepository;

import com.solvilix.base.http.SBClient;

import rx.Observable;

public class CetBizRepository extends BaseRepository {

    private final CetBizApi api;
    private static CetBizRepository instance;

    private CetBizRepository(CetBizApi api) {
        this.api = api;
    }

    public static synchronized CetBizRepository getInstance(Context context) {
        if (instance == null) {
            SBClient sbClient = SBClient.getInstanceV3(context);
            CetBizApi api = sbClient.getClient().create(CetBizApi.class);
            instance = new CetBizRepository(api);
        }
        return instance;
    }

    /**
     * The source is always sent as 0, so callers choose only the level; fetchCetAd(3) requests
     * source=0&level=3.
     */
    public Observable<CetBizApi.CetAd> fetchCetAd(int level) {
        return api.fetchCetAd(0, level);
    }
}
