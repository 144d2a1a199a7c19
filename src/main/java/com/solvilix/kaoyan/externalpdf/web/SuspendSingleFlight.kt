/*
 * Computes a value once and caches it. A lock-free volatile read comes first, then a recheck under
 * the mutex, so concurrent callers share a single factory run. A factory that throws caches
 * nothing, so the next call tries again.
 */
package com.solvilix.kaoyan.externalpdf.web

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class SuspendSingleFlight<T : Any>(
    private val factory: suspend () -> T,
) {
    private val mutex = Mutex()

    @Volatile
    private var cachedValue: T? = null

    fun getCachedValue(): T? = cachedValue

    suspend fun get(): T {
        cachedValue?.let { return it }

        return mutex.withLock {
            cachedValue?.let { return it }

            factory().also { cachedValue = it }
        }
    }
}
