/*
 * Loads aggregated notes for vocab ids through the BaseLoader hooks, using a note file cache, the
 * shared WordDataCache and NoteRepository, in batches of ten. The data is already a map from vocab
 * id to note. Before storing, both stores give every requested id that lacks a note an empty
 * AggNoteResp. Disk entries are keyed by book id plus vocab id and split back into vocab ids when
 * read. Network failures are reported as NonCoreResGetFromNetException.
 */
package com.solvilix.bay.biz.words.v2.study.data.storage.load;

import android.content.Context;

import app.filecache.CachePaths;
import app.filecache.CacheStore;
import app.filecache.CacheStore.CacheFileMap;
import app.filecache.CacheStore.EntryConsumer;
import app.text2.HyphenUtil;
import app.wordcache.WordDataCache;
import ids.IdsJoiner;

import com.google.gson.Gson;
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi.AggNoteResp;
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteRepository;
import com.solvilix.bay.biz.words.v2.study.exception.NonCoreResGetFromNetException;

import java.io.Reader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

import rx.functions.Func1;

public class NoteLoader extends
        BaseLoader<Map<String, AggNoteResp>, AggNoteResp> {

    private static NoteLoader instance;
    private final Gson gson = new Gson();

    private NoteLoader(Context context) {
        super(context);
    }

    /**
     * Returns a new map with exactly the requested ids. An id with a non-null note keeps it, a
     * missing or null note becomes a freshly built empty AggNoteResp, and extra keys in noteMap
     * are dropped. For ids [a, b] and {a: n1, c: n3}, the result is {a: n1, b: empty note}.
     */
    private Map<String, AggNoteResp> fillMissingNotes(
            List<String> vocabIds,
            Map<String, AggNoteResp> noteMap
    ) {
        Map<String, AggNoteResp> filledMap = new HashMap<>();
        for (String id : vocabIds) {
            if (noteMap.get(id) != null) {
                filledMap.put(id, noteMap.get(id));
            } else {
                filledMap.put(id, new AggNoteResp());
            }
        }
        return filledMap;
    }

    public static synchronized NoteLoader getInstance(Context context) {
        if (instance == null) {
            instance = new NoteLoader(context.getApplicationContext());
        }
        return instance;
    }

    private boolean isNullResp(AggNoteResp aggNoteResp) {
        return aggNoteResp == null;
    }

    @Override
    protected Map<String, AggNoteResp> readFromFile(CacheFileMap fileMap) {
        final Map<String, AggNoteResp> map = new HashMap<>();
        // Rejects null notes, including the null Gson returns for an empty file. The vocab id is
        // taken from the part of the key after the hyphen, which matches the book-then-vocab keys
        // written in storeToFile.
        fileMap.readMatching(new EntryConsumer() {
            @Override
            public boolean accept(String key, Reader value) {
                AggNoteResp note = gson.fromJson(value, AggNoteResp.class);
                if (isNullResp(note)) {
                    return false;
                }
                map.put(HyphenUtil.afterHyphen(key), note);
                return true;
            }
        });
        return map;
    }

    /**
     * Fetched notes need no extra processing here.
     */
    @Override
    protected void onFetched(String bookId, List<String> vocabIds,
            Map<String, AggNoteResp> aggNotes) {
    }

    @Override
    public void storeToFile(String bookId, List<String> vocabIds, Map<String, AggNoteResp> data) {
        // Filling first means a file entry holding a non-null note is written for every requested
        // id, even when the server returned nothing for it.
        Map<String, AggNoteResp> noteMap = fillMissingNotes(vocabIds, data);
        Map<String, AggNoteResp> mapWithKey = new HashMap<>();
        for (Map.Entry<String, AggNoteResp> entry : noteMap.entrySet()) {
            // Uses the same book-prefixed key format that createFileSource collects and
            // readFromFile splits.
            mapWithKey.put(HyphenUtil.joinWithHyphen(bookId, entry.getKey()), entry.getValue());
        }
        CacheStore.saveEntries(CachePaths.getNotePath(context), mapWithKey, true);
    }

    @Override
    public void storeToMemory(String bookId, List<String> vocabIds, Map<String, AggNoteResp> data) {
        // Memory gets the same filled map, so the cached value for each id in this batch is
        // non-null.
        WordDataCache.getInstance().putAggNotes(bookId, fillMissingNotes(vocabIds, data));
    }

    @Override
    protected Observable<CacheFileMap> createFileSource(final String bookId,
            final List<String> vocabIds) {
        // Starting from a dummy item and using flatMap delays collectFiles until the Observable is
        // subscribed, instead of running it when this method is called.
        return Observable.just("")
                .flatMap(new Func1<String, Observable<CacheFileMap>>() {
                    @Override
                    public Observable<CacheFileMap> call(String s) {
                        return Observable.just(CacheStore.collectFiles(CachePaths.getNotePath(context),
                                HyphenUtil.prefixEach(bookId, vocabIds)));
                    }
                });
    }

    @Override
    protected Observable<Map<String, AggNoteResp>> fetchRemote(String bookId, List<String> vocabIds, boolean isRetry) {
        // All batch ids are sent as one joined string, and the second argument is passed through
        // as given. Any error is swapped for NonCoreResGetFromNetException, which drops the
        // original cause.
        return NoteRepository.getInstance(context)
                .getBatchAggNotes(IdsJoiner.joinList(vocabIds), 2)
                .onErrorResumeNext(Observable.error(new NonCoreResGetFromNetException()));
    }

    @Override
    public Map<String, AggNoteResp> getCached(String bookId,
            List<String> vocabIds) {
        // Only the memory cache is consulted, keyed by book id and the requested ids.
        return WordDataCache.getInstance().getAggNotes(bookId, vocabIds);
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
