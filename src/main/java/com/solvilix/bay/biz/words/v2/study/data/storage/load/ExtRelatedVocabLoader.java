/*
 * Loads the vocab related to example sentences for vocab ids within a dictionary, filling
 * BaseLoader's network, file and memory hooks. fetchRemote makes one VocabRepository request for
 * all ids and turns any failure into NonCoreResGetFromNetException. Unlike the other loaders
 * beside it, misses are never stored as null. storeToMemory and storeToFile both record a fresh
 * empty GetExampleRelatedVocabObject for each id the response lacks. createFileSource and
 * readFromFile read the files back and keep only objects that have a vocabId, and getCached reads
 * from WordDataCache.
 */
package com.solvilix.bay.biz.words.v2.study.data.storage.load;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi.GetExampleRelatedVocabObject;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi.GetExampleRelatedVocabsData;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabRepository;
import com.solvilix.bay.biz.words.v2.study.exception.NonCoreResGetFromNetException;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.filecache.CacheStore;
import app.filecache.CachePaths;
import app.text2.HyphenUtil;
import app.wordcache.WordDataCache;

import rx.Observable;

import rx.functions.Func1;

/**
 * 例句衍生词加载器
 */

public class ExtRelatedVocabLoader extends BaseLoader<GetExampleRelatedVocabsData, GetExampleRelatedVocabObject> {
    private static ExtRelatedVocabLoader instance;
    private final Gson gson = new Gson();

    /**
     * The constructor is public, so callers can also build instances apart from the one
     * getInstance shares.
     */
    public ExtRelatedVocabLoader(Context context) {
        super(context);
    }

    /**
     * Starts each requested id with a new empty object and replaces it with the response object
     * whose vocabId matches; with several matches, the last one wins. Example: ids [a, b] with a
     * response holding only a give {a: objectA, b: an empty object}, and that empty object has no
     * vocabId.
     */
    private Map<String, GetExampleRelatedVocabObject> createResultMap(List<String> learningIds, GetExampleRelatedVocabsData response) {
        Map<String, GetExampleRelatedVocabObject> resultMap = new HashMap<>();
        for (String learningId : learningIds) {
            GetExampleRelatedVocabObject exampleRelatedVocab = new GetExampleRelatedVocabObject();
            for (GetExampleRelatedVocabObject objValue : response.objects) {
                if (learningId.equals(objValue.vocabId)) {
                    exampleRelatedVocab = objValue;
                }
            }
            resultMap.put(learningId, exampleRelatedVocab);
        }
        return resultMap;
    }

    /**
     * Synchronized lazy singleton that keeps the application context rather than the caller's.
     */
    public static synchronized ExtRelatedVocabLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ExtRelatedVocabLoader(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Objects without a vocabId are rejected, and these include the empty placeholders made for
     * misses.
     */
    private boolean isInvalid(GetExampleRelatedVocabObject relatedVocab) {
        return relatedVocab == null || relatedVocab.vocabId ==  null;
    }

    @Override
    protected GetExampleRelatedVocabsData readFromFile(final CacheStore.CacheFileMap cacheFileMap) {
        final GetExampleRelatedVocabsData result = new GetExampleRelatedVocabsData();
        result.objects = new ArrayList<>();
        // Built once per readFromFile call, outside the consumer, and used for every entry it
        // parses.
        Type type = new TypeToken<GetExampleRelatedVocabObject>(){}.getType();
        // The consumer returns false for objects rejected by isInvalid and true once one is added
        // to result.
        cacheFileMap.readMatching(new CacheStore.EntryConsumer() {
            @Override
            public boolean accept(String key, Reader rawContent) {
                GetExampleRelatedVocabObject relatedVocab = gson.fromJson(rawContent, type);
                if (isInvalid(relatedVocab)) {
                    return false;
                }
                result.objects.add(relatedVocab);
                return true;
            }
        });
        return result;
    }

    @Override
    protected void onFetched(String dictId, List<String> itemIds, GetExampleRelatedVocabsData resp) {
    }

    @Override
    protected void storeToFile(String dictId, List<String> itemIds, GetExampleRelatedVocabsData resp) {
        // Repeats createResultMap's matching, but keys each entry by dictId joined with the item
        // id. This must stay in step with prefixEach in createFileSource.
        Map<String, Object> resultMap = new HashMap<>();
        for (String itemId : itemIds) {
            GetExampleRelatedVocabObject exampleRelatedVocab = new GetExampleRelatedVocabObject();
            for (GetExampleRelatedVocabObject objValue : resp.objects) {
                if (itemId.equals(objValue.vocabId)) {
                    exampleRelatedVocab = objValue;
                }
            }
            resultMap.put(HyphenUtil.joinWithHyphen(dictId, itemId), exampleRelatedVocab);
        }
        CacheStore.saveEntries(CachePaths.getExtRelatedVocabPath(context), resultMap, true);
    }

    @Override
    protected void storeToMemory(String dictId, List<String> vocabIds, GetExampleRelatedVocabsData resp) {
        // Memory receives the same empty placeholder objects for misses as the files do.
        WordDataCache.getInstance().putExampleRelatedVocabs(dictId, createResultMap(vocabIds, resp));
    }

    @Override
    protected Observable<CacheStore.CacheFileMap> createFileSource(final String dictId, final List<String> wordIds) {
        // Wrapping the work in just("").flatMap delays collectFiles until subscription, instead of
        // running it when createFileSource is called.
        return Observable.just("").flatMap(new Func1<String, Observable<CacheStore.CacheFileMap>>() {
            @Override
            public Observable<CacheStore.CacheFileMap> call(String s) {
                return Observable.just(CacheStore.collectFiles(CachePaths.getExtRelatedVocabPath(context),
                        HyphenUtil.prefixEach(dictId, wordIds)));
            }
        });
    }

    @Override
    public Map<String, GetExampleRelatedVocabObject> getCached(String dictId, List<String> vocabIds) {
        return WordDataCache.getInstance().getExampleRelatedVocabs(dictId, vocabIds);
    }

    @Override
    protected boolean isCore() {
        return false;
    }

    @Override
    protected int batchSize() {
        return 10;
    }

    @Override
    protected Observable<GetExampleRelatedVocabsData> fetchRemote(String dictId, List<String> vocabIds, boolean filterNewWord) {
        // Sends all ids in one request, and any error is replaced by
        // NonCoreResGetFromNetException.
        return VocabRepository.getInstance(context).getExampleRelatedVocabsData(dictId, vocabIds.toArray(new String[0])).
                onErrorResumeNext(Observable.error(new NonCoreResGetFromNetException()));
    }

}
