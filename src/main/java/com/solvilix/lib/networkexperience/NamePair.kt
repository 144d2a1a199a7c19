/*
 * Holds a nullable label and detail; instances are built only through create.
 */
package com.solvilix.lib.networkexperience

class NamePair private constructor(
    val label: kotlin.String?,
    val detail: kotlin.String?,
) {
    companion object {
        fun create(label: kotlin.String?, detail: kotlin.String?): NamePair =
            NamePair(label, detail)
    }
}
