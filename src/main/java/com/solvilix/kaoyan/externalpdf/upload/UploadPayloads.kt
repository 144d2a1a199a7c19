/*
 * Builds UploadedPayload results and holds the allowed failure codes.
 */
package com.solvilix.kaoyan.externalpdf.upload

import java.util.UUID

internal object UploadPayloads {
    /**
     * UploadedPayload's init also checks errors against this set.
     */
    val failureCodes = setOf("oss_failed", "not_found")

    fun succeeded(requestId: String, importId: UUID, ossUrl: String, uploadDurationMs: Long): UploadedPayload =
        UploadedPayload(requestId, importId.toString(), ok = true, ossUrl = ossUrl, uploadDurationMs = uploadDurationMs)

    /**
     * An error outside failureCodes throws IllegalArgumentException here, before a payload is
     * built.
     */
    fun failed(requestId: String, importId: UUID, error: String): UploadedPayload {
        require(error in failureCodes)
        return UploadedPayload(requestId, importId.toString(), ok = false, error = error)
    }
}
