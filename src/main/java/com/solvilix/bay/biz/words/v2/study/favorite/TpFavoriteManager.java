/*
 * Lazily creates one shared TpFavoriteManager around a Retrofit implementation of TpFavoriteApi
 * and forwards each call to it unchanged. FavoriteActionHelper reaches it for the typing variant
 * of favorite actions.
 */
package com.solvilix.bay.biz.words.v2.study.favorite;

import android.content.Context;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBClient;

import java.util.List;

import repository.BaseRepository;
import rx.Observable;

public class TpFavoriteManager extends BaseRepository {
    private final TpFavoriteApi api;
    private static volatile TpFavoriteManager instance;

    /**
     * Same double-checked locking as CustomizeFavoriteManager; the volatile field lets the
     * unlocked check work, and later Context arguments are ignored.
     */
    public static TpFavoriteManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TpFavoriteManager.class) {
                if (instance == null) {
                    instance = new TpFavoriteManager(SBClient.getInstanceV3(context).getClient().create(TpFavoriteApi.class));
                }
            }
        }
        return instance;
    }

    private TpFavoriteManager(TpFavoriteApi api) {
        this.api = api;
    }

    public Observable<TpFavoriteApi.FavoriteStatusResp> fetchFavoriteStatus(String vocabId) {
        return api.fetchFavoriteStatus(vocabId);
    }

    /**
     * Calls the List overload, so three ids become three vocab_ids query parameters in one
     * request.
     */
    public Observable<TpFavoriteApi.FavoriteStatusResp> fetchFavoriteStatusList(List<String> vocabId) {
        return api.fetchFavoriteStatus(vocabId);
    }

    public Observable<JsonElement> postStudyTime(TpFavoriteApi.TimeRecord body) {
        return api.postStudyTime(body);
    }

    public Observable<JsonElement> postWordToFavorites(TpFavoriteApi.PostWordReq body) {
        return api.postWordToFavorites(body);
    }

    public Observable<JsonElement> deleteWordsFromFavorites(TpFavoriteApi.DeleteWordsReq body) {
        return api.deleteWordsFromFavorites(body);
    }
}
