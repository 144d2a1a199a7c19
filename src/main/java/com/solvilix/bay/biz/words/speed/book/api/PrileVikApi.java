/*
 * Logic-free public-field models of the word book endpoints. PrileVikData describes one book,
 * including its TagData list, and UserPrileVikData ties a user to a book both by the prilevikId
 * string and by an optional nested PrileVikData.
 */
package com.solvilix.bay.biz.words.speed.book.api;

import com.solvilix.bay.biz.words.api.ApiModel;
import java.util.List;

/** Models of the PrileVikApi endpoints. */
public final class PrileVikApi {

    public static class PrileVikData extends ApiModel {
        public boolean allowIntelligentOutput;
        public int bookType;
        public int coins;
        public String creatorUserId;
        public String description;
        public String dictionaryId;
        public int extExampleType;
        public String iconUrl;
        public String id;
        public boolean isCustom;
        public boolean isRecommended;
        public String prilevikItemlistId;
        public String name;
        public int status;
        public List<String> tabIds;
        public String tagId;
        /**
         * tagIds and tags are separate fields, and nothing syncs the id list with the TagData
         * objects.
         */
        public List<String> tagIds;
        public List<TagData> tags;
        public int totalCount;
        public int type;
        public int unitCount;
        public boolean useExtExample;
        public boolean useOriginalExample;
    }

    /**
     * A tag as nested in PrileVikData.tags; its int status and tagType are not interpreted here.
     */
    public static class TagData extends ApiModel {
        public String description;
        public String iconUrl;
        public String id;
        public String name;
        public int status;
        public int tagType;
    }

    /**
     * The nested prilevik stays null unless assigned, even when prilevikId is set.
     */
    public static class UserPrileVikData extends ApiModel {
        public String categoryName;
        public int finishedCount;
        public String id;
        public String learningTaskId;
        public PrileVikData prilevik;
        /**
         * prilevikId and prilevik.id are separate fields that nothing here keeps equal.
         */
        public String prilevikId;
        /**
         * Count fields are plain ints, left at 0 when never assigned.
         */
        public int newCount;
        public int reviewCount;
        public int sharedCount;
        public int status;
        public int totalCount;
        public String userId;
    }
}
