/*
 * Loads the book store screen's data: paged books per tag from two services, tab lists, activity
 * status and tag notifications, plus the last chosen tag id kept in preferences. Book loads return
 * Observables for the caller to subscribe to. The other fetches subscribe themselves, bound to the
 * lifecycle of the context, which is cast to WgActivity and throws if it is anything else. A
 * first-page load refills the per-tag activity cache that getBookFissionActivities reads
 * synchronously, so reading the cache before that load emits returns an empty list.
 */
package com.solvilix.bay.biz.words.v2.book.bookstore.mvp.model

import android.content.Context
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApiService
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import prefs.PrefsHelper
import rx.Observable
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import java.util.LinkedHashMap

class BookStoreModel(private val context: Context) : BookStoreModelContract {
    /**
     * Activities cached per tag id, in insertion order. A tag's list is emptied whenever its first
     * page is requested, and filled from the tag's activities once that page has arrived.
     */
    private val tagBooks: MutableMap<String, MutableList<BookFissionApi.BookFissionActivity>> = LinkedHashMap()

    override fun fetchBooksByTagV2(
            limit: Int,
            page: Int,
            tabId: String,
            tagId: String
    ): Observable<PrileVikInnerApi.GetAllMaterialBooksData> {
        // Page 1 means a fresh load, so the tag's cached activities are reset before the request
        // goes out and fetched again after the books. Later pages leave the cache untouched.
        if (page == 1) {
            // 加载第一页时清空该标签下缓存的活动列表
            tagBooks.getOrPut(tagId) { mutableListOf() }.let {
                it.clear()
                // The cache is cleared when this method is called, not when the Observable is
                // subscribed. The books are emitted only after the activities call has finished or
                // failed, so the cache is already filled when a subscriber receives page 1.
                return BookFissionApiService.getInstance(context).getAllMaterialBooks(tabId, tagId, limit, page)
                        .flatMap { books -> fillActivities(tagId, it, books) }
            }
        } else {
            // Pages after the first skip the activities call, so they emit as soon as the books
            // arrive.
            return BookFissionApiService.getInstance(context).getAllMaterialBooks(tabId, tagId, limit, page)
        }
    }

    /**
     * Fetches the tag's activities into its emptied cache and passes the books on; if that fetch
     * fails the books still show and the cache stays empty.
     */
    private fun fillActivities(
            tagId: String,
            cache: MutableList<BookFissionApi.BookFissionActivity>,
            books: PrileVikInnerApi.GetAllMaterialBooksData
    ): Observable<PrileVikInnerApi.GetAllMaterialBooksData> {
        // onErrorReturn covers only the activities call. An error from the books request still
        // reaches the subscriber through the caller's flatMap.
        return BookFissionApiService.getInstance(context).getBookFissionActivities(tagId)
                .map { activities -> cache.addAll(activities.objects); books }.onErrorReturn { books }
    }

    /**
     * 获取标签v2
     */
    override fun fetchTagsV2(
            onSuccess: ((BookFissionApi.BookTabs) -> Unit)?,
            onFailure: ((Throwable?) -> Unit)?,
            needToastHttpError: Boolean
    ) {
        val observable = BookFissionApiService.getInstance(context).fetchBookTabs()
        // needToastHttpError is passed on as subscribeWithCallbacks' shouldHandle predicate, and
        // both callbacks may be null, in which case results are dropped.
        observable.bindLifecycle(context as WgActivity).subscribeWithCallbacks(
                context,
                { onSuccess?.invoke(it) },
                { e -> onFailure?.invoke(e) },
                shouldHandle = { needToastHttpError })
    }

    override fun getBookFissionActivities(tagId: String): List<BookFissionApi.BookFissionActivity> {
        // Returns the cached list object itself, so its contents change when a later first-page
        // load clears and refills it. A tag never loaded from page 1 yields an empty list.
        return if (tagBooks.containsKey(tagId)) tagBooks[tagId]!! else listOf()
    }

    override fun saveLastTagId(id: String) {
        // Stored under the preference key last_tag_id, which getLastTagId reads back, falling back
        // to an empty string.
        PrefsHelper.putString(context, "last_tag_id", id)
    }

    override fun getLastTagId(): String {
        return PrefsHelper.getString(context, "last_tag_id", "")
    }

    override fun fetchBooksByTag(limit: Int, page: Int, tagId: String): Observable<PrileVikInnerApi.GetAllMaterialBooksData> {
        if (page == 1) {
            // 加载第一页时清空该标签下缓存的活动列表
            tagBooks.getOrPut(tagId) { mutableListOf() }.let {
                it.clear()
                // Same flow as fetchBooksByTagV2, but through PrileVikService, which takes no tab
                // id and takes its arguments in a different order.
                return PrileVikService.getInstance(context).getAllMaterialBooks(limit, page, tagId)
                        .flatMap { books -> fillActivities(tagId, it, books) }
            }
        } else {
            return PrileVikService.getInstance(context).getAllMaterialBooks(limit, page, tagId)
        }
    }

    override fun fetchActivityStatus(bookActivityId: String, onSuccess: ((BookFissionApi.BookFissionActivityStatus) -> Unit)?, onFailure: ((Throwable?) -> Unit)?, needToastHttpError: Boolean) {
        // Subscribes here and reports only through the callbacks. The context must be a WgActivity
        // for the lifecycle binding.
        BookFissionApiService.getInstance(context).getBookFissionActivityStatus(bookActivityId)
                .bindLifecycle(context as WgActivity)
                .subscribeWithCallbacks(
                        context,
                        { status -> onSuccess?.invoke(status) },
                        { e -> onFailure?.invoke(e) },
                        shouldHandle = { needToastHttpError })
    }

    override fun fetchTagNotifications(tagId: String, onSuccess: ((PrileVikInnerApi.GetTagNotifications) -> Unit)?, onFailure: ((Throwable?) -> Unit)?) {
        // No shouldHandle is passed here, unlike the other two self-subscribing fetches, so
        // subscribeWithCallbacks uses its own default.
        PrileVikService.getInstance(context).getTagNotifications(tagId)
                .bindLifecycle(context as WgActivity)
                .subscribeWithCallbacks(
                        context,
                        { notifications -> onSuccess?.invoke(notifications!!) },
                        { e -> onFailure?.invoke(e) })
    }
}
