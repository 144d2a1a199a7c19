/*
 * Stores user data through PrileVikCache and then passes the same data on as a single-item
 * Observable.
 */
package com.solvilix.bay.biz.words.speed.main.home.pgmode.data

import android.content.Context
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import app.prilevik.cache.PrileVikCache
import rx.Observable

class UserPrileVikSaver constructor(private val context: Context) : (UserPrileVikData) -> Observable<UserPrileVikData?> {
    override fun invoke(data: UserPrileVikData): Observable<UserPrileVikData?> {
        // The save runs right away when invoke is called, not when the returned Observable is
        // subscribed, so the cache is written even if nobody subscribes.
        PrileVikCache.saveUserPrileVik(context, data)
        return Observable.just(data)
    }
}
