/*
 * Wraps PgBizApi in a lazily created singleton and hard-codes the source each call sends. The
 * plain variants send 0, while the FromExtern variants and the give-up call send 2. Each receive
 * method builds a fresh body, so calls share no mutable request state.
 */
package com.solvilix.bay.biz.words.v2.base.speed.tp.api;

import android.content.Context;

import repository.BaseRepository;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBClient;

import rx.Observable;

public class PgBizRepository extends BaseRepository {

    private final PgBizApi api;
    private static PgBizRepository instance;

    private PgBizRepository(PgBizApi api) {
        this.api = api;
    }

    /**
     * Synchronized so that only one instance is ever created. Later calls ignore their context.
     */
    public static synchronized PgBizRepository getInstance(Context context) {
        if (instance == null) {
            SBClient sbClient = SBClient.getInstanceV3(context);
            PgBizApi api = sbClient.getClient().create(PgBizApi.class);
            instance = new PgBizRepository(api);
        }
        return instance;
    }

    public Observable<PgBizApi.ReceiveStatus> fetchReceiveStatus() {
        return api.fetchReceiveStatus(0);
    }

    public Observable<PgBizApi.ReceiveStatus> fetchReceiveStatusFromExtern() {
        return api.fetchReceiveStatus(2);
    }

    /**
     * Builds a new ReceiveBody on each call. receiveTrial(2) posts source 0 and level 2, while
     * receiveTrialFromExtern(2) posts source 2 and level 2 to the same endpoint.
     */
    public Observable<PgBizApi.ReceiveResult> receiveTrial(int level) {
        PgBizApi.ReceiveBody body = new PgBizApi.ReceiveBody();
        body.source = 0;
        body.level = level;
        return api.receiveTrial(body);
    }

    public Observable<PgBizApi.ReceiveResult> receiveTrialFromExtern(int level) {
        PgBizApi.ReceiveBody body = new PgBizApi.ReceiveBody();
        body.source = 2;
        body.level = level;
        return api.receiveTrial(body);
    }


    /**
     * Takes no arguments because the source is always 2, matching the FromExtern variants.
     */
    public Observable<JsonElement> giveUpReceiveTrial() {
        PgBizApi.GiveUpBody body = new PgBizApi.GiveUpBody();
        body.source = 2;
        return api.giveUpReceiveTrial(body);
    }

    public Observable<PgBizApi.TpVipStatus> getTpVipStatus() {
        return api.getTpVipStatus();
    }

    public Observable<PgBizApi.UserPackage> getUserPackage(String packageId) {
        return api.getUserPackage(packageId);
    }

    public Observable<JsonElement> trialTpBenefit(String packageId) {
        return api.trialTpBenefit(packageId);
    }
}
