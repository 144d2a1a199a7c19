/*
 * Loads version-two aggregated notes through the BaseLoader hooks, using a separate V2 note file
 * cache, the shared WordDataCache and NoteRepository, in batches of ten. These notes arrive as a
 * wrapper holding a list in which each note names its own vocab id. Before storing, the list is
 * turned into a map over the requested ids, with null for ids that have no note, and disk entries
 * are written under book-prefixed keys. Reading from disk rebuilds the wrapper's list from the
 * matched entries. Network failures are reported as NonCoreResGetFromNetException.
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
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi.AggNoteRespV2;
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi.AggNoteRespV2Wrapper;
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteRepository;
import com.solvilix.bay.biz.words.v2.study.exception.NonCoreResGetFromNetException;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

import rx.functions.Func1;

public class NoteLoaderV2 extends
        BaseLoader<AggNoteRespV2Wrapper, AggNoteRespV2> {

    private static NoteLoaderV2 instance;
    private final Gson gson = new Gson();

    private NoteLoaderV2(Context context) {
        super(context);
    }

    /**
     * Missing ids map to null, not to an empty note as in NoteLoader. Null items are skipped, and
     * the break keeps the first note found for an id. For ids [a, b] and objects [null, note a,
     * note a'], the result is {a: note a, b: null}.
     */
    private Map<String, AggNoteRespV2> mapNotesByVocabId(List<String> vocabIds,
            AggNoteRespV2Wrapper data) {
        Map<String, AggNoteRespV2> dataMap = new HashMap<>();
        for (String vid : vocabIds) {
            boolean isPush = false;
            for (AggNoteRespV2 item : data.objects) {
                if (item != null && vid.equals(item.vocabId)) {
                    dataMap.put(vid, item);
                    isPush = true;
                    break;
                }
            }
            if (!isPush) {
                dataMap.put(vid, null);
            }
        }
        return dataMap;
    }

    public static synchronized NoteLoaderV2 getInstance(Context context) {
        if (instance == null) {
            instance = new NoteLoaderV2(context.getApplicationContext());
        }
        return instance;
    }

    private boolean isNullResp(AggNoteRespV2 aggNoteResp) {
        return aggNoteResp == null;
    }

    @Override
    protected AggNoteRespV2Wrapper readFromFile(CacheFileMap fileMap) {
        final AggNoteRespV2Wrapper data = new AggNoteRespV2Wrapper();
        final List<AggNoteRespV2> dataList = new ArrayList<>();
        fileMap.readMatching(new EntryConsumer() {
            @Override
            public boolean accept(String key, Reader value) {
                // Only null parses are rejected. A note with a null vocab id is still added, and
                // the file key is not used, so the vocab id inside each note is the only thing
                // that ties it to a word.
                AggNoteRespV2 note = gson.fromJson(value, AggNoteRespV2.class);
                if (isNullResp(note)) {
                    return false;
                }
                dataList.add(note);
                return true;
            }
        });
        // The list is attached after reading, so the returned wrapper always has a non-null list,
        // which is empty when no entry parsed.
        data.objects = dataList;
        return data;
    }

    /**
     * No post-fetch work is done for V2 notes.
     */
    @Override
    protected void onFetched(String bookId, List<String> vocabIds,
            AggNoteRespV2Wrapper aggNotes) {
    }

    @Override
    public void storeToFile(String bookId, List<String> vocabIds,
            AggNoteRespV2Wrapper data) {
        // Ids without a note keep a null value in the map that goes to saveEntries.
        Map<String, AggNoteRespV2> noteMap = mapNotesByVocabId(vocabIds, data);
        Map<String, AggNoteRespV2> mapWithKey = new HashMap<>();
        for (Map.Entry<String, AggNoteRespV2> entry : noteMap.entrySet()) {
            // Book-prefixed keys match the ones createFileSource asks for, so a word's note is
            // stored separately for each book.
            mapWithKey.put(HyphenUtil.joinWithHyphen(bookId, entry.getKey()), entry.getValue());
        }
        CacheStore.saveEntries(CachePaths.getNoteV2Path(context), mapWithKey, true);
    }

    @Override
    public void storeToMemory(String bookId, List<String> vocabIds,
            AggNoteRespV2Wrapper data) {
        // Memory receives the same map, including nulls for ids that have no note.
        WordDataCache.getInstance().putAggNotesV2(bookId, mapNotesByVocabId(vocabIds, data));
    }

    @Override
    protected Observable<CacheFileMap> createFileSource(final String bookId,
            final List<String> vocabIds) {
        // Using flatMap over a dummy item delays collectFiles until the Observable is subscribed.
        return Observable.just("")
                .flatMap(new Func1<String, Observable<CacheFileMap>>() {
                    @Override
                    public Observable<CacheFileMap> call(String s) {
                        return Observable.just(CacheStore.collectFiles(CachePaths.getNoteV2Path(context),
                                HyphenUtil.prefixEach(bookId, vocabIds)));
                    }
                });
    }

    @Override
    protected Observable<AggNoteRespV2Wrapper> fetchRemote(String bookId, List<String> vocabIds, boolean isRetry) {
        // This call takes only the joined id string. Errors are turned into
        // NonCoreResGetFromNetException, which drops the original cause.
        return NoteRepository.getInstance(context)
                .getBatchAggNotesV2(IdsJoiner.joinList(vocabIds))
                .onErrorResumeNext(Observable.error(new NonCoreResGetFromNetException()));
    }

    @Override
    public Map<String, AggNoteRespV2> getCached(String bookId,
            List<String> vocabIds) {
        // A memory-only lookup, keyed by book id and the requested ids.
        return WordDataCache.getInstance().getAggNotesV2(bookId, vocabIds);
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
