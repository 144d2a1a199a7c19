/*
 * A plain value that describes how to build a document picker intent.
 */
package com.solvilix.kaoyan.externalpdf.web

data class FileImportPickerIntentSpec(
    val action: String,
    val mimeType: String,
    val categories: Set<String>,
    val allowMultiple: Boolean,
)
