/*
 * Contract of two predicates that say whether an item id counts as unknown or as known.
 */
package com.solvilix.bay.biz.words.v2.study.schedule.util;

/**
 * Schedule 相关的通用接口
 */
public interface ItemIdClassifier {

    boolean isUnknownItem(String itemId);

    boolean isKnownItem(String itemId);
}
