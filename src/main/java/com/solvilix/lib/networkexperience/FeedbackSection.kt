/*
 * Validates one part of a split list of request IDs along with its counters. All checks run in
 * create before the private constructor, and each failure throws IllegalArgumentException.
 */
package com.solvilix.lib.networkexperience

import java.util.ArrayList
import java.util.Collections

public class FeedbackSection private constructor(
	val partIndex: Int,
	val partCount: Int,
	requestIds: List<String>,
	val capturedCount: Int,
	val promotedCount: Int,
	val evictedCount: Int,
) {
	/**
	 * Copying first means later edits to the caller's list do not show through.
	 */
	val requestIds: List<String> = Collections.unmodifiableList(ArrayList(requestIds))

	public companion object RequestBatchFactory {
		public fun create(
			partIndex: Int,
			partCount: Int,
			requestIds: List<String>,
			capturedCount: Int,
			promotedCount: Int,
			evictedCount: Int,
		): FeedbackSection {
			require(partIndex >= 0) { "partIndex must be nonnegative" }
			require(partCount >= 1) { "partCount must be positive" }
			// Allows up to 300 IDs per part, and an empty list passes.
			require(requestIds.size <= 300) {
				"requestIds exceeds the Contract v1 maximum"
			}
			require(requestIds.all(ContractRules::isValidOpaqueId)) {
				"requestIds contains an invalid Contract v1 opaque ID"
			}
			// Duplicates are caught by comparing sizes, so [a, b, a] gives 2 against 3 and fails.
			require(requestIds.distinct().size == requestIds.size) {
				"requestIds must be unique"
			}
			require(capturedCount >= 0) { "capturedCount must be nonnegative" }
			require(promotedCount >= 0) { "promotedCount must be nonnegative" }
			require(evictedCount >= 0) { "evictedCount must be nonnegative" }
			return FeedbackSection(
				partIndex,
				partCount,
				requestIds,
				capturedCount,
				promotedCount,
				evictedCount,
			)
		}
	}
}
