/*
 * Upload constants: 1 MiB chunks, 60 s timeout, 3 retries.
 */
package com.solvilix.kaoyan.externalpdf.upload

object UploadLimits {
    val chunkBytes = 1024 * 1024
    val timeoutMs = 60_000L
    val maxRetries = 3
}
