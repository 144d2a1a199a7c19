package com.solvilix.lib.networkexperience

/** Proxy state of a network, with its wire value. */
enum class NetworkProxyState(val wireValue: String) {
    /**
     * Wire values are the serialized form, so renaming one changes what is emitted.
     */
    NONE("none"),
    PROXY("proxy"),
    VPN("vpn"),
    UNKNOWN("unknown")
}
