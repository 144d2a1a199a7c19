package com.solvilix.bay.biz.words.speed.api;

import com.solvilix.bay.biz.words.api.ApiModel;

import java.util.List;

/**
 * Both lists stay null, not empty, when unset; learningTime defaults to 0.
 */
public class LearnApi$LearnItemData extends ApiModel {
    public List<LearnApi$ItemData> aNotFinishedItems;
    public List<LearnApi$ItemData> cNotFinishedItems;
    public String date;
    public int learningTime;
}
