/*
 * Wraps one of four accepted capability strings and can only be created through parse.
 */
package com.solvilix.lib.networkexperience

/**
 * Declared DNS or connection capability.
 */
class ConnectionOption private constructor(
    val value: String
) {
    companion object {
        /**
         * Unknown strings, even ones that differ only in case, yield null.
         */
        fun parse(value: String): ConnectionOption? = when (value) {
            "dns_resolver", "address_family", "connection_reuse", "target_address" ->
                ConnectionOption(value)
            else -> null
        }
    }
}
