/*
 * Declares the Retrofit service for the word-collection backend: adding and removing collected
 * words, paging through them by learning state, syncing study progress and reading statistics.
 * Each call returns an RxJava Observable. The nested classes are the request bodies and response
 * shapes those calls use. Many endpoints come as several methods that hit the same path and differ
 * only in which query parameters they send, most often an extra book_type. List endpoints typed as
 * BaseApi.EncryptedData return that wrapper instead of a list model.
 */
package com.solvilix.bay.biz.words.v2.base.speed.favorite.api;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvilix.base.http.Model;
import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.v2.base.api.ApiModel;
import com.solvilix.bay.biz.words.v2.base.api.BaseApi;
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface FavoriteApi {
    /**
     * Several vocabulary ids go in one query string, and the answer holds one exists flag per id
     * in FavoriteStatusResp.
     */
    @GET("/wordscollection/words_check")
    Observable<FavoriteStatusResp> fetchFavoriteStatus(@Query("vocab_ids") String vocabIds, @Query("business_id") int businessId);

    @POST("/wordscollection/words")
    Observable<JsonElement> postWordToFavorites(@Body PostWordReq postWordReq);

    /**
     * Posts to a different path from postWordToFavorites, sending the sentence, article and
     * paragraph a word came from.
     */
    @POST("/news/words")
    Observable<JsonElement> postWordToFavoritesAndScene(@Body PostWordNewsReq postWordReq);

    @GET("/wordscollection/words")
    Observable<FavoritesListResp> fetchFavoritesList(@Query("ipp") int ipp, @Query("page") int page);

    /**
     * Overloads the plain list call by adding status, which also moves it to the learning path and
     * changes the result to BaseApi.EncryptedData.
     */
    @GET("/wordscollection/learning/words")
    Observable<BaseApi.EncryptedData> fetchFavoritesList(@Query("ipp") int ipp, @Query("page") int page, @Query("status") int status);

    /**
     * Reads unfinished items for one book_type from the same sync path that updateLearnData writes
     * to with PUT.
     */
    @GET("/wordscollection/learning/items/sync")
    Observable<LearnItemData> fetchLearnDataAsync(@Query("book_type") int bookType);

    @GET("/wordscollection/learning/count")
    Observable<CountBody> fetchFavoritesStudyCount();

    /**
     * Lists the daily counts the server accepts; putFavoritesStudyCount sends one of them back in
     * a CountBody.
     */
    @GET("/wordscollection/learning/count_choices")
    Observable<CountListResp> fetchFavoritesStudyCountList();

    @PUT("/wordscollection/learning/count")
    Observable<CountBody> putFavoritesStudyCount(@Body CountBody countBody);

    /**
     * Retrofit leaves out a query whose value is null, but an int can't be null. So each mix of
     * familiarity, date and book_type filters needs its own method on this path.
     */
    @GET("/wordscollection/learning/words/learning_items")
    Observable<BaseApi.EncryptedData> fetchLearningWordListWithFamiliarity(@Query("order_by") String orderBy, @Query("order") String order, @Query("familiarity") int familiarity, @Query("ipp") int ipp, @Query("page") int page);

    @GET("/wordscollection/learning/words/learning_items")
    Observable<BaseApi.EncryptedData> fetchLearningWordList(@Query("order_by") String orderBy, @Query("order") String order, @Query("ipp") int ipp, @Query("page") int page);

    @GET("/wordscollection/learning/words/learning_items")
    Observable<BaseApi.EncryptedData> fetchLearningWordListWithType(@Query("order_by") String orderBy, @Query("order") String order, @Query("ipp") int ipp, @Query("page") int page, @Query("book_type") int bookType);

    @GET("/wordscollection/learning/words/learning_items")
    Observable<BaseApi.EncryptedData> fetchLearningWordListWithDate(@Query("order_by") String orderBy, @Query("order") String order, @Query("date") String date, @Query("ipp") int ipp, @Query("page") int page);

    @GET("/wordscollection/learning/words/learning_items")
    Observable<BaseApi.EncryptedData> fetchLearningWordListWithDateAndType(@Query("order_by") String orderBy, @Query("order") String order, @Query("date") String date, @Query("ipp") int ipp, @Query("page") int page, @Query("book_type") int bookType);

    @HTTP(method = "DELETE", path = "/wordscollection/words/all", hasBody = true)
    Observable<JsonElement> deleteAllWords(@Body DeleteAllWordsReq deleteAllWords, @Query("book_type") int book_type);

    @HTTP(method = "DELETE", path = "/wordscollection/words", hasBody = true)
    Observable<JsonElement> deleteWordsFromFavorites(@Body DeleteWordsReq deleteWords);

    /**
     * Same DELETE as deleteWordsFromFavorites, with book_type added as a query parameter.
     */
    @HTTP(method = "DELETE", path = "/wordscollection/words", hasBody = true)
    Observable<JsonElement> deleteWordsFromFavoritesWithType(@Query("book_type") int bookType, @Body DeleteWordsReq deleteWords);
    /*
     * 重置复习状态
     */
    @POST("/wordscollection/words/reset")
    Observable<JsonElement> resetRetention(@Body DeleteWordsReq deleteWords);

    @GET("/wordscollection/statistics")
    Observable<Statistics> fetchStatistics();

    /**
     * Statistics limited to one book_type; fetchStatistics sends no type at all.
     */
    @GET("/wordscollection/statistics")
    Observable<Statistics> fetchStatisticsWithType(@Query("book_type") int type);

    @GET("/wordscollection/learning/words/learning_items/familiarity")
    Observable<FavoriteFamiliarity> fetchFavoriteFamiliarity(); // 是一个Int[]

    /**
     * The vocabId argument fills the item_id slot in the path.
     */
    @PUT("/wordscollection/learning/words/{item_id}/retention")
    Observable<JsonElement> revertSimple(@Path("item_id") String vocabId);

    /**
     * Simple-learned items follow the same overload pattern as the learning list, with optional
     * date and book_type filters.
     */
    @GET("/wordscollection/learning/words/simple_learned_items")
    Observable<BaseApi.EncryptedData> fetchSimpleWordList(@Query("order_by") String orderBy, @Query("order") String order, @Query("ipp") int ipp, @Query("page") int page);

    @GET("/wordscollection/learning/words/simple_learned_items")
    Observable<BaseApi.EncryptedData> fetchSimpleWordListWithType(@Query("order_by") String orderBy, @Query("order") String order, @Query("ipp") int ipp, @Query("page") int page, @Query("book_type") int book_type);

    @GET("/wordscollection/learning/words/simple_learned_items")
    Observable<BaseApi.EncryptedData> fetchSimpleWordListWithDate(@Query("order_by") String orderBy, @Query("order") String order,@Query("date") String date, @Query("ipp") int ipp, @Query("page") int page);

    @GET("/wordscollection/learning/words/simple_learned_items")
    Observable<BaseApi.EncryptedData> fetchSimpleWordListWithDateAndType(@Query("order_by") String orderBy, @Query("order") String order,@Query("date") String date, @Query("ipp") int ipp, @Query("page") int page, @Query("book_type") int book_type);

    /**
     * typeOf picks which of today's items come back; it is sent as a string, not an int.
     */
    @GET("/wordscollection/learning/words/today_learning_items")
    Observable<BaseApi.EncryptedData> fetchTodayWordList(@Query("type_of") String typeOf, @Query("ipp") int ipp, @Query("page") int page);

    @GET("/wordscollection/learning/words/today_learning_items")
    Observable<BaseApi.EncryptedData> fetchTodayWordListWithType(@Query("type_of") String typeOf, @Query("ipp") int ipp, @Query("page") int page, @Query("book_type") int book_type);

    /**
     * The result holds per-category counts and the flags canCheckin and canInitNextTurn.
     */
    @GET("/wordscollection/learning/statuses")
    Observable<FavoriteApi.LearnStatusData> fetchLearnStatus();

    @GET("/wordscollection/learning/statuses")
    Observable<FavoriteApi.LearnStatusData> fetchLearnStatusWithType(@Query("book_type") int book_type);

    @GET("/wordscollection/learning/words/unlearned_items")
    Observable<BaseApi.EncryptedData> fetchUnlearnedWordList(@Query("order_by") String orderBy, @Query("order") String order, @Query("ipp") int ipp, @Query("page") int page);

    @GET("/wordscollection/learning/words/unlearned_items")
    Observable<BaseApi.EncryptedData> fetchUnlearnedWordListWithType(@Query("order_by") String orderBy, @Query("order") String order, @Query("ipp") int ipp, @Query("page") int page, @Query("book_type") int book_type);

    // 进入到下一轮
    @POST("/wordscollection/learning/next_turn")
    Observable<JsonElement> postNextTurn();

    // 进入到下一轮
    @POST("/wordscollection/learning/next_turn")
    Observable<JsonElement> postNextTurnWithType(@Query("book_type") int bookType);

    /**
     * The year-month value is sent under the query name status.
     */
    @GET("/wordscollection/learning/calendar")
    Observable<LexiconApi.CalendarData> fetchCalendar(@Query("status") String yearMonth);

    /**
     * Pushes known and unknown items for the ca and cc categories, with the date and learning
     * time, back to the sync path for one book_type.
     */
    @PUT("/wordscollection/learning/items/sync")
    Observable<JsonElement> updateLearnData(@Body UpdateLearnItemData updateLearnItemData, @Query("book_type") int book_type);

    /**
     * 更新每日任务完成情况
     */
    @POST("/wordscollection/learning/user_daily_tasks")
    Observable<JsonElement> completeDailyTask(@Query("book_type") int type);

    /**
     * Body for postWordToFavoritesAndScene, adding sentence, article and paragraph ids to the word
     * and its source.
     */
    class PostWordNewsReq extends Model {
        public String vocabId;
        public String sentenceId;
        public String articleId;
        public String paragraphId;
        public String sourceName;
        public String sourceContent;
        public String summary;
        public int businessId;
    }

    /**
     * objective is passed as a raw JsonObject, so its keys are not checked by any typed model.
     */
    class PostWordReq extends Model {
        public String vocabId;
        public String sourceName;
        public String sourceContent;
        public String summary;
        public int businessId;
        public String uniqueCode;
        public JsonObject objective;
    }

    /**
     * total counts every collected word, while page and ipp repeat the paging of the request.
     */
    class FavoritesListResp extends Model {
        public List<FavoriteResp> objects;
        public int total;
        public int page;
        public int ipp;
    }

    /**
     * Vocabulary ids to keep when deleteAllWords clears the collection.
     */
    class DeleteAllWordsReq extends Model{
        public List<String> excludeVocabIds;
    }

    /**
     * Shared by both single-word deletion calls and resetRetention, listing the vocabulary ids to
     * act on.
     */
    class DeleteWordsReq extends Model {
        public List<String> vocabIds;
    }

    class FavoriteStatusResp extends Model {
        public List<WordAddedStatus> objects;
    }

    /**
     * Answer for one id from fetchFavoriteStatus.
     */
    class WordAddedStatus extends Model {
        public String vocabId;
        public boolean exists;
    }

    /**
     * Source app and the created and updated times of a collected word.
     */
    class Source extends Model {
        public String appName;
        public String createdAt;
        public String updatedAt;
    }

    class FavoriteResp extends Model {
        public Source wordlog;
        public VocabApi.VocabData vocabulary;
    }

    class FavoriteWordListData extends ApiModel {
        public List<FavoriteWordData> objects;
        public int total;
        public int page;
        public int ipp;
    }

    /**
     * Like FavoriteResp, but built on the v2 ApiModel and adding the item's typeOf and
     * familiarity.
     */
    class FavoriteWordData extends ApiModel {
        public Source wordlog;
        public VocabApi.VocabData vocabulary;
        public String typeOf;
        public int familiarity;
    }


    /**
     * Serves as both the response of the count GET and the request body of the count PUT.
     */
    class CountBody extends Model {
        public int value;
    }

    class CountListResp extends Model {
        public List<Integer> countChoices;
    }

    class FavoriteFamiliarity extends ApiModel {
        public List<Integer> objects;
    }

    @Keep
    class Statistics {
        /**
         * 累计积累词汇数
         */
        public int totalCount;
        /**
         * 标记已学会数
         */
        public int simpleCount;
        /**
         * 收藏待认识数
         */
        public int unlearnedCount;
        /**
         * 今日新增学习数
         */
        public int todayCount;
        /**
         * Carries no description, unlike the other counts.
         */
        public int learningCount;
    }

    /**
     * Unfinished items split into the ca and cc categories, with the study date and the time spent
     * so far.
     */
    class LearnItemData extends ApiModel{
        public List<LearnApi.ItemData> caNotFinishedItems;
        public List<LearnApi.ItemData> ccNotFinishedItems;
        public String date;
        public int learningTime;
    }

    /**
     * Splits answered items into known and unknown for each category, so the server gets the
     * result of each item.
     */
    class UpdateLearnItemData extends ApiModel{
        public List<LearnApi.ItemData> ccItemsKnown;
        public List<LearnApi.ItemData> ccItemsUnknown;
        public List<LearnApi.ItemData> caItemsKnown;
        public List<LearnApi.ItemData> caItemsUnknown;
        public String date;
        public int learningTime;
    }

    /**
     * Totals and finished counts for each category, with the turn number and flags that gate
     * check-in and starting a new turn.
     */
    class LearnStatusData extends ApiModel{
        public boolean isFinished;
        public int ccCount;
        public int caCount;
        public int ccFinishedCount;
        public int caFinishedCount;
        public String date;
        public int learningCount;
        public int turnCount;
        public int learningTime;
        public boolean canCheckin;
        public boolean hasDeletedItems;
        public boolean canInitNextTurn;
    }

    /**
     * Holds only the finished flag, a subset of LearnStatusData.
     */
    class LearnStatusResp extends Model {
        public boolean isFinished;
    }
}
