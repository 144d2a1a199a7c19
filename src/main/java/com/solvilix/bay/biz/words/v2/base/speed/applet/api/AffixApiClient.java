/*
 * Shared front for AffixApi that joins id lists with IdsJoiner.joinList and returns the Retrofit
 * Observables unchanged. The non-CDN methods send allow_limited_access=true as a query value.
 */
package com.solvilix.bay.biz.words.v2.base.speed.applet.api;

import android.content.Context;

import com.solvilix.base.http.SBClient;

import java.util.List;

import repository.BaseRepository;
import ids.IdsJoiner;

public class AffixApiClient extends BaseRepository {

    private final AffixApi api;

    private static AffixApiClient instance = null;

    public AffixApiClient(AffixApi api) {
        this.api = api;
    }

    /**
     * Synchronized, so concurrent first calls share one instance; the first caller's Context
     * builds the client.
     */
    public synchronized static AffixApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new AffixApiClient(SBClient.getInstanceV3(context).getClient().create(AffixApi.class));
        }

        return instance;
    }

    /**
     * Passes the single id through without joining.
     */
    public rx.Observable<List<AffixApi.AffixData>> getAffixesForId(String vocabId) {
        return api.getAffixes(vocabId, true);
    }

    public rx.Observable<List<AffixApi.AffixData>> getAffixesForIds(List<String> vocabIds) {
        return api.getAffixes(IdsJoiner.joinList(vocabIds), true);
    }

    /**
     * CDN variant; its limited-access flag is fixed in the endpoint path rather than passed here.
     */
    public rx.Observable<List<AffixApi.AffixData>> getAffixesFromCdn(List<String> vocabularyIds) {
        return api.getAffixesFromCdn(IdsJoiner.joinList(vocabularyIds));
    }
}
