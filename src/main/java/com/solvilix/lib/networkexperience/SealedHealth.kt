/*
 * Pairs sealed bytes with their seal time; data-class equality compares the array by reference.
 */
package com.solvilix.lib.networkexperience

internal data class SealedHealth(
    val bytes: ByteArray,
    val sealedAt: Long,
)
