/*
 * Process-wide registry that hands out one ReliableQueueStore and at most one ReliableEventQueue
 * per canonical directory path. Different File spellings of the same directory therefore share the
 * same store and queue. Both methods synchronize on the object, and queueFor throws
 * IllegalStateException when a later request's configuration is not equal to the first one.
 */
package com.solvilix.lib.networkexperience

import java.io.File
import java.io.IOException

internal object ReliableQueueRegistry {

    private val stores = mutableMapOf<String, ReliableQueueStore>()

    private val sharedQueues = mutableMapOf<String, SharedQueue>()

    @Synchronized
    @Throws(IOException::class)
    fun storeFor(root: File): ReliableQueueStore {
        return stores.getOrPut(root.canonicalFile.path) { ReliableQueueStore() }
    }

    @Synchronized
    fun queueFor(
        root: File,
        configuration: ReliableEventQueueConfiguration,
        factory: (File, ReliableQueueStore) -> ReliableEventQueue
    ): ReliableEventQueue {
        val canonicalPath = root.canonicalFile.path
        val existing = sharedQueues[canonicalPath]
        if (existing != null) {
            if (existing.configuration != configuration) error("conflicting reliable queue configuration")
            return existing.queue
        }
        // The factory runs while the lock is held and receives the canonical directory together
        // with that path's shared store.
        val queue = factory.invoke(root.canonicalFile, storeFor(root))
        sharedQueues[canonicalPath] = SharedQueue(configuration, queue)
        return queue
    }

    private data class SharedQueue(
        val configuration: ReliableEventQueueConfiguration,
        val queue: ReliableEventQueue
    )
}
