/*
 * Fetches the user's current book and every page of official books on an IO thread, combines them
 * into a status map keyed by book id, and hands that map on the main thread to a StatusListener.
 * Each refresh takes the previously delivered map and the last fetched id set as fallbacks, so a
 * failed request keeps known statuses instead of clearing them. All subscriptions share one
 * CompositeSubscription, and a refresh added after dispose() is unsubscribed at once by RxJava 1.
 */
package com.solvilix.bay.biz.words.v2.book.bookstore.status

import android.content.Context
import android.util.Log
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import app.error2.ErrorChecker
import rx.Observable
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import scheduler.MainThreadScheduler

class BookLibraryStatusCoordinator(
    context: Context,
    private val listener: StatusListener,
) {
    interface StatusListener {
        fun onStatusesChanged(statuses: Map<String, BookLibraryStatus>)
    }

    /**
     * Boxes each request's result, including a null current book id, for the zip in fetchStatuses.
     */
    private data class RefreshValue<T>(
        val value: T,
    )

    private val bookApi = PrileVikService.getInstance(context.applicationContext)
    private val subscriptions = CompositeSubscription()
    /**
     * This is the last delivered map. A failed current book request on the next refresh falls back to it.
     */
    private var statuses: Map<String, BookLibraryStatus> = emptyMap()
    /**
     * This is the last fetched set of official book ids. A failed added books request falls back to it.
     */
    @Volatile
    private var lastAddedBookIds: Set<String> = emptySet()

    /**
     * Overlapping calls are not cancelled, so whichever finishes last sets statuses; the field is
     * only written on the main thread.
     */
    fun refresh() {
        subscriptions.add(
            fetchStatuses(statuses)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(
                    {
                        statuses = it
                        listener.onStatusesChanged(it)
                    },
                    ::logRefreshError
                )
        )
    }

    fun dispose() {
        subscriptions.unsubscribe()
    }

    // Pages through the user's official books until no new ids appear or all books were fetched
    private fun fetchOfficialBookIds(
        page: Int = 1,
        fetchedCount: Int = 0,
        accumulatedBookIds: Set<String> = emptySet(),
    ): Observable<Set<String>> {
        // Requests pages of 50 books of the OFFICIAL kind.
        return bookApi.getUserMaterialBooks(50, page, "OFFICIAL")
            .flatMap { booksData ->
                val objects = booksData.objects ?: emptyList()
                val officialBookIds = objects.mapNotNull { it.prilevikId?.takeIf(String::isNotEmpty) }.toSet()
                val nextAccumulatedBookIds = accumulatedBookIds + officialBookIds
                val nextFetchedCount = fetchedCount + objects.size
                val hasNewIds = officialBookIds.any { it !in accumulatedBookIds }
                // The duplicate check also stops a server that keeps returning the same page.
                // Example: with total 120, pages return 50, 50 and 20 books, and on page 3 the
                // count 120 >= 120 ends recursion.
                if (objects.isEmpty() || !hasNewIds || nextFetchedCount >= booksData.total) {
                    Observable.just(nextAccumulatedBookIds)
                } else {
                    fetchOfficialBookIds(
                        page = page + 1,
                        fetchedCount = nextFetchedCount,
                        accumulatedBookIds = nextAccumulatedBookIds
                    )
                }
            }
    }

    private fun fetchStatuses(statuses: Map<String, BookLibraryStatus>): Observable<Map<String, BookLibraryStatus>> {
        // These fallbacks reuse the previous map and the last fetched official ids, so a transient
        // failure keeps the known statuses instead of clearing them.
        val fallbackCurrentBookId = statuses.entries.firstOrNull { it.value == BookLibraryStatus.LEARNING }?.key
        val fallbackAddedBookIds = lastAddedBookIds

        val currentBookRequest = bookApi.getCurrentUserBook()
            .map { RefreshValue(it.prilevikId) }
            .onErrorResumeNext { error ->
                if (ErrorChecker.isIgnorable(error)) {
                    // An ignorable error counts as having no current book rather than reusing the
                    // fallback.
                    Observable.just(RefreshValue<String?>(null))
                } else {
                    Log.w("BookLibraryStatus", "Failed to refresh current book status", error)
                    Observable.just(RefreshValue(fallbackCurrentBookId))
                }
            }
        val addedBooksRequest = fetchOfficialBookIds()
            .doOnNext { lastAddedBookIds = it }
            .map { RefreshValue(it) }
            .onErrorResumeNext { error ->
                Log.w("BookLibraryStatus", "Failed to refresh added book statuses", error)
                Observable.just(RefreshValue(fallbackAddedBookIds))
            }

        return Observable.zip(currentBookRequest, addedBooksRequest) { currentBook, addedBooks ->
            BookLibraryStatusMapper.buildStatusMap(
                currentBookId = currentBook.value,
                addedBookIds = addedBooks.value
            )
        }
    }

    private fun logRefreshError(e: Throwable) {
        Log.w("BookLibraryStatus", "Failed to refresh book statuses", e)
    }
}
