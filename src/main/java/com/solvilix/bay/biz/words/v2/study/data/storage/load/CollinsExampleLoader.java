/*
 * Loads Collins example sentences for vocabulary ids. Each id's list of examples is stored as one
 * JSON file and also in WordDataCache, and example audio is registered after a fetch.
 * groupExamplesByIds builds the per-id grouping and also saves it in examplesByVocabularyId, which
 * cacheExamples reads later. That grouping is therefore state shared between the store hooks and
 * onFetched. Fetches use the CDN endpoint when cacheEnabled is set and the request is not fresh,
 * and network errors become NonCoreResGetFromNetException.
 */
package com.solvilix.bay.biz.words.v2.study.data.storage.load;

import android.content.Context;

import abtest4.GywzcAbTest;
import app.audio3.DualAccentAudioSource;
import app.filecache.CachePaths;
import app.filecache.CacheStore;
import app.text2.HyphenUtil;
import app.wordcache.WordDataCache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi.CollinsExampleData;
import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsManager;
import com.solvilix.bay.biz.words.v2.study.exception.NonCoreResGetFromNetException;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

import rx.functions.Func1;

import words.audiosource.AppletAudioProvider;
import words.audiosource.AudioProvider;

public class CollinsExampleLoader
    extends BaseLoader<List<CollinsExampleData>, List<CollinsExampleData>> {

  private static CollinsExampleLoader instance;
  private final Gson gson = new Gson();
  /**
   * Holds the last grouping built by groupExamplesByIds. Every store call overwrites it, and
   * cacheExamples reads it.
   */
  private Map<String, List<CollinsExampleData>> examplesByVocabularyId;
  private AudioProvider exampleSource = new AppletAudioProvider();
  private boolean cacheEnabled;

  private CollinsExampleLoader(Context context) {
    super(context);
    cacheEnabled = GywzcAbTest.isNewGroup(context);
  }

  /**
   * Unlike the single-value loaders, every id maps to a list, which is empty rather than null when
   * no example matches. For ids [a, b] and three examples with vocabularyId a, the result is {a:
   * [3 examples], b: []}.
   */
  private Map<String, List<CollinsExampleData>> groupExamplesByIds(
      List<String> ids, List<CollinsExampleData> examples) {
    Map<String, List<CollinsExampleData>> map = new HashMap<>();
    for (String id : ids) {
      List<CollinsExampleData> group = new ArrayList<>();
      for (CollinsExampleData example : examples) {
        if (id.equals(example.vocabularyId)) {
          group.add(example);
        }
      }
      map.put(id, group);
    }
    examplesByVocabularyId = map;
    return map;
  }

  /**
   * Works from examplesByVocabularyId, not from its argument, so it reflects the latest grouping.
   * onFetched must therefore run after storeToMemory or storeToFile for the same batch.
   */
  private void cacheExamples(List<CollinsExampleData> examples) {
    Map<String, List<DualAccentAudioSource>> sourceMap = new HashMap<>();
    // With the grouping {a: [3 examples], b: []}, a contributes its first two examples and b
    // contributes none. b gets no key in sourceMap because its inner loop never runs.
    for (String vid : examplesByVocabularyId.keySet()) {
      // 最多缓存两个例句
      for (int i = 0;
           examplesByVocabularyId.get(vid) != null && i < 2
               && i < examplesByVocabularyId.get(vid).size(); i++) {
        CollinsExampleData example = examplesByVocabularyId.get(vid).get(i);
        List<DualAccentAudioSource> sources = new ArrayList<>();
        // The audio cache key is built from the example id. A null source is skipped, but the
        // vocabulary id still gets a list in sourceMap, possibly an empty one.
        DualAccentAudioSource bothAccentExampleSource =
            exampleSource.fromCollinsExample(context, example,
                "collins_example_loader_" + example.id);

        if (bothAccentExampleSource != null) {
          sources.add(bothAccentExampleSource);
        }
        if (sourceMap.get(example.vocabularyId) == null) {
          sourceMap.put(example.vocabularyId, new ArrayList<DualAccentAudioSource>());
        }
        sourceMap.get(example.vocabularyId).addAll(sources);
      }
    }
    // The collected sources are merged into ChoiceNameMap's audio map once per call.
    ChoiceNameMap.mergeAudioMap(sourceMap);
  }

  public static synchronized CollinsExampleLoader getInstance(Context context) {
    if (instance == null) {
      instance = new CollinsExampleLoader(context.getApplicationContext());
    }
    return instance;
  }

  /**
   * An empty list counts as valid. A single example missing id or vocabularyId rejects the whole
   * file.
   */
  private boolean isInvalidList(List<CollinsExampleData> examples) {
    if (examples == null) {
      return true;
    }
    for (CollinsExampleData example : examples) {
      if (example.id == null || example.vocabularyId == null) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean isCore() {
    return false;
  }

  @Override
  protected List<CollinsExampleData> readFromFile(CacheStore.CacheFileMap cacheFiles) {
    final List<CollinsExampleData> result = new ArrayList<>();
    // Each cache file holds a JSON array, so a TypeToken supplies the generic list type to Gson.
    // Valid lists are flattened into one result.
    final Type type = new TypeToken<List<CollinsExampleData>>() {}.getType();
    cacheFiles.readMatching(new CacheStore.EntryConsumer() {
      @Override
      public boolean accept(String fileName, Reader reader) {
        List<CollinsExampleData> examples = CollinsExampleLoader.this.gson.fromJson(reader, type);
        if (CollinsExampleLoader.this.isInvalidList(examples)) {
          return false;
        }
        result.addAll(examples);
        return true;
      }
    });
    return result;
  }

  @Override
  protected void onFetched(String dictId, List<String> ids, List<CollinsExampleData> examples) {
    cacheExamples(examples);
  }

  @Override
  protected void storeToFile(String dictId, List<String> ids, List<CollinsExampleData> examples) {
    Map<String, List<CollinsExampleData>> map = groupExamplesByIds(ids, examples);
    Map<String, List<CollinsExampleData>> entries = new HashMap<>();
    for (Map.Entry<String, List<CollinsExampleData>> entry : map.entrySet()) {
      entries.put(HyphenUtil.joinWithHyphen(dictId, entry.getKey()), entry.getValue());
    }
    CacheStore.saveEntries(CachePaths.getCollinsExamplePath(context), entries, true);
  }

  @Override
  protected void storeToMemory(String dictId,
      List<String> ids,
      List<CollinsExampleData> examples) {
    // This call also replaces examplesByVocabularyId with the grouping for this batch.
    WordDataCache.getInstance().putCollinsExamples(dictId, groupExamplesByIds(ids, examples));
  }

  @Override
  protected Observable<CacheStore.CacheFileMap> createFileSource(final String dictId, final List<String> ids) {
    // The directory scan runs inside flatMap, so it happens at subscription time.
    return Observable.just("").flatMap(new Func1<String, Observable<CacheStore.CacheFileMap>>() {
      @Override
      public Observable<CacheStore.CacheFileMap> call(String s) {
        CacheStore.CacheFileMap files = CacheStore.collectFiles(CachePaths.getCollinsExamplePath(context),
            HyphenUtil.prefixEach(dictId, ids));
        return Observable.just(files);
      }
    });
  }

  @Override
  protected Observable<List<CollinsExampleData>> fetchRemote(String dictId, final List<String> ids,
      boolean fresh) {
    // Both branches turn any network error into NonCoreResGetFromNetException. No personal tags
    // are applied to examples.
    if (cacheEnabled && !fresh) {
      return CollinsManager.getInstance(context)
          .getCollinsExamplesFromCdn(ids)
          .onErrorResumeNext(Observable.<List<CollinsExampleData>>error(new NonCoreResGetFromNetException()));
    }
    return CollinsManager.getInstance(context)
        .getCollinsExamples(ids).onErrorResumeNext(Observable.<List<CollinsExampleData>>error(new NonCoreResGetFromNetException()));
  }

  @Override
  public Map<String, List<CollinsExampleData>> getCached(String dictId, List<String> ids) {
    return WordDataCache.getInstance().getCollinsExamples(dictId, ids);
  }

  @Override
  protected int batchSize() {
    return 10;
  }
}
