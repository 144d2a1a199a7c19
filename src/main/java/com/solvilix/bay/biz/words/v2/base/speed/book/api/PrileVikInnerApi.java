/*
 * Declares the HTTP endpoints for material books, the user's desk of books, learning tasks, book
 * orders and expansion packs, along with the request and response models they exchange. Every
 * endpoint except getReinitTaskResult returns an rx Observable. getReinitTaskResult returns a
 * Call, so it can be executed synchronously inside a polling loop. PrileVikService forwards most
 * of these calls, sometimes filling in arguments, and runs the reinit polling itself. Several
 * paths are shared by two methods that differ only in an added query parameter or in how the reply
 * is parsed. The POST endpoints that start reinit, filter and filterable-count work yield a task
 * id, and a matching GET takes that id to report status.
 */
package com.solvilix.bay.biz.words.v2.base.speed.book.api;

import com.google.gson.JsonElement;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.PrileVikData;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.TagData;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData;
import com.solvilix.bay.biz.words.v2.base.api.ApiModel;
import com.solvilix.bay.biz.words.v2.base.api.BaseApi.EncryptedData;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface PrileVikInnerApi {

    /**
     * ipp, page and by_unit_index are primitives, so all three are always sent, even when left at
     * 0. The reply comes back as EncryptedData rather than one of the item models declared below.
     */
    @GET("/wordsapp/material_books/{material_book_id}/item_list")
    Observable<EncryptedData> getAllMaterialBooksItemList(
            @Path("material_book_id") String prileVikId,
            @Query("ipp") int ipp,
            @Query("page") int page,
            @Query("by_unit_index") int byUnitIndex);

    /**
     * tag_id is the only filter. Retrofit omits a query parameter whose value is null, so a null
     * id sends the request with no tag_id at all.
     */
    @GET("/wordsutils/book_store_notifications")
    Observable<GetTagNotifications> getTagNotifications(@Query("tag_id") String id);

    /**
     * Read side of the current-book setting. updateCurrentUserBook writes it on the same path with
     * PUT.
     */
    @GET("/wordsapp/user_material_books/current")
    Observable<UserPrileVikData> getCurrentUserBook();

    /**
     * Sends no unit_index; getUnitInfoItems calls the same path and adds one. Both parse into
     * UnLearnedItemWrapper, a list of UnlearnedItems entries that each carry a unit name, count,
     * index, item ids and item records.
     */
    @GET("/wordsapp/material_books/{material_book_id}/unit/item_list")
    Observable<UnLearnedItemWrapper> getUnitInfo(@Path("material_book_id") String mbookId);

    @GET("/wordsapp/material_books/{material_book_id}/unit/item_list")
    Observable<UnLearnedItemWrapper> getUnitInfoItems(@Path("material_book_id") String mbookId, @Query("unit_index") int unitIndex);

    /**
     * Same pairing as the unit item_list calls: this variant sends no unit_index, while
     * getUnlearnedItems sends one.
     */
    @GET("/wordsapp/user_material_books/{material_book_id}/learning/words/unit/unlearned_items")
    Observable<UnLearnedItemWrapper> getUnlearnedUnitInfo(@Path("material_book_id") String mbookId);

    @GET("/wordsapp/user_material_books/{material_book_id}/learning/words/unit/unlearned_items")
    Observable<UnLearnedItemWrapper> getUnlearnedItems(@Path("material_book_id") String mbookId, @Query("unit_index") int unitIdex);

    /**
     * Unpaged call on the same path that getUserMaterialBooks pages with ipp, page and
     * book_category.
     */
    @GET("/wordsapp/user_material_books")
    Observable<GetUserMaterialBooksData> getUserAllMaterialBooks();

    /**
     * Returns the desk's capacity next to the total of user books on it, both as ints.
     */
    @GET("/wordsapp/user_desk")
    Observable<GetUserDeskData> getUserDesk();

    /**
     * Same user_material_books/{mbook_id} path that updateUserPrileVik writes with PUT; this GET
     * reads the user book back as UserPrileVikData.
     */
    @GET("/wordsapp/user_material_books/{mbook_id}")
    Observable<UserPrileVikData> getUserPrileVik(@Path("mbook_id") String mbookId);

    /**
     * Request and reply each carry a single int status. getIntelligentOutputStatus reads the same
     * path with GET.
     */
    @PUT("/wordslearning/user_learning/intelligent_output/status")
    Observable<IntelligentOutputData> updateIntelligentOutputStatus(@Body UpdateIntelligentOutputStatusBody body);

    /**
     * Posts item ids, unit indexes and an int action. The reply is kept as a raw JsonElement.
     */
    @POST("/wordsapp/user_material_books/{material_book_id}/learning/words/simple_learned_items")
    Observable<JsonElement> removeSimpleLearnedItems(@Path("material_book_id") String mbookId, @Body SimpleLearnedItemsBody body);

    /**
     * Starts the reinit task; the response is read untyped, and PrileVikService casts its
     * task_id entry to String.
     */
    @POST("/wordsapp/user_material_books/{mbook_id}/simple/reinit")
    Observable<Map<String, Object>> resetUserMaterialSimpleReinit(@Path("mbook_id") String mbookId);

    /**
     * Returns a plain Call so the polling loop in PrileVikService can execute it synchronously
     * and retry it.
     */
    @GET("/wordsapp/user_material_books/{mbook_id}/simple/reinit/{task_id}/status")
    Call<JsonElement> getReinitTaskResult(@Path("mbook_id") String prileVikId, @Path("task_id") String taskId);

    /**
     * Full reinit. PrileVikService uses it when simplyReinit is false and hands its body straight
     * to the caller, with no polling.
     */
    @POST("/wordsapp/user_material_books/{mbook_id}/reinit")
    Observable<JsonElement> resetUserPrileVik(@Path("mbook_id") String mbookId);

    /**
     * The body carries only prilevikId, and the reply is the resulting user book.
     */
    @PUT("/wordsapp/user_material_books/current")
    Observable<UserPrileVikData> updateCurrentUserBook(@Body UpdateCurrentUserBookData data);

    /**
     * Sends learningTaskId and two boolean flags. Flags that are not set go out as false, because
     * primitive fields default to false.
     */
    @PUT("/wordsapp/user_material_books/{mbook_id}")
    Observable<JsonElement> updateUserPrileVik(@Path("mbook_id") String mbookId, @Body UpdateUserPrileVikData data);

    /**
     * Hint lookup and full search take the same q parameter. Hints come back as SearchHintData
     * entries, while the full search returns PrileVikData entries.
     */
    @GET("/wordsapp/material_books/search/hint")
    Observable<GetSearchHintData> getBookSearchHint(@Query("q") String query);

    @GET("/wordsapp/material_books/search")
    Observable<GetBookListData> getBookSearchResult(@Query("q") String query);

    /**
     * Same path and body as createCustomPrileVik; only the parsed response type differs.
     */
    @POST("/wordsapp/user_material_books")
    Observable<JsonElement> createUserPrileVik(@Body CreateUserPrileVikData data);

    /**
     * Parses the same POST as createUserPrileVik into CustomBookData, which reads only totalCount.
     */
    @POST("/wordsapp/user_material_books")
    Observable<CustomBookData> createCustomPrileVik(@Body CreateUserPrileVikData data);


    /**
     * Each notification in the list carries nothing but a content string.
     */
    class GetTagNotifications extends ApiModel {
        public List<TagNotification> objects;
    }

    class TagNotification extends ApiModel {
        public String content;
    }

    /**
     * One question and answer pair. RecommendBookBody sends a list of these to getPgRecommendBook,
     * which replies with GetRecommendBook: a book plus a description and a source name.
     */
    class PgAnswer extends ApiModel {
        public String question;
        public String answer;
    }

    class RecommendBookBody extends ApiModel {
        public List<PgAnswer> data;
    }

    class GetRecommendBook extends ApiModel {
        public PrileVikData prileVik;
        public String description;
        public String sourceName;
    }

    class UpdateIntelligentOutputStatusBody extends ApiModel {
        public int status;
    }

    class IntelligentOutputData extends ApiModel {
        public int status;
    }

    /**
     * Request body for removeSimpleLearnedItems. action is a primitive, so it is sent as 0 when
     * left unset.
     */
    class SimpleLearnedItemsBody extends ApiModel {
        public List<String> itemIds;
        public List<Integer> unitIndexes;
        public int action;
    }

    class UpdateCurrentUserBookData extends ApiModel {
        public String prilevikId;
    }

    class UpdateUserPrileVikData extends ApiModel {
        public String learningTaskId;
        public boolean isSetKaoyanMode;
        public boolean enableUnitLearning;
    }

    /**
     * Same fields as UpdateUserPrileVikData plus prilevikId; the flags likewise default to
     * false.
     */
    class CreateUserPrileVikData extends ApiModel {
        public String prilevikId;
        public String learningTaskId;
        //是否设置为考研模式
        public boolean isSetKaoyanMode;
        public boolean enableUnitLearning;
    }

    class CustomBookData extends ApiModel {
        public int totalCount;
    }

    /**
     * Paged list with the same total, page and ipp fields as the other paged replies, here over
     * BookItemListWithVocabSenses.
     */
    class PagedPrileVikItemListWithVocabSenses extends ApiModel {
        public int total;
        public int page;
        public int ipp;
        public List<BookItemListWithVocabSenses> objects;
    }

    class UnLearnedItemWrapper extends ApiModel {

        public List<UnlearnedItems> objects;
    }

    class UnlearnedItems extends ApiModel {
        public String unitName;
        public int unitCount;
        public int unitIndex;
        public List<String> itemIds;
        public List<BookItemListWithVocabSenses> items;

    }

    /**
     * One item record: the word and its unit, sound and sense data typed by VocabApi, and int
     * status, wordCount and vocabType.
     */
    class BookItemListWithVocabSenses extends ApiModel {
        public String id;
        public String vocabularyId;
        public String createdAt;
        public String updatedAt;
        public String refId;
        public String word;
        public String unit;
        public VocabApi.SoundData sound;
        public List<VocabApi.SenseData> senses;
        public String comment;
        public int status;
        public int wordCount;
        public int vocabType;

    }

    class GetSearchHintData extends ApiModel {
        public List<SearchHintData> objects;
    }

    class SearchHintData extends ApiModel {
        public String name;
        public String description;
        public String id;
        public String iconUrl;
        public int totalCount;
    }

    class GetBookListData extends ApiModel {
        public List<PrileVikData> objects;
    }

    /**
     * CreateBookOrderData starts an order for one prilevikId through createOrder. GetBookOrderData
     * is the reply both of createOrder and of getOrderStatus, so its int status is the value a
     * caller reads again by order id.
     */
    class CreateBookOrderData extends ApiModel {
        public String prilevikId;
    }

    class GetBookOrderData extends ApiModel {
        public String id;
        public String userId;
        public String prilevikId;
        public String ocOrderId;
        public int status;
    }

    class GetUserDeskData extends ApiModel {
        public int capacity;
        public int userMaterialBooksTotal;
    }

    /**
     * A finished entry nests the full PrileVikData beside its id, a finishedAt string and the user
     * id.
     */
    class FinishedPrileVikData extends ApiModel {
        public String prileVikId;
        public String finishedAt;
        public PrileVikData prileVik;
        public String userId;
    }

    class GetFinishedMaterialBooksData extends ApiModel {
        public List<FinishedPrileVikData> objects;
        public int total;
        public int page;
        public int ipp;
    }

    /**
     * Expansion packs work in three steps. getAllExpansionPacks lists packs with coins and
     * increment, createExpansionPackOrder posts a pack id, and getExpansionPackOrder reads the
     * order back by id.
     */
    class GetExpansionOrderData extends ApiModel {
        public String id;
        public String userId;
        public String expansionPackId;
        public int status;
    }

    class ExpansionPackData extends ApiModel {
        public String id;
        public int coins;
        public int increment;
    }

    class GetExpansionPacksData extends ApiModel {
        public List<ExpansionPackData> objects;
    }

    class CreateExpansionOrderData extends ApiModel {
        public String expansionPackId;
    }

    /**
     * Reply of executeAsyncFilterTask and executeAsyncFilterableCountTask. Its taskId is the
     * task_id path value for the matching status call.
     */
    class AsyncTaskModel extends ApiModel {
        public String taskId;

    }

    /**
     * Body of the filterable-count status reply. itemsCount stays 0 when the field is absent.
     */
    class GetFilterableVocabCountData extends ApiModel {
        public int itemsCount;

    }

    /**
     * Paged replies carry their list together with total, page and ipp.
     */
    class GetUserMaterialBooksData extends ApiModel {
        public List<UserPrileVikData> objects;
        public int total;
        public int page;
        public int ipp;
    }

    class GetAllMaterialBooksData extends ApiModel {
        public List<PrileVikData> objects;
        public int total;
        public int page;
        public int ipp;
    }

    class GetAllTagsData extends ApiModel {
        public List<TagData> objects;
    }

    /**
     * book_type is an int and always sent. PrileVikService passes 0 and takes its own arguments in
     * a different order.
     */
    @GET("/wordsapp/material_books")
    Observable<GetAllMaterialBooksData> getAllMaterialBooks(@Query("book_type") int bookType, @Query("tag_id") String tagId, @Query("ipp") int ipp, @Query("page") int page);

    @GET("/wordsapp/tags")
    Observable<GetAllTagsData> getAllTags();

    /**
     * book_category is a String, so a null value leaves it out of the query, while ipp and page
     * are always sent.
     */
    @GET("/wordsapp/user_material_books")
    Observable<GetUserMaterialBooksData> getUserMaterialBooks(@Query("ipp") int ipp, @Query("page") int page, @Query("book_category") String book_category);

    /**
     * Both learn-task calls filter by umbook_status. This one returns a flat list with one default
     * task id, while the ratios call groups tasks under ratio strings, each group with its own
     * default.
     */
    @GET("wordsapp/material_book_learning_tasks")
    Observable<GetAllLearnTaskData> getAllLearnTasks(@Query("umbook_status") int umbook_status);
    @GET("/wordsapp/material_book_learning_tasks/ratios")
    Observable<GetAllLearnTaskRatiosData> getAllLearnTaskRatios (@Query("umbook_status") int umbook_status);
    class GetAllLearnTaskRatiosData extends ApiModel {
        public List<LearnTaskRatioData> ratios;
        public String defaultRatio;
    }

    class LearnTaskRatioData extends ApiModel {
        public List<LearnTaskData> learningTasks;
        public String ratio;
        public String defaultLearningTaskId;

    }

    class GetAllLearnTaskData extends ApiModel {
        public List<LearnTaskData> objects;
        public String defaultLearningTaskId;
    }

    /**
     * Each task gives a count of new items and a count of review items.
     */
    class LearnTaskData extends ApiModel {
        public String id;
        public int newCount;
        public int reviewCount;
    }

    @POST("/wordsapp/material_book_orders")
    Observable<GetBookOrderData> createOrder(@Body CreateBookOrderData body);

    @GET("/wordsapp/material_book_orders/{order_id}")
    Observable<GetBookOrderData> getOrderStatus(@Path("order_id") String orderId);

    @POST("/wordsapp/material_books/personalized_recommendation")
    Observable<GetRecommendBook> getPgRecommendBook(@Body RecommendBookBody body);

    @GET("/wordsapp/material_books/recommend")
    Observable<GetBookListData> getRecommendBookList();

    /**
     * Reads from material_books/{id}, the same root as the item-list and unit calls, rather than
     * from user_material_books.
     */
    @GET("/wordsapp/material_books/{material_book_id}")
    Observable<PrileVikData> getPrileVikById(@Path("material_book_id") String bookId);

    @GET("/wordsapp/user_desk/finished_material_books")
    Observable<GetFinishedMaterialBooksData> getFinishedMaterialBooks(@Query("ipp") int ipp, @Query("page") int page);

    @GET("/wordslearning/user_learning/intelligent_output/status")
    Observable<IntelligentOutputData> getIntelligentOutputStatus();

    /**
     * The paid log comes back as an untyped JsonElement.
     */
    @GET("/wordsapp/user_material_books/{material_book_id}/paid_log")
    Observable<JsonElement> getBookPaidLog(@Path("material_book_id") String mbookId);

    @GET("/wordsapp/material_book_expansion_packs")
    Observable<GetExpansionPacksData> getAllExpansionPacks();

    @POST("/wordsapp/material_book_expansion_packs/orders")
    Observable<GetExpansionOrderData> createExpansionPackOrder(@Body CreateExpansionOrderData body);

    /**
     * Wrapped in Response, so the status code and headers reach the caller. Non-2xx replies are
     * emitted as values rather than as errors.
     */
    @GET("wordsapp/user_material_books/{mbook_id}/learning/items/filter_tasks/{task_id}")
    Observable<Response<JsonElement>> getFilterTaskStatus(@Path("mbook_id") String mbook_id, @Path("task_id") String task_id);

    /**
     * Same Response wrapping, with the body parsed as GetFilterableVocabCountData. body() is null
     * when the reply is non-2xx.
     */
    @GET("wordsapp/user_material_books/{mbook_id}/learning/items/preview_filter_tasks/{task_id}")
    Observable<Response<GetFilterableVocabCountData>> getFilterableCountTaskStatus(@Path("mbook_id") String mbook_id, @Path("task_id") String task_id);

    @GET("/wordsapp/material_book_expansion_packs/orders/{order_id}")
    Observable<GetExpansionOrderData> getExpansionPackOrder(@Path("order_id") String orderId);

    /**
     * Starts a filter task with no request body. The returned taskId feeds getFilterTaskStatus.
     */
    @POST("wordsapp/user_material_books/{mbook_id}/learning/items/filter_tasks")
    Observable<AsyncTaskModel> executeAsyncFilterTask(@Path("mbook_id") String mbook_id);

    /**
     * Starts the filterable-count task. Its taskId feeds getFilterableCountTaskStatus.
     */
    @POST("wordsapp/user_material_books/{mbook_id}/learning/items/preview_filter_tasks")
    Observable<AsyncTaskModel> executeAsyncFilterableCountTask(@Path("mbook_id") String mbook_id);

    @HTTP(method = "DELETE", path = "wordsapp/user_material_books/{mbook_id}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<JsonElement> deleteBook(@Path("mbook_id") String bookId);
}
