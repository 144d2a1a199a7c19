/*
 * Declares the model side of the book store MVP. Book list loads come back as Observables that the
 * presenter subscribes to, while tabs, activity status and tag notifications are delivered through
 * optional callbacks. Cached activities are read synchronously per tag, and the last chosen tag id
 * is saved and read back.
 */
package com.solvilix.bay.biz.words.v2.book.bookstore.mvp.model

import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi
import mvp.MvpModel
import rx.Observable

interface BookStoreModelContract : MvpModel {
    fun fetchBooksByTagV2(
            limit: Int, page: Int, tabId: String, tagId: String
    ): Observable<PrileVikInnerApi.GetAllMaterialBooksData>

    /**
     * 获取标签v2
     */
    fun fetchTagsV2(
            onSuccess: ((BookFissionApi.BookTabs) -> Unit)?,
            onFailure: ((Throwable?) -> Unit)?,
            needToastHttpError: Boolean
    )

    /**
     * Only filled once a page-1 book load for the same tag has emitted.
     */
    fun getBookFissionActivities(tagId: String): List<BookFissionApi.BookFissionActivity>

    fun saveLastTagId(id: String)

    fun getLastTagId(): String

    /**
     * Page 1 is treated as a fresh load and also resets the tag's cached activities.
     */
    fun fetchBooksByTag(limit: Int, page: Int, tagId: String): Observable<PrileVikInnerApi.GetAllMaterialBooksData>

    /**
     * Because onFailure defaults to null, a caller that omits it must pass needToastHttpError by
     * name.
     */
    fun fetchActivityStatus(
            bookActivityId: String,
            onSuccess: ((BookFissionApi.BookFissionActivityStatus) -> Unit)?,
            onFailure: ((Throwable?) -> Unit)? = null,
            needToastHttpError: Boolean
    )

    fun fetchTagNotifications(
            tagId: String, onSuccess: ((PrileVikInnerApi.GetTagNotifications) -> Unit)?, onFailure: ((Throwable?) -> Unit)?
    )
}
