/*
 * Pairs a storage ID with bytes, copied on construction and on every read.
 */
package com.solvilix.lib.networkexperience

public class QueuedEvent(
	public val storageId: String,
	bytes: ByteArray,
) {
	private val storedBytes = bytes.copyOf()
	public val bytes: ByteArray get() = storedBytes.copyOf()
}
