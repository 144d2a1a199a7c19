/*
 * Single shared loader for synonym data, a non-core resource, fetched 10 ids at a time from
 * SynonymApiClient. Each id is filed under the synonym path with a key from
 * HyphenUtil.joinWithHyphen(dictId, id), one JSON record per file, and kept in memory in
 * WordDataCache. Every remote error becomes NonCoreResGetFromNetException, so a failed batch is
 * given up rather than refetched. onFetched has no work here.
 */
package com.solvilix.bay.biz.words.v2.study.data.storage.load;

import android.content.Context;

import app.filecache.CacheStore;
import app.filecache.CachePaths;
import app.text2.HyphenUtil;
import app.wordcache.WordDataCache;

import com.google.gson.Gson;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.SynonymApi.SynonymsData;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.SynonymApiClient;
import com.solvilix.bay.biz.words.v2.study.exception.NonCoreResGetFromNetException;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

import rx.functions.Func1;

public class SynonymLoader extends BaseLoader<List<SynonymsData>,SynonymsData> {

    private final Gson gson = new Gson();
    private static SynonymLoader instance;

    private SynonymLoader(Context context){
        super(context);
    }

    /**
     * Gives every requested id a key: a later record with the same vocabularyId overwrites an
     * earlier one, and an id without a record maps to null, e.g. ids [a,b] with data for a only
     * gives {a: data, b: null}.
     */
    private Map<String, SynonymsData> buildSynonymMap(List<String> vocabIdList, List<SynonymsData> vocabDataList) {
        Map<String, SynonymsData> vocabMap = new HashMap<>();
        for (String vocabId : vocabIdList) {
            boolean found=false;
            for (int i = 0, size = vocabDataList.size(); i < size; i++) {
                SynonymsData vocabData = vocabDataList.get(i);
                if (vocabId.equals(vocabData.vocabularyId)) {
                    vocabMap.put(vocabId, vocabData);
                    found=true;
                }
            }
            if (!found){
                vocabMap.put(vocabId,null);
            }
        }
        return vocabMap;
    }

    /**
     * Synchronized, so concurrent first calls cannot build two instances.
     */
    public static synchronized SynonymLoader getInstance(Context appContext){
        if (instance==null){
            instance=new SynonymLoader(appContext.getApplicationContext());
        }
        return instance;
    }

    private boolean isInvalid(SynonymsData data) {
        return data ==null|| data.vocabularyId ==null;
    }

    @Override
    protected List<SynonymsData> readFromFile(CacheStore.CacheFileMap cache) {
        List<SynonymsData> vocabDataList = new ArrayList<>();
        // Null records or records without a vocabularyId are not added, and the consumer returns
        // false for them.
        cache.readMatching(new CacheStore.EntryConsumer() {
            @Override
            public boolean accept(String name, Reader reader) {
                SynonymsData data=gson.fromJson(reader, SynonymsData.class);
                if (isInvalid(data)) {
                    return false;
                }
                vocabDataList.add(data);
                return true;
            }
        });

        return vocabDataList;
    }

    @Override
    protected void onFetched(String dictId, List<String> vocabIds, List<SynonymsData> data) {

    }

    @Override
    protected void storeToFile(String dictId, List<String> vocabIds, List<SynonymsData> data) {
        Map<String, SynonymsData> vocabMap = buildSynonymMap(vocabIds, data);

        Map<String,Object> map=new HashMap<>();
        for (Map.Entry<String, SynonymsData> entry : vocabMap.entrySet()) {
            String key=HyphenUtil.joinWithHyphen(dictId,entry.getKey());
            map.put(key, entry.getValue());
        }

        CacheStore.saveEntries(CachePaths.getSynonymPath(context),map,true);

    }

    @Override
    protected void storeToMemory(String dictId, List<String> vocabIds, List<SynonymsData> data) {
        WordDataCache cache = WordDataCache.getInstance();
        Map<String, SynonymsData> vocabMap = buildSynonymMap(vocabIds, data);
        cache.putSynonyms(dictId, vocabMap);
    }

    @Override
    protected Observable<CacheStore.CacheFileMap> createFileSource(final String dictId, final List<String> vocabIds) {
        // Wrapping collectFiles in flatMap puts off the disk scan until subscription, so it runs
        // on the io scheduler chosen in subscribeFetch.
        return Observable.just("").flatMap(new Func1<String, Observable<CacheStore.CacheFileMap>>() {
            @Override
            public Observable<CacheStore.CacheFileMap> call(String str) {

                return Observable.just(CacheStore.collectFiles(CachePaths.getSynonymPath(context), HyphenUtil.prefixEach(dictId,vocabIds)));
            }
        });
    }

    @Override
    protected Observable<List<SynonymsData>> fetchRemote(final String dictId, List<String> vocabIds, boolean throwOnCNDFailure) {
        // Swaps any API error for NonCoreResGetFromNetException, which subscribeFetch sends to
        // onNeedRetry.
        return SynonymApiClient.getInstance(context).getSynonymsForIds(vocabIds).onErrorResumeNext(Observable.error(new NonCoreResGetFromNetException()));
    }

    @Override
    public Map<String, SynonymsData> getCached(String dictId, List<String> vocabIds) {
        WordDataCache cache = WordDataCache.getInstance();
        return cache.getSynonyms(dictId, vocabIds);
    }

    @Override
    protected int batchSize() {
        return 10;
    }

    /**
     * Non-core: missing data reports onNonCoreIncomplete, and a failed batch is marked done
     * instead of refetched.
     */
    @Override
    protected boolean isCore() {
        return false;
    }
}
