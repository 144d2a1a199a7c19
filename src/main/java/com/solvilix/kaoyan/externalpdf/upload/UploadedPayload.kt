/*
 * Result of an upload as serialized by Gson. Its init block makes invalid combinations of fields
 * throw IllegalArgumentException.
 */
package com.solvilix.kaoyan.externalpdf.upload

import com.google.gson.annotations.SerializedName

internal data class UploadedPayload(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("import_id") val importId: String,
    val ok: Boolean,
    @SerializedName("oss_url") val ossUrl: String? = null,
    @SerializedName("upload_duration_ms") val uploadDurationMs: Long? = null,
    val error: String? = null,
) {
    /**
     * Success needs a non-blank ossUrl, a duration of zero or more, and no error. Failure needs a
     * listed error code and no URL or duration.
     */
    init {
        require(requestId.isNotBlank())
        if (ok) {
            require(!ossUrl.isNullOrBlank() && uploadDurationMs != null && uploadDurationMs >= 0 && error == null)
        } else {
            require(error in UploadPayloads.failureCodes && ossUrl == null && uploadDurationMs == null)
        }
    }
}
