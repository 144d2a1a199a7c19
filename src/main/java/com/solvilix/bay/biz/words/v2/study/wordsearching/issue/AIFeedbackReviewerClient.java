/*
 * Wraps the AI review API in a lazily built, process-wide singleton whose Retrofit instance comes
 * from SBClient's V3 client. Both methods simply forward to the generated API and leave threading
 * to the caller.
 */
package com.solvilix.bay.biz.words.v2.study.wordsearching.issue;

import android.content.Context;

import repository.BaseRepository;

import com.solvilix.base.http.SBClient;

import rx.Observable;

class AIFeedbackReviewerClient extends BaseRepository {

    private static AIFeedbackReviewerClient instance;

    private final AIFeedbackReviewerApi api;

    private AIFeedbackReviewerClient(AIFeedbackReviewerApi api) {
        this.api = api;
    }

    /**
     * Double-checked locking builds the instance once, so only the first caller's context reaches
     * SBClient and later context arguments are ignored.
     */
    public static AIFeedbackReviewerClient getInstance(Context context) {
        if (instance == null) {
            synchronized (AIFeedbackReviewerClient.class) {
                if (instance == null) {
                    instance = new AIFeedbackReviewerClient(
                            SBClient.getInstanceV3(context)
                                    .getClient()
                                    .create(AIFeedbackReviewerApi.class)
                    );
                }
            }
        }
        return instance;
    }

    public Observable<AIFeedbackReviewerApi.CreateTaskResponse> createTask(AIFeedbackReviewerApi.CreateTaskRequest request) {
        return api.createTask(request);
    }

    public Observable<AIFeedbackReviewerApi.ReviewResultResponse> fetchResult(String taskId) {
        return api.fetchResult(taskId);
    }

}
