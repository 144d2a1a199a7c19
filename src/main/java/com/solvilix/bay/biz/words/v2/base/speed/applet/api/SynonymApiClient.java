/*
 * Shared front for SynonymApi. Both methods call the same endpoint: one passes a caller-built id
 * string and the other joins a list with IdsJoiner.joinList.
 */
package com.solvilix.bay.biz.words.v2.base.speed.applet.api;

import android.content.Context;

import com.solvilix.base.http.SBClient;

import java.util.List;

import repository.BaseRepository;
import ids.IdsJoiner;

public class SynonymApiClient extends BaseRepository {

    private static SynonymApiClient instance;
    private final SynonymApi api;

    public SynonymApiClient(SynonymApi api) {
        this.api = api;
    }

    /**
     * The method holds the class lock for the whole call, so the first call builds exactly one
     * instance and later calls return it. The first caller's Context builds the client.
     */
    public synchronized static SynonymApiClient getInstance(Context context) {
        if (instance == null) {
            synchronized (SynonymApiClient.class) {
                if (instance == null) {
                    instance = new SynonymApiClient(SBClient.getInstanceV3(context).getClient().create(SynonymApi.class));
                }
            }
        }
        return instance;
    }

    /**
     * Passes the string as is, so a caller may send one id or a string already joined the same
     * way.
     */
    public rx.Observable<List<SynonymApi.SynonymsData>> getSynonyms(String vocab_id) {
        return api.fetchSynonyms(vocab_id);
    }

    public rx.Observable<List<SynonymApi.SynonymsData>> getSynonymsForIds(List<String> vocabIds) {
        return api.fetchSynonyms(IdsJoiner.joinList(vocabIds));
    }
}
