/*
 * Transport kinds of an Android network, as plain constants without wire strings.
 */
package com.solvilix.lib.networkexperience

internal enum class AndroidNetworkTransport {
    WIFI,
    CELLULAR,
    ETHERNET,
    VPN,
    OTHER,
    NONE,
}
