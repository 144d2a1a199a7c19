/*
 * Sorts learn items into unknown and known sets by asking ItemIdCache which unfinished group each
 * id belongs to. Items that match neither group are dropped, and the getters return copies of the
 * sets as lists.
 */
package com.solvilix.bay.biz.words.v2.study.schedule.util;

import com.solvilix.bay.biz.words.speed.api.LearnApi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import words.schedule.ItemIdCache;

/**
 * 学习任务的项目收集器
 */
public final class ItemBucketCollector {

    /**
     * Sets drop duplicates by LearnApi.ItemData equality, and the returned lists follow no defined
     * order.
     */
    private final Set<LearnApi.ItemData> unknownItems = new HashSet<>(7);
    private final Set<LearnApi.ItemData> knownItems = new HashSet<>(7);

    public void addItem(LearnApi.ItemData itemData) {
        // The first check wins, so an id that matches both checks goes only to the unknown set.
        if (ItemIdCache.containsANotFinished(itemData.itemId)) {
            unknownItems.add(itemData);
        } else if (ItemIdCache.containsCNotFinished(itemData.itemId)) {
            knownItems.add(itemData);
        }
    }

    public void clear() {
        unknownItems.clear();
        knownItems.clear();
    }

    public List<LearnApi.ItemData> getUnknownItems() {
        // Returns a fresh list, so changes made by the caller never reach the collector.
        return new ArrayList<>(unknownItems);
    }

    public List<LearnApi.ItemData> getKnownItems() {
        return new ArrayList<>(knownItems);
    }
}
