/*
 * Serializable pair of item lists that are fixed at construction; toString turns both into one log
 * line listing each item's id, schedule and failed count.
 */
package com.solvilix.bay.biz.words.v2.study.data.dao;

import com.solvilix.bay.biz.words.speed.api.LearnApi;

import java.io.Serializable;
import java.util.List;

public class StudyReportData implements Serializable {

  private final List<LearnApi.ItemData> mAKnown;
  private final List<LearnApi.ItemData> mCKnown;

  public StudyReportData(List<LearnApi.ItemData> aKnown, List<LearnApi.ItemData> cKnown) {
    this.mAKnown = aKnown;
    this.mCKnown = cKnown;
  }



  @Override
  public String toString() {
    final StringBuilder aKnownList = new StringBuilder();
    aKnownList.append("aKnownList:");
    // The loop uses the stored list directly, so a null list passed to the constructor makes
    // toString throw NullPointerException.
    for (LearnApi.ItemData itemData : mAKnown) {
      aKnownList.append("id:").append(itemData.itemId).append(", schedule:").append(itemData.schedule)
              .append(", failedCount:").append(itemData.failedCount).append(";");
    }
    final StringBuilder cKnownList = new StringBuilder();
    cKnownList.append("cKnownList:");
    for (LearnApi.ItemData itemData : mCKnown) {
      cKnownList.append("id:").append(itemData.itemId).append(", schedule:").append(itemData.schedule)
              .append(", failedCount:").append(itemData.failedCount).append(";");
    }
    // Example: one A item with id 5, schedule 2 and failedCount 0, plus no C items, gives "Upload
    // Simple_Word : aKnownList:id:5, schedule:2, failedCount:0;cKnownList:".
    return "Upload Simple_Word : " + aKnownList + cKnownList;
  }
}
