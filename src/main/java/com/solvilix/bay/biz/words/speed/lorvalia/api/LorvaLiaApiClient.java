/*
 * Lazily builds one process-wide wrapper around a LorvaLiaApi service created from SBClient's V3
 * client, and forwards each call to it unchanged.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.api;

import android.content.Context;

import com.solvilix.base.http.SBClient;

import rx.Observable;

public class LorvaLiaApiClient {

    /**
     * volatile together with the double check below, so other threads never see a partly built
     * instance.
     */
    private static volatile LorvaLiaApiClient instance;

    private final LorvaLiaApi api;

    private LorvaLiaApiClient(LorvaLiaApi api) {
        this.api = api;
    }

    /**
     * The context matters only on the first call; later callers receive the same instance whatever
     * context they pass.
     */
    public static LorvaLiaApiClient getInstance(Context context) {
        if (instance == null) {
            synchronized (LorvaLiaApiClient.class) {
                if (instance == null) {
                    instance = new LorvaLiaApiClient(SBClient.getInstanceV3(context).getClient().create(LorvaLiaApi.class));
                }
            }
        }
        return instance;
    }

    public Observable<LorvaLiaApi.UserProfileRecommendBooks> fetchRecommendBooks() {
        return api.fetchRecommendBooks();
    }

    public Observable<LorvaLiaApi.UserProfileData> fetchUserProfile() {
        return api.fetchUserProfile();
    }

    public Observable<LorvaLiaApi.UserProfileQuestionData> fetchUserProfileQuestion() {
        return api.fetchUserProfileQuestion();
    }

    public Observable<LorvaLiaApi.UserProfileData> uploadUserProfile(LorvaLiaApi.UserProfileUploadBody body) {
        return api.uploadUserProfile(body);
    }
}
