/*
 * Serves study items from two lists in turn, each paired with an ItemBatcher that records the
 * items handed out. poll lets the subclass pick the active list, then returns that batcher's
 * flushed batch when one is ready or else the list's next item, which is fed back into the
 * batcher. add, addFirst and remove pass items to the active list. The queue counts as empty once
 * both lists are empty with no batch pending.
 */
package app.queue2;

import app.vocab2.ActionLog;

import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.v2.study.schedule.util.FastInsertLinkedList;
import com.solvilix.bay.biz.words.v2.study.schedule.util.ItemBatcher;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import words.schedule.ItemQueue;

abstract class BaseSequenceStudyQueue implements ItemQueue {
    /**
     * Set only by selectCurrentQueue inside poll, so add, addFirst and remove need a poll to have
     * happened first.
     */
    protected FastInsertLinkedList currentList;
    protected ItemBatcher currentCursor;
    protected final FastInsertLinkedList firstList;
    protected final ItemBatcher firstCursor;
    protected final FastInsertLinkedList secondList;
    protected final ItemBatcher secondCursor;

    public BaseSequenceStudyQueue(List<LearnApi.ItemData> firstItems, List<LearnApi.ItemData> secondItems) {
        // Tag each item with the list it came from
        for (int i = 0; i < firstItems.size(); i++) {
            firstItems.get(i).type = 0;
        }
        for (int i = 0; i < secondItems.size(); i++) {
            secondItems.get(i).type = 1;
        }
        this.firstList = new FastInsertLinkedList<>(firstItems);
        this.firstCursor = new ItemBatcher(firstList);
        this.secondList = new FastInsertLinkedList<>(secondItems);
        this.secondCursor = new ItemBatcher(secondList);
    }

    private void logOffer(String tag, LearnApi.ItemData item) {
        // Only items whose schedule is 3 are logged, together with the current action log entries.
        if (item.schedule == 3) {
            Logger.log(
                    "BaseSequenceStudyQueue",
                    "offer " + tag + " , item id : " + item.itemId
                    + " , schedule : " + (int) item.schedule
                    + " , operate list : " + ActionLog.getEntries());
        }
    }

    @Override // words.schedule.ItemQueue
    public List<LearnApi.ItemData> getPending() {
        // A fresh copy of the second list, so changing the returned list leaves the queue
        // unchanged.
        return new ArrayList(this.secondList);
    }

    @Override // words.schedule.ItemQueue
    public void add(LearnApi.ItemData item) {
        logOffer("known", item);
        this.currentList.offerKnown(item);
    }

    @Override // words.schedule.ItemQueue
    public void addFirst(LearnApi.ItemData item) {
        logOffer("first", item);
        this.currentList.offerFirst(item);
    }

    @Override // words.schedule.ItemQueue
    public List<LearnApi.ItemData> getDone() {
        return new ArrayList(this.firstList);
    }

    @Override // words.schedule.ItemQueue
    public void remove(LearnApi.ItemData item) {
        logOffer("unknown", item);
        this.currentList.offerUnknown(item);
    }

    /**
     * An empty list can still yield a batch, so it counts as exhausted only when its batcher has
     * none ready either.
     */
    protected boolean isExhausted(FastInsertLinkedList queue, ItemBatcher cursor) {
        return queue.isEmpty() && !cursor.isBatchReady();
    }

    @Override // words.schedule.ItemQueue
    public boolean isEmpty() {
        return isExhausted(this.firstList, this.firstCursor)
                && isExhausted(this.secondList, this.secondCursor);
    }

    @Override // words.schedule.ItemQueue
    public Object poll() {
        selectCurrentQueue();
        // A ready batch takes precedence over new items; the result is either that batch or an
        // item, so callers must check its type.
        Object polled = this.currentCursor.isBatchReady() ? this.currentCursor.flush() : this.currentList.poll();
        if (polled instanceof LearnApi.ItemData) {
            // Each item handed out is recorded in the batcher of the list it came from.
            this.currentCursor.addItem((LearnApi.ItemData) polled);
        }
        return polled;
    }

    protected abstract void selectCurrentQueue();
}
