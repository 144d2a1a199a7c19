/*
 * fetch checks login, the in-flight flag and the time since the last success, then runs the loader
 * on a shared IO scope and hands its map to store.replaceProperties. from() builds one
 * process-wide instance on the application context. A failure is logged and leaves lastSuccessAt
 * untouched, so the next fetch tries again.
 */
package com.solvilix.kaoyan.track.benefit

import android.content.Context
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger

/**
 * 拉取用户的权益状态并写入 [BenefitPropertiesStore]，作为打点公共属性。
 * 仅登录后拉取；距上次成功不足 [MIN_INTERVAL_MS] 时不再拉取，同一时刻只有一个请求。
 */
class BenefitPropertiesFetcher internal constructor(
    private val store: BenefitPropertiesStore,
    private val loader: suspend () -> Map<String, String>,
    private val isLoggedIn: () -> Boolean,
    private val now: () -> Long,
) {

    /**
     * 0 means no success yet; it is set only after the store has taken the loader's result.
     */
    @Volatile
    private var lastSuccessAt = 0L

    @Volatile
    private var running = false

    fun fetch() {
        if (running || !isLoggedIn()) return
        // With a success at time t, a call at t + 4 min returns here and a call at t + 5 min goes
        // ahead.
        if (lastSuccessAt != 0L && now() - lastSuccessAt < MIN_INTERVAL_MS) return
        running = true
        scope.launch {
            try {
                store.replaceProperties(loader())
                lastSuccessAt = now()
            } catch (e: CancellationException) {
                // Rethrown so the coroutine is cancelled rather than logged as a failed fetch.
                throw e
            } catch (e: Exception) {
                Logger.error("BenefitPropertiesFetcher", "fetch benefit properties failed", e)
            } finally {
                // Cleared on success, failure and cancellation alike, so a later fetch can start.
                running = false
            }
        }
    }

    companion object {
        private const val MIN_INTERVAL_MS = 5 * 60 * 1000L

        /**
         * SupervisorJob keeps one failed launch from cancelling the scope for the ones after it.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        @Volatile
        private var instance: BenefitPropertiesFetcher? = null

        @JvmStatic
        fun from(context: Context): BenefitPropertiesFetcher {
            val app = context.applicationContext
            // The volatile read skips the lock once an instance exists, and the second check under
            // the lock ensures only one instance is built.
            return instance ?: synchronized(this) {
                instance ?: BenefitPropertiesFetcher(
                    BenefitPropertiesStore.getOrCreate(app),
                    BenefitPropertiesLoader(app),
                    LoginChecker(app),
                    CurrentTimeProvider,
                ).also { instance = it }
            }
        }
    }
}
