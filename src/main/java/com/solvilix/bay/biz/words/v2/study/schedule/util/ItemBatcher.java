/*
 * Collects learn items into batches of up to seven and turns each full batch, or the last partial
 * one, into a new ItemDataQueue.
 */
package com.solvilix.bay.biz.words.v2.study.schedule.util;

import com.solvilix.bay.biz.words.speed.api.LearnApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目数据队列收集器
 */
public final class ItemBatcher {

    private final FastInsertLinkedList queue;
    private final List<LearnApi.ItemData> batch;

    private int count;

    public ItemBatcher(FastInsertLinkedList queue) {
        this.queue = queue;
        this.batch = new ArrayList<>(7);
    }

    public boolean isBatchReady() {
        // Ready after seven addItem calls, or earlier once the watched queue is empty and at least
        // one item was added.
        return this.count == 7 || (queue.isEmpty() && this.count != 0);
    }

    public void addItem(LearnApi.ItemData item) {
        // Duplicates are kept out of the batch but still counted, so a batch may hold fewer than
        // seven distinct items.
        if (!batch.contains(item)) {
            batch.add(item);
        }
        count++;
    }

    public ItemDataQueue flush() {
        ItemDataQueue queue = new ItemDataQueue();
        queue.addItems(batch);
        batch.clear();
        count = 0;
        return queue;
    }
}
