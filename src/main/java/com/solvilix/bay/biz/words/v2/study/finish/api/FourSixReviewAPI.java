/*
 * Retrofit declarations for three GET calls, each returning an rx Observable: a book's extension
 * examples for items learned today, the user's status in a boost activity, and a cross-learning
 * status.
 */
package com.solvilix.bay.biz.words.v2.study.finish.api;

import com.solvilix.bay.biz.words.api.ApiModel;
import com.solvilix.bay.biz.words.v2.base.speed.cetztb.CETZTBResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface FourSixReviewAPI {

    /**
     * Adds only an integer status to ApiModel.
     */
    class CrossLearningStatus extends ApiModel{
        public int status;
    }

    /**
     * 今日新词拓展例句
     */
    @GET("/wordslearning/user_material_books/{material_book_id}/learning/words/today_learned_items/ext_examples?limit=10")
    Observable<CETZTBResponse.ExtExampleResponse> todayExtExamples(@Path("material_book_id") String bookId);

    /**
     * Without a leading slash, Retrofit resolves this path relative to the base URL, unlike the
     * absolute first path.
     */
    @GET("wordsutils/boost_activities/{boost_activity_id}/user_boost_activities/item")
    Observable<CETZTBResponse.ZTStatus> fetchZTStatus(@Path("boost_activity_id") String zt_boost_activity_id);

    @GET("abc/applets/cross_learning/status")
    Observable<CrossLearningStatus> fetchCrossLearningStatus(@Query("check_recommend_status") boolean check_recommend_status);

}
