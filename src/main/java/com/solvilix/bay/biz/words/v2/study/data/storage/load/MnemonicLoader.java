/*
 * Loads mnemonic cards for vocab ids by filling in the BaseLoader hooks, in batches of ten: a
 * per-word file cache under the mnemonic path, the shared WordDataCache in memory, and a network
 * fetch through AskAiApiService. Cards are written to disk under book-prefixed keys, with one
 * entry for each requested id, and each matched file is parsed back as a card. Network results
 * come back with each card's item list shuffled. Any network failure is reported as
 * NonCoreResGetFromNetException.
 */
package com.solvilix.bay.biz.words.v2.study.data.storage.load;

import android.content.Context;

import app.filecache.CachePaths;
import app.filecache.CacheStore;
import app.filecache.CacheStore.CacheFileMap;
import app.filecache.CacheStore.EntryConsumer;
import app.text2.HyphenUtil;
import app.wordcache.WordDataCache;
import abtest4.GywzcAbTest;
import ids.IdsJoiner;

import com.google.gson.Gson;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiApi;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiApiService;
import com.solvilix.bay.biz.words.v2.study.exception.NonCoreResGetFromNetException;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

import rx.functions.Func1;

public class MnemonicLoader extends
        BaseLoader<AskAiApi.MnemonicCardWrapper, AskAiApi.MnemonicCard> {
    /**
     * Created lazily inside the synchronized getInstance and kept for the process. It holds the
     * application context of whichever caller came first.
     */
    private static MnemonicLoader instance;
    private final Gson gson = new Gson();

    /**
     * Read once from the A/B test group in the constructor, so the singleton keeps this value for
     * its whole life. When true, a first attempt goes to the CDN endpoint before the plain API.
     */
    private boolean dualFetchEnabled;

    private MnemonicLoader(Context context) {
        super(context);
        dualFetchEnabled = GywzcAbTest.isNewGroup(context);
    }

    /**
     * Builds one entry for each requested id, with null where the response has no card for it, and
     * drops cards for ids that were not asked for. The inner loop has no break, so if two cards
     * share an id the later one is kept. For ids [a, b] and cards for b and c, the result is {a:
     * null, b: card b}.
     */
    private Map<String, AskAiApi.MnemonicCard> mapCardsByVocabId(List<String> vocabIds,
            AskAiApi.MnemonicCardWrapper data) {
        Map<String, AskAiApi.MnemonicCard> dataMap = new HashMap<>();
        for (String vid : vocabIds) {
            boolean isPush = false;
            for (AskAiApi.MnemonicCard item : data.getVocabMnemonicCards()) {
                if (vid.equals(item.getVocabId())) {
                    dataMap.put(vid, item);
                    isPush = true;
                }
            }
            if (!isPush) {
                dataMap.put(vid, null);
            }
        }
        return dataMap;
    }

    public static synchronized MnemonicLoader getInstance(Context context) {
        if (instance == null) {
            instance = new MnemonicLoader(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    protected AskAiApi.MnemonicCardWrapper readFromFile(CacheFileMap fileMap) {
        List<AskAiApi.MnemonicCard> dataList = new ArrayList<>();
        final AskAiApi.MnemonicCardWrapper data = new AskAiApi.MnemonicCardWrapper(dataList);

        // The file key is ignored because each card carries its own vocab id. The result is a flat
        // list in the order readMatching visits the entries. JSON that parses to null, or to a
        // card whose vocab id is null or empty, is rejected by returning false.
        fileMap.readMatching(new EntryConsumer() {
            @Override
            public boolean accept(String key, Reader value) {
                AskAiApi.MnemonicCard vocabPast = gson.fromJson(value,
                        AskAiApi.MnemonicCard.class);
                if (isInvalidCard(vocabPast)) {
                    return false;
                }
                data.getVocabMnemonicCards().add(vocabPast);
                return true;
            }
        });
        return data;
    }

    /**
     * Fetched mnemonic data needs no extra work here.
     */
    @Override
    protected void onFetched(String bookId, List<String> vocabIds,
            AskAiApi.MnemonicCardWrapper data) {
    }

    private boolean isInvalidCard(AskAiApi.MnemonicCard vocabPast) {
        return vocabPast == null
                || vocabPast.getVocabId() == null
                || vocabPast.getVocabId().isEmpty();
    }

    @Override
    protected void storeToFile(String bookId, List<String> vocabIds,
            AskAiApi.MnemonicCardWrapper data) {
        // dataMap holds an entry for each requested id, with null where no card came back. So the
        // map handed to saveEntries covers the whole batch, nulls included.
        Map<String, AskAiApi.MnemonicCard> dataMap = mapCardsByVocabId(vocabIds, data);
        Map<String, AskAiApi.MnemonicCard> mapWithKey = new HashMap<>();
        for (Map.Entry<String, AskAiApi.MnemonicCard> entry : dataMap.entrySet()) {
            // Prefixing the book id keeps the same word in two books in separate files.
            // createFileSource must build the same keys to find them.
            String withHyphen = HyphenUtil.joinWithHyphen(bookId, entry.getKey());
            mapWithKey.put(withHyphen, entry.getValue());
        }
        CacheStore.saveEntries(CachePaths.getMnemonicPath(context), mapWithKey, true);
    }

    @Override
    protected void storeToMemory(String bookId, List<String> vocabIds,
            AskAiApi.MnemonicCardWrapper data) {
        // The same id-to-card map, nulls included, is stored under the book id in the shared
        // memory cache.
        WordDataCache.getInstance().putMnemonicCards(bookId, mapCardsByVocabId(vocabIds, data));
    }

    @Override
    protected Observable<CacheFileMap> createFileSource(String bookId, List<String> vocabIds) {
        // collectFiles runs as soon as this method is called, not when the Observable is
        // subscribed. The note and example loaders defer that step through flatMap. The keys come
        // from prefixEach with the book id, matching the ones storeToFile writes.
        return Observable.just(CacheStore.collectFiles(CachePaths.getMnemonicPath(context),
                HyphenUtil.prefixEach(bookId, vocabIds)));
    }

    @Override
    protected Observable<AskAiApi.MnemonicCardWrapper> fetchRemote(String bookId,
            List<String> vocabIds, boolean isRetry) {
        // All ids in the batch are joined into a single request string.
        String queryWords = IdsJoiner.joinList(vocabIds);
        Observable<AskAiApi.MnemonicCardWrapper> req;
        // The CDN is tried only on a first attempt with the test flag on, and an error from it
        // falls back to the direct API call. A retry always goes straight to the API.
        if (dualFetchEnabled && !isRetry) {
            req = AskAiApiService.Companion
                    .getOrCreate(context)
                    .getMnemonicCardsFromCdn(queryWords)
                    .onErrorResumeNext(AskAiApiService.Companion
                            .getOrCreate(context)
                            .getMnemonicCards(queryWords));
        } else {
            req = AskAiApiService.Companion.getOrCreate(context).getMnemonicCards(queryWords);
        }
        // Any error, whether from either endpoint or from the shuffle step, is replaced by
        // NonCoreResGetFromNetException, so the original cause is not passed on.
        return req.map(new Func1<AskAiApi.MnemonicCardWrapper, AskAiApi.MnemonicCardWrapper>() {
            @Override
            public AskAiApi.MnemonicCardWrapper call(AskAiApi.MnemonicCardWrapper mnemonicCards) {
                return shuffleMnemonicCards(mnemonicCards);
            }
        })
            .onErrorResumeNext(Observable.error(new NonCoreResGetFromNetException()));
    }

    /**
     * Builds a new wrapper instead of changing the response. Each card's item list is copied into
     * a new ArrayList and shuffled, and its vocab id is kept. The order of cards stays the same,
     * but the order of items inside each card is random on every fetch.
     */
    private AskAiApi.MnemonicCardWrapper shuffleMnemonicCards(
            AskAiApi.MnemonicCardWrapper mnemonicCards) {
        List<AskAiApi.MnemonicCard> vocabMnemonicCards = new ArrayList<>();
        for (AskAiApi.MnemonicCard mnemonicCard: mnemonicCards.getVocabMnemonicCards()) {
            ArrayList<AskAiApi.MnemonicCardItem> cards = new ArrayList<>(mnemonicCard.getMnemonicCards());
            Collections.shuffle(cards);
            vocabMnemonicCards.add(
                    new AskAiApi.MnemonicCard(mnemonicCard.getVocabId(), cards)
            );
        }

        return new AskAiApi.MnemonicCardWrapper(vocabMnemonicCards);
    }


    @Override
    public Map<String, AskAiApi.MnemonicCard> getCached(String bookId,
            List<String> vocabIds) {
        // Looks only in the in-memory cache, keyed by the book id and the requested vocab ids.
        return WordDataCache.getInstance().getMnemonicCards(bookId, vocabIds);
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
