/*
 * Serializes uploads of pending progress through one Mutex; the caller supplies both the read and
 * the upload as suspend lambdas.
 */
package com.solvilix.kaoyan.home.main

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 待上传学习进度的互斥上传：先无锁读一次，没有待上传数据就直接返回；
 * 有则加锁后再读一次确认（期间可能已被别处上传），仍存在才上传。同一时刻只有一个上传。
 */
internal class PendingProgressGate {

    private val mutex = Mutex()

    suspend fun <T : Any> runWithMutex(
        readSnapshot: suspend () -> T?,
        uploadPending: suspend (T) -> Unit
    ) {
        if (readSnapshot() == null) return
        mutex.withLock {
            // This return leaves runWithMutex itself because withLock is inline, and the lock is
            // released on the way out.
            val pending = readSnapshot() ?: return
            uploadPending(pending)
        }
    }
}
