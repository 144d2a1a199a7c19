/*
 * Retrofit declaration of the word-list endpoints for a material book, with the model classes used
 * by its requests and responses. Most list queries return BaseApi.EncryptedData. None of the paged
 * models declared below (WordListData, PagedVocabLiteList, AllWordListData, BookItemsData,
 * PagedVocabWithSensesRes) is a declared return type of any call here. Paging uses the page and
 * ipp query parameters, and several methods reach the same path with different sets of filter
 * parameters. Write calls return the raw JsonElement.
 */
package com.solvilix.bay.biz.words.v2.base.speed.lexicon;

import com.google.gson.JsonElement;
import com.solvilix.bay.biz.words.v2.base.api.ApiModel;
import com.solvilix.bay.biz.words.v2.base.api.BaseApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface LexiconApi {

    /**
     * The status value is tagged with BookWordsStatus, a source-only annotation, so Retrofit sends
     * whatever int is passed.
     */
    @Deprecated
    @GET("/wordsapp/user_material_books/{mbook_id}/learning/words")
    Observable<BaseApi.EncryptedData> fetchBookWordsList(@Path("mbook_id") String prileVikId,
                                                          @Query("version") String version,
                                                          @Query("page") int page,
                                                          @Query("ipp") int ipp,
                                                          @Query("status") @BookWordsStatus int status);

    /**
     * Same path and parameters as fetchBookItemsData. It uses the material_books path without the
     * user_ prefix that most calls here have.
     */
    @GET("/wordsapp/material_books/{material_book_id}/item_list")
    Observable<BaseApi.EncryptedData> fetchAllWordList(@Path("material_book_id") String prileVikId,
                                                        @Query("ipp") int ipp,
                                                        @Query("page") int page);

    /**
     * First of four methods on the learning_items path. Retrofit omits query parameters whose
     * value is null, so passing null for orderBy or order drops that parameter from the URL.
     */
    @GET("/wordsapp/user_material_books/{material_book_id}/learning/words/learning_items")
    Observable<BaseApi.EncryptedData> fetchLearningWordList(@Path("material_book_id") String prileVikId,
                                                             @Query("order_by") String orderBy,
                                                             @Query("order") String order,
                                                             @Query("ipp") int ipp,
                                                             @Query("page") int page);

    /**
     * Filters by unit through by_unit, a string whose format is up to the caller; it sends no
     * ordering parameters.
     */
    @GET("/wordsapp/user_material_books/{material_book_id}/learning/words/learning_items")
    Observable<BaseApi.EncryptedData> fetchLearningWordListByUnit(@Path("material_book_id") String prileVikId,
                                                                   @Query("by_unit") String byUnit,
                                                                   @Query("ipp") int ipp,
                                                                   @Query("page") int page);

    /**
     * familiarity is a primitive int, so it is always sent; an unfiltered list needs
     * fetchLearningWordList instead.
     */
    @GET("/wordsapp/user_material_books/{material_book_id}/learning/words/learning_items")
    Observable<BaseApi.EncryptedData> fetchLearningWordListWithFamiliar(@Path("material_book_id") String prileVikId,
                                                             @Query("order_by") String orderBy,
                                                             @Query("order") String order,
                                                             @Query("familiarity") int familiarity,
                                                             @Query("ipp") int ipp,
                                                             @Query("page") int page);

    /**
     * date is sent as an already formatted string; this interface fixes no format for it.
     */
    @GET("/wordsapp/user_material_books/{material_book_id}/learning/words/learning_items")
    Observable<BaseApi.EncryptedData> fetchLearningWordListWithDate(@Path("material_book_id") String prileVikId,
                                                             @Query("order_by") String orderBy,
                                                             @Query("order") String order,
                                                             @Query("date") String date,
                                                             @Query("ipp") int ipp,
                                                             @Query("page") int page);

    /**
     * GET on the same path that postSimpleWords uses with POST.
     */
    @GET("/wordsapp/user_material_books/{material_book_id}/learning/words/simple_learned_items")
    Observable<BaseApi.EncryptedData> fetchSimpleWordList(@Path("material_book_id") String prileVikId,
                                                           @Query("order_by") String orderBy,
                                                           @Query("order") String order,
                                                           @Query("ipp") int ipp,
                                                           @Query("page") int page);

    @GET("/wordsapp/user_material_books/{material_book_id}/learning/words/simple_learned_items")
    Observable<BaseApi.EncryptedData> fetchSimpleWordListWithDate(@Path("material_book_id") String prileVikId,
                                                             @Query("order_by") String orderBy,
                                                             @Query("order") String order,
                                                             @Query("date") String date,
                                                             @Query("ipp") int ipp,
                                                             @Query("page") int page);

    @GET("/wordsapp/user_material_books/{material_book_id}/learning/words/today_learning_items")
    Observable<BaseApi.EncryptedData> fetchTodayWordList(@Path("material_book_id") String prileVikId,
                                                          @Query("type_of") String typeOf,
                                                          @Query("ipp") int ipp,
                                                          @Query("page") int page);

    /**
     * only_unknown is a String, so the caller chooses the exact literal sent, or null to omit it.
     */
    @GET("/wordsapp/user_material_books/{material_book_id}/learning/words/today_learning_items")
    Observable<BaseApi.EncryptedData> fetchTodayWordListOnlyUnknown(@Path("material_book_id") String prileVikId,
                                                          @Query("type_of") String typeOf,
                                                          @Query("only_unknown") String onlyUnknown,
                                                          @Query("order_by") String orderBy,
                                                          @Query("order") String order,
                                                          @Query("ipp") int ipp,
                                                          @Query("page") int page);

    /**
     * Uses the wordslearning prefix instead of wordsapp, and takes filter_by after page.
     */
    @GET("/wordslearning/user_material_books/{material_book_id}/learning/words/unknown_items")
    Observable<BaseApi.EncryptedData> fetchUnknownWordList(@Path("material_book_id") String prileVikId,
                                                            @Query("ipp") int ipp,
                                                            @Query("page") int page,
                                                            @Query("filter_by") String filterBy);

    @GET("/wordsapp/user_material_books/{material_book_id}/learning/words/unlearned_items")
    Observable<BaseApi.EncryptedData> fetchUnlearnedWordList(@Path("material_book_id") String prileVikId,
                                                             @Query("ipp") int ipp,
                                                             @Query("page") int page);

    @GET("/wordsapp/material_books/{material_book_id}/item_list")
    Observable<BaseApi.EncryptedData> fetchBookItemsData(@Path("material_book_id") String prileVikId,
                                                             @Query("ipp") int ipp,
                                                             @Query("page") int page);

    /**
     * The fixed lite=true stays in the path and Retrofit appends the declared parameters, giving a
     * request such as unlearned_items?lite=true&ipp=50&page=1.
     */
    @GET("/wordsapp/user_material_books/{material_book_id}/learning/words/unlearned_items?lite=true")
    Observable<BaseApi.EncryptedData> fetchUnlearnedItemsLite(@Path("material_book_id") String prileVikId,
                                                              @Query("ipp") int ipp,
                                                              @Query("page") int page);

    /**
     * Same fixed lite=true pattern as fetchUnlearnedItemsLite, on the simple_learned_items path.
     */
    @GET("/wordsapp/user_material_books/{material_book_id}/learning/words/simple_learned_items?lite=true")
    Observable<BaseApi.EncryptedData> fetchSimpleLearnedItemsLite(@Path("material_book_id") String prileVikId,
                                                                   @Query("ipp") int ipp,
                                                                   @Query("page") int page);

    /**
     * Same fixed lite=true pattern, on the learning_items path.
     */
    @GET("/wordsapp/user_material_books/{material_book_id}/learning/words/learning_items?lite=true")
    Observable<BaseApi.EncryptedData> fetchLearningItemsLite(@Path("material_book_id") String prileVikId,
                                                              @Query("ipp") int ipp,
                                                              @Query("page") int page);

    /**
     * Bulk reinit: the item ids and the needReinit flag travel in the JSON body rather than the
     * URL.
     */
    @PUT("/wordsapp/user_material_books/{material_book_id}/learning/items/reinit")
    Observable<JsonElement> removeSimpleWords(@Path("material_book_id") String prileVikId,
                                               @Body RemoveSimpleBody body);

    /**
     * No leading slash, so Retrofit resolves this relative to the base URL's path, while the
     * slash-prefixed paths resolve from the host root; the two agree only when the base URL has no
     * path.
     */
    @PUT("wordsapp/user_material_books/{material_book_id}/learning/items/{item_id}/reinit")
    Observable<JsonElement> removeEasyWordToUnlearn(@Path("material_book_id") String prileVikId,
                                                   @Path("item_id") String itemId);
    /**
     * Per-item retention call, built like removeEasyWordToUnlearn and likewise relative to the
     * base URL path.
     */
    @PUT("wordsapp/user_material_books/{material_book_id}/learning/items/{item_id}/retention")
    Observable<JsonElement> removeEasyWord(@Path("material_book_id") String prileVikId,
                                                   @Path("item_id") String itemId);
    @POST("/wordsapp/user_material_books/{material_book_id}/learning/words/simple_learned_items")
    Observable<JsonElement> postSimpleWords(@Path("material_book_id") String prileVikId,
                                             @Body PostSimpleBody postSimpleBody);

    /**
     * Also a relative path; the body's scopeId defaults to 2 unless the caller sets it.
     */
    @POST("wordsreview/wordlist")
    Observable<JsonElement> PostWordToFavorite(@Body PostWordBody postDictionaryBody);
    /**
     * vocab_ids is one string, so any joining of several ids is done by the caller before the
     * call.
     */
    @GET("/wordsreview/wordlist/{scope_id}/is_favorite")
    Observable<IsFavoriteApiResp> fetchVocabIsFavorite(@Path("scope_id") int scope_id,
                                                        @Query("vocab_ids") String vocabIds);

    @GET("/wordslearning/user_material_books/{material_book_id}/learning/words/learning_items/familiarity")
    Observable<LearningFamiliarity> fetchLearningFamiliarity(@Path("material_book_id") String prileVikId);

    @GET("/wordsapp/user_material_books/{material_book_id}/learning/calendar")
    Observable<CalendarData> fetchCalendar(@Path("material_book_id") String prileVikId,
                                            @Query("status") String status);

    @GET("/wordsapp/user_material_books/{material_book_id}/learning/words/learning_progress")
    Observable<LearningProgress> fetchLearningProgress(@Path("material_book_id") String prileVikId);

    /**
     * Source retention means the marker is gone after compilation and declares no allowed values
     * itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface BookWordsStatus {
    }

    class PagedVocabWithSensesRes extends ApiModel {
        public int total;
    }

    /**
     * Each entry in objects pairs a vocabId with its favorite flag.
     */
    class IsFavoriteApiResp extends ApiModel {
        public List<SingleFavoriteBean> objects;
    }


    class SingleFavoriteBean extends ApiModel {
        public String vocabId;
        public boolean isFavorite;
    }


    /**
     * Every new instance starts with scopeId 2. vocabIds are Longs here, while other models in
     * this file carry vocab ids as Strings.
     */
    class PostWordBody extends ApiModel {
        public int scopeId = 2;
        public List<Long> vocabIds;
    }


    /**
     * total, page and ipp mirror the paging query parameters, so a caller can work out whether
     * more pages remain, e.g. total 120 with ipp 50 gives three pages.
     */
    class PagedVocabLiteList extends ApiModel {
        public int total;
        public int page;
        public int ipp;
        public List<VocabLite> objects;
    }

    /**
     * Light entry with the word, its sound and the Chinese definition, without full sense data.
     */
    class VocabLite extends ApiModel {
        public String refId;
        public String word;
        public VocabApi.SoundData sound;
        public String definitionCn;
        public String vocabularyId;
    }

    /**
     * A plain list of integers with no labels, so callers must know what each position means.
     */
    class LearningFamiliarity extends ApiModel {
        public List<Integer> objects;
    }

    /**
     * Groups date strings under a year-month key.
     */
    class DatesGroup extends ApiModel {
        public String ymDate;
        public List<String> dates;
    }

    /**
     * learningItemsCounts is a list, unlike the two scalar counts beside it.
     */
    class LearningProgress extends ApiModel {
        public int simpleLearnedItemsCount;
        public int unlearnedItemsCount;
        public List<Integer> learningItemsCounts;
    }

    class CalendarData extends ApiModel {
        public List<DatesGroup> datesGroup;
    }

    /**
     * Same shape as BookItemsData: a page of full VocabData records plus paging fields.
     */
    class AllWordListData extends ApiModel {
        public int total;
        public int page;
        public int ipp;
        public List<VocabApi.VocabData> objects;
    }

    class WordListData extends ApiModel {
        public int total;
        public int page;
        public int ipp;
        public List<WordData> objects;
    }

    class BookItemsData extends ApiModel {
        public int total;
        public int page;
        public int ipp;
        public List<VocabApi.VocabData> objects;
    }

    /**
     * One learning item in a word list, combining the vocab record with its unit, familiarity and
     * counters.
     */
    class WordData extends ApiModel {
        public String unit;
        public VocabApi.VocabData vocabWithSenses;
        public int familiarity;
        public int wordCount;
        public int unknownCount;
        /**
         * Boxed Integer, so a missing value stays null, whereas the int counters default to 0.
         */
        public Integer dailyUnknownCount;
        public String updatedAt;
        public String createdAt;
        public String typeOf;
    }

    /**
     * needReinit is a primitive boolean, so it is sent as false unless set.
     */
    class RemoveSimpleBody extends ApiModel {
        public List<String> itemIds;
        public boolean needReinit;
    }

    /**
     * action is a plain int; its allowed values are not defined here.
     */
    class PostSimpleBody extends ApiModel {
        public int action;
        public List<String> itemIds;
    }

}
