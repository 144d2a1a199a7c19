/*
 * Loads word-root data for batches of vocabulary ids, keeps it in WordDataCache and writes one
 * file per word under the root cache path, using the unresolved dictId for keys. When the A/B flag
 * is on and this is not a preload, roots come from the CDN. A second request then fetches personal
 * tags for every same-root word found, and the root lists are changed in place so tagged words
 * carry the tag name and come first. Otherwise a single direct request is used. Either way, an
 * error becomes NonCoreResGetFromNetException.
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
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.RootApi;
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

import rx.Observable;

public class RootLoader extends BaseLoader<List<RootApi.SingleRootData>, RootApi.SingleRootData> {

    private static RootLoader sInstance;
    private final Gson gson;
    private boolean cacheEnabled;

    private RootLoader(Context context) {
        super(context);
        this.gson = new Gson();

        // The flag is read once per instance; getInstance keeps that instance for the life of the
        // process.
        cacheEnabled = GywzcAbTest.isNewGroup(context);
    }

    /**
     * Changes the given list in place and returns the same list. Nothing happens when the tag data
     * is null or has no item ids. Example: a root's words [a, b, c] with only b in itemIds get b's
     * tagName set and are reordered to [b, a, c].
     */
    private List<RootApi.SingleRootData> applyPersonalTags(List<RootApi.SingleRootData> rootDataList,
                                                           RootApi.PersonalTagData personalTagData) {
        // A set makes each membership test constant-time, whatever the size of the tag list.
        if (personalTagData != null && personalTagData.itemIds != null && !personalTagData.itemIds.isEmpty()) {
            Set<String> taggedItemIds = new HashSet<>(personalTagData.itemIds);
            for (RootApi.SingleRootData data : rootDataList) {
                if (data.singleRoots == null) {
                    continue;
                }
                for (RootApi.SingleRootItemData item : data.singleRoots) {
                    if (item.sameRootVocabs == null) {
                        continue;
                    }
                    for (RootApi.SingleRootVocabItemData vocabItem : item.sameRootVocabs) {
                        if (taggedItemIds.contains(vocabItem.vocabularyId)) {
                            // Every matched word gets the same tagName, which can be null if the
                            // tag data carries none; such a word then does not count as tagged
                            // when sorting.
                            vocabItem.tagName = personalTagData.tagName;
                        }
                    }
                    // stable 排序，让被标注的单词在前
                    Collections.sort(item.sameRootVocabs, new Comparator<RootApi.SingleRootVocabItemData>() {
                        @Override
                        public int compare(RootApi.SingleRootVocabItemData first,
                                           RootApi.SingleRootVocabItemData second) {
                            // Any non-empty tagName counts as tagged, including one the word
                            // already had before this call.
                            boolean firstTagged = first.tagName != null && !first.tagName.isEmpty();
                            boolean secondTagged = second.tagName != null && !second.tagName.isEmpty();
                            if (firstTagged == secondTagged) {
                                // Returning 0 keeps the original order among tagged words and
                                // among untagged words, because Collections.sort is stable.
                                return 0;
                            } else {
                                return firstTagged ? -1 : 1;
                            }
                        }
                    });
                }
            }
        }
        return rootDataList;
    }

    // 按 vocabId 分组，没有数据的单词对应 null
    private Map<String, RootApi.SingleRootData> groupByVocabId(List<String> vocabIds,
                                                               List<RootApi.SingleRootData> data) {
        // Example: vocabIds [a, b] with roots only for b gives {a: null, b: b's root}. For
        // duplicate ids in the response, the later one wins.
        Map<String, RootApi.SingleRootData> groupedData = new HashMap<>();
        for (String vocabId : vocabIds) {
            boolean found = false;
            for (RootApi.SingleRootData obj : data) {
                if (vocabId.equals(obj.vocabularyId)) {
                    groupedData.put(vocabId, obj);
                    found = true;
                }
            }
            if (!found) {
                groupedData.put(vocabId, null);
            }
        }
        return groupedData;
    }

    /**
     * Gathers the distinct ids of all same-root words, skipping null lists and null ids. The
     * HashSet gives no fixed order to the joined string.
     */
    private String collectVocabIds(List<RootApi.SingleRootData> rootDataList) {
        Set<String> vocabIds = new HashSet<>();
        for (RootApi.SingleRootData data : rootDataList) {
            if (data.singleRoots == null) {
                continue;
            }
            for (RootApi.SingleRootItemData item : data.singleRoots) {
                if (item.sameRootVocabs == null) {
                    continue;
                }
                for (RootApi.SingleRootVocabItemData vocabData : item.sameRootVocabs) {
                    if (vocabData.vocabularyId != null) {
                        vocabIds.add(vocabData.vocabularyId);
                    }
                }
            }
        }
        return IdsJoiner.joinList(new java.util.ArrayList<>(vocabIds));
    }

    public static synchronized RootLoader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RootLoader(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    protected boolean isCore() {
        // Non-core, matching the error that fetchRemote raises.
        return false;
    }

    @Override
    protected int batchSize() {
        return 10;
    }

    /**
     * A root without a vocabularyId is treated as missing, so readFromFile drops it the same way
     * as a null entry.
     */
    private boolean isEmptyRoot(RootApi.SingleRootData root) {
        return root == null || root.vocabularyId == null;
    }

    @Override
    protected List<RootApi.SingleRootData> readFromFile(CacheStore.CacheFileMap cacheFileMap) {
        final List<RootApi.SingleRootData> roots = new ArrayList<>();
        cacheFileMap.readMatching(new CacheStore.EntryConsumer() {

            @Override
            public boolean accept(String key, Reader reader) {
                // Null placeholders stored for words without roots read back as empty and are
                // dropped here, returning false.
                RootApi.SingleRootData root = gson.fromJson(reader, RootApi.SingleRootData.class);
                if (isEmptyRoot(root)) {
                    return false;
                }
                roots.add(root);
                return true;
            }
        });
        return roots;
    }

    @Override
    protected void onFetched(String dictId, List<String> vocabIds, List<RootApi.SingleRootData> fetchedData) {

    }

    @Override
    protected void storeToFile(String dictId, List<String> vocabIds, List<RootApi.SingleRootData> fetchedData) {
        // Every requested word gets an entry; words without roots are stored as null.
        Map<String, RootApi.SingleRootData> groupedData = groupByVocabId(vocabIds, fetchedData);
        Map<String, RootApi.SingleRootData> prefixedData = new HashMap<>();
        for (Map.Entry<String, RootApi.SingleRootData> vocabData : groupedData.entrySet()) {
            // The key uses dictId as given, matching the prefix that createFileSource builds.
            prefixedData.put(HyphenUtil.joinWithHyphen(dictId, vocabData.getKey()), vocabData.getValue());
        }
        CacheStore.saveEntries(CachePaths.getNewRootPath(context), prefixedData, true);
    }

    @Override
    protected void storeToMemory(String dictId, List<String> vocabIds, List<RootApi.SingleRootData> fetchedData) {
        Map<String, RootApi.SingleRootData> groupedData = groupByVocabId(vocabIds, fetchedData);
        // Stored under the unresolved dictId, which is also the key getCached uses.
        WordDataCache.getInstance().putRoots(dictId, groupedData);
    }

    @Override
    protected Observable<CacheStore.CacheFileMap> createFileSource(final String dictId, final List<String> vocabIds) {
        // flatMap delays the file scan until subscription.
        return Observable.just("")
                .flatMap(new rx.functions.Func1<String, Observable<CacheStore.CacheFileMap>>() {
                    @Override
                    public Observable<CacheStore.CacheFileMap> call(String s) {
                        return Observable.just(
                                CacheStore.collectFiles(CachePaths.getNewRootPath(context),
                                        HyphenUtil.prefixEach(dictId, vocabIds)));
                    }
                });
    }

    @Override
    protected Observable<List<RootApi.SingleRootData>> fetchRemote(String dictId, final List<String> vocabIds,
                                                 boolean isPreload) {
        Observable<List<RootApi.SingleRootData>> osv;
        if (cacheEnabled && !isPreload) {
            // There is no fallback to the direct request here. If the CDN or the tag request
            // fails, the whole fetch fails and becomes NonCoreResGetFromNetException.
            osv = RootApiClient.getInstance(context).getSingleRootsFromCdn(vocabIds)
                    .flatMap(new rx.functions.Func1<List<RootApi.SingleRootData>, Observable<List<RootApi.SingleRootData>>>() {
                        @Override
                        public Observable<List<RootApi.SingleRootData>> call(final List<RootApi.SingleRootData> rootDataList) {
                            String idlist = collectVocabIds(rootDataList);
                            // 没有同根词时不请求个性化标注
                            if (idlist.isEmpty()) {
                                return Observable.just(rootDataList);
                            }
                            // The tag lookup covers all same-root words in the batch in one
                            // request, and its result is applied to the CDN list captured above.
                            return RootApiClient.getInstance(context).getSingleRootsPersonalTag(idlist)
                                    .map(new rx.functions.Func1<RootApi.PersonalTagData, List<RootApi.SingleRootData>>() {
                                        @Override
                                        public List<RootApi.SingleRootData> call(RootApi.PersonalTagData personalTagData) {
                                            return applyPersonalTags(rootDataList, personalTagData);
                                        }
                                    });
                        }
                    });
        } else {
            // The direct path returns roots without personal tags and without reordering.
            osv = RootApiClient.getInstance(context).getSingleRoots(vocabIds);
        }
        return osv.onErrorResumeNext(Observable.error(
                new NonCoreResGetFromNetException()));
    }

    @Override
    public Map<String, RootApi.SingleRootData> getCached(String dictId, List<String> vocabIds) {
        // Reads memory only, with the same dictId key that storeToMemory used.
        return WordDataCache.getInstance().getRoots(dictId, vocabIds);
    }
}
