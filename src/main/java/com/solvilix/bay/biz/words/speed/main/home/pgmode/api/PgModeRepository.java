/*
 * Wraps PgModeApi in a lazily built, process-wide singleton created from the V3 HTTP client. Only
 * two endpoints are exposed, and each passes the service's Observable through untouched, with no
 * caching or thread scheduling added.
 */
package com.solvilix.bay.biz.words.speed.main.home.pgmode.api;

import android.content.Context;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBClient;

import repository.BaseRepository;

import rx.Observable;

public class PgModeRepository extends BaseRepository {
    private static PgModeRepository instance;

    private final PgModeApi api;

    /**
     * Public constructor, so a different PgModeApi can be passed in without going through
     * getInstance.
     */
    public PgModeRepository(PgModeApi api) {
        this.api = api;
    }

    /**
     * Synchronized so concurrent first calls build a single instance. The context is only used on
     * the first call; later calls ignore it.
     */
    public static synchronized PgModeRepository getInstance(Context context) {
        if (instance == null) {
            instance = new PgModeRepository(SBClient.getInstanceV3(context)
                .getClient()
                .create(PgModeApi.class));
        }
        return instance;
    }

    public Observable<PgModeApi.PgModeCountDownMsg> fetchPgCountDownMsg() {
        return api.fetchUserPgCountDown();
    }

    public Observable<JsonElement> postNewPgModeFlag(PgModeApi.NewPgModeBody body) {
        return api.postIsNewPgMode(body);
    }
}
