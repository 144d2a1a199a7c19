/*
 * Wraps CollinsApi so callers pass id lists instead of a joined string. Each method joins the list
 * with IdsJoiner.joinList into the single ids query value and returns the Retrofit Observable
 * unchanged. Each pair of methods differs only in calling the endpoint variant that carries
 * use_cdn=redirect. One instance is created lazily and shared across the process.
 */
package com.solvilix.bay.biz.words.v2.base.speed.applet;

import android.content.Context;

import com.solvilix.base.http.SBClient;

import java.util.List;

import repository.BaseRepository;
import ids.IdsJoiner;
import rx.Observable;

public class CollinsManager extends BaseRepository{

    /**
     * Written and read only inside the synchronized getInstance.
     */
    private static CollinsManager instance;
    private final CollinsApi api;

    /**
     * Public, so a caller can build a manager around any CollinsApi without touching the shared
     * instance.
     */
    public CollinsManager(CollinsApi api) {
        this.api = api;
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one instance. The first
     * caller's Context builds the client.
     */
    public static synchronized CollinsManager getInstance(Context context){
        if (instance == null){
            instance = new CollinsManager(SBClient.getInstanceV3(context).getClient().create(CollinsApi.class));
        }
        return instance;
    }


    /**
     * The format of the joined string comes from IdsJoiner.joinList. The plain and FromCdn methods
     * send identical ids.
     */
    public Observable<List<CollinsApi.CollinsSenseData>> getCollinsSenses(List<String> vocabularyIds) {
        return api.getCollinsSense(IdsJoiner.joinList(vocabularyIds));
    }

    public Observable<List<CollinsApi.CollinsSenseData>> getCollinsSensesFromCdn(List<String> vocabularyIds) {
        return api.getCollinsSenseFromCdn(IdsJoiner.joinList(vocabularyIds));
    }

    public Observable<List<CollinsApi.CollinsWordFreqData>> getCollinsFreqs(List<String> vocabularyIds) {
        return api.getCollinsFreqs(IdsJoiner.joinList(vocabularyIds));
    }

    public Observable<List<CollinsApi.CollinsWordFreqData>> getCollinsFreqsFromCdn(List<String> vocabularyIds) {
        return api.getCollinsFreqsFromCdn(IdsJoiner.joinList(vocabularyIds));
    }

    /**
     * Examples are looked up by the ids given, joined the same way as the vocabulary ids in the
     * other methods.
     */
    public Observable<List<CollinsApi.CollinsExampleData>> getCollinsExamples(List<String> ids) {
        return api.getCollinsExamples(IdsJoiner.joinList(ids));
    }

    public Observable<List<CollinsApi.CollinsExampleData>> getCollinsExamplesFromCdn(List<String> ids) {
        return api.getCollinsExamplesFromCdn(IdsJoiner.joinList(ids));
    }
}
