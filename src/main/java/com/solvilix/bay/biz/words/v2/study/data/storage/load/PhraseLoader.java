/*
 * Loads phrase data for batches of vocabulary ids, keeps it in WordDataCache, and writes one file
 * per word under the phrase cache path. Unlike example loading, dictId is used exactly as given
 * for both memory keys and file keys. The network request carries only the joined vocabulary ids.
 * readFromFile keeps only entries that parse to a word with a vocabularyId, so the null
 * placeholders written for words without phrases are skipped when read back.
 */
package com.solvilix.bay.biz.words.v2.study.data.storage.load;

import android.content.Context;

import abtest4.GywzcAbTest;

import app.filecache.CachePaths;
import app.filecache.CacheStore;
import ids.IdsJoiner;
import app.text2.HyphenUtil;
import app.wordcache.WordDataCache;

import com.google.gson.Gson;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.PhraseApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.PhraseApiClient;
import com.solvilix.bay.biz.words.v2.study.exception.NonCoreResGetFromNetException;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class PhraseLoader extends BaseLoader<PhraseApi.UserPhraseWords, PhraseApi.UserPhraseWord> {

    private static PhraseLoader sInstance;
    private final Gson gson;
    private boolean cacheEnabled;

    /**
     * The A/B flag is read once here and stays fixed for the instance that getInstance shares.
     */
    protected PhraseLoader(Context context) {
        super(context);
        this.gson = new Gson();

        cacheEnabled = GywzcAbTest.isNewGroup(context);
    }

    // 按 vocabId 分组，没有数据的单词对应 null
    private Map<String, PhraseApi.UserPhraseWord> groupByVocabId(List<String> vocabIds, PhraseApi.UserPhraseWords data) {
        // Example: vocabIds [a, b] with data only for a gives {a: a's object, b: null}. If the
        // same vocabularyId appears twice in the response, the later object wins.
        Map<String, PhraseApi.UserPhraseWord> groupedData = new HashMap<>();
        for (String vocabId : vocabIds) {
            boolean found = false;
            for (PhraseApi.UserPhraseWord obj : data.objects) {
                if (vocabId.equals(obj.vocabularyId)) {
                    groupedData.put(vocabId, obj);
                    found = true;
                }
            }
            if (!found) {
                // Null marks a word that was fetched and has no phrase data. This null reaches
                // both the file store and the memory cache.
                groupedData.put(vocabId, null);
            }
        }
        return groupedData;
    }

    public static synchronized PhraseLoader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PhraseLoader(context.getApplicationContext());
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

    /**
     * Treats a word with no vocabularyId the same as a missing one, so readFromFile drops both.
     */
    private boolean isEmptyWord(PhraseApi.UserPhraseWord phraseWord) {
        return phraseWord == null || phraseWord.vocabularyId == null;
    }

    @Override
    protected PhraseApi.UserPhraseWords readFromFile(CacheStore.CacheFileMap cacheFileMap) {
        final PhraseApi.UserPhraseWords userPhraseWords = new PhraseApi.UserPhraseWords();
        userPhraseWords.objects = new ArrayList<>();
        cacheFileMap.readMatching(new CacheStore.EntryConsumer() {

            @Override
            public boolean accept(String key, Reader reader) {
                // Returns false and adds nothing for empty entries; each parsed word that has an
                // id is added and returns true.
                PhraseApi.UserPhraseWord word = gson.fromJson(reader, PhraseApi.UserPhraseWord.class);
                if (isEmptyWord(word)) {
                    return false;
                }
                userPhraseWords.objects.add(word);
                return true;
            }
        });
        return userPhraseWords;
    }

    /**
     * Phrase data needs no side effect after a fetch beyond the two store hooks.
     */
    @Override
    protected void onFetched(String dictId, List<String> vocabIds, PhraseApi.UserPhraseWords fetchedData) {

    }

    @Override
    protected void storeToFile(String dictId, List<String> vocabIds, PhraseApi.UserPhraseWords fetchedData) {
        Map<String, PhraseApi.UserPhraseWord> groupedData = groupByVocabId(vocabIds, fetchedData);
        Map<String, PhraseApi.UserPhraseWord> prefixedData = new HashMap<>();
        for (Map.Entry<String, PhraseApi.UserPhraseWord> vocabData : groupedData.entrySet()) {
            // The key uses dictId as given, without resolving. createFileSource must build its keys from
            // the same dictId, or cached files are never found.
            prefixedData.put(HyphenUtil.joinWithHyphen(dictId, vocabData.getKey()), vocabData.getValue());
        }
        CacheStore.saveEntries(CachePaths.getPhrasePath(context), prefixedData, true);
    }

    @Override
    protected void storeToMemory(String dictId, List<String> vocabIds, PhraseApi.UserPhraseWords fetchedData) {
        Map<String, PhraseApi.UserPhraseWord> groupedData = groupByVocabId(vocabIds, fetchedData);
        // Stored under the unresolved dictId, which is also the key getCached reads.
        WordDataCache.getInstance().putPhraseWords(dictId, groupedData);
    }

    @Override
    protected Observable<CacheStore.CacheFileMap> createFileSource(final String dictId, final List<String> vocabIds) {
        // Going through flatMap delays the file scan until subscription.
        return Observable.just("")
                .flatMap(new rx.functions.Func1<String, Observable<CacheStore.CacheFileMap>>() {
                    @Override
                    public Observable<CacheStore.CacheFileMap> call(String s) {
                        return Observable.just(
                                CacheStore.collectFiles(CachePaths.getPhrasePath(context),
                                        HyphenUtil.prefixEach(dictId, vocabIds)));
                    }
                });
    }

    @Override
    protected Observable<PhraseApi.UserPhraseWords> fetchRemote(final String dictId, final List<String> vocabIds,
                                               boolean isPreload) {
        // Only the vocabulary ids go into the request; dictId is used only for storage keys.
        final String idlist = IdsJoiner.joinList(vocabIds);
        Observable<PhraseApi.UserPhraseWords> fetchObservable;
        // When the flag is on and this is not a preload, the CDN request is tried first and the
        // direct request is used only if it fails. Example: the CDN fails and the direct call
        // succeeds, so the direct result is returned. If both fail, the caller sees
        // NonCoreResGetFromNetException.
        if (cacheEnabled && !isPreload) {
            fetchObservable = PhraseApiClient.getInstance(context).getUserPhraseWordsFromCdn(idlist, true)
                    .onErrorResumeNext(PhraseApiClient.getInstance(context).getUserPhraseWords(idlist));
        } else {
            fetchObservable = PhraseApiClient.getInstance(context).getUserPhraseWords(idlist);
        }
        return fetchObservable.onErrorResumeNext(Observable.error(
                new NonCoreResGetFromNetException()));
    }

    @Override
    public Map<String, PhraseApi.UserPhraseWord> getCached(String dictId, List<String> vocabIds) {
        // Reads memory only, with the same unresolved dictId that storeToMemory used.
        return WordDataCache.getInstance().getPhraseWords(dictId, vocabIds);
    }
}
