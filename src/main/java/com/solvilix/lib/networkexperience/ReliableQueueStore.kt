package com.solvilix.lib.networkexperience

/** The events of one queue directory: those waiting, and those taken by an upload attempt. */
internal class ReliableQueueStore {
    val waiting = ArrayDeque<QueuedEvent>()
    val inFlight = LinkedHashMap<String, QueuedEvent>()
    val enqueuedAt = HashMap<String, Long>()
}
