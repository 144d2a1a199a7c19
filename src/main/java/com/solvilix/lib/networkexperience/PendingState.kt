/*
 * Internal enum with two values: pending and acknowledged.
 */
package com.solvilix.lib.networkexperience

internal enum class PendingState { PENDING, ACKNOWLEDGED }
