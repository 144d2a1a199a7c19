/*
 * Loads past-exam example sentences for batches of vocabulary ids and keeps them in memory, in
 * per-word cache files and as audio sources. Every storage and lookup hook first maps the
 * dictionary id through resolveDict, so memory keys, file keys and file lookups all use the same
 * resolved id. fetchRemote records the raw id in a field and then picks one of two network paths.
 * The per-word path sends one request per word in parallel and merges the decrypted replies. The
 * batch path sends one request for all ids. After a fetch, onFetched turns each example into an
 * audio source and hands them on grouped by word.
 */
package com.solvilix.bay.biz.words.v2.study.data.storage.load;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.abtest3.EsrAbTest;
import app.audio3.DualAccentAudioSource;
import app.filecache.CachePaths;
import app.filecache.CacheStore;
import app.prilevik.cache.PrileVikCache;
import app.text2.HyphenUtil;
import app.vocab.remote.ExampleRepository;
import app.wordcache.WordDataCache;

import abtest4.GywzcAbTest;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvilix.bay.biz.words.v2.base.api.BaseApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabRepository;
import com.solvilix.bay.biz.words.v2.base.utils.EncryptedDataReader;
import com.solvilix.bay.biz.words.v2.base.utils.GsonUtil;
import com.solvilix.bay.biz.words.v2.study.exception.NonCoreResGetFromNetException;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ioutils.IoUtils;

import rx.Observable;
import rx.schedulers.Schedulers;

import words.audiosource.AppletAudioProvider;
import words.audiosource.AudioProvider;

/**
 * 历年真题例句数据的加载器，一个单词存在多个例句。
 */
public class PastExamExampleLoader extends BaseLoader<VocabApi.GetExtExampleData, VocabApi.VocabExtExampleData> {

    /**
     * Shared by every caller through getInstance, so the dictId field below holds whatever the
     * latest fetchRemote call stored.
     */
    private static PastExamExampleLoader sInstance;
    /**
     * Used only by readFromFile to parse cached entries; mergeExamples builds its own Gson through
     * GsonUtil instead.
     */
    private final Gson gson;
    private AudioProvider audioProvider;
    /**
     * Set once in the constructor from GywzcAbTest, so the singleton keeps the group it saw when
     * it was first created.
     */
    private boolean cacheEnabled;
    /**
     * Raw, unresolved dictionary id from the latest fetchRemote call. fetchPerWord reads it to
     * choose endpoints, so it must be set before that call.
     */
    private String dictId;

    /**
     * Reads the A/B flag and creates the audio provider once; getInstance passes the application
     * context here.
     */
    public PastExamExampleLoader(Context context) {
        super(context);
        this.gson = new Gson();

        cacheEnabled = GywzcAbTest.isNewGroup(context);
        audioProvider = new AppletAudioProvider();
    }

    // 按 vocabId 分组，没有数据的单词用空对象占位
    private Map<String, VocabApi.VocabExtExampleData> groupByVocabId(List<String> vocabIds, VocabApi.GetExtExampleData data) {
        // Every requested vocabId gets an entry. When nothing matches, the entry is a fresh object
        // whose vocabId is null; isEmptyData treats that as empty, so readFromFile leaves it out
        // when it is read back. If the response holds the same vocabId twice, the last one wins.
        Map<String, VocabApi.VocabExtExampleData> groupedData = new HashMap<>();
        // Example: vocabIds [a, b] and objects holding only b give {a: new empty object, b: b's
        // object}. Each requested id is compared against every returned object, so the work is the
        // product of the two sizes.
        for (String vocabId : vocabIds) {
            VocabApi.VocabExtExampleData vocabData = new VocabApi.VocabExtExampleData();
            for (VocabApi.VocabExtExampleData obj : data.objects) {
                // A returned object whose vocabId is null never matches, because equals on a
                // non-null string returns false for null. The requested ids themselves must be
                // non-null.
                if (vocabId.equals(obj.vocabId)) {
                    vocabData = obj;
                }
            }
            groupedData.put(vocabId, vocabData);
        }
        return groupedData;
    }

    /**
     * Builds one list of audio sources per returned word and hands the whole map to ChoiceNameMap
     * in a single call. Each returned object needs a non-null examples list.
     */
    private void cacheExamples(VocabApi.GetExtExampleData data) {
        Map<String, List<DualAccentAudioSource>> examAudioSourceMap = new HashMap<>();
        for (VocabApi.VocabExtExampleData examData : data.objects) {
            List<DualAccentAudioSource> audioSources = new ArrayList<>();
            for (VocabApi.ExtExampleData example : examData.examples) {
                // Example: an example with id 42 gets the prefer id "past_exam_example_loader_42".
                String preferId = "past_exam_example_loader_" + example.id;
                DualAccentAudioSource audioSource = audioProvider.fromExtExample(context, example, preferId);
                // When the provider returns null for an example, that example is left out, so a
                // word's list can end up shorter than its examples or empty.
                if (audioSource != null) {
                    audioSources.add(audioSource);
                }
            }
            // If the same vocabId comes back twice, the later list replaces the earlier one in
            // this map.
            examAudioSourceMap.put(examData.vocabId, audioSources);
        }
        ChoiceNameMap.mergeAudioMap(examAudioSourceMap);
    }

    @Override
    protected boolean isCore() {
        // Marks the data as non-core; the network paths match this by turning batch failures into
        // NonCoreResGetFromNetException.
        return false;
    }

    @Override
    protected int batchSize() {
        // With the per-word path, each id in the list passed to fetchRemote becomes its own
        // request, so this value also caps how many requests run side by side when batches arrive
        // at this size.
        return 10;
    }

    /**
     * Only the exact literal "default_dict" is replaced, and only when PrileVikCache holds a
     * non-empty id. Example: a stored id "x" turns "default_dict" into "x". An empty stored id
     * leaves "default_dict" as it is, and every other id, null included, is returned unchanged.
     */
    private String resolveDict(String dictId) {
        if ("default_dict".equals(dictId)) {
            if (!TextUtils.isEmpty(PrileVikCache.getDictionaryId(context))) {
                dictId = PrileVikCache.getDictionaryId(context);
            }
        }
        return dictId;
    }

    /**
     * The first call creates the instance from the application context, so no Activity is kept
     * alive. Contexts passed in later calls are ignored.
     */
    public static synchronized PastExamExampleLoader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PastExamExampleLoader(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * A null entry or an entry with no vocabId counts as empty. This also covers the placeholders
     * that groupByVocabId creates.
     */
    private boolean isEmptyData(VocabApi.VocabExtExampleData vocabExampleData) {
        return vocabExampleData == null || vocabExampleData.vocabId == null;
    }

    @Override
    protected VocabApi.GetExtExampleData readFromFile(CacheStore.CacheFileMap cacheFileMap) {
        final VocabApi.GetExtExampleData extExampleData = new VocabApi.GetExtExampleData();
        extExampleData.objects = new ArrayList<>();
        final Type type = new TypeToken<VocabApi.VocabExtExampleData>() {
        }.getType();
        cacheFileMap.readMatching(new CacheStore.EntryConsumer() {

            @Override
            public boolean accept(String key, Reader reader) {
                // Empty entries are not added and the consumer returns false for them; each entry
                // that is added returns true.
                VocabApi.VocabExtExampleData data = gson.fromJson(reader, type);
                if (isEmptyData(data)) {
                    return false;
                }
                extExampleData.objects.add(data);
                return true;
            }
        });
        return extExampleData;
    }

    @Override
    protected void onFetched(String dictId, List<String> vocabIds, VocabApi.GetExtExampleData fetchedData) {
        // Only builds audio sources from the fresh data; saving to memory and to disk is done by
        // the store hooks.
        cacheExamples(fetchedData);
    }

    @Override
    protected void storeToFile(String dictId, List<String> vocabIds, VocabApi.GetExtExampleData fetchedData) {
        // Disk keys combine the resolved dictionary id with each vocabId. createFileSource builds its
        // keys from the same resolved id, so both must resolve the same way or cached files are
        // never found.
        String contentDictId = resolveDict(dictId);
        // Placeholders for words with no data are written too, so a word that has been fetched and
        // has no data still gets a file.
        Map<String, VocabApi.VocabExtExampleData> groupedData = groupByVocabId(vocabIds, fetchedData);
        Map<String, VocabApi.VocabExtExampleData> prefixedData = new HashMap<>();
        for (Map.Entry<String, VocabApi.VocabExtExampleData> vocabData : groupedData.entrySet()) {
            prefixedData.put(HyphenUtil.joinWithHyphen(contentDictId, vocabData.getKey()), vocabData.getValue());
        }
        CacheStore.saveEntries(CachePaths.getPastExamExamplePath(context), prefixedData, true);
    }

    @Override
    protected void storeToMemory(String dictId, List<String> vocabIds, VocabApi.GetExtExampleData fetchedData) {
        String contentDictId = resolveDict(dictId);
        Map<String, VocabApi.VocabExtExampleData> groupedData = groupByVocabId(vocabIds, fetchedData);
        // The memory map includes empty placeholder objects for requested words that had no data.
        WordDataCache.getInstance().putExtExamples(contentDictId, groupedData);
    }

    @Override
    protected Observable<CacheStore.CacheFileMap> createFileSource(final String dictId, final List<String> vocabIds) {
        // Resolved when createFileSource is called, so the stored dictionary id is read at that
        // moment and not at subscription time.
        final String contentDictId = resolveDict(dictId);
        // Going through flatMap delays the file scan until subscription instead of running it when
        // createFileSource is called.
        return Observable.just("")
                .flatMap(new rx.functions.Func1<String, Observable<CacheStore.CacheFileMap>>() {
                    @Override
                    public Observable<CacheStore.CacheFileMap> call(String s) {
                        return Observable.just(
                                CacheStore.collectFiles(CachePaths.getPastExamExamplePath(context),
                                        HyphenUtil.prefixEach(contentDictId, vocabIds)));
                    }
                });
    }

    @Override
    protected Observable<VocabApi.GetExtExampleData> fetchRemote(String dictId, List<String> vocabIds,
                                               boolean isPreload) {
        // The raw id is kept before it is resolved. isPrimaryDict and isSpecialDict then test the
        // raw value, so "default_dict" never matches them even when its resolved id would.
        this.dictId = dictId;

        dictId = resolveDict(dictId);

        // Example: with the flag on, not preloading and a raw id outside the primary one, the
        // words go per-word. A preload, the flag off, or the primary id all take the batch
        // request. Both paths receive the resolved id.
        if (cacheEnabled && !isPreload && !isPrimaryDict(this.dictId)) {
            return fetchPerWord(vocabIds, dictId);
        } else {
            return fetchFromServer(vocabIds, dictId);
        }
    }

    private Observable<VocabApi.GetExtExampleData> fetchPerWord(List<String> vocabIds, String dictId) {
        List<Observable<BaseApi.EncryptedData>> exampleObservables = new ArrayList<>();
        // Read on every call, unlike cacheEnabled, so a change in the hint group affects the next
        // fetch.
        boolean addHighlight = EsrAbTest.isHintGroup(context);
        ExampleRepository repository = ExampleRepository.getInstance(context);
        for (String vocabId : vocabIds) {
            Observable<BaseApi.EncryptedData> osv;
            // The primary id is in the special set but never reaches this point, because fetchRemote
            // sends it to fetchFromServer.
            if (isSpecialDict(this.dictId)) {
                if (addHighlight) {
                    osv = repository.fetchPastExamExamplesSortedWithHighlights(dictId, vocabId);
                } else {
                    osv = repository.fetchPastExamExamplesSorted(dictId, vocabId);
                }

            } else {
                if (addHighlight) {
                    osv = repository.fetchPastExamExamplesWithHighlights(dictId, vocabId);
                } else {
                    osv = repository.fetchPastExamExamples(dictId, vocabId);
                }
            }
            // 单个单词请求失败时发出 null，不影响其他单词
            osv = osv.onErrorResumeNext(Observable.just(null))
                    .subscribeOn(Schedulers.io());
            // Each request is subscribed on the io scheduler, so zip runs them side by side rather
            // than one after another.
            exampleObservables.add(osv);
        }

        // zip emits once, after every per-word observable has produced its value. Results arrive
        // in the same order as vocabIds, with null for failed words.
        return Observable.zip(exampleObservables, results -> mergeExamples(results));
    }

    private static VocabApi.GetExtExampleData mergeExamples(Object[] results) {
        VocabApi.GetExtExampleData mergedData = new VocabApi.GetExtExampleData();
        List<VocabApi.VocabExtExampleData> examples = new ArrayList<>();
        for (Object result : results) {
            if (result != null) {
                // Each non-null result is decrypted, parsed with a fresh Gson from GsonUtil, and
                // its reader closed before the next one. Parses that return null are dropped, so
                // the merged list can hold fewer entries than the ids requested.
                Reader reader = EncryptedDataReader.decryptToReader((BaseApi.EncryptedData) result);
                VocabApi.VocabExtExampleData vocabData = GsonUtil.createGson()
                        .fromJson(reader, VocabApi.VocabExtExampleData.class);
                IoUtils.closeQuietly(reader);
                if (vocabData != null) {
                    examples.add(vocabData);
                }
            }
        }
        mergedData.objects = examples;
        return mergedData;
    }

    /**
     * Compares against five fixed ids and is called with the raw dictId field, so that field must
     * be non-null here.
     */
    private boolean isSpecialDict(String dictId) {
        return dictId.equals("kwfmu") || dictId.equals("bbjqxa") || dictId.equals("taorp")
                || dictId.equals("hkecc") || dictId.equals("ptrzi");
    }

    private boolean isPrimaryDict(String dictId) {
        return dictId.equals("kwfmu");
    }

    @NonNull
    private Observable<VocabApi.GetExtExampleData> fetchFromServer(List<String> vocabIds, String dictId) {
        // Sends every id in one request. Any error is replaced by NonCoreResGetFromNetException,
        // and the original cause is not kept.
        String[] ids = vocabIds.toArray(new String[0]);
        VocabRepository repository = VocabRepository.getInstance(context);
        Observable<VocabApi.GetExtExampleData> apiObservable;
        if (EsrAbTest.isHintGroup(context)) {
            apiObservable = repository.getPastExamExamplesBySortWithHighlights(dictId, true, true, ids);
        } else {
            apiObservable = repository.getPastExamExamplesBySort(dictId, true, ids);
        }
        return apiObservable.onErrorResumeNext(Observable.error(
                new NonCoreResGetFromNetException()));
    }

    @Override
    public Map<String, VocabApi.VocabExtExampleData> getCached(String dictId, List<String> vocabIds) {
        // Reads memory only. The id is resolved the same way as in storeToMemory, so the lookup
        // uses the same key.
        dictId = resolveDict(dictId);
        return WordDataCache.getInstance().getExtExamples(dictId, vocabIds);
    }
}
