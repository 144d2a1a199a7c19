package com.solvilix.bay.biz.words.speed.book.api;

import com.solvilix.bay.biz.words.api.ApiModel;

import java.util.List;

/**
 * tabIds, tagIds and tags are separate lists, each null when unset. Unset ints read as 0 and unset
 * flags as false.
 */
public class PrileVikApi$PrileVikData extends ApiModel {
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
    public List<String> tagIds;
    public List<PrileVikApi$TagData> tags;
    public int totalCount;
    public int type;
    public int unitCount;
    public boolean useExtExample;
    public boolean useOriginalExample;
}
