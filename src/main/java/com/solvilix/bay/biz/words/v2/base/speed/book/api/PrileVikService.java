/*
 * Wraps PrileVikInnerApi behind a lazily created shared instance and exposes its endpoints as
 * Observables. Most methods pass their arguments straight through. getAllMaterialBooks fixes
 * book_type to 0, createExpansionPackOrder builds its request body from an id, and
 * resetUserPrileVik chooses between a direct reinit and a start-then-poll reinit. The polling
 * variant blocks: inside an Rx map it executes each status request synchronously and sleeps
 * between attempts. It therefore holds whichever thread delivers the start reply for as long as
 * the polling lasts.
 */
package com.solvilix.bay.biz.words.v2.base.speed.book.api;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBClient;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.PrileVikData;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData;

import java.util.Map;

import repository.BaseRepository;
import retrofit2.Response;

import rx.Observable;

import rx.functions.Func1;

public class PrileVikService extends BaseRepository {

    /**
     * Every call goes through this one api. The shared instance and any instance built with the
     * public constructor each hold their own.
     */
    private final PrileVikInnerApi api;

    private static PrileVikService instance;

    /**
     * Synchronized lazy init. The first caller's Context builds the api, and Contexts passed on
     * later calls are ignored.
     */
    public static synchronized PrileVikService getInstance(Context context) {
        if(instance == null) {
            instance = new PrileVikService(SBClient.getInstanceV3(context)
                    .getClient()
                    .create(PrileVikInnerApi.class));
        }
        return instance;
    }

    /**
     * Public, unlike the DictService2 constructor, so an instance can be built around any
     * PrileVikInnerApi without touching the shared one.
     */
    public PrileVikService(PrileVikInnerApi api) {
        this.api = api;
    }

    public Observable<PrileVikInnerApi.GetBookOrderData> getOrderStatus(String orderId) {
        return api.getOrderStatus(orderId);
    }

    public Observable<PrileVikInnerApi.GetBookListData> getRecommendBookList() {
        return api.getRecommendBookList();
    }

    public Observable<PrileVikInnerApi.GetTagNotifications> getTagNotifications(String id) {
        return api.getTagNotifications(id);
    }

    public Observable<PrileVikInnerApi.UnLearnedItemWrapper> getUnitInfo(String mbookId) {
        return api.getUnitInfo(mbookId);
    }

    public Observable<PrileVikInnerApi.UnLearnedItemWrapper> getUnitInfoItems(String mbookId, int unitIndex) {
        return api.getUnitInfoItems(mbookId, unitIndex);
    }

    public Observable<PrileVikInnerApi.UnLearnedItemWrapper> getUnlearnedItems(String mbookId, int unitIdex) {
        return api.getUnlearnedItems(mbookId, unitIdex);
    }

    public Observable<PrileVikInnerApi.UnLearnedItemWrapper> getUnlearnedUnitInfo(String mbookId) {
        return api.getUnlearnedUnitInfo(mbookId);
    }

    public Observable<PrileVikInnerApi.GetUserMaterialBooksData> getUserAllMaterialBooks() {
        return api.getUserAllMaterialBooks();
    }

    public Observable<PrileVikInnerApi.GetUserDeskData> getUserDesk() {
        return api.getUserDesk();
    }

    public Observable<UserPrileVikData> getUserPrileVik(String mbookId) {
        return api.getUserPrileVik(mbookId);
    }

    public Observable<PrileVikInnerApi.IntelligentOutputData> updateIntelligentOutputStatus(
            PrileVikInnerApi.UpdateIntelligentOutputStatusBody body) {
        return api.updateIntelligentOutputStatus(body);
    }

    public Observable<JsonElement> removeSimpleLearnedItems(String mbookId,
                                                     PrileVikInnerApi.SimpleLearnedItemsBody body) {
        return api.removeSimpleLearnedItems(mbookId, body);
    }

    /**
     * When simplyReinit is false, one POST is sent and its JSON body is the result. When it is
     * true, a POST starts the task and its status is then polled. The returned Observable emits
     * the first non-null status body, or an error.
     */
    public Observable<JsonElement> resetUserPrileVik(final String mbookId, boolean simplyReinit) {
        if (!simplyReinit) {
            return api.resetUserPrileVik(mbookId);
        }
        return api.resetUserMaterialSimpleReinit(mbookId).map(new Func1<Map<String, Object>, JsonElement>() {
            @Override
            public JsonElement call(Map<String, Object> data) {
                // If task_id is missing, taskId is null. If task_id holds a non-string value, the
                // cast throws, and map delivers that as onError before any polling.
                String taskId = (String) data.get("task_id");
                // At most 20 attempts; with a 3000 ms sleep after each pending or failed one, the
                // wait is about 20 × 3 s = 60 s plus request time.
                for (int i = 0; i < 20; i++) {
                    try {
                        // execute() runs the request on the current thread. Retrofit's body() is
                        // null for a non-2xx reply, so such replies are retried like failures. Any
                        // non-null body ends the loop at once, whatever status it reports.
                        // Example: a body on the third attempt returns after two 3000 ms sleeps,
                        // about 6 s.
                        JsonElement res = api.getReinitTaskResult(mbookId, taskId).execute().body();
                        if (res != null) {
                            return res;
                        }
                    } catch (Throwable e) {
                        // Any throwable from the request is only logged; the next attempt follows
                        // after the sleep below.
                        Log.w("AsyncDeleteBook", e);
                    }
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        // The interrupt flag is restored before the RuntimeException leaves map as
                        // an error, so code higher on this thread can still see the interruption.
                        Thread.currentThread().interrupt();
                        throw new RuntimeException("reset interrupted", e);
                    }
                }
                // Reached after the 20th attempt without a body. The subscriber receives it as
                // onError.
                throw new RuntimeException("reset failed");
            }
        });
    }

    public Observable<UserPrileVikData> updateCurrentUserBook(
            PrileVikInnerApi.UpdateCurrentUserBookData data) {
        return api.updateCurrentUserBook(data);
    }

    public Observable<JsonElement> updateUserPrileVik(
            String mbookId, PrileVikInnerApi.UpdateUserPrileVikData data) {
        return api.updateUserPrileVik(mbookId, data);
    }

    public Observable<PrileVikInnerApi.CustomBookData> createCustomPrileVik(
            PrileVikInnerApi.CreateUserPrileVikData data) {
        return api.createCustomPrileVik(data);
    }

    public Observable<PrileVikInnerApi.GetExpansionOrderData> createExpansionPackOrder(
            String expansionPackId) {
        // Only expansionPackId is set; the bare id is wrapped into the body that the POST needs.
        PrileVikInnerApi.CreateExpansionOrderData data =
                new PrileVikInnerApi.CreateExpansionOrderData();
        data.expansionPackId = expansionPackId;
        return api.createExpansionPackOrder(data);
    }

    public Observable<PrileVikInnerApi.GetBookOrderData> createOrder(
            PrileVikInnerApi.CreateBookOrderData data) {
        return api.createOrder(data);
    }

    /**
     * Same request as createCustomPrileVik, but the reply stays an untyped JsonElement.
     */
    public Observable<JsonElement> createUserPrileVik(
            PrileVikInnerApi.CreateUserPrileVikData data) {
        return api.createUserPrileVik(data);
    }

    public Observable<JsonElement> deleteBook(String mbookId) {
        return api.deleteBook(mbookId);
    }

    public Observable<PrileVikInnerApi.AsyncTaskModel> executeAsyncFilterTask(String mbookId) {
        return api.executeAsyncFilterTask(mbookId);
    }

    public Observable<PrileVikInnerApi.AsyncTaskModel> executeAsyncFilterableCountTask(String mbookId) {
        return api.executeAsyncFilterableCountTask(mbookId);
    }

    public Observable<PrileVikInnerApi.GetFinishedMaterialBooksData> getFinishedMaterialBooks(
            int ipp, int page) {
        return api.getFinishedMaterialBooks(ipp, page);
    }

    public Observable<PrileVikInnerApi.IntelligentOutputData> getIntelligentOutputStatus() {
        return api.getIntelligentOutputStatus();
    }

    public Observable<PrileVikInnerApi.GetUserMaterialBooksData> getUserMaterialBooks(
            int ipp, int page, String book_category) {
        return api.getUserMaterialBooks(ipp, page, book_category);
    }

    public Observable<PrileVikInnerApi.GetAllLearnTaskRatiosData> getAllLearnTaskRatios(int umbook_status) {
        return api.getAllLearnTaskRatios(umbook_status);
    }

    public Observable<PrileVikInnerApi.GetAllLearnTaskData> getAllLearnTasks(int umbook_status) {
        return api.getAllLearnTasks(umbook_status);
    }

    public Observable<PrileVikInnerApi.GetAllMaterialBooksData> getAllMaterialBooks(
            int ipp, int page, String tag_id) {
        // Callers give (ipp, page, tag_id), while the api takes (book_type, tag_id, ipp, page).
        // Example: getAllMaterialBooks(20, 1, t) requests book_type=0, tag_id=t, ipp=20, page=1.
        return api.getAllMaterialBooks(0, tag_id, ipp, page);
    }

    public Observable<PrileVikInnerApi.GetAllTagsData> getAllTags() {
        return api.getAllTags();
    }

    public Observable<JsonElement> getBookPaidLog(String mbookId) {
        return api.getBookPaidLog(mbookId);
    }

    public Observable<PrileVikInnerApi.GetSearchHintData> getBookSearchHint(String query) {
        return api.getBookSearchHint(query);
    }

    public Observable<PrileVikInnerApi.GetBookListData> getBookSearchResult(String query) {
        return api.getBookSearchResult(query);
    }

    public Observable<UserPrileVikData> getCurrentUserBook() {
        return api.getCurrentUserBook();
    }

    public Observable<PrileVikInnerApi.GetExpansionOrderData> getExpansionPackOrder(String orderId) {
        return api.getExpansionPackOrder(orderId);
    }

    public Observable<PrileVikInnerApi.GetExpansionPacksData> getAllExpansionPacks() {
        return api.getAllExpansionPacks();
    }

    /**
     * The Response is passed through unwrapped, so callers read the status code and body
     * themselves.
     */
    public Observable<Response<JsonElement>> getFilterTaskStatus(String mbook_id, String task_id) {
        return api.getFilterTaskStatus(mbook_id, task_id);
    }

    public Observable<Response<PrileVikInnerApi.GetFilterableVocabCountData>> getFilterableCountTaskStatus(
            String mbook_id, String task_id) {
        return api.getFilterableCountTaskStatus(mbook_id, task_id);
    }

    public Observable<PrileVikData> getPrileVikById(String bookId) {
        return api.getPrileVikById(bookId);
    }
}
