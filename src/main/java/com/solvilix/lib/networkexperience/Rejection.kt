/*
 * One rejected event: its index, an optional id and a code.
 */
package com.solvilix.lib.networkexperience

class Rejection internal constructor(
    private val index: Int,
    private val eventId: String?,
    private val code: String
)
