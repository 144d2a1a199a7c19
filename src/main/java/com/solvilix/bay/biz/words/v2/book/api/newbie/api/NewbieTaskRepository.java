/*
 * Gives one shared repository, built lazily on the first getInstance call from the HTTP client's
 * Retrofit instance, and exposes the invite-page request of NewbieTaskApi.
 */
package com.solvilix.bay.biz.words.v2.book.api.newbie.api;

import android.content.Context;

import com.solvilix.base.http.SBClient;

import repository.BaseRepository;

import rx.Observable;

public class NewbieTaskRepository extends BaseRepository {

    private final NewbieTaskApi api;

    public NewbieTaskRepository(NewbieTaskApi api) {
        this.api = api;
    }


    private static NewbieTaskRepository instance;

    /**
     * Synchronized so concurrent first calls create only one instance; the context is used only on
     * that first call.
     */
    public synchronized static NewbieTaskRepository getInstance(Context context) {
        if (instance == null) {
            SBClient client = SBClient.getInstanceV3(context);
            instance = new NewbieTaskRepository(client.getClient().create(NewbieTaskApi.class));
        }
        return instance;
    }

    public Observable<NewbieTaskApi.NewbieInviteStatus> fetchInviteStatus() {
        return api.fetchInvitePage();
    }

}
