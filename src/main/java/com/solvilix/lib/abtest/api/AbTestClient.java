/*
 * Lazily built singleton that wraps a Retrofit AbTestApi made from the SBClient v3 client and
 * returns plan lookups as Observables.
 */
package com.solvilix.lib.abtest.api;

import android.content.Context;

import com.solvilix.base.http.SBClient;

import repository.BaseRepository;

import rx.Observable;

public class AbTestClient extends BaseRepository {

    private AbTestApi abTestApi;

    /**
     * Volatile together with the double-checked lock in getInstance, so only one client is built
     * and other threads see it fully set up.
     */
    private static volatile AbTestClient instance;

    private AbTestClient(AbTestApi abTestApi) {
        this.abTestApi = abTestApi;
    }

    public static AbTestClient getInstance(Context context) {
        if (instance == null) {
            synchronized (AbTestClient.class) {
                if (instance == null) {
                    // The first caller's context builds the client; later contexts are ignored.
                    instance = new AbTestClient(SBClient.getInstanceV3(context).getClient().create(AbTestApi.class));
                }
            }
        }
        return instance;
    }

    public Observable<AbTestApi.AbTestPlan> fetchPlan(String planName) {
        return abTestApi.fetchAbTestPlan(planName);
    }

    /**
     * Same result as fetchPlan for the same name.
     */
    public Observable<AbTestApi.AbTestPlan> fetchAbTestPlan(String planName) {
        return fetchPlan(planName);
    }
}
