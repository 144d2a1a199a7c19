/*
 * Builds ReadyPayload instances with the fixed fields filled in, so callers supply only the
 * varying data and the payload's own checks still run.
 */
package com.solvilix.kaoyan.externalpdf.web

import java.util.UUID

object ReadyPayloadFactory {
  /**
   * Error codes accepted for failed payloads; ReadyPayload checks against this same set.
   */
  val allowedErrors = setOf("user_cancelled", "busy", "not_found", "read_failed")

  fun createReadyPayload(
      requestId: String,
      importId: UUID,
      fileName: String,
      size: Long,
      parsable: Boolean,
      pageCount: Int?,
      encrypted: Boolean?,
      locked: Boolean?,
  ): ReadyPayload =
      ReadyPayload(
          requestId = requestId,
          importId = importId.toString(),
          ok = true,
          fileName = fileName,
          ext = "pdf",
          size = size,
          parsable = parsable,
          pageCount = pageCount,
          encrypted = encrypted,
          locked = locked,
      )

  fun createErrorPayload(requestId: String, importId: UUID?, error: String): ReadyPayload {
    // Checked here too so an unknown code fails with a message naming it.
    require(error in allowedErrors) { "Unsupported Ready error: $error" }
    return ReadyPayload(
        requestId = requestId,
        importId = importId?.toString(),
        ok = false,
        error = error,
    )
  }
}
