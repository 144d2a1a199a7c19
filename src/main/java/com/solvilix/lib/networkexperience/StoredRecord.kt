/*
 * Keeps a record's storage id, optional tag and bytes, copying the array on construction.
 */
package com.solvilix.lib.networkexperience

internal class StoredRecord(
    val storageId: String,
    bytes: ByteArray,
    val tag: String?,
) {
    val bytes: ByteArray = bytes.copyOf()
}
