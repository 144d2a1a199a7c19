/*
 * Holds an event id, a diagnostic id and a timestamp. The private constructor means every instance
 * passes the checks in create.
 */
package com.solvilix.lib.networkexperience

/**
 * Event and diagnostic identifiers with their timestamp, validated against
 * Contract v1 when created.
 */
class DiagnosticMetadata private constructor(val eventId: String, val diagnosticId: String, val occurredAt: Long) {
    companion object {
        /**
         * The event id must be five hex groups of 8-4-4-4-12 digits, in any letter case.
         */
        private val eventIdRegex =
            Regex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$")
        private val diagnosticIdRegex = Regex("^[A-Za-z0-9._:-]{1,128}$")

        fun create(eventId: String, diagnosticId: String, occurredAt: Long): DiagnosticMetadata {
            require(eventIdRegex.matches(eventId)) { "eventId does not satisfy Contract v1" }
            require(diagnosticIdRegex.matches(diagnosticId)) { "diagnosticId does not satisfy Contract v1" }
            // The formatted result is discarded; any exception that formatTimestamp raises for
            // occurredAt aborts creation.
            TimestampFormat.formatTimestamp(occurredAt)
            return DiagnosticMetadata(eventId, diagnosticId, occurredAt)
        }
    }
}
