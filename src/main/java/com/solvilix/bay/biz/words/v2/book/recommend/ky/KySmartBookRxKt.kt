/*
 * Bridges an RxJava 1 Observable into a coroutine: it subscribes on the io scheduler, takes the
 * first item, and resumes the caller with it or with the error.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.ky

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import rx.Observable
import rx.schedulers.Schedulers

internal suspend fun <T> Observable<T>.awaitFirst(): T =
    suspendCancellableCoroutine { continuation ->
        val subscription = subscribeOn(Schedulers.io())
            .first()
            .subscribe(
                { value -> continuation.resume(value) },
                { error -> continuation.resumeWithException(error) },
            )
        // Cancelling the coroutine unsubscribes, so the Rx work stops instead of later resuming a
        // dead continuation.
        continuation.invokeOnCancellation { subscription.unsubscribe() }
    }
