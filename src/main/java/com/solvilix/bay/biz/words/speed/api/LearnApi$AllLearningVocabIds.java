package com.solvilix.bay.biz.words.speed.api;

import com.solvilix.bay.biz.words.api.ApiModel;

import java.util.List;

/**
 * aItemIds and cItemIds stay null when unset; totalCount defaults to 0.
 */
public class LearnApi$AllLearningVocabIds extends ApiModel {
    public List<String> aItemIds;
    public List<String> cItemIds;
    public String date;
    public int totalCount;
}
