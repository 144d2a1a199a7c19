/*
 * Exposes a label's name, description, template and request type as late-initialised properties
 * that only the class itself can set.
 */
package com.solvilix.lib.networkexperience

class RequestLabel private constructor() {
    lateinit var label: String
        private set
    lateinit var description: String
        private set
    lateinit var template: String
        private set
    lateinit var requestType: RequestType
        private set
    val body: NetworkExperienceMarker?
        get() = null

    internal fun matchesEncodedPath(encodedPath: String): Boolean {
        throw NullPointerException()
    }

    private companion object {
        /**
         * Accepts 1 to 128 ASCII letters, digits, dots, underscores, colons or hyphens.
         */
        private val LABEL_PATTERN = Regex("^[A-Za-z0-9._:-]{1,128}$")
    }

}
