package com.solvilix.bay.biz.words.speed.book.api;

import com.solvilix.bay.biz.words.api.ApiModel;

/**
 * The nested prilevik stays null unless assigned, even when prilevikId is set.
 */
public class PrileVikApi$UserPrileVikData extends ApiModel {
    public String categoryName;
    public int finishedCount;
    public String id;
    public String learningTaskId;
    public PrileVikApi$PrileVikData prilevik;
    public String prilevikId;
    public int newCount;
    public int reviewCount;
    public int sharedCount;
    public int status;
    public int totalCount;
    public String userId;
}
