/*
 * Enumerates the seven states an external PDF import can be in.
 */
package com.solvilix.kaoyan.externalpdf.model

enum class ExternalPdfImportState {
    RECEIVING,
    READY,
    UPLOADING,
    CANCELLING,
    UPLOADED_PENDING_COMMIT,
    FAILED,
    DISCARDED,
}
