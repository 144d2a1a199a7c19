/*
 * Suspends the splash flow until PrivacyHelper reports the user's privacy choice through
 * PrivacyListener, which resumes the coroutine with the matching PrivacyResult.
 */
package com.solvilix.core.splash.step

import android.app.Activity
import privacy.PrivacyHelper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 隐私政策
 */
class PrivacyStep(private val activity: Activity) {
    suspend fun run(): PrivacyResult = suspendCancellableCoroutine { cont ->
        PrivacyHelper.init(activity)
        PrivacyHelper.checkPrivacy(activity, PrivacyListener(cont))
        cont.invokeOnCancellation {  }
    }

    class PrivacyListener(private val cont: CancellableContinuation<PrivacyResult>) : PrivacyHelper.PrivacyCallback {
        /**
         * The isActive check makes a callback after cancellation or after an earlier resume do
         * nothing, so the continuation is never resumed twice.
         */
        override fun onDisagree() { if (cont.isActive) cont.resume(PrivacyResult.Quit) }
        override fun onAgree() { if (cont.isActive) cont.resume(PrivacyResult.Agreed) }
        override fun onShow() {  }
        override fun onAlreadyAgreed() { if (cont.isActive) cont.resume(PrivacyResult.AlreadyAgreed) }
    }
}
