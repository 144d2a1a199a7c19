/*
 * Lists the reasons a diagnostic budget request can be refused.
 */
package com.solvilix.lib.networkexperience

internal enum class NetworkDiagnosticBudgetDenialReason {
    INVALID_INPUT,
    DISABLED,
    STORAGE_UNAVAILABLE,
    DEVICE_DAILY_LIMIT,
    SAME_TARGET_COOLDOWN,
    SYSTEM_MINUTE_LIMIT,
    SAME_TARGET_MINUTE_LIMIT,
}
