/*
 * Loads original example sentences for vocab ids through the BaseLoader hooks, using an example
 * file cache, the shared WordDataCache and VocabRepository, in batches of ten. Before storing, the
 * response list is mapped onto the requested ids, and any id without examples gets an empty
 * wrapper. Disk entries are written under book-prefixed keys. Unlike the other loaders here, this
 * one does work in onFetched: it turns each fetched example into a dual-accent audio source and
 * merges the per-word lists into ChoiceNameMap's audio map. Network failures are reported as
 * NonCoreResGetFromNetException.
 */
package com.solvilix.bay.biz.words.v2.study.data.storage.load;

import android.content.Context;

import app.audio3.DualAccentAudioSource;
import app.filecache.CachePaths;
import app.filecache.CacheStore;
import app.filecache.CacheStore.CacheFileMap;
import app.filecache.CacheStore.EntryConsumer;
import app.text2.HyphenUtil;
import app.wordcache.WordDataCache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi.GetOriginalExamplesData;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi.OriginalExample;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi.OriginalExampleWrapper;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabRepository;
import com.solvilix.bay.biz.words.v2.study.exception.NonCoreResGetFromNetException;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

import rx.functions.Func1;

import words.audiosource.AppletAudioProvider;

public class OriginalExampleLoader extends
        BaseLoader<GetOriginalExamplesData, OriginalExampleWrapper> {
    /**
     * Set only by getInstance. The constructor is public, so any instance built directly is
     * separate from this one.
     */
    private static OriginalExampleLoader instance;
    private final Gson gson = new Gson();

    public OriginalExampleLoader(Context context) {
        super(context);
    }

    /**
     * Every requested id maps to a non-null wrapper: a new empty OriginalExampleWrapper unless the
     * response holds one with a matching vocabularyId. There is no break, so the last match wins,
     * and wrappers for ids outside vocabIds are dropped. For ids [a, b] and objects [wrapper a],
     * the result is {a: wrapper a, b: empty wrapper}.
     */
    private Map<String, OriginalExampleWrapper> mapExamplesByVocabId(List<String> vocabIds, GetOriginalExamplesData data) {
        Map<String, OriginalExampleWrapper> map = new HashMap<>();

        for (String vid : vocabIds) {
            OriginalExampleWrapper example = new OriginalExampleWrapper();
            for (OriginalExampleWrapper item : data.objects) {
                if (vid.equals(item.vocabularyId)) {
                    example = item;
                }
            }
            map.put(vid, example);
        }
        return map;
    }

    /**
     * 缓存各个词汇对应的音频
     */
    private void cacheExamplesOfVocabs(GetOriginalExamplesData data) {
        // Keyed by each wrapper's vocabularyId, so a second wrapper for the same id replaces the
        // first one's list. Only the fetched data is used here, not the requested ids.
        Map<String, List<DualAccentAudioSource>> transformedData = new HashMap<>();
        for (OriginalExampleWrapper wrapper: data.objects) {
            List<DualAccentAudioSource> audioSources = new ArrayList<>();
            for (OriginalExample example: wrapper.originalExamples) {
                // Each source is tagged with the fixed prefix plus the example id. Examples for
                // which the provider returns null are left out, so a word's list can end up empty.
                DualAccentAudioSource source = AppletAudioProvider.fromOriginalExample(
                        context, example, "original_example_loader_" + example.id);
                if (source != null) {
                    audioSources.add(source);
                }
            }
            transformedData.put(wrapper.vocabularyId, audioSources);
        }
        // The per-word lists go into ChoiceNameMap's shared audio map rather than into this
        // loader's file or memory caches.
        ChoiceNameMap.mergeAudioMap(transformedData);
    }

    public static synchronized OriginalExampleLoader getInstance(Context context) {
        if (instance == null) {
            instance = new OriginalExampleLoader(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    protected GetOriginalExamplesData readFromFile(CacheFileMap fileMap) {
        final GetOriginalExamplesData data = new GetOriginalExamplesData();
        data.objects = new ArrayList<>();
        // This is a plain non-generic class, so parsing with this Type gives the same result as
        // passing the class.
        Type type = new TypeToken<OriginalExampleWrapper>(){}.getType();
        fileMap.readMatching(new EntryConsumer() {
            @Override
            public boolean accept(String key, Reader value) {
                OriginalExampleWrapper vocabPast = gson.fromJson(value, type);
                // Entries that parse to null or have a null vocabularyId are rejected by returning
                // false. An empty id is still accepted, unlike in MnemonicLoader.
                if (isInvalidWrapper(vocabPast)) {
                    return false;
                }
                data.objects.add(vocabPast);
                return true;
            }
        });
        return data;
    }

    @Override
    protected void onFetched(String bookId, List<String> vocabIds,
            GetOriginalExamplesData data) {
        // Audio sources are built from whatever data this hook receives; the book id and the
        // requested ids play no part.
        cacheExamplesOfVocabs(data);
    }
    private boolean isInvalidWrapper(OriginalExampleWrapper wrapper) {
        return wrapper == null
                || wrapper.vocabularyId == null;
    }

    @Override
    protected void storeToFile(String bookId, List<String> vocabIds,
            GetOriginalExamplesData data) {
        // Each requested id gets a wrapper, empty if the server sent none, so a file entry is
        // written for every id in the batch.
        Map<String, OriginalExampleWrapper> map = mapExamplesByVocabId(vocabIds, data);
        Map<String, OriginalExampleWrapper> mapWithKey = new HashMap<>();
        for (Map.Entry<String, OriginalExampleWrapper> entry : map.entrySet()) {
            // Book-prefixed keys match the ones createFileSource collects, so the same word is
            // cached separately for each book.
            String withHyphen = HyphenUtil.joinWithHyphen(bookId, entry.getKey());
            mapWithKey.put(withHyphen, entry.getValue());
        }
        CacheStore.saveEntries(CachePaths.getOriginalExamplePath(context), mapWithKey, true);
    }

    @Override
    protected void storeToMemory(String bookId, List<String> vocabIds,
            GetOriginalExamplesData data) {
        // Memory receives the same map, so each id in the batch has a non-null wrapper there too.
        WordDataCache.getInstance().putOriginalExamples(bookId,
                mapExamplesByVocabId(vocabIds, data));
    }

    @Override
    protected Observable<CacheFileMap> createFileSource(String bookId, List<String> vocabIds) {
        // Deferred through flatMap, so collectFiles runs only when the Observable is subscribed.
        return Observable.just("")
                .flatMap(new Func1<String, Observable<CacheFileMap>>() {
                    @Override
                    public Observable<CacheFileMap> call(String s) {
                        return Observable.just(CacheStore.collectFiles(CachePaths.getOriginalExamplePath(context),
                                HyphenUtil.prefixEach(bookId, vocabIds)));
                    }
                });
    }

    @Override
    protected Observable<GetOriginalExamplesData> fetchRemote(String bookId,
            List<String> vocabIds, boolean isRetry) {
        // The ids are sent as a string array rather than as one joined string like in the other
        // loaders. Failures become NonCoreResGetFromNetException, which drops the original cause.
        return VocabRepository
                .getInstance(context)
                .getOriginalExamples(vocabIds.toArray(new String[0]))
                .onErrorResumeNext(Observable.error(new NonCoreResGetFromNetException()));
    }

    @Override
    public Map<String, OriginalExampleWrapper> getCached(String bookId,
            List<String> vocabIds) {
        // A memory-only lookup, keyed by book id and the requested ids.
        return WordDataCache.getInstance().getOriginalExamples(bookId, vocabIds);
    }

    @Override
    protected int batchSize() {
        return 10;
    }

    @Override
    protected boolean isCore() {
        return false;
    }
}
