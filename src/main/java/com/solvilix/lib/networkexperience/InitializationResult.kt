/*
 * Initialization results; unlike most enums here, these carry no wireValue.
 */
package com.solvilix.lib.networkexperience

enum class InitializationResult {
    ENABLED,
    ALREADY_INITIALIZED,
    DISABLED_NON_MAIN_PROCESS,
    REJECTED_CONFLICT,
    DISABLED_STARTUP_CONFIGURATION,
}
