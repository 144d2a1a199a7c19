package com.solvilix.lib.networkexperience

import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The queue of serialized events waiting for upload. One upload attempt at a time holds its credit
 * ([tryAcquire]/[release]); an attempt takes events off ([dequeue]) and they leave for good once
 * acknowledged. A durable queue also keeps each event as a file in its directory.
 */
class ReliableEventQueue private constructor(
    internal val directory: File,
    private val store: ReliableQueueStore,
    private val configuration: ReliableEventQueueConfiguration,
    private val durable: Boolean,
    private val nowMillis: () -> Long = { System.currentTimeMillis() },
) {
    private val credit = AtomicBoolean(false)

    /** Throws [ReliableEventQueueFullException] when the payloads would pass the queue's byte budget. */
    fun enqueue(payloads: List<ByteArray>) = synchronized(store) {
        dropExpired()
        val held = (store.waiting.asSequence() + store.inFlight.values.asSequence()).sumOf { it.bytes.size.toLong() }
        if (held + payloads.sumOf { it.size.toLong() } > configuration.maxBytes) throw ReliableEventQueueFullException()
        payloads.forEach { bytes ->
            val event = QueuedEvent(UUID.randomUUID().toString(), bytes)
            if (durable) ReliableEventFileStore.writeFile(File(directory.apply { mkdirs() }, "${event.storageId}.event"), bytes)
            store.waiting.addLast(event)
            store.enqueuedAt[event.storageId] = nowMillis()
        }
    }

    fun tryAcquire(): Boolean = credit.compareAndSet(false, true)

    fun release() = credit.set(false)

    /** Takes up to [maxEvents] waiting events, and no more than [maxBytes] in all, for an upload. */
    fun dequeue(maxEvents: Int, maxBytes: Long): List<QueuedEvent> = synchronized(store) {
        dropExpired()
        val taken = mutableListOf<QueuedEvent>()
        var bytes = 0L
        while (taken.size < maxEvents && store.waiting.isNotEmpty() && bytes + store.waiting.first().bytes.size <= maxBytes) {
            val event = store.waiting.removeFirst()
            bytes += event.bytes.size
            store.inFlight[event.storageId] = event
            taken += event
        }
        taken
    }

    fun markInFlight(events: List<QueuedEvent>) = synchronized(store) {
        events.forEach { event ->
            store.waiting.removeAll { it.storageId == event.storageId }
            store.inFlight[event.storageId] = event
        }
    }

    internal fun inFlightEvents(storageIds: List<String>): List<QueuedEvent> = synchronized(store) {
        storageIds.mapNotNull { store.inFlight[it] }
    }

    fun acknowledge(storageIds: List<String>) = synchronized(store) {
        storageIds.forEach { id ->
            store.inFlight.remove(id)
            store.enqueuedAt.remove(id)
            if (durable) ReliableEventFileStore.delete(File(directory, "$id.event"))
        }
    }

    // Waiting events older than the configured lifetime are dropped unsent.
    private fun dropExpired() {
        val oldest = nowMillis() - configuration.eventTtlSeconds * 1_000L
        store.waiting.removeAll { event ->
            ((store.enqueuedAt[event.storageId] ?: Long.MAX_VALUE) < oldest).also { expired ->
                if (expired) {
                    store.enqueuedAt.remove(event.storageId)
                    if (durable) ReliableEventFileStore.delete(File(directory, "${event.storageId}.event"))
                }
            }
        }
    }

    internal companion object {
        fun open(directory: File, configuration: ReliableEventQueueConfiguration): ReliableEventQueue =
            ReliableQueueRegistry.queueFor(directory, configuration) { root, store -> ReliableEventQueue(root, store, configuration, false) }

        fun openDurable(directory: File, configuration: ReliableEventQueueConfiguration): ReliableEventQueue =
            ReliableQueueRegistry.queueFor(directory, configuration) { root, store -> ReliableEventQueue(root, store, configuration, true) }
    }
}
