/*
 * Models the result of a budget reservation as either Granted or Denied. Both constructors are
 * private, so only this module's internal create factories can produce outcomes.
 */
package com.solvilix.lib.networkexperience

sealed class NetworkDiagnosticBudgetReservationOutcome {
    class Granted private constructor(val reservationId: String) : NetworkDiagnosticBudgetReservationOutcome() {
        internal companion object {
            internal fun create(reservationID: String): Granted {
                return Granted(reservationID)
            }
        }

        /**
         * Hides reservationId so logging an outcome does not print it.
         */
        override fun toString(): String = "NetworkDiagnosticBudgetReservationOutcome.Granted(<redacted>)"
    }

    class Denied private constructor(private val reason: NetworkDiagnosticBudgetDenialReason) : NetworkDiagnosticBudgetReservationOutcome() {
        internal companion object {
            internal fun create(reason: NetworkDiagnosticBudgetDenialReason): Denied {
                return Denied(reason)
            }
        }

        /**
         * The reason stays private, but toString still prints it.
         */
        override fun toString(): String = "NetworkDiagnosticBudgetReservationOutcome.Denied($reason)"
    }
}
