/*
 * Holds one process-wide NewbieTaskService, built lazily around a NewbieTaskApi that the V3 HTTP
 * client creates. Of that api it exposes only the join call.
 */
package com.solvilix.bay.biz.words.speed.newbie.api;

import android.content.Context;

import com.solvilix.base.http.SBClient;

import repository.BaseRepository;
import rx.Observable;

public class NewbieTaskService extends BaseRepository {


    private final NewbieTaskApi api;

    private static NewbieTaskService instance;

    /**
     * Passing an api directly builds an instance outside the singleton, and getInstance never
     * returns it.
     */
    public NewbieTaskService(NewbieTaskApi api) {
        this.api = api;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; the context is used
     * only on that first call and ignored afterwards.
     */
    public synchronized static NewbieTaskService getInstance(Context context) {
        if (instance == null) {
            instance = new NewbieTaskService(
                    SBClient.getInstanceV3(context).getClient().create(NewbieTaskApi.class)
            );
        }
        return instance;
    }


    public Observable<NewbieTaskStatus> joinNewbieTask() {
        return api.join();
    }

}
