/*
 * Emits the given PageState unchanged as a single-item Observable, so it can serve as a no-op step
 * in an Rx chain.
 */
package com.solvilix.bay.biz.words.speed.main.home.pgmode.data

import android.content.Context
import app.model.PageState
import rx.Observable

class PageStateFetchChain constructor(private val context: Context) : (PageState) -> Observable<PageState> {
    override fun invoke(state: PageState): Observable<PageState> {
        val list = state.list
        return Observable.just(state)
    }
}
