/*
 * Logic-free holders of public fields for the learning endpoints, each extending ApiModel. Several
 * classes keep parallel a and c fields (ids, lists, counts) side by side, and ItemData is the
 * element type shared by the item lists.
 */
package com.solvilix.bay.biz.words.speed.api;

import com.solvilix.bay.biz.words.api.ApiModel;
import java.util.List;
import com.google.renamedgson.annotations.AdjustGsonSize;

/** Models of the LearnApi endpoints. */
public final class LearnApi {

    /**
     * Two id lists plus date and totalCount; nothing here checks totalCount against the list
     * sizes.
     */
    public static class AllLearningVocabIds extends ApiModel {
        public List<String> aItemIds;
        public List<String> cItemIds;
        public String date;
        public int totalCount;
    }

    public static class ItemData extends ApiModel {
        public float failedCount;
        public String itemId;
        /**
         * schedule and type are bytes, so any value must fit in -128..127.
         */
        public byte schedule;
        public byte type;
        public int unknownCount;
        public String updatedAt;
    }

    /**
     * Unfinished items kept as two ItemData lists, one per group.
     */
    public static class LearnItemData extends ApiModel {
        public List<ItemData> aNotFinishedItems;
        public List<ItemData> cNotFinishedItems;
        public String date;
        public int learningTime;
    }

    /**
     * Counters held as received; nothing here keeps remainingCount consistent with the others.
     */
    public static class LearnStatusData extends ApiModel {
        public int aCount;
        public int aFinishedCount;
        public int cCount;
        public int cFinishedCount;
        public boolean canInitNextTurn;
        public String date;
        public boolean isFinished;
        public int learningCount;
        public int learningTime;
        public int remainingCount;
        public String timestamp;
        public int turnCount;
    }

    /**
     * The 5120 setting applies to this class alone, not to the other models here.
     */
    @AdjustGsonSize(5120)
    public static class UpdateLearnItemData extends ApiModel {
        /**
         * Each group has two lists, one with the Known suffix.
         */
        public List<ItemData> aItems;
        public List<ItemData> aItemsKnown;
        public List<ItemData> cItems;
        public List<ItemData> cItemsKnown;
        public String date;
        public int learningTime;
    }
}
