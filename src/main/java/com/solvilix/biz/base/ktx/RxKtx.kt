package com.solvilix.biz.base.ktx

import com.solvilix.biz.common.BizActivity
import com.trello.rxlifecycle.android.ActivityEvent
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Runs the request on the IO threads, delivers on the main thread and ends it when [activity] is
 * destroyed.
 */
fun <T> Observable<T>.bindActivity(activity: BizActivity): Observable<T> =
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(activity.bindUntilEvent<T>(ActivityEvent.DESTROY))

fun <T> Observable<T>.bindLifecycle(activity: BizActivity): Observable<T> = bindActivity(activity)

fun <T> Observable<T>.bindToLifecycle(activity: BizActivity): Observable<T> = bindActivity(activity)

/**
 * Subscribes with the given callbacks; an error never reaches RxJava's default handler, which
 * would crash the app.
 */
fun <T> Observable<T>.subscribeSafely(
    onNext: (T) -> Unit = {},
    onError: (Throwable) -> Unit = {}
): Subscription = subscribe({ onNext(it) }, { onError(it) })

fun <T> Observable<T>.subscribeBy(
    onNext: (T) -> Unit = {},
    onError: (Throwable) -> Unit = {}
): Subscription = subscribeSafely(onNext, onError)

fun <T> Observable<T>.subscribeResult(
    onNext: (T) -> Unit = {},
    onError: (Throwable) -> Unit = {}
): Subscription = subscribeSafely(onNext, onError)

fun <T> Observable<T>.subscribe(
    onSuccess: (T) -> Unit = {},
    onFailure: (Throwable) -> Unit = {}
): Subscription = subscribeSafely(onSuccess, onFailure)

fun <T> Observable<T>.subscribeResponse(
    onSuccess: (T) -> Unit = {},
    onFailure: (Throwable) -> Unit = {}
): Subscription = subscribeSafely(onSuccess, onFailure)
