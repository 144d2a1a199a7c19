package com.solvilix.lib.networkexperience

private enum class NetworkDiagnosticReservationArtifactKind {
    MISSING,
    REGULAR_FILE,
    SYMBOLIC_LINK,
    OTHER
}
