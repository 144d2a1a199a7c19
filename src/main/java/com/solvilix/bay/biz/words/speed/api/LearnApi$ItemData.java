package com.solvilix.bay.biz.words.speed.api;

import com.solvilix.bay.biz.words.api.ApiModel;

/**
 * schedule and type are bytes, so only values from -128 to 127 fit.
 */
public class LearnApi$ItemData extends ApiModel {
    public float failedCount;
    public String itemId;
    public byte schedule;
    public byte type;
    public int unknownCount;
    public String updatedAt;
}
