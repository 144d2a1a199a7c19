/*
 * Three-way encryption verdict; UNSUPPORTED always makes PdfMetadataProbe return its fallback.
 */
package com.solvilix.kaoyan.externalpdf.pdf

internal enum class EncryptDetection {
    ENCRYPTED,
    NOT_ENCRYPTED,
    UNSUPPORTED,
}
