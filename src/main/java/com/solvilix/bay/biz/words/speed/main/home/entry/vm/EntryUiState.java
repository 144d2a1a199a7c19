/*
 * Gathers everything the home entry screen renders into one mutable object: header, word entry,
 * favorite and learn status from their APIs, and the icon list. The favorite and icon sections
 * each have a show flag beside their data.
 */
package com.solvilix.bay.biz.words.speed.main.home.entry.vm;

import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.speed.main.home.entry.api.EntryApi;
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi;

/**
 * ui state
 */
public class EntryUiState {

    public EntryHeaderState header;

    public EntryInfo entryInfo;

    public FavoriteApi.LearnStatusData favoriteStatus;

    public boolean showFavorite;

    public LearnApi.LearnStatusData learnStatus;

    public EntryApi.IconDataList iconList;

    public boolean showIcon;
}
