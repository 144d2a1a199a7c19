/*
 * Loads affix data for vocabulary ids through the BaseLoader hooks. It reads per-id JSON files
 * from the affix cache directory, fetches missing data from the network, and writes results both
 * to files and to WordDataCache. File keys join the dictionary id and a vocabulary id with a
 * hyphen, so storeToFile and createFileSource must build them the same way. On the CDN path,
 * personal tags from RootApiClient are applied to the fetched AffixData objects in place. Network
 * failures surface as NonCoreResGetFromNetException.
 */
package com.solvilix.bay.biz.words.v2.study.data.storage.load;

import android.content.Context;

import abtest4.GywzcAbTest;
import app.filecache.CachePaths;
import app.filecache.CacheStore;
import app.text2.HyphenUtil;
import app.wordcache.WordDataCache;

import com.google.gson.Gson;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.AffixApi.AffixData;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.AffixApi.WordTreeData;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.AffixApiClient;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.RootApi.PersonalTagData;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.RootApiClient;
import com.solvilix.bay.biz.words.v2.study.exception.NonCoreResGetFromNetException;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ids.IdsJoiner;

import rx.Observable;

import rx.functions.Func1;

public class AffixLoader
    extends BaseLoader<List<AffixData>, AffixData> {

  private static AffixLoader instance;
  private final Gson gson = new Gson();
  /**
   * Set once in the constructor from GywzcAbTest.isNewGroup. When it is true, non-fresh fetches
   * use the CDN endpoint and get personal tags applied.
   */
  private boolean cacheEnabled;

  private AffixLoader(Context context) {
    super(context);
    cacheEnabled = GywzcAbTest.isNewGroup(context);
  }

  /**
   * Copies tagData.tagName onto word-tree nodes whose word id is listed in tagData.itemIds, then
   * moves tagged nodes to the front of each tree. It modifies the given affixes and returns the
   * same list. A null tagData or an empty id list leaves the list untouched.
   */
  private List<AffixData> applyPersonalTags(List<AffixData> affixes, PersonalTagData tagData) {
    if (tagData == null || tagData.itemIds == null || tagData.itemIds.isEmpty()) {
      return affixes;
    }

    Set<String> nodeIdSet = new HashSet<>(tagData.itemIds);
    for (AffixData affix : affixes) {
      if (affix.wordTree == null) {
        continue;
      }
      for (WordTreeData node : affix.wordTree) {
        if (node.nodeWord != null && nodeIdSet.contains(node.nodeWord.id)) {
          node.nodeWord.tagName = tagData.tagName;
        }
      }
      // Tagged words come first
      Collections.sort(affix.wordTree, new Comparator<WordTreeData>() {
        @Override
        public int compare(WordTreeData o1, WordTreeData o2) {
          // Nodes with a null nodeWord, or a null or empty tagName, count as untagged.
          // Collections.sort is stable, so a tree [x, y(tagged), z] becomes [y, x, z], and the
          // original order is kept within each group.
          boolean o1TagNameIsNotEmpty = o1.nodeWord != null
              && o1.nodeWord.tagName != null
              && !o1.nodeWord.tagName.isEmpty();
          boolean o2TagNameIsNotEmpty = o2.nodeWord != null
              && o2.nodeWord.tagName != null
              && !o2.nodeWord.tagName.isEmpty();
          if (o1TagNameIsNotEmpty == o2TagNameIsNotEmpty) {
            return 0;
          }
          return o1TagNameIsNotEmpty ? -1 : 1;
        }
      });
    }
    return affixes;
  }

  /**
   * Every requested id becomes a key, mapped to the affix whose vocabularyId equals it, or to null
   * if none does. If two affixes share a vocabularyId, the later one wins. For ids [a, b] and an
   * affix for a only, the result is {a: affix, b: null}.
   */
  private Map<String, AffixData> mapByVocabularyId(List<String> ids, List<AffixData> affixes) {
    Map<String, AffixData> map = new HashMap<>();
    for (String id : ids) {
      boolean matched = false;
      for (AffixData affix : affixes) {
        if (id.equals(affix.vocabularyId)) {
          matched = true;
          map.put(id, affix);
        }
      }
      if (!matched) {
        map.put(id, null);
      }
    }
    return map;
  }

  /**
   * Gathers the distinct non-null word ids from all word trees for the personal-tag request. The
   * HashSet drops duplicates and leaves their order unspecified.
   */
  private String joinNodeIds(List<AffixData> affixes) {
    Set<String> ids = new HashSet<>();
    for (AffixData affix : affixes) {
      if (affix.wordTree == null) {
        continue;
      }
      for (WordTreeData node : affix.wordTree) {
        if (node.nodeWord != null && node.nodeWord.id != null) {
          ids.add(node.nodeWord.id);
        }
      }
    }
    return IdsJoiner.joinList(new java.util.ArrayList<>(ids));
  }

  /**
   * Creates the singleton lazily with the application context. The context passed on later calls
   * is ignored.
   */
  public static synchronized AffixLoader getInstance(Context context) {
    if (instance == null) {
      instance = new AffixLoader(context.getApplicationContext());
    }
    return instance;
  }

  /**
   * An entry without vocabularyId cannot be matched back to a requested id, so it is rejected.
   */
  private boolean isInvalid(AffixData affix) {
    return affix == null || affix.vocabularyId == null;
  }

  @Override
  protected boolean isCore() {
    return false;
  }

  @Override
  protected List<AffixData> readFromFile(CacheStore.CacheFileMap cacheFiles) {
    final List<AffixData> result = new ArrayList<AffixData>();
    cacheFiles.readMatching(new CacheStore.EntryConsumer() {
      @Override
      public boolean accept(String fileName, Reader reader) {
        AffixData affix = AffixLoader.this.gson.fromJson(reader, AffixData.class);
        if (AffixLoader.this.isInvalid(affix)) {
          return false;
        }
        result.add(affix);
        return true;
      }
    });
    return result;
  }

  @Override
  protected void onFetched(String dictId, final List<String> ids, final List<AffixData> affixes) {
  }

  @Override
  protected void storeToFile(String dictId, final List<String> ids,
      final List<AffixData> affixes) {
    Map<String, AffixData> affixMap = mapByVocabularyId(ids, affixes);
    Map<String, AffixData> entries = new HashMap<>();
    for (Map.Entry<String, AffixData> entry : affixMap.entrySet()) {
      // Keys join region and id with a hyphen, the same form prefixEach builds when
      // createFileSource looks files up. Ids with no affix are written with a null value.
      entries.put(HyphenUtil.joinWithHyphen(dictId, entry.getKey()), entry.getValue());
    }
    CacheStore.saveEntries(CachePaths.getAffixPath(context), entries, true);
  }

  @Override
  protected void storeToMemory(String dictId, final List<String> ids, final List<AffixData> affixes) {
    WordDataCache.getInstance().putAffixes(dictId, mapByVocabularyId(ids, affixes));
  }

  @Override
  protected Observable<CacheStore.CacheFileMap> createFileSource(final String dictId, final List<String> ids) {
    return Observable.just("").flatMap(new Func1<String, Observable<CacheStore.CacheFileMap>>() {
      @Override
      public Observable<CacheStore.CacheFileMap> call(String s) {
        CacheStore.CacheFileMap files = CacheStore.collectFiles(CachePaths.getAffixPath(context),
            HyphenUtil.prefixEach(dictId, ids));
        return Observable.just(files);
      }
    });
  }

  @Override
  protected Observable<List<AffixData>> fetchRemote(final String dictId, final List<String> ids,
      boolean fresh) {
    if (cacheEnabled && !fresh) {
      return AffixApiClient.getInstance(context)
          .getAffixesFromCdn(ids)
          .flatMap(new Func1<List<AffixData>, Observable<List<AffixData>>>() {
            @Override
            public Observable<List<AffixData>> call(final List<AffixData> affixes) {
              // This local ids shadows the method parameter and holds the joined node word ids.
              String ids = joinNodeIds(affixes);
              // When no tree contains a word id, the tag request is skipped and the untagged list
              // is emitted.
              if (ids.isEmpty()) {
                return Observable.just(affixes);
              }
              // onErrorResumeNext sits after the flatMap, so a failure of this tag request also
              // ends as NonCoreResGetFromNetException. The whole batch then fails instead of
              // falling back to untagged affixes.
              return RootApiClient.getInstance(
                  context
              ).getSingleRootsPersonalTag(ids)
                  .map(new Func1<PersonalTagData, List<AffixData>>() {
                    @Override
                    public List<AffixData> call(PersonalTagData personalTagData) {
                      return applyPersonalTags(affixes, personalTagData);
                    }
                  });
            }
          })
          .onErrorResumeNext(Observable.<List<AffixData>>error(new NonCoreResGetFromNetException()));
    } else {
      return AffixApiClient.getInstance(context)
          .getAffixesForIds(ids)
          .onErrorResumeNext(Observable.<List<AffixData>>error(new NonCoreResGetFromNetException()));
    }
  }

  @Override
  public Map<String, AffixData> getCached(String dictId, List<String> ids) {
    return WordDataCache.getInstance().getAffixes(dictId, ids);
  }

  @Override
  protected int batchSize() {
    return 10;
  }
}
