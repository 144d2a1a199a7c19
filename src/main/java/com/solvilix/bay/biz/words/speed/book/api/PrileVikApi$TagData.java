package com.solvilix.bay.biz.words.speed.book.api;

import com.solvilix.bay.biz.words.api.ApiModel;

/**
 * An unset status or tagType reads as 0, so 0 cannot mean absent.
 */
public class PrileVikApi$TagData extends ApiModel {
    public String description;
    public String iconUrl;
    public String id;
    public String name;
    public int status;
    public int tagType;
}
