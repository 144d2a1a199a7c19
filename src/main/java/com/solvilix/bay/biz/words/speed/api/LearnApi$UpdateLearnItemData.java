package com.solvilix.bay.biz.words.speed.api;

import com.google.renamedgson.annotations.AdjustGsonSize;
import com.solvilix.bay.biz.words.api.ApiModel;

import java.util.List;

/**
 * Serialized with the renamed Gson; the Known lists are sent separately from aItems and cItems.
 */
@AdjustGsonSize(5120)
public class LearnApi$UpdateLearnItemData extends ApiModel {
    public List<LearnApi$ItemData> aItems;
    public List<LearnApi$ItemData> aItemsKnown;
    public List<LearnApi$ItemData> cItems;
    public List<LearnApi$ItemData> cItemsKnown;
    public String date;
    public int learningTime;
}
