package com.solvilix.bay.biz.words.v2.study.data.storage.load;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.text2.HyphenUtil;

/**
 * Records which words of which dict a loader has finished fetching, one "dictId-vocabId" key per
 * word in the loader's tracker set.
 */
final class LoadTracker {

    private LoadTracker() {
    }

    static void add(Set<String> tracker, String dictId, List<String> vocabIds) {
        for (String vocabId : vocabIds) {
            tracker.add(HyphenUtil.joinWithHyphen(dictId, vocabId));
        }
    }

    static void clear(Set<String> tracker) {
        tracker.clear();
    }

    /** True when every word of the list has been fetched for the dict. */
    static boolean contains(Set<String> tracker, String dictId, List<String> vocabIds) {
        for (String vocabId : vocabIds) {
            if (!tracker.contains(HyphenUtil.joinWithHyphen(dictId, vocabId))) {
                return false;
            }
        }
        return true;
    }

    /** True when every requested word of every dict has been fetched. */
    static boolean containsAll(Map<String, List<String>> requestedIds, Set<String> tracker) {
        for (Map.Entry<String, List<String>> entry : requestedIds.entrySet()) {
            if (!contains(tracker, entry.getKey(), entry.getValue())) {
                return false;
            }
        }
        return true;
    }
}
