/*
 * Upload outcome: either an OSS URL or a failure kind.
 */
package com.solvilix.kaoyan.externalpdf.upload

sealed interface UploadResult {
    data class Success(val ossUrl: String) : UploadResult
    data class Failure(val kind: UploadFailureKind) : UploadResult
}
