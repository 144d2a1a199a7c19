package com.solvilix.lib.networkexperience

/** Receives the outcome of an ingest. */
fun interface ResultCallback {
    /**
     * A single abstract method, so a Kotlin lambda can be passed.
     */
    fun onResult(outcome: IngestOutcome)
}
