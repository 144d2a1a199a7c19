/*
 * Wraps an Int limit, built through of, which accepts any value without checking it.
 */
package com.solvilix.lib.networkexperience

class SampleLimit private constructor(val value: Int) {
    companion object {
        fun of(value: Int): SampleLimit {
            return SampleLimit(value)
        }
    }
}
