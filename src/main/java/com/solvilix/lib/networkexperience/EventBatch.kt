/*
 * Holds one ingest batch: its id, send time, ordered storage-id/event-id pairs, and the raw and
 * gzip payload bytes. fromGzip decompresses the payload and checks it against the expected ids
 * before delegating to fromUncompressed, which checks only that the two id lists have equal
 * length. Byte arrays are copied on construction, and gzipBytes is copied again on every read.
 */
package com.solvilix.lib.networkexperience

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.charset.CodingErrorAction
import java.nio.charset.StandardCharsets
import java.util.zip.GZIPInputStream

class EventBatch private constructor(
    val batchId: String,
    val sentAt: String,
    val eventCount: Int,
    private val events: List<StorageKey>,
    uncompressedBytes: ByteArray,
    gzipBytes: ByteArray,
) {
    private val uncompressedBytes: ByteArray = uncompressedBytes.copyOf()
    /**
     * The getter returns a fresh copy on each read, so callers cannot change the stored payload.
     */
    val gzipBytes: ByteArray = gzipBytes.copyOf()
        get() = field.copyOf()

    fun storageIdAt(index: Int): String = events[index].storageId
    /**
     * Rebuilt on every access in batch order; each key's storageId gives storageIds, and its label
     * gives eventIds.
     */
    val storageIds: List<String> get() = events.map { it.storageId }
    val eventIds: List<String?> get() = events.map { it.label }
    fun listEventIds(): List<String?> = eventIds

    override fun toString(): String =
        "NetworkIngestBatch(batchId=<redacted>, sentAt=$sentAt, eventCount=$eventCount)"

    companion object {
        // Builds a batch pairing each storage id with its event id.
        fun fromUncompressed(
            batchId: String,
            sentAt: String,
            storageIds: List<String>,
            eventIds: List<String?>,
            uncompressedBytes: ByteArray,
            gzipBytes: ByteArray,
        ): EventBatch {
            // This is the only check on this path: there are no size, distinctness or id-format
            // checks, unlike fromGzip.
            require(storageIds.size == eventIds.size)
            return EventBatch(
                batchId = batchId,
                sentAt = sentAt,
                eventCount = storageIds.size,
                events = storageIds.indices.map { StorageKey(storageIds[it], eventIds[it]) },
                uncompressedBytes = uncompressedBytes,
                gzipBytes = gzipBytes,
            )
        }

        // Decompresses the gzip payload and checks it against the expected batch and event ids.
        fun fromGzip(
            batchId: String,
            sentAt: String,
            storageIds: List<String>,
            eventIds: List<String?>,
            gzipBytes: ByteArray,
        ): EventBatch {
            // Limits: 1 to 100 storage ids, all distinct, matching the event ids in count, and 1
            // byte to 256 KiB of gzip data.
            require(JsonTextParser.isValidId(batchId))
            require(storageIds.isNotEmpty() && storageIds.size <= 100)
            require(storageIds.size == eventIds.size && storageIds.distinct().size == storageIds.size)
            require(gzipBytes.isNotEmpty() && gzipBytes.size <= 256 * 1024)
            // Decompressed output is capped at 1 MiB to bound memory use.
            val payload = gunzip(gzipBytes, 1024 * 1024)
            // REPORT makes invalid UTF-8 throw a CharacterCodingException instead of silently
            // replacing bad bytes.
            val decoder = StandardCharsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
            val text = decoder.decode(ByteBuffer.wrap(payload)).toString()
            val root = requireNotNull(JsonTextParser.parseObject(text))
            // The object must have exactly these four keys; any extra or missing key fails.
            require(root.keySet() == setOf("schema_version", "batch_id", "sent_at", "events"))
            require(root["schema_version"]?.asString == "1.0.0")
            // batch_id is compared case-insensitively, but sent_at must match exactly.
            require(root["batch_id"]?.asString?.equals(batchId, ignoreCase = true) == true)
            require(root["sent_at"]?.asString == sentAt)
            val events = requireNotNull(root["events"]?.takeIf { it.isJsonArray }?.asJsonArray)
            require(events.size() == storageIds.size)
            events.forEachIndexed { index, element ->
                require(element.isJsonObject)
                // An event_id that is not a valid id string counts as null. For example, expected
                // "abc" with "ABC" in the payload passes, but a numeric event_id against expected
                // "abc" fails.
                val id = element.asJsonObject["event_id"]
                    ?.takeIf { value -> value.isJsonPrimitive && value.asJsonPrimitive.isString }
                    ?.asString
                    ?.takeIf { value -> JsonTextParser.isValidId(value) }
                val expected = eventIds[index]
                require(if (id != null) id.equals(expected, ignoreCase = true) else expected == null)
            }
            return fromUncompressed(batchId, sentAt, storageIds, eventIds, payload, gzipBytes)
        }

        private fun gunzip(bytes: ByteArray, maximumBytes: Int): ByteArray =
            GZIPInputStream(ByteArrayInputStream(bytes)).use { input ->
                val output = ByteArrayOutputStream()
                val buffer = ByteArray(8192)
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) break
                    // The size is checked before writing, so the output never passes the limit: at
                    // 1,045,000 bytes, a further 8192 would reach 1,053,192, which is over
                    // 1,048,576, so this fails.
                    require(output.size() + read <= maximumBytes)
                    output.write(buffer, 0, read)
                }
                output.toByteArray()
            }
    }
}
