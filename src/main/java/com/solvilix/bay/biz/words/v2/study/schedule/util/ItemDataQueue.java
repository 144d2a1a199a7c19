/*
 * Wraps a LinkedList of learn items: addItems appends them in list order, and getItems returns a
 * copy, so callers cannot change what is stored.
 */
package com.solvilix.bay.biz.words.v2.study.schedule.util;

import com.solvilix.bay.biz.words.speed.api.LearnApi;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 项目数据队列
 */
public class ItemDataQueue {

    private final LinkedList<LearnApi.ItemData> items = new LinkedList<>();

    public void addItems(List<LearnApi.ItemData> items) {
        this.items.addAll(items);
    }

    public List<LearnApi.ItemData> getItems() {
        return new ArrayList<>(items);
    }
}
