/*
 * Carries the outcome of an import request and checks at construction that success and failure
 * payloads are each consistent; any broken rule throws IllegalArgumentException from require.
 */
package com.solvilix.kaoyan.externalpdf.web

import com.google.gson.annotations.SerializedName
import importrecord.ImportRecordUpdate

data class ReadyPayload(
    @SerializedName("request_id")
    val requestId: String,
    @SerializedName("import_id")
    val importId: String?,
    val ok: Boolean,
    @SerializedName("file_name")
    val fileName: String? = null,
    val ext: String? = null,
    val size: Long? = null,
    val parsable: Boolean? = null,
    @SerializedName("page_count")
    val pageCount: Int? = null,
    val encrypted: Boolean? = null,
    val locked: Boolean? = null,
    val error: String? = null,
) {
  init {
    require(requestId.isNotBlank())
    if (ok) {
      // A success needs an import id and a non-blank file name, and only the pdf extension is
      // accepted.
      require(importId != null && fileName != null && fileName.isNotBlank())
      require(ext == "pdf")
      require(size != null && size >= 0L && parsable != null && error == null)
      // Constructed only for the checks it applies to the availability metadata.
      ImportRecordUpdate(parsable, pageCount, encrypted, locked)
    } else {
      // A failure carries only ids and a listed error code; all file metadata must stay null,
      // while importId may be null.
      require(error in ReadyPayloadFactory.allowedErrors)
      require(
          fileName == null &&
              ext == null &&
              size == null &&
              parsable == null &&
              pageCount == null &&
              encrypted == null &&
              locked == null
      )
    }
  }
}
