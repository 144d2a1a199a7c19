/*
 * Keeps one lazily built, process-wide wrapper around DictApi. getInstance builds it from the
 * client returned by SBClient.getInstanceV3, and fetchDictData forwards the id unchanged.
 */
package com.solvilix.bay.biz.words.v2.base.speed.book.api;

import android.content.Context;

import com.solvilix.base.http.SBClient;

import repository.BaseRepository;
import rx.Observable;

public class DictService2 extends BaseRepository {

    private final DictApi api;

    private static DictService2 instance;

    /**
     * Synchronized, so concurrent first calls still build only one instance. The Context matters
     * only on that first call; later calls ignore it.
     */
    public static synchronized DictService2 getInstance(Context context) {
        if (instance == null) {
            instance = new DictService2(SBClient.getInstanceV3(context).getClient().create(DictApi.class));
        }
        return instance;
    }

    private DictService2(DictApi api) {
        this.api = api;
    }

    public Observable<DictApi.DictData> fetchDictData(String dictId) {
        return api.fetchDictData(dictId);
    }
}
