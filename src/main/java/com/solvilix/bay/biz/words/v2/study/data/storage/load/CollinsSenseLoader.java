/*
 * Loads Collins sense records for vocabulary ids. Cached per-id JSON files are found by hyphenated
 * dictionary-and-id keys and parsed, missing data is fetched from CollinsManager, and results go
 * both to the sense cache directory and to WordDataCache. Ids without a matching sense are stored
 * with a null value, so every requested id appears as a key. onFetched does no extra work here.
 */
package com.solvilix.bay.biz.words.v2.study.data.storage.load;

import android.content.Context;

import abtest4.GywzcAbTest;
import app.filecache.CachePaths;
import app.filecache.CacheStore;
import app.text2.HyphenUtil;
import app.wordcache.WordDataCache;

import com.google.gson.Gson;
import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi.CollinsSenseData;
import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsManager;
import com.solvilix.bay.biz.words.v2.study.exception.NonCoreResGetFromNetException;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

import rx.functions.Func1;

public class CollinsSenseLoader
    extends BaseLoader<List<CollinsSenseData>, CollinsSenseData> {

  private static CollinsSenseLoader instance;
  private final Gson gson = new Gson();
  private boolean cacheEnabled;

  private CollinsSenseLoader(Context context) {
    super(context);
    cacheEnabled = GywzcAbTest.isNewGroup(context);
  }

  /**
   * Matches on the sense's own id field rather than a vocabularyId. For ids [a, b] and senses [b],
   * the result is {a: null, b: sense}. If senses holds duplicate ids, the last one wins.
   */
  private Map<String, CollinsSenseData> mapById(List<String> ids, List<CollinsSenseData> senses) {
    Map<String, CollinsSenseData> map = new HashMap<>();
    for (String id : ids) {
      boolean matched = false;
      for (CollinsSenseData sense : senses) {
        if (id.equals(sense.id)) {
          matched = true;
          map.put(id, sense);
        }
      }
      if (!matched) {
        map.put(id, null);
      }
    }
    return map;
  }

  public static synchronized CollinsSenseLoader getInstance(Context context) {
    if (instance == null) {
      instance = new CollinsSenseLoader(context.getApplicationContext());
    }
    return instance;
  }

  /**
   * A null parse or a missing id cannot be keyed, so readFromFile drops the entry.
   */
  private boolean isInvalid(CollinsSenseData sense) {
    return sense == null || sense.id == null;
  }

  @Override
  protected boolean isCore() {
    return false;
  }

  @Override
  protected List<CollinsSenseData> readFromFile(CacheStore.CacheFileMap cacheFiles) {
    // Parses one CollinsSenseData per matched file and keeps only valid ones. Returning false is
    // how an invalid entry is reported to readMatching.
    final List<CollinsSenseData> result = new ArrayList<>();
    cacheFiles.readMatching(new CacheStore.EntryConsumer() {
      @Override
      public boolean accept(String fileName, Reader reader) {
        CollinsSenseData sense = CollinsSenseLoader.this.gson.fromJson(reader, CollinsSenseData.class);
        if (CollinsSenseLoader.this.isInvalid(sense)) {
          return false;
        }
        result.add(sense);
        return true;
      }
    });
    return result;
  }

  @Override
  protected void onFetched(String dictId, final List<String> ids, final List<CollinsSenseData> senses) {
  }

  @Override
  protected void storeToFile(String dictId, final List<String> ids, final List<CollinsSenseData> senses) {
    Map<String, CollinsSenseData> senseMap = mapById(ids, senses);
    Map<String, CollinsSenseData> entries = new HashMap<>();
    for (Map.Entry<String, CollinsSenseData> entry : senseMap.entrySet()) {
      // Because dictId is part of the key, the same vocabulary id is cached separately for each
      // dictionary.
      entries.put(HyphenUtil.joinWithHyphen(dictId, entry.getKey()), entry.getValue());
    }
    CacheStore.saveEntries(CachePaths.getCollinsSensePath(context), entries, true);
  }

  @Override
  protected void storeToMemory(String dictId, final List<String> ids, final List<CollinsSenseData> senses) {
    // Memory receives the same map as the files, including null entries.
    WordDataCache.getInstance().putCollinsSenses(dictId, mapById(ids, senses));
  }

  @Override
  protected Observable<CacheStore.CacheFileMap> createFileSource(final String dictId, final List<String> ids) {
    // The directory scan runs inside flatMap, so it happens at subscription rather than when the
    // Observable is built.
    return Observable.just("").flatMap(new Func1<String, Observable<CacheStore.CacheFileMap>>() {
      @Override
      public Observable<CacheStore.CacheFileMap> call(String s) {
        CacheStore.CacheFileMap files = CacheStore.collectFiles(CachePaths.getCollinsSensePath(context),
            HyphenUtil.prefixEach(dictId, ids));
        return Observable.just(files);
      }
    });
  }

  @Override
  protected Observable<List<CollinsSenseData>> fetchRemote(String dictId, final List<String> ids, boolean fresh) {
    // Uses the CDN endpoint for non-fresh requests when cacheEnabled is set, and the regular
    // endpoint otherwise. Both branches wrap errors as NonCoreResGetFromNetException.
    if (cacheEnabled && !fresh) {
      return CollinsManager.getInstance(context)
          .getCollinsSensesFromCdn(ids)
          .onErrorResumeNext(Observable.<List<CollinsSenseData>>error(new NonCoreResGetFromNetException()));
    } else {
      return CollinsManager.getInstance(context).getCollinsSenses(ids)
          .onErrorResumeNext(Observable.<List<CollinsSenseData>>error(new NonCoreResGetFromNetException()));
    }
  }

  @Override
  public Map<String, CollinsSenseData> getCached(String dictId, List<String> ids) {
    return WordDataCache.getInstance().getCollinsSenses(dictId, ids);
  }

  @Override
  protected int batchSize() {
    return 10;
  }
}
