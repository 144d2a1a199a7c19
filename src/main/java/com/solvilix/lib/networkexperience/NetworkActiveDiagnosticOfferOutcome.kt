/*
 * Outcomes named IGNORED, SCHEDULED and BUSY, with no wire strings.
 */
package com.solvilix.lib.networkexperience

enum class NetworkActiveDiagnosticOfferOutcome {
    IGNORED,
    SCHEDULED,
    BUSY,
}
