/*
 * Adds lifecycle binding and callback-based subscription to rx Observables. subscribeWithCallbacks
 * applies transformThread, then subscribes a SubscriberFactory subscriber whose ResultCallback
 * routes each hook to the matching lambda and falls back to the base ResultCallback behavior when
 * that lambda is null. subscribeSafely passes only success and failure, leaving the other hooks at
 * their defaults. The RxExt object repeats these helpers as static methods for Java callers.
 */
package app.extensions

import android.content.Context
import subscriber.ResultCallback
import subscriber.SubscriberFactory
import com.solvilix.base.http.ktx.bindLifecycleKt
import com.solvilix.base.http.ktx.transformThread
import com.solvilix.base.http.resp.v3.RespException
import com.solvilix.biz.common.BizActivity
import rx.Observable
import rx.Subscription

/**
 * 绑定生命周期
 */
fun <T> Observable<T>.bindLifecycle(activity: BizActivity): Observable<T> {
    // Delegates directly to bindLifecycleKt with the activity.
    return this.bindLifecycleKt(activity)
}

/**
 * 订阅事件流
 */
fun <T> Observable<T>.subscribeWithCallbacks(
    context: Context,
    onSuccess: ((response: T) -> Unit)? = null,
    onFailure: ((error: Throwable?) -> Unit)? = null,
    on401: ((error: RespException?) -> Boolean)? = null,
    on427: ((error: RespException?) -> Boolean)? = null,
    shouldHandle: (() -> Boolean)? = null,
    needToastHttpError: (() -> Boolean)? = null
): Subscription {
    // transformThread is applied before subscribing, so the callbacks receive the stream as it
    // comes out of that transform.
    return this.transformThread().subscribe(SubscriberFactory.create(context, object : ResultCallback<T>() {
        override fun onSuccess(response: T) {
            // With no onSuccess lambda, the response is ignored.
            onSuccess?.invoke(response)
        }

        override fun on401(error: RespException?): Boolean {
            // A null lambda falls back to super; a supplied lambda's Boolean is returned as is,
            // even if false.
            return on401?.invoke(error) ?: super.on401(error)
        }

        override fun on427(error: RespException?): Boolean {
            // Same pattern as on401, for the 427 reply.
            return on427?.invoke(error) ?: super.on427(error)
        }

        override fun onFailure(error: Throwable?) {
            // A supplied lambda returns Unit, never null, so super.onFailure runs only when no
            // lambda was given.
            onFailure?.invoke(error) ?: super.onFailure(error)
        }

        override fun shouldHandle(): Boolean {
            // The lambda, when present, fully replaces the base shouldHandle decision.
            return shouldHandle?.invoke() ?: super.shouldHandle()
        }

        override fun shouldShowErrorToast(): Boolean {
            // needToastHttpError maps onto shouldShowErrorToast; without it the base setting
            // applies.
            return needToastHttpError?.invoke() ?: super.shouldShowErrorToast()
        }

    }))
}

/** subscribeWithCallbacks with only the success and failure callbacks. */
fun <T> Observable<T>.subscribeSafely(
    context: Context,
    onSuccess: ((response: T) -> Unit)? = null,
    onFailure: ((error: Throwable?) -> Unit)? = null
): Subscription = subscribeWithCallbacks(context, onSuccess, onFailure)

/** The same helpers, called in the static form `RxExt.x(observable, ...)`. */
object RxExt {
    // Static wrappers forward to the extension functions above; RxExt.subscribeWithCallbacks
    // passes no needToastHttpError, so the base toast setting always applies there.
    @JvmStatic
    fun <T> bindLifecycle(observable: Observable<T>, activity: BizActivity): Observable<T> =
        observable.bindLifecycle(activity)

    /** Subscribes with a success and a failure callback, like subscribeWithCallbacks. */
    @JvmStatic
    fun <T> bindLifecycle(
        observable: Observable<T>,
        context: Context,
        onSuccess: (response: T) -> Unit,
        onFailure: (error: Throwable?) -> Unit
    ): Subscription = observable.subscribeWithCallbacks(context, onSuccess, onFailure)

    /** gotRetryTime answers the 427 reply, which asks the client to retry later. */
    @JvmStatic
    fun <T> subscribeWithCallbacks(
        observable: Observable<T>,
        context: Context,
        onSuccess: ((response: T) -> Unit)? = null,
        onFailure: ((error: Throwable?) -> Unit)? = null,
        on401: ((error: RespException?) -> Boolean)? = null,
        gotRetryTime: ((error: RespException?) -> Boolean)? = null,
        shouldHandle: (() -> Boolean)? = null
    ): Subscription = observable.subscribeWithCallbacks(context, onSuccess, onFailure, on401, gotRetryTime, shouldHandle)
}
