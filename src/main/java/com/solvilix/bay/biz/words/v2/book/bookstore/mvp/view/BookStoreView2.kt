/*
 * Declares the book store screen's view contract. The caller pushes tags, book items, notices,
 * dialogs and library statuses into the view, and registers callbacks through the setOn methods
 * for the view to invoke on refresh, clicks, book adds and paging. The two loader callbacks return
 * Observables, so the view pulls book data through them rather than having it pushed.
 */
package com.solvilix.bay.biz.words.v2.book.bookstore.mvp.view

import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import com.solvilix.bay.biz.words.v2.book.bookstore.status.BookLibraryStatus
import com.solvilix.bay.biz.words.v2.book.bookstore.view.BookStoreContentItemView
import com.solvilix.bay.biz.words.v2.book.bookstore.view.BookStoreTagsView
import app.progress.ProgressIndicator
import rx.Observable

interface BookStoreView2 : ProgressIndicator {
    fun showTags(tags: List<BookStoreTagsView.TagGroup>)

    fun showBookItem(bookItem: BookStoreContentItemView)

    fun showEmptyState()

    fun showNotice(tagId: String, title: String?)

    fun showDialog(tagId: String, tag: String?)

    fun release()

    fun showCategory(tagId: String)

    fun showTagNotifications(boardView: BookStoreContentItemView, response: PrileVikInnerApi.GetTagNotifications)

    /**
     * The map is keyed by book id, as built by BookLibraryStatusMapper.buildStatusMap.
     */
    fun updateBookStatuses(statuses: Map<String, BookLibraryStatus>)

    fun setOnBookAdded(callback: (String, PrileVikApi.PrileVikData) -> Unit)

    fun setOnRefresh(callback: () -> Unit)

    fun setOnBookItemClick(callback: (String, BookStoreContentItemView) -> Unit)

    fun setOnBookItemLongClick(callback: (String) -> Unit)

    fun setOnCategoryClick(callback: (String) -> Unit)

    fun setOnLoadBooks(callback: (Int, Int, String, String) -> Observable<PrileVikInnerApi.GetAllMaterialBooksData>)

    fun setOnLoadMore(callback: (Int, Int, String) -> Observable<PrileVikInnerApi.GetAllMaterialBooksData>)

}
