/*
 * Loads exam-frequency records for vocab ids within a dictionary, as a BaseLoader subclass that
 * supplies its network, file and memory hooks. fetchRemote asks VocabRepository for the records
 * and passes the book id taken from PrileVikCache. storeToFile and storeToMemory both expand the
 * response through createResultMap into one entry per requested id, with null for ids the response
 * lacks. createFileSource collects the stored files again, and readFromFile keeps only records
 * with a non-empty id, while getCached reads the memory copy from WordDataCache.
 */
package com.solvilix.bay.biz.words.v2.study.data.storage.load;

import android.content.Context;

import com.google.gson.Gson;
import com.solvilix.base.android.AndroidAppHolder;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi.ExamFrequency;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi.ExamFrequencyWrapper;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabRepository;
import com.solvilix.bay.biz.words.v2.study.exception.NonCoreResGetFromNetException;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.filecache.CacheStore;
import app.filecache.CachePaths;
import app.prilevik.cache.PrileVikCache;
import app.text2.HyphenUtil;
import app.wordcache.WordDataCache;

import rx.Observable;

public class ExamFrequencyLoader extends BaseLoader<ExamFrequencyWrapper, ExamFrequency> {
    /**
     * Single shared loader, created lazily by getInstance.
     */
    private static ExamFrequencyLoader instance;

    private final Gson gson = new Gson();
    /**
     * Each fetchRemote call sets this field before using it, so it holds the book id of the latest
     * request.
     */
    private String bookId;

    protected ExamFrequencyLoader(Context context) {
        super(context);
    }


    /**
     * Builds one entry per requested id by scanning every record for each id, so the work grows as
     * ids times records. A requested id with no record maps to null, and if two records share an
     * id the later one wins because put overwrites. Example: ids [a, b] with records for a and c
     * give {a: recordA, b: null}, and record c is dropped.
     */
    private Map<String, ExamFrequency> createResultMap(List<String> vocabIds, ExamFrequencyWrapper vocabFreqs) {
        Map<String, ExamFrequency> resultMap = new HashMap<>();
        for (String vocabId : vocabIds) {
            boolean itemHit = false;
            for (ExamFrequency vocabFreq : vocabFreqs.objects) {
                if (vocabId.equals(vocabFreq.id)) {
                    resultMap.put(vocabId, vocabFreq);
                    itemHit = true;
                }
            }
            if (!itemHit) {
                resultMap.put(vocabId, null);
            }
        }
        return resultMap;
    }

    /**
     * Synchronized lazy singleton. It keeps the application context rather than the caller's, so
     * the static instance does not hold on to a shorter-lived context such as an Activity.
     */
    public static synchronized ExamFrequencyLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ExamFrequencyLoader(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Entries with no id, or an empty one, cannot be matched to a requested id, so readFromFile
     * drops them.
     */
    private boolean isInvalid(ExamFrequency vocabFreq) {
        return vocabFreq == null || vocabFreq.id == null || vocabFreq.id.isEmpty();
    }

    @Override
    protected ExamFrequencyWrapper readFromFile(final CacheStore.CacheFileMap cacheFileMap) {
        final ExamFrequencyWrapper result = new ExamFrequencyWrapper();
        result.objects = new ArrayList<>();
        // Each matched entry is parsed as one ExamFrequency. The consumer returns false for
        // rejected entries and true once an entry is added to result.
        cacheFileMap.readMatching(new CacheStore.EntryConsumer() {
            @Override
            public boolean accept(String key, Reader rawContent) {
                ExamFrequency vocabFreq = gson.fromJson(rawContent, ExamFrequency.class);
                if (isInvalid(vocabFreq)) {
                    return false;
                }
                result.objects.add(vocabFreq);
                return true;
            }
        });
        return result;
    }

    @Override
    protected void onFetched(String dictId, List<String> itemIds, ExamFrequencyWrapper resp) {
    }

    @Override
    protected void storeToFile(String dictId, List<String> itemIds, ExamFrequencyWrapper resp) {
        Map<String, ExamFrequency> resultMap = createResultMap(itemIds, resp);
        Map<String, Object> cacheMap = new HashMap<>();
        for (Map.Entry<String, ExamFrequency> entry : resultMap.entrySet()) {
            // Keys are dictId joined with the item id. createFileSource builds its names with
            // HyphenUtil.prefixEach from the same two values, so the two must stay in step.
            cacheMap.put(HyphenUtil.joinWithHyphen(dictId, entry.getKey()), entry.getValue());
        }
        CacheStore.saveEntries(CachePaths.getExamFrequencyPath(context), cacheMap, true);
    }

    @Override
    protected void storeToMemory(String dictId, List<String> itemIds, ExamFrequencyWrapper resp) {
        // Misses stay null in the memory map too, just as createResultMap produced them.
        WordDataCache.getInstance().putExamFrequencies(dictId, createResultMap(itemIds, resp));
    }


    @Override
    protected Observable<CacheStore.CacheFileMap> createFileSource(final String dictId, final List<String> wordIds) {
            // collectFiles runs as soon as createFileSource is called, not on subscription. The
            // names are built by HyphenUtil.prefixEach from the dict id and the word ids.
            return Observable.just(CacheStore.collectFiles(CachePaths.getExamFrequencyPath(context),
                    HyphenUtil.prefixEach(dictId, wordIds)));

    }

    @Override
    public Map<String, ExamFrequency> getCached(String dictId, List<String> vocabIds) {
        return WordDataCache.getInstance().getExamFrequencies(dictId, vocabIds);
    }

    @Override
    protected boolean isCore() {
        // Marks frequencies as non-core, which matches the NonCoreResGetFromNetException raised
        // when fetching fails.
        return false;
    }

    @Override
    protected int batchSize() {
        return 10;
    }

    @Override
    protected Observable<ExamFrequencyWrapper> fetchRemote(String dictId, List<String> wordIds, boolean filterNewWord) {

        // The book id comes from the user's cached PrileVik data. When nothing is cached it falls
        // back to an empty string.
        UserPrileVikData cache = PrileVikCache.getUserPrileVik(AndroidAppHolder.getContext());
        if (cache == null) {
            bookId = "";
        }else{
            bookId = cache.prilevik.id;
        }
        // Any error from the repository call is replaced by NonCoreResGetFromNetException, so
        // callers see one error type whatever failed.
        return VocabRepository.getInstance(context).
                getVocabularyFreqs(wordIds, bookId, dictId).onErrorResumeNext(Observable.error(new NonCoreResGetFromNetException()));
    }


}
