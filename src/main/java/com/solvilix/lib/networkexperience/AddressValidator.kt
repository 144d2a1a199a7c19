package com.solvilix.lib.networkexperience

/** Checks an address with the hostname rules of [HostnameValidator]. */
fun isValidAddress(value: String): Boolean = HostnameValidator.isValidHostname(value)
