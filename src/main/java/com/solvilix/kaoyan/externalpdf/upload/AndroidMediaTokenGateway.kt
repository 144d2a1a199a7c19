/*
 * Adapts the media token API's Rx stream into a suspending call. It subscribes from the IO
 * dispatcher and takes at most one token.
 */
package com.solvilix.kaoyan.externalpdf.upload

import android.content.Context
import app.api.MediaTokenProvider
import com.solvilix.biz.common.model.MediaToken
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import rx.Subscriber

class AndroidMediaTokenGateway(
    context: Context,
) : MediaTokenSource {
    private val api = MediaTokenProvider.getInstance(context.applicationContext)

    override suspend fun fetchMediaToken(): MediaToken = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine<MediaToken> { continuation ->
            val completed = AtomicBoolean(false)
            val subscriber = object : Subscriber<MediaToken>() {
                override fun onNext(token: MediaToken) {
                    if (!completed.compareAndSet(false, true)) return
                    if (continuation.isActive) {
                        continuation.resume(token)
                    }
                    // Unsubscribes once a token has arrived, even when the coroutine was already
                    // cancelled and was not resumed.
                    unsubscribe()
                }

                override fun onError(error: Throwable) {
                    if (completed.compareAndSet(false, true) && continuation.isActive) {
                        continuation.resumeWithException(error)
                    }
                }

                // Reached only when the stream finishes without a token, because an emitted token
                // sets the flag first. That case surfaces as a protocol exception.
                override fun onCompleted() {
                    if (completed.compareAndSet(false, true) && continuation.isActive) {
                        continuation.resumeWithException(MediaTokenProtocolException())
                    }
                }
            }
            // Cancelling the coroutine unsubscribes, so a pending request no longer delivers to
            // this subscriber.
            continuation.invokeOnCancellation { subscriber.unsubscribe() }
            api.fetchToken("storage_media_zip", "pdf")
                .take(1)
                .subscribe(subscriber)
        }
    }
}
