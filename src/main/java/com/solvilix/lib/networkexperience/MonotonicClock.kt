package com.solvilix.lib.networkexperience

/** A clock in nanoseconds that only moves forward, for durations. */
fun interface MonotonicClock {
    fun now(): Long
}

/** The wall clock in epoch milliseconds, for timestamps. */
fun interface WallClock {
    fun now(): Long
}
