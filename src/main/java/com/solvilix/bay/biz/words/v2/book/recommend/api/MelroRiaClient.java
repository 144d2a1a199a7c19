/*
 * Lazily builds one MelroRiaApi from the shared HTTP client and exposes its two calls under
 * repository-style names.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.api;

import android.content.Context;

import com.solvilix.base.http.SBClient;

import rx.Observable;

import repository.BaseRepository;

/**
 * Process-wide singleton wrapping MelroRiaApi. Both methods pass straight through to the
 * Retrofit calls.
 */
public class MelroRiaClient extends BaseRepository {
    /**
     * Once created, it is held for the life of the process.
     */
    private static MelroRiaClient instance;
    private final MelroRiaApi api;

    private MelroRiaClient(MelroRiaApi api) {
        this.api = api;
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. The context is used
     * only on that first call and is ignored after.
     */
    public static synchronized MelroRiaClient getInstance(Context context) {
        if (instance == null) {
            instance = new MelroRiaClient(SBClient.getInstanceV3(context).getClient().create(MelroRiaApi.class));
        }
        return instance;
    }

    public Observable<MelroRiaApi.RecommendQuestionData> fetchRecommendQuestions(String tagId) {
        return api.getMelroRiaQuestions(tagId);
    }

    public Observable<MelroRiaApi.RecommendResult> uploadRecommendAnswers(MelroRiaApi.RecommendUploadData request) {
        return api.uploadAnswers(request);
    }

}
