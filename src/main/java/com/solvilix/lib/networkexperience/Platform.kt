/*
 * Platform exists only as "android" or "ios"; parse returns null otherwise.
 */
package com.solvilix.lib.networkexperience

class Platform private constructor(val value: String) {
    internal companion object {
        fun parse(value: String): Platform? = when (value) {
            "android", "ios" -> Platform(value)
            else -> null
        }
    }
}
