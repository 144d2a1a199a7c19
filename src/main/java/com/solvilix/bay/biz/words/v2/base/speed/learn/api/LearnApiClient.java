/*
 * Keeps one shared wrapper around the MainLearnApi Retrofit service, created lazily from the
 * client that SBClient.getInstanceV3 supplies. Each public method passes the book id, and the body
 * where there is one, straight to the matching service method. It returns that RxJava Observable
 * unchanged, so the caller decides threading and subscription.
 */
package com.solvilix.bay.biz.words.v2.base.speed.learn.api;

import android.content.Context;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBClient;
import com.solvilix.bay.biz.words.speed.api.LearnApi;

import repository.BaseRepository;

import rx.Observable;

public class LearnApiClient extends BaseRepository {
    private static LearnApiClient instance;
    private final MainLearnApi api;
    public LearnApiClient(MainLearnApi api) {
        this.api = api;
    }
    /**
     * Synchronized so two threads calling at once cannot both build an instance; the Context is
     * used only by the first call, and later calls ignore it.
     */
    public synchronized static LearnApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new LearnApiClient(SBClient.getInstanceV3(context).getClient().create(MainLearnApi.class));
        }
        return instance;
    }

    public Observable<LearnApi.LearnItemData> getLearnItems(String mbookId) {
        return api.getLearnItemsAsync(mbookId);
    }

    public Observable<LearnApi.LearnStatusData> getLearnStatus(String mbookId) {
        return api.getLearnStatus(mbookId);
    }


    public Observable<JsonElement> updateLearnItems(String mbookId, LearnApi.UpdateLearnItemData updateLearnItemData) {
        return api.updateLearnItems(mbookId, updateLearnItemData);
    }


    public Observable<JsonElement> completeDailyTask(String mbookId) {
        return api.completeDailyTask(mbookId);
    }
}
