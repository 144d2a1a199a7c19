/*
 * Registers the account module, adds a cookie listener that logs out on a matching device id and,
 * for a logged-in user, starts an asynchronous user-detail fetch whose outcome lands in a holder
 * shared through the companion. PreloadSubscriber writes to the holder and fetchPreloadResult
 * reads it, taking the detail at most once. The holder's single-use latch opens on the first
 * setDetail or clear, so a reader waits only until the fetch succeeds, fails or times out, or for
 * its own 2000 ms limit.
 */
package com.solvilix.biz.account.user

import android.content.Context
import android.text.TextUtils
import account.user.api.UserAccountService
import com.solvilix.biz.account.user.sdk.login.LoginConfig
import com.solvilix.biz.account.user.sdk.v3bay.UserDetail
import com.solvilix.biz.common.UserUtils
import com.solvilix.kit.BayUtilMisc
import initializer.ModuleInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import registry.ComponentRegistryImpl
import rx.Subscriber
import rx.schedulers.Schedulers
import tracking.cookie.CookieListener
import tracking.cookie.CookieRegistry
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class AccountInitializer(
    private val loginConfig: LoginConfig
): ModuleInitializer {

    companion object {
        /**
         * One holder per process, so every init call and every reader share the same latch, which
         * can open only once.
         */
        private val preloadHolder = PreloadHolder()

        fun getPreloadHolder(): PreloadHolder {
            return preloadHolder
        }

        /**
         * Returns the user detail preloaded by [init], waiting up to 2 seconds while it is still loading.
         */
        suspend fun fetchPreloadResult(): UserDetail? {
            // Runs on IO because awaitDetail blocks its thread on the latch.
            return withContext(Dispatchers.IO) {
                if (preloadHolder.isLoaded()) {
                    preloadHolder.takeDetail()
                } else {
                    // If nothing is stored after 2000 ms, takeDetail returns null.
                    preloadHolder.awaitDetail(2_000L)
                }
            }
        }
    }

    override fun init(context: Context) {
        val registry = ComponentRegistryImpl.getInstance().apply {
            AccountModule(loginConfig).register(this)
        }
        AudioSaver().init()
        AudioSaver().execute()
        val userAccountService = registry.get(UserAccountService::class.java)
        CookieRegistry.addListener(UserChangeListener(userAccountService))
        // Clearing opens the latch at once, so a reader gets null immediately instead of waiting
        // 2000 ms.
        if (!UserUtils.isLoggedIn(context)) {
            preloadHolder.clear()
            return
        }
        // A response slower than 2000 ms ends as a timeout error, which PreloadSubscriber.onError
        // turns into clear().
        userAccountService
            .getUserDetail(context)
            .subscribeOn(Schedulers.io())
            .timeout(2_000L, TimeUnit.MILLISECONDS)
            .subscribe(PreloadSubscriber())
    }

    private class PreloadSubscriber: Subscriber<UserDetail>() {
        override fun onNext(data: UserDetail?) {
            // Each emission overwrites the stored detail, but only the first one opens the latch.
            getPreloadHolder().setDetail(data)
        }

        override fun onError(e: Throwable) {
            getPreloadHolder().clear()
        }

        override fun onCompleted() {}
    }

    /**
     * Logs the user out when the notified device id is this device's.
     */
    private class UserChangeListener(
        private val userAccount: UserAccountService
    ): CookieListener {
        override fun onLogin(context: Context?, trackDeviceId: String?) {
            // Any device id other than this device's is ignored.
            if (!TextUtils.equals(trackDeviceId, BayUtilMisc.getDeviceId(context))) {
                return
            }
            userAccount.logout(context)
        }
    }

    class PreloadHolder {
        private var detail: UserDetail? = null
        private var loaded = false
        private val latch = CountDownLatch(1)

        @Synchronized fun isLoaded(): Boolean {
            return loaded
        }

        @Synchronized fun clear() {
            // loaded is set under the lock before countDown, so readers woken by the latch already
            // see isLoaded as true.
            loaded = true
            detail = null
            latch.countDown()
        }

        @Synchronized fun setDetail(d: UserDetail?) {
            loaded = true
            detail = d
            latch.countDown()
        }

        @Synchronized fun takeDetail(): UserDetail? {
            // Returns the stored detail and nulls it, so a second take returns null.
            return detail.also {  detail = null }
        }

        /**
         * Left unsynchronized so that waiting does not hold the monitor that setDetail and clear
         * need.
         */
        fun awaitDetail(timeoutMills: Long): UserDetail? {
            try {
                latch.await(timeoutMills, TimeUnit.MILLISECONDS)
            } catch (t: Throwable) {
                // An interrupted wait is only logged, and whatever value is stored by then is
                // still returned.
                Logger.error("AuthService", t)
            }
            return takeDetail()
        }
    }
}
