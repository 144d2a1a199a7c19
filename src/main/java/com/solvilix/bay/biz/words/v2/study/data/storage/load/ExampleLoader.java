/*
 * Loads example sentences for vocab ids within a dictionary and registers audio for them, filling
 * BaseLoader's network, file and memory hooks. fetchRemote chooses between two network paths. One
 * is a single batch request to VocabRepository. The other, used by the experiment group when
 * filterNewWord is false, sends one encrypted request per id through ExampleRepository and then
 * decrypts and merges the answers into one response. The id default_dict switches both paths to
 * the default-dictionary endpoints. Fresh data goes to onFetched for audio, to storeToFile keyed
 * by dict and item id, and to storeToMemory.
 */
package com.solvilix.bay.biz.words.v2.study.data.storage.load;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.solvilix.bay.biz.words.v2.base.api.BaseApi.EncryptedData;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi.ExampleData;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi.GetVocabExampleData;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi.VocabExampleData;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabRepository;
import com.solvilix.bay.biz.words.v2.base.utils.EncryptedDataReader;
import com.solvilix.bay.biz.words.v2.base.utils.GsonUtil;
import com.solvilix.bay.biz.words.v2.study.exception.NonCoreResGetFromNetException;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import abtest4.GywzcAbTest;
import app.audio3.DualAccentAudioSource;
import app.vocab.remote.ExampleRepository;
import app.filecache.CacheStore;
import app.filecache.CachePaths;
import app.text2.HyphenUtil;
import app.wordcache.WordDataCache;

import rx.Observable;
import rx.schedulers.Schedulers;

import rx.functions.Func1;

import ioutils.IoUtils;

import words.audiosource.AppletAudioProvider;
import words.audiosource.AudioProvider;

/**
 * 例句加载器
 */
public class ExampleLoader extends BaseLoader<GetVocabExampleData, VocabExampleData> {
    private static ExampleLoader instance;
    private final Gson gson = new Gson();
    /**
     * Set once in the constructor from GywzcAbTest. Because the loader is a single instance, the
     * group it sees does not change afterwards.
     */
    private boolean isNewGroup;
    /**
     * Turns examples into audio sources in cacheExamples.
     */
    private AudioProvider audioProvider;

    private ExampleLoader(Context context) {
        super(context);
        isNewGroup = GywzcAbTest.isNewGroup(context);
        audioProvider = new AppletAudioProvider();
    }

    // Builds the audio sources of every example and registers them by vocab id
    private void cacheExamples(GetVocabExampleData response) {
        // Each vocab id gets a list, which is empty when none of its examples yields audio. If the
        // response repeats a vocabId, only the last list is kept.
        Map<String, List<DualAccentAudioSource>> audioMap = new HashMap<>();
        for (VocabExampleData data : response.objects) {
            List<DualAccentAudioSource> audioSources = new ArrayList<>();
            for (ExampleData ex : data.examples) {
                DualAccentAudioSource audio = audioProvider.fromExample(context, ex, "example_loader_" + ex.id);
                // Examples for which fromExample returns null are left out of the list.
                if (audio != null) {
                    audioSources.add(audio);
                }
            }
            audioMap.put(data.vocabId, audioSources);
        }
        // The whole response is merged in one call, after every vocab id has its list.
        ChoiceNameMap.mergeAudioMap(audioMap);
    }

    /**
     * Maps each requested id to the example data whose vocabId equals it, or to null when there is
     * none, and a later duplicate overwrites an earlier one. Example: ids [a, b] with data only
     * for a give {a: dataA, b: null}.
     */
    private Map<String, VocabExampleData> createResultMap(List<String> learningIds, GetVocabExampleData response) {
        Map<String, VocabExampleData> resultMap = new HashMap<>();
        for (String learningId : learningIds) {
            boolean itemHit = false;
            for (VocabExampleData example : response.objects) {
                if (learningId.equals(example.vocabId)) {
                    resultMap.put(learningId, example);
                    itemHit = true;
                }
            }
            if (!itemHit) {
                resultMap.put(learningId, null);
            }
        }
        return resultMap;
    }

    /**
     * An error becomes a single null item instead of a failure, so one failed id does not stop the
     * zip in fetchExamplesIndividually.
     */
    private Observable<EncryptedData> fetchExample(String dictId, String itemId) {
        return ExampleRepository.getInstance(context).fetchExample(dictId, itemId)
                .onErrorResumeNext(Observable.just((EncryptedData) null));
    }

    /**
     * Same null-on-error rule as fetchExample, but against the default dictionary, which takes no
     * dict id.
     */
    private Observable<EncryptedData> fetchDefaultDictExample(String itemId) {
        return ExampleRepository.getInstance(context).fetchExampleWithDefaultDict(itemId).onErrorResumeNext(Observable.just((EncryptedData) null));
    }

    /**
     * Synchronized lazy singleton built from the application context, so the static instance does
     * not keep a shorter-lived context alive.
     */
    public static synchronized ExampleLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ExampleLoader(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Sends one request per id, each subscribed on the io scheduler so they run in parallel. zip
     * then combines the first item of every request into one array, in request order. Failed
     * requests arrive as null and mergeExamples skips them, so the result holds only the ids that
     * succeeded.
     */
    private Observable<GetVocabExampleData> fetchExamplesIndividually(String dictId, List<String> itemIds) {
        List<Observable<EncryptedData>> requests = new ArrayList<>();
        if ("default_dict".equals(dictId)) {
            for (int i = 0; i < itemIds.size(); i++) {
                requests.add(fetchDefaultDictExample(itemIds.get(i))
                        .subscribeOn(Schedulers.io()));
            }
        } else {
            for (int i = 0; i < itemIds.size(); i++) {
                requests.add(fetchExample(dictId, itemIds.get(i))
                        .subscribeOn(Schedulers.io()));
            }
        }
        return Observable.zip(requests, os -> mergeExamples(os));
    }

    @NonNull
    private Observable<GetVocabExampleData> fetchExamplesBatch(String dictId, List<String> itemIds) {
        Observable<GetVocabExampleData> getExamplesApi;
        if ("default_dict".equals(dictId)) {
            getExamplesApi = VocabRepository.getInstance(context).getExamplesFromDefaultDict(itemIds.toArray(new String[0]));
        } else {
            getExamplesApi = VocabRepository.getInstance(context).getExamples(dictId, itemIds.toArray(new String[0]));
        }
        return getExamplesApi.onErrorResumeNext(Observable.error(new NonCoreResGetFromNetException()));
    }


    /**
     * Rejects parsed entries that are null or lack vocabId. storeToFile writes null values for ids
     * the response did not cover.
     */
    private boolean isEmptyExample(VocabExampleData exampleData) {
        return exampleData == null || exampleData.vocabId ==  null;
    }

    /**
     * Static, so it works only from its argument. Each non-null item is decrypted to a Reader,
     * parsed with GsonUtil's Gson, and the reader is closed right after parsing. Entries that
     * parse to null or lack a vocabId are dropped.
     */
    private static GetVocabExampleData mergeExamples(Object[] responses) {
        List<VocabExampleData> examples = new ArrayList<>();
        for (Object item : responses) {
            if (item != null) {
                EncryptedData response = (EncryptedData) item;
                Reader rawContent = EncryptedDataReader.decryptToReader(response);
                VocabExampleData vocabExampleData = GsonUtil.createGson().fromJson(rawContent, VocabExampleData.class);
                IoUtils.closeQuietly(rawContent);
                if (vocabExampleData != null && vocabExampleData.vocabId != null) {
                    examples.add(vocabExampleData);
                }
            }
        }
        GetVocabExampleData aggregated = new GetVocabExampleData();
        aggregated.objects = examples;
        return aggregated;
    }

    @Override
    protected GetVocabExampleData readFromFile(final CacheStore.CacheFileMap cacheFileMap) {
        final GetVocabExampleData result = new GetVocabExampleData();
        result.objects = new ArrayList<>();
        // The consumer returns false for entries rejected by isEmptyExample and true once an entry
        // is added to result.
        cacheFileMap.readMatching(new CacheStore.EntryConsumer() {
            @Override
            public boolean accept(String key, Reader rawContent) {
                VocabExampleData exampleData = gson.fromJson(rawContent, VocabExampleData.class);
                if (isEmptyExample(exampleData)) {
                    return false;
                }
                result.objects.add(exampleData);
                return true;
            }
        });
        return result;
    }

    @Override
    protected void onFetched(String dictId, List<String> itemIds, GetVocabExampleData freshData) {
        // Only this hook registers audio; entries read back through readFromFile do not pass
        // through cacheExamples.
        cacheExamples(freshData);
    }

    @Override
    protected void storeToFile(String dictId, List<String> itemIds, GetVocabExampleData freshData) {
        Map<String, VocabExampleData> resultMap = createResultMap(itemIds, freshData);
        Map<String, Object> cacheMap = new HashMap<>();
        for (Map.Entry<String, VocabExampleData> entry : resultMap.entrySet()) {
            // These keys must match the names that HyphenUtil.prefixEach builds in
            // createFileSource, or stored examples will not be found again.
            cacheMap.put(HyphenUtil.joinWithHyphen(dictId, entry.getKey()), entry.getValue());
        }
        CacheStore.saveEntries(CachePaths.getExamplePath(context), cacheMap, true);
    }

    @Override
    protected void storeToMemory(String dictId, List<String> itemIds, GetVocabExampleData freshData) {
        // Unlike storeToFile, which keeps null for misses, the memory cache stores an empty
        // VocabExampleData in their place.
        Map<String, VocabExampleData> resultMap = createResultMap(itemIds, freshData);
        Map<String, VocabExampleData> validResultMap = new HashMap<>();
        for (Map.Entry<String, VocabExampleData> entry : resultMap.entrySet()) {
            if (entry.getValue() == null) {
                validResultMap.put(entry.getKey(), new VocabExampleData());
            } else {
                validResultMap.put(entry.getKey(), entry.getValue());
            }
        }
        WordDataCache.getInstance().putVocabExamples(dictId, validResultMap);
    }

    @Override
    protected Observable<CacheStore.CacheFileMap> createFileSource(final String dictId, final List<String> wordIds) {
        // Wrapping the work in just("").flatMap delays collectFiles until subscription, instead of
        // running it when createFileSource is called.
        return Observable.just("").flatMap(new Func1<String, Observable<CacheStore.CacheFileMap>>() {
            @Override
            public Observable<CacheStore.CacheFileMap> call(String s) {
                return Observable.just(CacheStore.collectFiles(CachePaths.getExamplePath(context),
                        HyphenUtil.prefixEach(dictId, wordIds)));
            }
        });
    }

    @Override
    protected Observable<GetVocabExampleData> fetchRemote(final String dictId,
                                                               List<String> itemIds,
                                                               boolean filterNewWord) {
        // The experiment group loads each example separately as encrypted data
        if (isNewGroup && !filterNewWord) {
            return fetchExamplesIndividually(dictId, itemIds);
        }
        // The batch path serves the control group, and it also serves every call with
        // filterNewWord set, whatever the group.
        return fetchExamplesBatch(dictId, itemIds);
    }

    @Override
    public Map<String, VocabExampleData> getCached(String dictId, List<String> vocabIds) {
        return WordDataCache.getInstance().getVocabExamples(dictId, vocabIds);
    }

    @Override
    protected boolean isCore() {
        // Marks examples as non-core, which matches the NonCoreResGetFromNetException used on
        // batch failures.
        return false;
    }

    @Override
    protected int batchSize() {
        return 10;
    }
}
