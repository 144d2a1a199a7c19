/*
 * Packs already-serialized queued events into one batch document and gzips it, returning both
 * forms with the storage and event ids.
 */
package com.solvilix.lib.networkexperience

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

/** Builds the gzipped batch document {schema_version, batch_id, sent_at, events} from queued events. */
internal object EventBatchBuilder {
    fun build(events: List<QueuedEvent>, batchId: String, sentAt: String): EventBatch {
        val array = JsonArray()
        // A queued event that is not one strict JSON object makes requireNotNull throw, and no
        // batch is built. eventIds stays aligned with storageIds by index, with null where
        // event_id is absent or not a string.
        val eventIds = events.map { event ->
            val json = JsonTextParser.parseObject(String(event.bytes, Charsets.UTF_8))
            requireNotNull(json) { "queued event is not a JSON object" }
            array.add(json)
            json.get("event_id")?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }?.asString
        }
        val document = JsonObject().apply {
            addProperty("schema_version", "1.0.0")
            addProperty("batch_id", batchId)
            addProperty("sent_at", sentAt)
            add("events", array)
        }
        val uncompressed = document.toString().toByteArray(Charsets.UTF_8)
        // use closes the gzip stream before toByteArray runs, which writes the gzip trailer.
        // Reading the bytes earlier would give a truncated stream.
        val gzip = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(uncompressed) } }.toByteArray()
        return EventBatch.fromUncompressed(batchId, sentAt, events.map { it.storageId }, eventIds, uncompressed, gzip)
    }
}
