/*
 * Wraps a single double that can only be built through create.
 */
package com.solvilix.lib.networkexperience

class Measurement private constructor(val value: Double) {

    companion object MeasurementFactory {
        fun create(value: Double): Measurement = Measurement(value)
    }
}
