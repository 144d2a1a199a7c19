/*
 * Names the kinds of filesystem entry found at an artifact path.
 */
package com.solvilix.lib.networkexperience

internal enum class NetworkDiagnosticReservationArtifactKind {
    MISSING,
    REGULAR_FILE,
    SYMBOLIC_LINK,
    OTHER
}
