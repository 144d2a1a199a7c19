/*
 * Loads Collins word-frequency records for vocabulary ids. It reads per-id JSON files from the
 * frequency cache directory, fetches the rest from CollinsManager, and stores results both to
 * files and to WordDataCache. Records are matched to requested ids by their own id field, and ids
 * without a record are kept with a null value. The file lookup is wrapped in Observable.create so
 * it runs on subscription, and network errors become NonCoreResGetFromNetException.
 */
package com.solvilix.bay.biz.words.v2.study.data.storage.load;

import android.content.Context;

import abtest4.GywzcAbTest;
import app.filecache.CachePaths;
import app.filecache.CacheStore;
import app.text2.HyphenUtil;
import app.wordcache.WordDataCache;

import com.google.gson.Gson;
import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi.CollinsWordFreqData;
import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsManager;
import com.solvilix.bay.biz.words.v2.study.exception.NonCoreResGetFromNetException;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class CollinsFreqLoader
    extends BaseLoader<List<CollinsWordFreqData>, CollinsWordFreqData> {

  private static CollinsFreqLoader instance;
  private final Gson gson = new Gson();
  private boolean cacheEnabled;

  private CollinsFreqLoader(Context context) {
    super(context);
    cacheEnabled = GywzcAbTest.isNewGroup(context);
  }

  /**
   * Each requested id becomes a key, mapped to the record whose id equals it, or to null. If freqs
   * holds duplicate ids, the last one wins. For ids [a, b] and a record for b only, the result is
   * {a: null, b: record}.
   */
  private Map<String, CollinsWordFreqData> mapById(List<String> ids, List<CollinsWordFreqData> freqs) {
    Map<String, CollinsWordFreqData> map = new HashMap<>();
    for (String id : ids) {
      boolean matched = false;
      for (CollinsWordFreqData freq : freqs) {
        if (id.equals(freq.id)) {
          matched = true;
          map.put(id, freq);
        }
      }
      if (!matched) {
        map.put(id, null);
      }
    }
    return map;
  }

  public static synchronized CollinsFreqLoader getInstance(Context context) {
    if (instance == null) {
      instance = new CollinsFreqLoader(context.getApplicationContext());
    }
    return instance;
  }

  /**
   * Null parses and records without an id cannot be keyed, so they are rejected.
   */
  private boolean isInvalid(CollinsWordFreqData freq) {
    return freq == null || freq.id == null;
  }

  @Override
  protected boolean isCore() {
    return false;
  }

  @Override
  protected List<CollinsWordFreqData> readFromFile(CacheStore.CacheFileMap cacheFiles) {
    final List<CollinsWordFreqData> result = new ArrayList<>();
    cacheFiles.readMatching(new CacheStore.EntryConsumer() {
      @Override
      public boolean accept(String fileName, Reader reader) {
        CollinsWordFreqData freq = CollinsFreqLoader.this.gson.fromJson(reader, CollinsWordFreqData.class);
        if (CollinsFreqLoader.this.isInvalid(freq)) {
          return false;
        }
        result.add(freq);
        return true;
      }
    });
    return result;
  }

  @Override
  protected void onFetched(String dictId, final List<String> ids, final List<CollinsWordFreqData> freqs) {
  }

  @Override
  protected void storeToFile(String dictId, final List<String> ids,
      final List<CollinsWordFreqData> freqs) {
    Map<String, CollinsWordFreqData> freqMap = mapById(ids, freqs);
    Map<String, CollinsWordFreqData> entries = new HashMap<>();
    for (Map.Entry<String, CollinsWordFreqData> entry : freqMap.entrySet()) {
      // The key joins the dictionary id and the vocabulary id, so prefixEach in createFileSource
      // finds these files again.
      entries.put(HyphenUtil.joinWithHyphen(dictId, entry.getKey()), entry.getValue());
    }
    CacheStore.saveEntries(CachePaths.getCollinsFreqsPath(context), entries, true);
  }

  @Override
  protected void storeToMemory(String dictId, final List<String> ids, final List<CollinsWordFreqData> freqs) {
    // Memory receives the same map as the files, including null entries.
    WordDataCache.getInstance().putCollinsWordFreqs(dictId, mapById(ids, freqs));
  }

  @Override
  protected Observable<CacheStore.CacheFileMap> createFileSource(final String dictId, final List<String> ids) {
    return Observable.create(new Observable.OnSubscribe<CacheStore.CacheFileMap>() {
      @Override
      public void call(Subscriber<? super CacheStore.CacheFileMap> subscriber) {
        emitFrequency(dictId, ids, subscriber);
      }
    });
  }

  /**
   * Emits exactly one file map and then completes. This matches the single-item stream that the
   * other loaders build with Observable.just.
   */
  private void emitFrequency(String dictId, List<String> ids, Subscriber<? super CacheStore.CacheFileMap> subscriber) {
    CacheStore.CacheFileMap files = CacheStore.collectFiles(CachePaths.getCollinsFreqsPath(context),
        HyphenUtil.prefixEach(dictId, ids));
    subscriber.onNext(files);
    subscriber.onCompleted();
  }

  @Override
  protected Observable<List<CollinsWordFreqData>> fetchRemote(String dictId, final List<String> ids,
      boolean fresh) {
    // Uses the CDN endpoint for non-fresh requests when cacheEnabled is set, and the regular
    // endpoint otherwise.
    if (cacheEnabled && !fresh) {
      return CollinsManager.getInstance(context)
          .getCollinsFreqsFromCdn(ids)
          .onErrorResumeNext(Observable.<List<CollinsWordFreqData>>error(new NonCoreResGetFromNetException()));
    } else {
      return CollinsManager.getInstance(context).getCollinsFreqs(ids)
          .onErrorResumeNext(Observable.<List<CollinsWordFreqData>>error(new NonCoreResGetFromNetException()));
    }
  }

  @Override
  public Map<String, CollinsWordFreqData> getCached(String dictId, List<String> ids) {
    // Reads only WordDataCache, with no file or network access.
    return WordDataCache.getInstance().getCollinsWordFreqs(dictId, ids);
  }

  @Override
  protected int batchSize() {
    return 10;
  }
}
