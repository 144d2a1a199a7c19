/*
 * Lazily created singleton over a Retrofit FourSixReviewAPI built from SBClient's V3 client; it
 * exposes only the cross-learning status call and always sends it with the recommend-status check
 * set to true.
 */
package com.solvilix.bay.biz.words.v2.study.finish.api;

import android.content.Context;

import com.solvilix.base.http.SBClient;

import rx.Observable;

public class FourSixReviewService {

    private final FourSixReviewAPI api;

    public FourSixReviewService(FourSixReviewAPI api) {
        this.api = api;
    }

    private static FourSixReviewService instance;

    /**
     * Synchronized, so concurrent first calls still build one instance; later calls ignore the
     * Context they pass.
     */
    public static synchronized FourSixReviewService getInstance(Context context){
        if (instance==null){
            instance = new FourSixReviewService(SBClient.getInstanceV3(context)
                    .getClient().create(FourSixReviewAPI.class));
        }
        return instance;
    }

    public Observable<FourSixReviewAPI.CrossLearningStatus> fetchCrossLearningStatus(){
        return api.fetchCrossLearningStatus(true);
    }

}
