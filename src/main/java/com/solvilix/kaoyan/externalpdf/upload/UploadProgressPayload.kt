/*
 * Progress report serialized by Gson, with keys renamed to snake_case through SerializedName.
 */
package com.solvilix.kaoyan.externalpdf.upload

import com.google.gson.annotations.SerializedName

data class UploadProgressPayload(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("import_id") val importId: String,
    @SerializedName("uploaded_bytes") val uploadedBytes: Long,
    @SerializedName("total_bytes") val totalBytes: Long,
    @SerializedName("elapsed_ms") val elapsedMs: Long,
)
