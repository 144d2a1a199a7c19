/*
 * Holds a three-part version that can only be built through fromList.
 */
package com.solvilix.lib.networkexperience

class ConfigVersion private constructor(
    private val major: Int,
    private val minor: Int,
    private val patch: Int
) {
    companion object {
        /**
         * Reads list entries 0, 1 and 2 and ignores any after them; a list shorter than three
         * throws IndexOutOfBoundsException, and toInt truncates fractions, so 2.9 becomes 2.
         */
        fun fromList(values: List<Number>): ConfigVersion {
            return ConfigVersion(
                major = values[0].toInt(),
                minor = values[1].toInt(),
                patch = values[2].toInt()
            )
        }
    }
}
