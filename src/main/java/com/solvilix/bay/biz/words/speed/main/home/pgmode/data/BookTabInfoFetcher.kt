/*
 * Fetches tab info for one book through the BookFissionApiService instance for the given context
 * and turns any stream error into a single null emission.
 */
package com.solvilix.bay.biz.words.speed.main.home.pgmode.data

import android.content.Context
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApiService
import rx.Observable

class BookTabInfoFetcher constructor(private val context: Context) : (String?) -> Observable<BookFissionApi.BookTabInfo?> {
    override fun invoke(bookId: String?): Observable<BookFissionApi.BookTabInfo?> {
        val api = BookFissionApiService.getInstance(context)
        // A null bookId throws from the !! before any Observable is built, so callers must pass a
        // non-null id; later failures reach subscribers only as a null item.
        return api.getBookTabInfo(bookId!!).onErrorResumeNext(Observable.just(null))
    }
}
