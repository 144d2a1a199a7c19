/*
 * Turns any error from the user request into one null user, so a zip that includes it still emits
 * and the null-check skips saving.
 */
package com.solvilix.biz.broadcast.home

import com.solvilix.biz.broadcast.common.api.model.BayUser
import com.solvilix.lib.anr.mt.MethodTrace
import rx.Observable
import rx.functions.Func1

/**
 * 兜底用户请求失败
 */
object EmptyUserFallback : Func1<Throwable, Observable<out BayUser?>> {
    override fun call(throwable: Throwable): Observable<out BayUser?> {
        MethodTrace.enter(4219)
        return Observable.just(null as BayUser?).also {
            MethodTrace.exit(4219)
        }
    }
}
