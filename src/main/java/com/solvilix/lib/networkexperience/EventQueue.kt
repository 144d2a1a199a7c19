/*
 * Wraps a mutable list of minute reservations that callers read and change directly.
 */
package com.solvilix.lib.networkexperience

internal class EventQueue {
    val items: MutableList<MinuteReservation> = mutableListOf()
}
