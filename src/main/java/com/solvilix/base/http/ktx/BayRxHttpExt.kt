/*
 * Kotlin extensions for RxJava 1 Observables that handle threading, Activity lifecycle binding and
 * subscription through SB response handlers. transformThread moves upstream work to the io
 * scheduler and delivers results on the main thread. Both subscribeKt variants apply it first and
 * then subscribe with a handler that forwards to the optional lambdas. bindLifecycleKt cuts the
 * stream off when the BizActivity reaches DESTROY.
 */
package com.solvilix.base.http.ktx

import android.content.Context
import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.base.http.resp.v3.sb.SBRespController
import com.solvilix.base.http.resp.v3.sb.SBRespHandler
import com.solvilix.biz.common.BizActivity
import com.trello.rxlifecycle.android.ActivityEvent
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler
import kotlin.Function1 as ResultCallback

/**
 * This stops emissions at ActivityEvent.DESTROY, so chain it before subscribeKt to cover the whole
 * stream.
 */
fun <T> Observable<T>.bindLifecycleKt(activity: BizActivity): Observable<T> {
    return compose(activity.bindUntilEvent<T>(ActivityEvent.DESTROY))
}

/**
 * Every callback is optional. on401 and on427 return a Boolean, and a null lambda defers to the
 * SBRespHandler default.
 */
fun <T> Observable<T>.subscribeKt(
    context: Context,
    success: ResultCallback<in T, Unit>? = null,
    failure: ResultCallback<in Throwable?, Unit>? = null,
    on401: ResultCallback<in RespException?, Boolean>? = null,
    on427: ResultCallback<in RespException?, Boolean>? = null
): Subscription {
    return transformThread().subscribe(
        SBRespController.create(context, object : SBRespHandler<T>() {
            override fun onSuccess(t: T) {
                success?.invoke(t)
            }

            override fun on401(e: RespException?): Boolean {
                // If on401 is null, the elvis falls through to super.on401.
                return on401?.invoke(e) ?: super.on401(e)
            }

            override fun on427(e: RespException?): Boolean {
                return on427?.invoke(e) ?: super.on427(e)
            }

            override fun onFailure(e: Throwable?) {
                // A non-null failure lambda returns Unit, which is not null, so super.onFailure
                // runs only when failure is null.
                failure?.invoke(e) ?: super.onFailure(e)
            }
        })
    )
}


/**
 * Upstream work runs on the io scheduler, and emissions reach subscribers on the main thread.
 */
fun <T> Observable<T>.transformThread(): Observable<T> {
    return this@transformThread.subscribeOn(Schedulers.io())
        .observeOn(MainThreadScheduler.mainThread())
}

/**
 * This variant uses the older handler and exception types, takes no Context and has no 401/427
 * hooks.
 */
@Deprecated("")
fun <T> Observable<T>.subscribeKt(
    success: ResultCallback<in T, Unit>? = null,
    failure: ResultCallback<in com.solvilix.base.http.exception.RespException?, Unit>? = null,

    ): Subscription? {
    return transformThread().subscribe(object : com.solvilix.base.http.SBRespHandler<T>() {
        override fun onSuccess(t: T) {
            success?.invoke(t)
        }

        override fun onFailure(e: com.solvilix.base.http.exception.RespException?) {
            // When failure is null the error is ignored here, and there is no fallback to a super
            // handler.
            failure?.invoke(e)
        }
    })
}
