/*
 * Lazily created singleton that builds the profile Retrofit service from the V3 SBClient and
 * passes its request through.
 */
package com.solvilix.kaoyan.biz.profile;

import android.content.Context;

import com.solvilix.base.http.SBClient;

import rx.Observable;

import app.api.BaseApi;

public class ProfileRepository extends BaseApi {

    private static ProfileRepository instance;
    private IProfileApi api;

    private ProfileRepository(IProfileApi api) {
        this.api = api;
    }

    /**
     * The context is used only on the first call; the synchronized method already serializes
     * callers, so the inner block takes a second lock.
     */
    public synchronized static ProfileRepository getInstance(Context context) {
        if (null == instance) {
            synchronized (ProfileRepository.class) {
                if (null == instance) {
                    instance = new ProfileRepository(SBClient.getInstanceV3(context).getClient().create(IProfileApi.class));
                }
            }
        }
        return instance;
    }

    public Observable<IProfileApi.Profile> getProfile() {
        return api.fetchProfile();
    }
}
