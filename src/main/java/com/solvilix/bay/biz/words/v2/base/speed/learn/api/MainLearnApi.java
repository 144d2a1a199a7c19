/*
 * Retrofit declaration of the learning endpoints for one user material book, each keyed by the
 * book id placed into the URL path. Retrofit generates an implementation in which every method
 * returns an RxJava Observable for its HTTP request. Calls that only acknowledge success return
 * the raw JsonElement instead of a typed model.
 */
package com.solvilix.bay.biz.words.v2.base.speed.learn.api;

import com.google.gson.JsonElement;
import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.v2.base.api.ApiModel;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface MainLearnApi {

    @POST("/wordsapp/user_material_books/{mbook_id}/learning/user_daily_tasks")
    Observable<JsonElement> completeDailyTask(@Path("mbook_id") String mbookId);

    @GET("/wordsapp/user_material_books/{mbook_id}/learning/items/all")
    Observable<LearnApi.AllLearningVocabIds> getAllLearningVocabIds(@Path("mbook_id") String mbookId);


    @GET("/wordsapp/user_material_books/{mbook_id}/learning/items/sync")
    Observable<LearnApi.LearnItemData> getLearnItemsAsync(@Path("mbook_id") String mbookId);


    @GET("/wordsapp/user_material_books/{mbook_id}/learning/statuses")
    Observable<LearnApi.LearnStatusData> getLearnStatus(@Path("mbook_id") String mbookId);

    /**
     * Same path as getLearnItemsAsync but sent as PUT, with the body serialized by the client's
     * configured converter.
     */
    @PUT("/wordsapp/user_material_books/{mbook_id}/learning/items/sync")
    Observable<JsonElement> updateLearnItems(@Path("mbook_id") String mbookId, @Body LearnApi.UpdateLearnItemData updateLearnItemData);

    /**
     * mode is an int sent as a query parameter; its allowed values are not defined in this
     * interface.
     */
    @POST("/wordsapp/user_material_books/{mbook_id}/learning/next_turn")
    Observable<JsonElement> nextTurn(@Path("mbook_id") String mbookId, @Query("mode") int mode);

    @GET("/wordsapp/user_material_books/{material_book_id}/learning/can_init_next_turn")
    Observable<CanInitNextTurn> fetchCanInitNextTurn(@Path("material_book_id") String prileVikId, @Query("mode") int mode);

    class CanInitNextTurn extends ApiModel{
        public boolean isOk;
    }

}
