/*
 * Queues study items drawn from two source lists, tags each item with its origin and merges the
 * lists so the shorter one is spread through the longer one. Items sit in a FastInsertLinkedList.
 * An ItemBatcher built over the same list receives every item that poll hands out. Once the
 * batcher reports a batch ready, the next poll returns its flush result instead of the next list
 * item. The pending and done views filter a snapshot of the list by ItemIdCache state.
 */
package app.queue;

import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.v2.study.schedule.util.FastInsertLinkedList;
import com.solvilix.bay.biz.words.v2.study.schedule.util.ItemBatcher;

import java.util.ArrayList;
import java.util.List;

import app.vocab2.ActionLog;
import logging.Logger;
import words.schedule.ItemIdCache;
import words.schedule.ItemQueue;

public class MixStudyQueue implements ItemQueue {

    private final FastInsertLinkedList<LearnApi.ItemData> items;
    private final ItemBatcher queueState;

    public MixStudyQueue(List<LearnApi.ItemData> userItemDatas, List<LearnApi.ItemData> nonUserItemDatas) {
        // Merging runs before the batcher is built, because the batcher is given this same list.
        this.items = new FastInsertLinkedList<>(this.markAndMerge(userItemDatas, nonUserItemDatas));
        this.queueState = new ItemBatcher(items);
    }

    // Spreads the items of the smaller list evenly between chunks of the larger one.
    private List<LearnApi.ItemData> interleave(List<LearnApi.ItemData> largeList, List<LearnApi.ItemData> smallList) {
        int large = largeList.size();
        int small = smallList.size();
        // The caller always passes the longer list first, so perSlot is at least 1 and small is
        // never zero. Example: 7 large and 3 small items give perSlot 2 and remainder 1, which
        // produces L L L S L L S L L S. Each of the first remainder slots takes one extra large
        // item.
        int perSlot = large / small;
        int remainder = large % small;
        List<LearnApi.ItemData> result = new ArrayList<>(largeList.size() + smallList.size());
        int i = 0;
        int extraAdded = 0;
        int j = 0;
        // Large equals perSlot times small plus remainder, so both indexes reach their ends
        // together and no item is dropped.
        while (i < large && j < small) {
            for (int k = 0; k < perSlot; k++) {
                result.add(largeList.get(i++));
            }
            if (extraAdded < remainder) {
                result.add(largeList.get(i++));
                extraAdded++;
            }
            result.add(smallList.get(j++));
        }
        return result;
    }

    private List<LearnApi.ItemData> markAndMerge(List<LearnApi.ItemData> userItemDatas,
                                                 List<LearnApi.ItemData> nonUserItemDatas) {

        for (int i = 0; i < userItemDatas.size(); i++) {
            // The tags are written into the caller's own item objects: 0 marks user items and 1
            // marks the others.
            userItemDatas.get(i).type = 0;
        }
        for (int i = 0; i < nonUserItemDatas.size(); i++) {
            nonUserItemDatas.get(i).type = 1;
        }

        // When one side is empty, the other list is returned as it is, with no interleaving.
        if (userItemDatas.isEmpty()) return nonUserItemDatas;
        if (nonUserItemDatas.isEmpty()) return userItemDatas;
        // When the sizes are equal, the non-user list is treated as the larger one, so the result
        // starts with a non-user item.
        return userItemDatas.size() > nonUserItemDatas.size() ?
                this.interleave(userItemDatas, nonUserItemDatas) :
                this.interleave(nonUserItemDatas, userItemDatas);
    }

    @Override
    public List<LearnApi.ItemData> getAll() {
        // Returns a new list, so adding to or removing from the result does not change the queue.
        return new ArrayList<>(items);
    }

    @Override
    public List<LearnApi.ItemData> getPending() {
        List<LearnApi.ItemData> pending = new ArrayList<>();
        // Scans a snapshot of the list and keeps, in list order, the items whose id satisfies
        // ItemIdCache.containsCNotFinished.
        List<LearnApi.ItemData> all = new ArrayList<>(items);
        for (int i = 0; i < all.size(); i++) {
            LearnApi.ItemData itemData = all.get(i);
            if (ItemIdCache.containsCNotFinished(itemData.itemId)) {
                pending.add(itemData);
            }
        }
        return pending;
    }

    @Override
    public void add(LearnApi.ItemData itemData) {
        logOffer("known", itemData);
        // Both add and remove pass the item to the list's offer methods; remove reinserts it
        // through offerUnknown rather than deleting it.
        items.offerKnown(itemData);
    }

    @Override
    public void addFirst(LearnApi.ItemData itemData) {
        logOffer("first", itemData);
        items.offerFirst(itemData);
    }

    @Override
    public List<LearnApi.ItemData> getDone() {
        List<LearnApi.ItemData> done = new ArrayList<>();
        List<LearnApi.ItemData> all = new ArrayList<>(items);
        for (int i = 0; i < all.size(); i++) {
            LearnApi.ItemData itemData = all.get(i);
            // Works like getPending but filters with ItemIdCache.containsANotFinished.
            if (ItemIdCache.containsANotFinished(itemData.itemId)) {
                done.add(itemData);
            }
        }
        return done;
    }

    @Override
    public void remove(LearnApi.ItemData itemData) {
        logOffer("unknown", itemData);
        items.offerUnknown(itemData);
    }

    private boolean isQueueEmpty(FastInsertLinkedList<LearnApi.ItemData> items, ItemBatcher state) {
        // The queue counts as non-empty while the batcher still holds a ready batch, even after
        // the list itself is drained.
        return items.isEmpty() && !state.isBatchReady();
    }

    @Override
    public boolean isEmpty() {
        return isQueueEmpty(items, queueState);
    }

    private void logOffer(String tag, LearnApi.ItemData itemData) {
        // Logs only items whose schedule is 3, together with the current ActionLog entries.
        if (itemData.schedule == 3) {
            Logger.log("MixStudyQueue", "offer " + tag + " , item id : " + itemData.itemId + " , "
                    + "schedule : " + (int) itemData.schedule + " , operate list : " + ActionLog.getEntries());
        }
    }

    @Override
    public Object poll() {
        Object next;
        // A ready batch takes priority over the list, and its flush result is returned as it is.
        if (queueState.isBatchReady()) {
            next = queueState.flush();
        } else {
            next = items.poll();
        }
        // Every ItemData handed out, whether it came from the list or from a flush, is passed back
        // to the batcher. Any other result, including null, skips that step.
        if (next instanceof LearnApi.ItemData) {
            queueState.addItem((LearnApi.ItemData) next);
        }
        return next;
    }
}
