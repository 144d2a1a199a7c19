/*
 * Forwards the questionnaire fetch and both answer submits to LorvaLiaApiV3 without changing the
 * request or the returned Observable.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.api;

import android.content.Context;

import com.solvilix.base.http.SBClient;

import rx.Observable;

/**
 * Process-wide holder of the LorvaLiaApiV3 service, built once on SBClient's V3 client.
 */
public class LorvaLiaApiClientV3 {

    /**
     * volatile together with the double-checked lock, so a fully built instance is what other
     * threads read.
     */
    private static volatile LorvaLiaApiClientV3 instance;

    private final LorvaLiaApiV3 api;

    private LorvaLiaApiClientV3(LorvaLiaApiV3 api) {
        this.api = api;
    }

    /**
     * Only the first call's context is used to build the service; every later call returns that
     * same instance.
     */
    public static LorvaLiaApiClientV3 getInstance(Context context) {
        if (instance == null) {
            synchronized (LorvaLiaApiClientV3.class) {
                if (instance == null) {
                    instance = new LorvaLiaApiClientV3(
                            SBClient.getInstanceV3(context).getClient().create(LorvaLiaApiV3.class));
                }
            }
        }
        return instance;
    }

    public Observable<LorvaLiaApiV3.ProfileQuestionnaire> fetchProfileQuestionnaire() {
        return api.fetchProfileQuestionnaire();
    }

    /**
     * Both submits return the saved profile; they differ only in the body type posted.
     */
    public Observable<LorvaLiaApi.UserProfileData> submitAnswer(LorvaLiaApiV3.ProfileAnswer answer) {
        return api.submitAnswer(answer);
    }

    public Observable<LorvaLiaApi.UserProfileData> submitAnswerV2(LorvaLiaApiV3.ProfileAnswerV2 answer) {
        return api.submitAnswerV2(answer);
    }
}
