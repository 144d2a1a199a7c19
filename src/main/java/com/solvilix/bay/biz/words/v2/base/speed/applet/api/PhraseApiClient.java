/*
 * Shared front for PhraseApi. Callers pass vocab ids already joined into one string, because
 * nothing here joins a list.
 */
package com.solvilix.bay.biz.words.v2.base.speed.applet.api;

import android.content.Context;

import com.solvilix.base.http.SBClient;

import repository.BaseRepository;

public class PhraseApiClient extends BaseRepository {

    private final PhraseApi api;

    private static PhraseApiClient instance = null;

    public PhraseApiClient(PhraseApi api) {
        this.api = api;
    }

    /**
     * Synchronized, so concurrent first calls share one instance; the first caller's Context
     * builds the client.
     */
    public synchronized static PhraseApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new PhraseApiClient(SBClient.getInstanceV3(context).getClient().create(PhraseApi.class));
        }

        return instance;
    }

    /**
     * Always sends allow_limited_access=true.
     */
    public rx.Observable<PhraseApi.UserPhraseWords> getUserPhraseWords(String vocabIds) {
        return api.fetchUserPhraseWords(vocabIds, true);
    }

    /**
     * Unlike the plain call, the CDN variant lets the caller choose allow_limited_access.
     */
    public rx.Observable<PhraseApi.UserPhraseWords> getUserPhraseWordsFromCdn(
        String vocabIds, boolean allowLimitedAccess
    ) {
        return api.fetchUserPhraseWordsFromCdn(vocabIds, allowLimitedAccess);
    }
}
