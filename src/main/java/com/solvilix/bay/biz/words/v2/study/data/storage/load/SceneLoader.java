/*
 * Loads per-word log aggregates for batches of vocabulary ids and keeps them only in
 * WordDataCache, under the dictId they were requested with. Fetched results are grouped by word,
 * and words with no data get an empty placeholder object. Memory is the only store: the file hooks
 * never persist or return data.
 */
package com.solvilix.bay.biz.words.v2.study.data.storage.load;

import android.content.Context;

import app.filecache.CachePaths;
import app.filecache.CacheStore;
import app.text2.HyphenUtil;
import app.wordcache.WordDataCache;

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabRepository;
import com.solvilix.bay.biz.words.v2.study.exception.NonCoreResGetFromNetException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Keeps data in memory only. storeToFile writes nothing, and readFromFile ignores the cache files
 * and returns an empty wrapper.
 */
public class SceneLoader extends BaseLoader<VocabApi.WordLogAggsWrapper, VocabApi.WordLogAggs> {

    /**
     * Created on first getInstance call from the application context and shared afterwards.
     */
    private static SceneLoader sInstance;

    private SceneLoader(Context context) {
        super(context);
    }

    // 按 vocabId 分组，没有数据的单词用空对象占位
    private Map<String, VocabApi.WordLogAggs> groupByVocabId(List<String> vocabIds, VocabApi.WordLogAggsWrapper wrapper) {
        // Example: vocabIds [a, b] with data only for b gives {a: new empty object, b: b's
        // object}. Placeholders are real objects, not null, so readers of the memory cache see
        // empty aggregates. For duplicates, the last match wins.
        Map<String, VocabApi.WordLogAggs> groupedData = new HashMap<>();
        for (String vocabId : vocabIds) {
            VocabApi.WordLogAggs vocabData = new VocabApi.WordLogAggs();
            for (VocabApi.WordLogAggs obj : wrapper.objects) {
                if (vocabId.equals(obj.vocabId)) {
                    vocabData = obj;
                }
            }
            groupedData.put(vocabId, vocabData);
        }
        return groupedData;
    }

    public static synchronized SceneLoader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SceneLoader(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    protected boolean isCore() {
        // Non-core, matching the NonCoreResGetFromNetException that fetchRemote raises.
        return false;
    }

    @Override
    protected int batchSize() {
        return 10;
    }

    @Override
    protected VocabApi.WordLogAggsWrapper readFromFile(CacheStore.CacheFileMap cacheFileMap) {
        // Returns a new wrapper without reading the collected files.
        return new VocabApi.WordLogAggsWrapper();
    }

    /**
     * A fetch needs no side effect beyond storeToMemory.
     */
    @Override
    protected void onFetched(String dictId, List<String> vocabIds, VocabApi.WordLogAggsWrapper wrapper) {

    }

    @Override
    protected void storeToFile(String dictId, List<String> vocabIds, VocabApi.WordLogAggsWrapper wrapper) {

    }

    @Override
    protected void storeToMemory(String dictId, List<String> vocabIds, VocabApi.WordLogAggsWrapper wrapper) {
        Map<String, VocabApi.WordLogAggs> groupedData = groupByVocabId(vocabIds, wrapper);
        // Placeholders are stored together with real data, so every requested word gets an entry
        // in memory.
        WordDataCache.getInstance().putWordLogAggs(dictId, groupedData);
    }

    @Override
    protected Observable<CacheStore.CacheFileMap> createFileSource(final String dictId, final List<String> vocabIds) {
        // The file listing is built on subscription, but readFromFile does not use it.
        return Observable.just("")
                .flatMap(new rx.functions.Func1<String, Observable<CacheStore.CacheFileMap>>() {
                    @Override
                    public Observable<CacheStore.CacheFileMap> call(String s) {
                        return Observable.just(
                                CacheStore.collectFiles(CachePaths.getSynonymPath(context),
                                        HyphenUtil.prefixEach(dictId, vocabIds)));
                    }
                });
    }

    @Override
    protected Observable<VocabApi.WordLogAggsWrapper> fetchRemote(String dictId, List<String> vocabIds,
                                                 boolean isPreload) {
        // The request uses only vocabIds and ignores dictId and isPreload, yet storeToMemory stores
        // the results under dictId. Any error becomes NonCoreResGetFromNetException.
        return VocabRepository.getInstance(context).getWordLogAggs(vocabIds).onErrorResumeNext(Observable.error(
                new NonCoreResGetFromNetException()));
    }

    @Override
    public Map<String, VocabApi.WordLogAggs> getCached(String dictId, List<String> vocabIds) {
        // Reads memory only, with the same dictId that storeToMemory used.
        return WordDataCache.getInstance().getWordLogAggs(dictId, vocabIds);
    }
}
