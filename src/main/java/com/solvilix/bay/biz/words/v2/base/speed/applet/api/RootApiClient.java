/*
 * Shared front for RootApi that joins id lists with IdsJoiner.joinList and returns the Retrofit
 * Observables. The non-CDN single-root calls fix allow_limited_access to true. The single-id
 * lookup is unwrapped to its first element.
 */
package com.solvilix.bay.biz.words.v2.base.speed.applet.api;

import android.content.Context;

import com.solvilix.base.http.SBClient;

import java.util.List;

import rx.functions.Func1;
import repository.BaseRepository;
import ids.IdsJoiner;

public class RootApiClient extends BaseRepository {

    private static RootApiClient instance;

    private final RootApi api;

    public RootApiClient(RootApi api) {
        this.api = api;
    }

    /**
     * Synchronized, so concurrent first calls share one instance; the first caller's Context
     * builds the client.
     */
    public synchronized static RootApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new RootApiClient(SBClient.getInstanceV3(context).getClient().create(RootApi.class));
        }
        return instance;
    }


    /**
     * Requests one id, then flatMaps the returned list down to its first element, so any further
     * entries are dropped. If the list is empty, get(0) throws inside flatMap and RxJava delivers
     * it to the subscriber's onError; a null list does the same through a NullPointerException.
     */
    public rx.Observable<RootApi.SingleRootData> getSingleRoot(String vocab_id) {
        return api.fetchSingleRoots(vocab_id, true).flatMap(new Func1<List<RootApi.SingleRootData>, rx.Observable<RootApi.SingleRootData>>() {
            @Override
            public rx.Observable<RootApi.SingleRootData> call(List<RootApi.SingleRootData> singleRootData) {
                return rx.Observable.just(singleRootData.get(0));
            }
        });
    }

    public rx.Observable<List<RootApi.SingleRootData>> getSingleRoots(List<String> vocabularyIds) {
        return api.fetchSingleRoots(IdsJoiner.joinList(vocabularyIds), true);
    }

    public rx.Observable<List<RootApi.SingleRootData>> getSingleRootsFromCdn(List<String> vocabularyIds) {
        return api.fetchSingleRootsFromCdn(IdsJoiner.joinList(vocabularyIds));
    }

    /**
     * Passes the id unjoined.
     */
    public rx.Observable<RootApi.PersonalTagData> getSingleRootsPersonalTag(String vocabId) {
        return api.fetchSingleRootsPersonalTag(vocabId);
    }

    /**
     * Joins single-root ids, not vocabulary ids, into the single_root_ids value.
     */
    public rx.Observable<List<RootApi.SingleRootVocabsData>> getSingleRootVocabs(
        List<String> singleRootIds) {
        return api.fetchSingleRootVocabs(IdsJoiner.joinList(singleRootIds));
    }
}
