/*
 * Turns native import events into JavaScript that calls window.nativeBridge methods, and passes
 * each script string to an optional callback; without a callback the notify methods do nothing.
 * Gson, set to serialize nulls, writes the JSON. ReadyPayload and UploadedPayload are mapped by
 * hand to snake_case objects. Cancel and progress scripts first check that the bridge method
 * exists, while the scripts for external import, ready and uploaded call it directly.
 */
package com.solvilix.kaoyan.externalpdf.web

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.solvilix.kaoyan.externalpdf.upload.UploadProgressPayload
import com.solvilix.kaoyan.externalpdf.upload.UploadedPayload
import java.util.UUID

/**
 * With serializeNulls, null fields are written as JSON null instead of being dropped; a failed
 * upload with no error text, for example, still sends an error key.
 */
internal class NativeBridgeDispatcher @JvmOverloads constructor(
    private val callback: ((String) -> Unit)? = null,
    private val gson: Gson = GsonBuilder().serializeNulls().create(),
) {
    fun notifyFileImportUploadCancelled(requestId: String, importId: UUID, ok: Boolean) {
        callback?.invoke(
            buildGuardedBridgeCall(
                "onFileImportUploadCancelled",
                mapOf("request_id" to requestId, "import_id" to importId.toString(), "ok" to ok),
            ),
        )
    }

    fun notifyExternalFileImport(importId: UUID) {
        callback?.invoke(buildExternalFileImportScript(importId))
    }

    /**
     * The script looks like window.nativeBridge.onExternalFileImport({"import_id":"…"}), with the
     * UUID as a string.
     */
    fun buildExternalFileImportScript(importId: UUID): String =
        "window.nativeBridge.onExternalFileImport(${importIdJson(importId)})"

    fun notifyFileImportUploadProgress(payload: UploadProgressPayload) {
        callback?.invoke(buildGuardedBridgeCall("onFileImportUploadProgress", payload))
    }

    fun notifyFileImportReady(payload: ReadyPayload) {
        callback?.invoke(buildFileImportReadyScript(payload))
    }

    /**
     * Takes Any so callers can pass other objects: a ReadyPayload gets the hand-built shape, and
     * anything else goes through plain Gson serialization.
     */
    fun buildFileImportReadyScript(payload: Any): String =
        "window.nativeBridge.onFileImportReady(${toJsonPayload(payload)})"

    fun notifyFileImportUploaded(payload: UploadedPayload) {
        callback?.invoke(buildFileImportUploadedScript(payload))
    }

    fun buildFileImportUploadedScript(payload: Any): String =
        "window.nativeBridge.onFileImportUploaded(${toJsonPayload(payload)})"

    private fun importIdJson(importId: UUID): String =
        gson.toJson(JsonObject().apply { addProperty("import_id", importId.toString()) })

    /**
     * Each known payload type gets its own snake_case mapping, and any other object is serialized
     * by reflection with its own field names.
     */
    private fun toJsonPayload(payload: Any): String =
        when (payload) {
            is ReadyPayload -> gson.toJson(payload.toFileImportReadyPayload())
            is UploadedPayload -> gson.toJson(payload.toFileImportUploadPayload())
            else -> gson.toJson(payload)
        }

    // Only calls the bridge method if the page has defined it.
    private fun buildGuardedBridgeCall(method: String, payload: Any): String =
        "window.nativeBridge && typeof window.nativeBridge.$method === 'function' && window.nativeBridge.$method(${gson.toJson(payload)})"

    /**
     * request_id, import_id and ok are always present; a success adds oss_url and
     * upload_duration_ms, and a failure adds only error.
     */
    private fun UploadedPayload.toFileImportUploadPayload(): JsonObject {
        val json = JsonObject()
        json.addProperty("request_id", requestId)
        json.addProperty("import_id", importId)
        json.addProperty("ok", ok)
        if (ok) {
            json.addProperty("oss_url", ossUrl)
            json.addProperty("upload_duration_ms", uploadDurationMs)
        } else {
            json.addProperty("error", error)
        }
        return json
    }

    private fun ReadyPayload.toFileImportReadyPayload(): JsonObject {
        val json = JsonObject()
        json.addProperty("request_id", requestId)
        val readyImportId = importId
        // The import_id key is always present, as null when the ready event has no id.
        if (readyImportId == null) {
            json.add("import_id", JsonNull.INSTANCE)
        } else {
            json.addProperty("import_id", readyImportId)
        }
        json.addProperty("ok", ok)
        if (ok) {
            json.add(
                "upload_features",
                JsonObject().apply {
                    // upload_features tells the page that progress events and
                    // cancel-with-keep-file are supported.
                    addProperty("progress", true)
                    addProperty("cancel_keep_file", true)
                },
            )
            json.addProperty("file_name", fileName)
            json.addProperty("ext", ext)
            json.addProperty("size", size)
            json.addProperty("parsable", parsable)
            // The optional PDF details are added only when known, so their keys are left out, not
            // set to null.
            pageCount?.let { json.addProperty("page_count", it) }
            encrypted?.let { json.addProperty("encrypted", it) }
            locked?.let { json.addProperty("locked", it) }
        } else {
            json.addProperty("error", error)
        }
        return json
    }

}
