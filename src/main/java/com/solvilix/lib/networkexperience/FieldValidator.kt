/*
 * Checks ids and tokens against fixed character sets, and checks lengths.
 */
package com.solvilix.lib.networkexperience

internal object FieldValidator {

    private val idPattern = Regex("^[A-Za-z0-9._-]{1,64}$")
    private val tokenPattern = Regex("^[A-Za-z0-9._:-]{1,64}$")

    fun matchesId(value: String): Boolean = idPattern.matches(value)

    fun matchesToken(value: String): Boolean = tokenPattern.matches(value)

    fun hasValidLength(value: String): Boolean {
        // Counts code points, so a surrogate pair counts as one character.
        val codePointCount = value.codePointCount(0, value.length)
        return codePointCount in 1..32
    }
}
