package com.solvilix.tp.base.ktx

import com.solvilix.biz.base.ktx.bindActivity
import com.solvilix.biz.common.BizActivity
import rx.Observable
import rx.Subscription

/**
 * Runs [observable] for this screen (results on the main thread, ended with the screen); an error
 * goes to [onError], or is dropped when it is null.
 */
fun <T> BizActivity.subscribeTo(observable: Observable<T>, onNext: (T) -> Unit, onError: ((Throwable) -> Unit)?): Subscription =
    observable.bindActivity(this).subscribe({ onNext(it) }, { onError?.invoke(it) })
