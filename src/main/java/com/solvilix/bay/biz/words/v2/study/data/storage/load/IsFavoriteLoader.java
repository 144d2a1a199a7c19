/*
 * Tracks, for each vocab id in a dictionary, whether the word is among the user's favorites.
 * fetchRemote asks TpFavoriteManager for the status of all ids at once and maps any failure to
 * NonCoreResGetFromNetException. storeToMemory logs each returned status and writes one Boolean
 * per requested id to WordDataCache, using false where the response says nothing. getCached reads
 * those flags back.
 */
package com.solvilix.bay.biz.words.v2.study.data.storage.load;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.solvilix.bay.biz.words.v2.study.exception.NonCoreResGetFromNetException;
import com.solvilix.bay.biz.words.v2.study.favorite.TpFavoriteApi.FavoriteStatusResp;
import com.solvilix.bay.biz.words.v2.study.favorite.TpFavoriteApi.WordAddedStatus;
import com.solvilix.bay.biz.words.v2.study.favorite.TpFavoriteManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.filecache.CacheStore;
import app.filecache.CachePaths;
import app.text2.HyphenUtil;
import app.wordcache.WordDataCache;

import rx.Observable;

import rx.functions.Func1;

import ids.IdsJoiner;

/**
 * Tracks a favorite flag per vocab id. Nothing is persisted to files: readFromFile ignores the files
 * and storeToFile does nothing.
 */
public class IsFavoriteLoader extends BaseLoader<FavoriteStatusResp, Boolean> {
    private static IsFavoriteLoader instance;

    private IsFavoriteLoader(Context context) {
        super(context);
    }

    /**
     * Defaults each id to false and takes isCollected from a matching status; if vocabIds repeat,
     * the last one decides. Example: ids [a, b] with only a=true in the response give {a: true, b:
     * false}.
     */
    private Map<String, Boolean> createResultMap(List<String> learningIds, FavoriteStatusResp resp) {
        Map<String, Boolean> resultMap = new HashMap<>();
        for (String learningId : learningIds) {
            boolean favorite = false;
            for (WordAddedStatus objValue : resp.objects) {
                if (learningId.equals(objValue.vocabId)) {
                    Log.d("DevUser", "createResultMap: vocabId:"+objValue.vocabId+", isFavorite:"+objValue.isCollected);
                    favorite = objValue.isCollected;
                }
            }
            resultMap.put(learningId, favorite);
        }
        return resultMap;
    }

    /**
     * Synchronized lazy singleton that keeps the application context rather than the caller's.
     */
    public static synchronized IsFavoriteLoader getInstance(Context context) {
        if (instance == null) {
            instance = new IsFavoriteLoader(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    protected FavoriteStatusResp readFromFile(final CacheStore.CacheFileMap cacheFileMap) {
        // Returns a new empty response whatever files were collected.
        return new FavoriteStatusResp();
    }

    @Override
    protected void onFetched(String dictId, List<String> learningIds, FavoriteStatusResp resp) {
    }

    @Override
    protected void storeToFile(String dictId, List<String> learningIds, FavoriteStatusResp resp) {
    }

    /**
     * Kept as a static method so storeToMemory can pass it as a method reference.
     */
    private static void logSavedStatus(WordAddedStatus objValue) {
        Log.d("DevUser", "saveIntoMemoryCache: vocabId:"+objValue.vocabId+", isFavorite:"+objValue.isCollected);
    }

    @Override
    protected void storeToMemory(String dictId, List<String> learningIds, FavoriteStatusResp resp) {
        // List.forEach is only available from API level 24 (N), so older devices skip this
        // logging. The flags are stored either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resp.objects.forEach(IsFavoriteLoader::logSavedStatus);
        }
        WordDataCache.getInstance().putFlags(dictId, createResultMap(learningIds, resp));
    }

    @Override
    protected Observable<CacheStore.CacheFileMap> createFileSource(final String dictId, final List<String> wordIds) {
        Map<String, FavoriteStatusResp> resultMap = new HashMap<>();
        return Observable.just("").flatMap(new Func1<String, Observable<CacheStore.CacheFileMap>>() {
            @Override
            public Observable<CacheStore.CacheFileMap> call(String s) {
                // Collects files under the favorite path, though readFromFile does not read them.
                return Observable.just(CacheStore.collectFiles(CachePaths.getFavoritePath(context),
                        HyphenUtil.prefixEach(dictId, wordIds)));
            }
        });
    }

    @Override
    public Map<String, Boolean> getCached(String dictId, List<String> vocabIds) {
        return WordDataCache.getInstance().getFlags(dictId, vocabIds);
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
    protected Observable<FavoriteStatusResp> fetchRemote(String dictId, List<String> wordIds, boolean filterNewWord) {
        // IdsJoiner.joinList joins the ids into one argument, and any error becomes
        // NonCoreResGetFromNetException.
        return TpFavoriteManager.getInstance(context).fetchFavoriteStatus(IdsJoiner.joinList(wordIds)).onErrorResumeNext(Observable.error(new NonCoreResGetFromNetException()));
    }

}
