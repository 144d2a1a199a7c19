/*
 * Splits the entry IDs of a frozen feedback snapshot into as few serialized events as fit a byte
 * limit, then builds the final events. planEventsWithLimit calls splitIntoChunks again and again
 * until the chunk count it produces equals the event count written into every event.
 * splitIntoChunks packs entries greedily, sizing each candidate through measureEventSize and
 * buildEvent. Only after the count settles are real event IDs requested, parsed as UUIDs and
 * checked for duplicates. Each final event is then serialized and size-checked once more, and
 * every failure is raised as a NetworkFeedbackBindingPlanningException.
 */
package com.solvilix.lib.networkexperience

import com.solvilix.lib.networkexperience.FeedbackBuffer.FreezeSnapshot
import java.util.Collections
import java.util.UUID

object FeedbackEventPlanner {
    /**
     * Fixes the per-event limit at 16_384 serialized bytes; planEventsWithLimit is internal so
     * code in the module can choose another limit.
     */
    fun planFeedbackEvents(
        freeze: FreezeSnapshot,
        context: EventContext,
        createdAtMilliseconds: Long,
        uploadMode: Int,
        eventIdProvider: (Int, Int) -> String,
    ): List<SerializedEvent> {
        return planEventsWithLimit(
            freeze,
            context,
            createdAtMilliseconds,
            uploadMode,
            16_384,
            eventIdProvider,
        )
    }

    internal fun planEventsWithLimit(
        freeze: FreezeSnapshot,
        context: EventContext,
        createdAtMilliseconds: Long,
        uploadMode: Int,
        maximumEventBytes: Int,
        eventIdProvider: (Int, Int) -> String,
    ): List<SerializedEvent> {
        val entryIds = freeze.entries.map { it.eventId }
        // The first pass assumes one event, and each later pass re-splits using the previous chunk
        // count. Example: if assuming one event yields 3 chunks, the next pass measures with
        // eventCount 3 and stops if it also yields 3.
        var eventCount = 1
        var plannerAttempts = 0
        var chunks = emptyList<List<String>>()
        // The event count is part of every event, so split again until it matches the number of chunks.
        while (true) {
            chunks = splitIntoChunks(
                entryIds,
                context,
                freeze,
                createdAtMilliseconds,
                uploadMode,
                eventCount,
                maximumEventBytes,
            )
            if (chunks.size == eventCount) {
                break
            }
            eventCount = chunks.size
            plannerAttempts += 1
            // Bounds the search when the count keeps changing: after entryIds.size + 2 passes
            // without agreement, planning fails as EventTooLarge.
            if (plannerAttempts > entryIds.size + 1) {
                throw NetworkFeedbackBindingPlanningException.EventTooLarge.create()
            }
        }

        // IDs are requested only once the count is final, so the provider gets each index with the
        // settled total, e.g. (0, 3), (1, 3), (2, 3).
        val rawIds = chunks.indices.map { eventIdProvider(it, chunks.size) }
        // Each raw ID must be accepted both by buildEvent and by UUID parsing, and either
        // rejection is reported as InvalidEventId.
        val sourceEvents = rawIds.map { rawEventId ->
            try {
                context.buildEvent(rawEventId)
            } catch (_: IllegalArgumentException) {
                throw NetworkFeedbackBindingPlanningException.InvalidEventId.create()
            }
        }
        val eventUuids = rawIds.map { rawEventId ->
            try {
                UUID.fromString(rawEventId)
            } catch (_: IllegalArgumentException) {
                throw NetworkFeedbackBindingPlanningException.InvalidEventId.create()
            }
        }
        // Comparing parsed UUIDs rather than strings also catches IDs that differ only in letter
        // case.
        if (eventUuids.toSet().size != eventUuids.size) {
            throw NetworkFeedbackBindingPlanningException.DuplicateEventId.create()
        }

        val events = chunks.mapIndexed { index, entries ->
            val event = buildEvent(
                sourceEvents[index],
                freeze,
                createdAtMilliseconds,
                uploadMode,
                index,
                chunks.size,
                entries,
            )
            // Sizes were measured during splitting with a fixed ID, and the real ID can change the
            // serialized length, so each final event is checked again.
            val bytes = EventJsonSerializer.serialize(event)
            if (bytes.size > maximumEventBytes) {
                throw NetworkFeedbackBindingPlanningException.EventTooLarge.create()
            }
            SerializedEvent.create(event, bytes)
        }
        return Collections.unmodifiableList(ArrayList(events))
    }

    private fun splitIntoChunks(
        entryIds: List<String>,
        baseEvent: EventContext,
        snapshot: FreezeSnapshot,
        createdAtMilliseconds: Long,
        uploadMode: Int,
        eventCount: Int,
        maximumEventBytes: Int,
    ): List<List<String>> {
        // An empty snapshot still yields one event with no entries, but only if that bare event
        // fits the limit.
        if (entryIds.isEmpty()) {
            ensureWithinLimit(
                baseEvent,
                snapshot,
                createdAtMilliseconds,
                uploadMode,
                0,
                eventCount,
                emptyList(),
                maximumEventBytes,
            )
            return listOf(emptyList())
        }

        var index = 0
        val chunks = mutableListOf<List<String>>()
        while (index < entryIds.size) {
            // The chunk's own index and the current eventCount go into the measurement because
            // both are serialized into the event.
            val eventIndex = chunks.size
            val current = mutableListOf<String>()
            // Each chunk takes entries until the next one would exceed maximumEventBytes or the
            // chunk already holds 300. Every candidate is fully serialized, so there is one
            // serialization per accepted entry plus one per chunk boundary.
            while (index < entryIds.size && current.size < 300) {
                val candidate = current + entryIds[index]
                val candidateSize = measureEventSize(
                    baseEvent,
                    snapshot,
                    createdAtMilliseconds,
                    uploadMode,
                    eventIndex,
                    eventCount,
                    candidate,
                )
                if (candidateSize <= maximumEventBytes) {
                    current += entryIds[index]
                    index += 1
                    continue
                }
                // A single entry that overflows the limit on its own can never be placed, so
                // planning fails here instead of looping.
                if (current.isEmpty()) {
                    throw NetworkFeedbackBindingPlanningException.EventTooLarge.create()
                }
                break
            }
            chunks += Collections.unmodifiableList(current)
        }
        return chunks
    }

    private fun ensureWithinLimit(
        baseEvent: EventContext,
        snapshot: FreezeSnapshot,
        createdAtMilliseconds: Long,
        uploadMode: Int,
        eventIndex: Int,
        eventCount: Int,
        entryIds: List<String>,
        maximumEventBytes: Int,
    ) {
        val size = measureEventSize(
            baseEvent,
            snapshot,
            createdAtMilliseconds,
            uploadMode,
            eventIndex,
            eventCount,
            entryIds,
        )
        if (size > maximumEventBytes) {
            throw NetworkFeedbackBindingPlanningException.EventTooLarge.create()
        }
    }

    /**
     * Returns the serialized byte length of the event these entries would produce. The event is
     * built exactly like a final event except for its ID.
     */
    private fun measureEventSize(
        baseEvent: EventContext,
        snapshot: FreezeSnapshot,
        createdAtMilliseconds: Long,
        uploadMode: Int,
        eventIndex: Int,
        eventCount: Int,
        entryIds: List<String>,
    ): Int {
        // A fixed placeholder ID stands in for the real event ID while measuring.
        val measurementEvent = baseEvent.buildEvent(
            "00000000-0000-4000-8000-000000000000",
        )
        val event = buildEvent(
            measurementEvent,
            snapshot,
            createdAtMilliseconds,
            uploadMode,
            eventIndex,
            eventCount,
            entryIds,
        )
        return EventJsonSerializer.serialize(event).size
    }

    private fun buildEvent(
        baseEvent: NetworkEvent,
        snapshot: FreezeSnapshot,
        createdAtMilliseconds: Long,
        uploadMode: Int,
        eventIndex: Int,
        eventCount: Int,
        entryIds: List<String>,
    ): NetworkFeedbackBinding {
        // When timestampSeconds is present it is multiplied by 1_000 with safeMultiply, and the
        // result is never allowed below createdAtMilliseconds. Example: 1_700 gives 1_700_000,
        // which is kept if it is larger than the creation time. When timestampSeconds is absent,
        // createdAtMilliseconds is used.
        val totalDurationMilliseconds = snapshot.timestampSeconds?.let { totalDurationUs ->
            val totalDurationMs = totalDurationUs.safeMultiply(1_000)
            maxOf(totalDurationMs, createdAtMilliseconds)
        } ?: createdAtMilliseconds
        // The derived value goes in as the last argument, while the section receives the
        // snapshot's own totalDurationMilliseconds unchanged.
        return FeedbackWindows.buildPart(
            baseEvent,
            createdAtMilliseconds,
            uploadMode,
            FeedbackSection.create(
                eventIndex = eventIndex,
                eventCount = eventCount,
                entryIds = entryIds,
                startedAtMilliseconds = snapshot.startedAtMilliseconds,
                endedAtMilliseconds = snapshot.endedAtMilliseconds,
                totalDurationMilliseconds = snapshot.totalDurationMilliseconds,
            ),
            totalDurationMilliseconds,
        )
    }
}
