/*
 * Returns the given Observable unchanged. It serves as the flatMap function in zipShareObservable,
 * flattening the Observable of Observables produced by zipWith into one stream.
 */
package com.solvilix.biz.post.graduate.checkin.share

import com.solvilix.biz.post.graduate.checkin.share.data.CheckinShareData
import com.solvilix.lib.anr.mt.MethodTrace

import rx.Observable
import rx.functions.Func1

class IdentityMapper : Func1<Observable<CheckinShareData>?, Observable<CheckinShareData>?> {
    override fun call(observable: Observable<CheckinShareData>?): Observable<CheckinShareData>? {
        MethodTrace.enter(9190);
        val identity = identity(observable)
        MethodTrace.exit(9190);
        return identity
    }

    /**
     * A null input is returned as null.
     */
    fun identity(source: Observable<CheckinShareData>?): Observable<CheckinShareData>? {
        MethodTrace.enter(9191);
        MethodTrace.exit(9191);
        return source
    }
}
