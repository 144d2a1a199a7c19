/*
 * Single shared core loader for vocabulary records, stored in WordDataCache and under the vocab
 * file path, that also builds audio sources for each fetched batch. Remote data comes either from
 * a CDN path, which fetches each id alone with a two-second timeout and zips the decrypted
 * results, or from VocabRepository in one call. The CDN path runs while useCdn, read from
 * GywzcAbTest at construction, is true and the dict is not the special one; a CDN failure falls
 * back to the repository and clears useCdn. Being core, a failed batch is refetched one second
 * later.
 */
package com.solvilix.bay.biz.words.v2.study.data.storage.load;

import android.content.Context;

import androidx.annotation.NonNull;

import app.filecache.CacheStore;
import app.filecache.CachePaths;
import app.vocab.remote.ExampleRepository;
import app.text2.HyphenUtil;
import app.wordcache.WordDataCache;
import app.audio3.DualAccentAudioSource;

import abtest4.GywzcAbTest;

import com.google.gson.Gson;
import com.solvilix.bay.biz.words.v2.base.api.BaseApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabRepository;
import com.solvilix.bay.biz.words.v2.base.utils.EncryptedDataReader;
import com.solvilix.bay.biz.words.v2.base.utils.GsonUtil;
import com.solvilix.bay.biz.words.v2.study.exception.GetFromCNDException;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

import rx.functions.Func1;

import logging.Logger;

import words.audiosource.AppletAudioProvider;
import words.audiosource.AudioProvider;

public class VocabLoader extends BaseLoader<VocabApi.GetVocabData, VocabApi.VocabData> {

    /**
     * fallbackToRepository clears this, after which this instance uses the repository for every
     * dict.
     */
    private boolean useCdn;
    private final Gson gson = new Gson();
    private static VocabLoader instance;
    private AudioProvider audioProvider;


    private VocabLoader(Context context) {
        super(context);
        this.useCdn=GywzcAbTest.isNewGroup(context);
        audioProvider = new AppletAudioProvider();
    }

    /**
     * Every requested id gets a key: the last matching record, or null when none matches, e.g. ids
     * [a,b] with only a returned gives {a: record, b: null}.
     */
    private Map<String, VocabApi.VocabData> buildVocabMap(List<String> vocabIdList, VocabApi.GetVocabData vocabData) {
        Map<String, VocabApi.VocabData> vocabMap = new HashMap<>();
        for (String vocabId : vocabIdList) {
            boolean found = false;
            for (VocabApi.VocabData data : vocabData.objects) {
                if (vocabId.equals(data.id)) {
                    vocabMap.put(vocabId, data);
                    found = true;
                }
            }
            if (!found) {
                vocabMap.put(vocabId, null);
            }
        }
        return vocabMap;
    }

    /**
     * Each record id maps to a list with at most one source, empty when the provider returns null,
     * and the whole map is merged in one call; id w1 gets cache key vocab_loader_w1.
     */
    private void cacheAudio(VocabApi.GetVocabData data) {
        Map<String,List<DualAccentAudioSource>> temp=new HashMap<>();
        for (VocabApi.VocabData vocabData : data.objects) {
            List<DualAccentAudioSource> audioSources=new ArrayList<>();
            String cacheKey = "vocab_loader_" + vocabData.id;
            DualAccentAudioSource audioSource = audioProvider.fromVocabData(context, vocabData, cacheKey);
            if (audioSource != null) {
                audioSources.add(audioSource);
            }
            temp.put(vocabData.id,audioSources);
        }
        ChoiceNameMap.mergeAudioMap(temp);
    }

    /**
     * Any error, the two-second timeout included, becomes GetFromCNDException, which fails the zip
     * and triggers the fallback.
     */
    private Observable<BaseApi.EncryptedData> fetchFromDict(String dictId, String vocabId) {
        return ExampleRepository.getInstance(context).fetchVocabSenses(dictId,vocabId).timeout(2L, TimeUnit.SECONDS)
                .onErrorResumeNext(Observable.error(new GetFromCNDException()));
    }

    private Observable<BaseApi.EncryptedData> fetchFromDefaultDict(String vocabId) {
        return ExampleRepository.getInstance(context).fetchVocabSensesWithDefaultDict(vocabId)
                .timeout(2L, TimeUnit.SECONDS)
                .onErrorResumeNext(Observable.error(new GetFromCNDException()));
    }

    public static synchronized VocabLoader getInstance(Context appContext){
        if (instance==null){
            instance=new VocabLoader(appContext.getApplicationContext());
        }
        return instance;
    }

    /**
     * One request per id, each subscribed on io so they run side by side; zip waits for all of
     * them and fails as soon as any one fails.
     */
    private Observable<VocabApi.GetVocabData> fetchFromCdn(final String dictId, final List<String> vocabIds) {
        List<Observable<BaseApi.EncryptedData>> fetchObservable;
        if ("default_dict".equals(dictId)) {
            fetchObservable=new ArrayList<>();
            for(int i = 0, size = vocabIds.size(); i < size; i++) {
                String id = vocabIds.get(i);
                fetchObservable.add(fetchFromDefaultDict(id).subscribeOn(Schedulers.io()));
            }
        } else {
            fetchObservable=new ArrayList<>();
            for (int i = 0, size = vocabIds.size(); i < size; i++) {
                String id = vocabIds.get(i);
                fetchObservable.add(fetchFromDict(dictId, id).subscribeOn(Schedulers.io()));
            }
        }

        // Any request or decode error sends the whole batch to the repository, so one failing id
        // refetches every id.
        return Observable.zip(fetchObservable, args -> decodeVocabData(args))
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends VocabApi.GetVocabData>>() {
            @Override
            public Observable<? extends VocabApi.GetVocabData> call(Throwable throwable) {
                Logger.logError("VocabLoader","getVocabDataFromCDNObservable error",throwable);
                return fallbackToRepository(dictId, vocabIds);
            }
        });
    }

    @NonNull
    private Observable<VocabApi.GetVocabData> fallbackToRepository(final String dictId, final List<String> vocabIds) {
        // once the repository is used for a CDN-eligible dict, later fetches skip the CDN
        if (!isSpecialDict(dictId)) {
            useCdn=false;
        }
        // default_dict has its own repository call; the ids are passed as an array.
        if ("default_dict".equals(dictId)) {
            return VocabRepository.getInstance(context).getVocabSensesFromDefaultDict(vocabIds.toArray(new String[0]));
        }else {
            return VocabRepository.getInstance(context).getVocabSenses(dictId, vocabIds.toArray(new String[0]));
        }
    }

    private boolean isInvalid(VocabApi.VocabData data) {
        return data ==null|| data.id ==null;
    }

    /**
     * This dict never takes the CDN path and never clears useCdn.
     */
    private boolean isSpecialDict(String dictId) {
        return dictId.equals("kwfmu");
    }

    /**
     * Every element must be an EncryptedData. Each one yields one VocabData in request order; one
     * that parses to null is skipped, and buildVocabMap then maps its id to null.
     */
    private static VocabApi.GetVocabData decodeVocabData(Object[] args) {
        List<VocabApi.VocabData> vocabDataList = new ArrayList<>();

        for (Object obj: args) {
            // An element of another type throws ClassCastException, which the zip's
            // onErrorResumeNext turns into a repository fallback.
            BaseApi.EncryptedData encryptedData = (BaseApi.EncryptedData) obj;
            Reader reader = EncryptedDataReader.decryptToReader(encryptedData);
            VocabApi.VocabData vocabData = GsonUtil.createGson().fromJson(reader, VocabApi.VocabData.class);
            if (vocabData != null) {
                vocabDataList.add(vocabData);
            }
        }
        final VocabApi.GetVocabData repoVocabData = new VocabApi.GetVocabData();
        repoVocabData.objects = vocabDataList;
        return repoVocabData;
    }

    @Override
    protected VocabApi.GetVocabData readFromFile(CacheStore.CacheFileMap cache) {
        final VocabApi.GetVocabData repoVocabData = new VocabApi.GetVocabData();
        repoVocabData.objects = new ArrayList<>();

        cache.readMatching(new CacheStore.EntryConsumer() {

            @Override
            public boolean accept(String name, Reader reader) {
                VocabApi.VocabData data = gson.fromJson(reader, VocabApi.VocabData.class);
                // Null records or records without an id are not added, and the consumer returns
                // false for them.
                if (isInvalid(data)) {
                    return false;
                }
                repoVocabData.objects.add(data);
                return true;
            }
        });

        return repoVocabData;
    }

    @Override
    protected void onFetched(String dictId, List<String> vocabIds, VocabApi.GetVocabData vocabData) {
        cacheAudio(vocabData);
    }

    @Override
    protected void storeToFile(String dictId, List<String> vocabIds, VocabApi.GetVocabData vocabData) {
        Map<String, VocabApi.VocabData> vocabMap = buildVocabMap(vocabIds, vocabData);

        Map<String, Object> map=new HashMap<>();
        for (Map.Entry<String, VocabApi.VocabData> entry : vocabMap.entrySet()) {
            map.put(HyphenUtil.joinWithHyphen(dictId,entry.getKey()), entry.getValue());
        }
        CacheStore.saveAll(CachePaths.getVocabPath(context),map);

    }

    @Override
    protected void storeToMemory(String dictId, List<String> vocabIds, VocabApi.GetVocabData vocabData) {
        WordDataCache cache = WordDataCache.getInstance();
        Map<String, VocabApi.VocabData> vocabMap = buildVocabMap(vocabIds, vocabData);

        cache.putVocabs(dictId, vocabMap);
    }

    @Override
    protected Observable<CacheStore.CacheFileMap> createFileSource(final String dictId, final List<String> vocabIds) {
        // Wrapping collectFiles in flatMap puts off the disk scan until subscription, so it runs
        // on the io scheduler.
        return Observable.just("").flatMap(new Func1<String, Observable<CacheStore.CacheFileMap>>() {
            @Override
            public Observable<CacheStore.CacheFileMap> call(String str) {
                return Observable.just(CacheStore.collectFiles(CachePaths.getVocabPath(context), HyphenUtil.prefixEach(dictId,vocabIds)));
            }
        });
    }

    @Override
    protected Observable<VocabApi.GetVocabData> fetchRemote(final String dictId, List<String> vocabIds, boolean throwOnCNDFailure) {
        // The special dict always goes to the repository even while useCdn is true.
        if (useCdn&&!isSpecialDict(dictId)) {
            return fetchFromCdn(dictId, vocabIds);
        } else{
            return fallbackToRepository(dictId, vocabIds);
        }
    }

    @Override
    public Map<String, VocabApi.VocabData> getCached(String dictId, List<String> vocabIds) {
        WordDataCache cache = WordDataCache.getInstance();
        return cache.getVocabs(dictId,vocabIds);
    }

    @Override
    protected int batchSize() {
        return 10;
    }

    /**
     * Core: missing data reports onCoreIncomplete, and any error except
     * NonCoreResGetFromNetException refetches the batch one second later.
     */
    @Override
    protected boolean isCore() {
        return true;
    }
}
